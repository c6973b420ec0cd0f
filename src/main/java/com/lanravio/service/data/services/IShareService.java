package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.request.InviteCode;
import com.lanravio.service.entity.UserAddInfoEntity;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IShareService {

    @POST("v1/user/info")
    Observable<BaseBean<String>> addDeviceInfo(@Body UserAddInfoEntity info);

    @POST("v1/user/addToken")
    Observable<BaseBean<String>> addRegistrationToken(@Query("token") String token);

    @POST("v1/user/invite")
    Observable<BaseBean<String>> inviteCode(@Body InviteCode code);

    @POST("v1/user/removeToken")
    Observable<BaseBean<String>> removeRegistrationToken(@Query("token") String token);
}
