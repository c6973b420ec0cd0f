package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.request.BuyViewByCash;
import com.lanravio.service.data.bean.request.PaypalRequest;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface IPayPalService {

    @POST("v1/paypal/view")
    Observable<BaseBean<String>> buyViewsByCash(@Body BuyViewByCash body);

    @POST("v1/paypal/commodity")
    Observable<BaseBean<String>> buyViewsByCommodity(@Body BuyViewByCash body);

    @POST("v1/paypal/checkouts")
    Observable<BaseBean<String>> getPayPalCheckouts(@Body PaypalRequest body);

    @GET("v1/paypal/token")
    Observable<BaseBean<String>> getPayPalToken();
}
