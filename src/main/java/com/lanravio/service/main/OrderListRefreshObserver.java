/*
 * Handles a refresh of the order list. The refresh spinner stops on completion or failure. On
 * success, a non-empty page goes to adapter.setData and shows ivWhatsapp, and tvEmpty is shown or
 * hidden from that page alone.
 */
package com.lanravio.service.main;

import android.view.View;
import android.widget.TextView;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.data.bean.reponse.Order;

import io.reactivex.disposables.Disposable;

import java.util.List;

class OrderListRefreshObserver extends Observer<BaseBean<List<Order>>> {
    final OrderlistNewActivity activity;

    OrderListRefreshObserver(OrderlistNewActivity orderlistNewActivity) {
        this.activity = orderlistNewActivity;
    }

    @Override
    public void OnCompleted() {
        this.activity.swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void OnDisposable(Disposable disposable) {
    }

    @Override
    public void OnFail(String s) {
        this.activity.swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void OnSuccess(BaseBean<List<Order>> baseBean) {
        // Starts at 0 (VISIBLE) and becomes 8 (GONE) only when the response holds orders. For
        // example, 3 orders hide tvEmpty and 0 orders show it.
        int visibility = 0;
        List<Order> data = baseBean.getData();
        if (data != null && data.size() > 0) {
            this.activity.adapter.setData(data);
            this.activity.ivWhatsapp.setVisibility(View.VISIBLE);
        }
        TextView textView = this.activity.tvEmpty;
        // Unlike the load-more observer, this tests the response rather than the adapter count. An
        // empty refresh therefore shows tvEmpty even though the adapter keeps its earlier rows.
        if (data != null && data.size() != 0) {
            visibility = 8;
        }

        textView.setVisibility(visibility);
    }
}
