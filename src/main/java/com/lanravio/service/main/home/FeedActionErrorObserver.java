package com.lanravio.service.main.home;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.common.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;


/**
 * Result of a feed action sent on resume for other sources; a failure is shown to the user.
 */
class FeedActionErrorObserver extends Observer<BaseBean<String>> {
    final ViewNewFragment fragment;

    FeedActionErrorObserver(ViewNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnSuccess(BaseBean<String> baseBean) {
        EventBus.getDefault().post("feedActions");
    }

    @Override
    public void OnFail(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void OnCompleted() {
    }

    @Override
    public void OnDisposable(Disposable d) {
    }
}
