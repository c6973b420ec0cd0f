package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.PaymentRes;
import com.lanravio.service.data.bean.request.BuyView;
import com.lanravio.service.data.bean.request.PaymentCBRequest;
import com.lanravio.service.data.bean.request.PaymentRequest;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IBuyService {

    @POST("v1/buy/view")
    Observable<BaseBean<String>> buyView(@Body BuyView buyView);

    @POST("v1/stripe/paymentIntent")
    Observable<PaymentRes> createPaymentIntent(@Body PaymentRequest request);

    @POST("v1/stripe/callback")
    Observable<BaseBean<String>> paymentCallback(@Body PaymentCBRequest request);
}
