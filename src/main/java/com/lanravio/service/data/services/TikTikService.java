package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.request.TikTokUserData;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TikTikService {

    @POST("v1/tiktok/userInfo")
    Observable<BaseBean<String>> postTikTokInfo(@Body TikTokUserData data);
}
