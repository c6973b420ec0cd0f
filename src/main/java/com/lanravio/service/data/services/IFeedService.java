package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.request.FeedBody;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IFeedService {

    @GET("v1/feed/init")
    Observable<BaseBean<List<FeedTask>>> initFeedByTag(@Query("tag") String tag, @Query("isFirst") boolean isFirst);

    @GET("v1/feed/list")
    Observable<BaseBean<List<FeedTask>>> getFeedByTag(@Query("tag") String tag);

    @GET("v1/feed/more")
    Observable<BaseBean<List<FeedTask>>> getMoreFeedByTag(@Query("tag") String tag, @Query("lastId") String lastId);

    @POST("v1/feed/feedback")
    Observable<BaseBean<String>> callFeedBack(@Body FeedBody body);
}
