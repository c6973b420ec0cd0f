package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.Contributor;
import com.lanravio.service.data.bean.reponse.Popular;
import com.lanravio.service.data.bean.reponse.Withdraw;
import com.lanravio.service.data.bean.request.WithdrawBody;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ILeaderBoardService {

    @GET("v1/leaderboard/contributor")
    Observable<Contributor> leaderBoardContributor();

    @GET("v1/leaderboard/popular")
    Observable<Popular> leaderBoardPopular();

    @POST("v1/leaderboard/withdraw")
    Observable<BaseBean<String>> withdraw(@Body WithdrawBody body);

    @GET("v1/leaderboard/withdrawRecord")
    Observable<Withdraw> withdrawRecord(@Query("type") String type);

    @GET("v1/leaderboard/withdrawRecord")
    Observable<Withdraw> withdrawRecord(@Query("type") String type, @Query("lastId") String lastId);
}
