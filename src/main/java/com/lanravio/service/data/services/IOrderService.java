package com.lanravio.service.data.services;

import com.lanravio.common.net.BaseBean;
import com.lanravio.service.data.bean.reponse.Order;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IOrderService {

    @GET("v1/order/list")
    Observable<BaseBean<List<Order>>> getOrders(@Query("type") String type, @Query("status") String status);
}
