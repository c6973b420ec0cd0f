package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.InsUserInfo;
import com.lanravio.service.data.bean.reponse.SilentFollowBean;
import com.lanravio.service.data.bean.request.GetSilentFollowList;
import com.lanravio.service.data.bean.request.InitFinish;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InsService {

    @POST("v1/ins/initFinish")
    Observable<BaseBean<String>> getInitFinishFollowList(@Body InitFinish body);

    @POST("v1/ins/silentFollowList")
    Observable<BaseBean<List<SilentFollowBean>>> getSilentFollowList(@Body GetSilentFollowList body);

    @POST("v1/ins/userInfo")
    Observable<BaseBean<String>> postInsUserInfo(@Body InsUserInfo.User user);
}
