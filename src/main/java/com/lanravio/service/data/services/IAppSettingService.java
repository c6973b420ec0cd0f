package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.CoinsResponse;
import com.lanravio.service.data.bean.reponse.NewAppSettings;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IAppSettingService {

    @GET("v1/app/settings")
    Observable<BaseBean<AppSettings>> getAppSetting(@Query("aaid") String aaid);

    @GET("v1/app/newSettings")
    Observable<BaseBean<NewAppSettings>> getNewAppSetting(@Query("aaid") String aaid);

    @GET("v1/user/coins")
    Observable<BaseBean<CoinsResponse>> getCoinNum();
}
