package com.lanravio.service.main;

import android.view.View;
import android.widget.TextView;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.data.bean.reponse.Order;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Handles a load-more page of orders. The load-more indicator stops on completion or failure.
 */
class OrderListLoadMoreObserver extends Observer<BaseBean<List<Order>>> {
    final OrderlistNewActivity activity;

    OrderListLoadMoreObserver(OrderlistNewActivity orderlistNewActivity) {
        this.activity = orderlistNewActivity;
    }

    @Override
    public void OnCompleted() {
        this.activity.swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void OnDisposable(Disposable disposable) {
    }

    @Override
    public void OnFail(String s) {
        this.activity.swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void OnSuccess(BaseBean<List<Order>> baseBean) {
        int i = 0;
        List<Order> data = baseBean.getData();
        if (data != null && data.size() > 0) {
            // Only a non-empty result reaches adapter.setData and shows ivWhatsapp.
            this.activity.adapter.setData(data);
            this.activity.ivWhatsapp.setVisibility(View.VISIBLE);
        }
        // tvEmpty is VISIBLE (0) while the list holds no orders, and GONE (8) otherwise. An empty
        // page keeps the orders already listed.
        TextView textView = this.activity.tvEmpty;
        if (this.activity.adapter.getItemCount() > 0) {
            i = 8;
        }
        textView.setVisibility(i);
    }
}
