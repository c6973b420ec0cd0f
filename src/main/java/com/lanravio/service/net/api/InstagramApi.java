/*
 * Declares the Retrofit call for a user's recent Instagram media, paged by max_id and min_id and
 * limited by count, returned as an RxJava Observable.
 */
package com.lanravio.service.net.api;

import com.lanravio.service.entity.result.InsMediaRecentResEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InstagramApi {

    @GET("/v1/users/self/media/recent")
    Observable<InsMediaRecentResEntity> getRecentMedia(
            @Query("access_token") String accessToken,
            @Query("max_id") String max_id,
            @Query("min_id") String min_id,
            @Query("count") int count);
}
