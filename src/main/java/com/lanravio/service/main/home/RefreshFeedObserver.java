package com.lanravio.service.main.home;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.data.bean.reponse.FeedTask;

import io.reactivex.disposables.Disposable;

import java.util.List;


/**
 * Appends the next page of the tag's feed and stops the refresh spinner.
 */
class RefreshFeedObserver extends Observer<BaseBean<List<FeedTask>>> {
    final HomeRecycleViewNewFragment fragment;

    RefreshFeedObserver(HomeRecycleViewNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnSuccess(BaseBean<List<FeedTask>> baseBean) {
        if (baseBean.getData() != null) {
            for (FeedTask task : baseBean.getData()) {
                fragment.adapter.addTask(task);
            }
        }
    }

    @Override
    public void OnFail(String msg) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        ToastUtils.show(msg);
    }

    @Override
    public void OnCompleted() {
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void OnDisposable(Disposable d) {
    }
}
