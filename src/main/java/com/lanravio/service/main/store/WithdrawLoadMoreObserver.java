package com.lanravio.service.main.store;

import android.view.View;

import com.lanravio.common.net.Observer;
import com.lanravio.service.data.bean.reponse.Withdraw;

import io.reactivex.disposables.Disposable;

class WithdrawLoadMoreObserver extends Observer<Withdraw> {
    final WithdrawRecordNewActivity activity;

    WithdrawLoadMoreObserver(WithdrawRecordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnDisposable(Disposable d) {

    }

    @Override
    public void OnSuccess(Withdraw withdraw) {
        // Appends a further page to the rows already shown.
        activity.adapter.addItems(withdraw.getData());

        // Rows on this page hide tvEmpty. An empty page leaves it as it was, so earlier
        // rows stay listed without it.
        if (withdraw != null && withdraw.getData() != null && withdraw.getData().size() != 0) {
            activity.tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnFail(String error) {
        activity.swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void OnCompleted() {
        // Stops the load-more spinner.
        activity.swipeToLoadLayout.setLoadingMore(false);
    }
}
