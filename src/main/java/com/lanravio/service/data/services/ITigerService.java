package com.lanravio.service.data.services;

import com.lanravio.service.data.bean.reponse.TigerRes;
import com.lanravio.service.data.bean.request.TigerBody;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ITigerService {

    @POST("v1/tiger/roll")
    Observable<TigerRes> tigerRoll(@Body TigerBody body);
}
