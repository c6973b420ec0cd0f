package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.request.CustomService;
import com.lanravio.service.data.bean.request.Log;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ILogService {

    @POST("v1/user/email")
    Observable<BaseBean<String>> bindEmail(@Query("email") String email);

    @POST("v1/log/feedback")
    Observable<BaseBean<String>> customService(@Body CustomService service);

    @POST("v1/log/report")
    Observable<String> log(@Body Log log);
}
