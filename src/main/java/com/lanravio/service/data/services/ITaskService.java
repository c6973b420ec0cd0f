package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.CheckInProgress;
import com.lanravio.service.data.bean.reponse.TurnTableResult;
import com.lanravio.service.data.bean.reponse.TurnTableState;
import com.lanravio.service.data.bean.request.AdTurnTable;
import com.lanravio.service.data.bean.request.CustomAd;
import com.lanravio.service.data.bean.request.FeedBody;
import com.lanravio.service.data.bean.request.GetFreeView;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ITaskService {

    @POST("v1/task/ad")
    Observable<BaseBean<String>> adCallback(@Query("adId") String adId, @Query("result") String result);

    @POST("v1/turntable/ad")
    Observable<BaseBean<String>> adTurnTable(@Body AdTurnTable body);

    @POST("v1/task/checkIn")
    Observable<BaseBean<String>> checkIn();

    @POST("v1/task/customAd")
    Observable<BaseBean<String>> customAdCallback(@Body CustomAd body);

    @POST("v1/turntable/end")
    Observable<BaseBean<TurnTableResult>> endTurnTable(@Query("type") String type, @Query("from") String from);

    @POST("v1/task/feedShare")
    Observable<BaseBean<String>> feedShareCallback(@Body FeedBody body);

    @GET("v1/task/checkInProgress")
    Observable<BaseBean<CheckInProgress>> getCheckInProgress();

    @POST("v1/task/freeViews")
    Observable<BaseBean<String>> getFreeViews(@Body GetFreeView body);

    @POST("v1/task/loginCoin")
    Observable<BaseBean<String>> getLoginCoin();

    @GET("v1/turntable/state")
    Observable<BaseBean<TurnTableState>> getTurnTableState();

    @POST("v1/task/rateUs")
    Observable<BaseBean<String>> rateUsCallback();

    @POST("v1/task/share")
    Observable<BaseBean<String>> shareCallback(@Query("source") String source);
}
