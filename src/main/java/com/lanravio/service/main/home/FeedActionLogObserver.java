package com.lanravio.service.main.home;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;

import io.reactivex.disposables.Disposable;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;


/**
 * Result of an Instagram feed action sent on resume; a failure is only logged.
 */
class FeedActionLogObserver extends Observer<BaseBean<String>> {
    final ViewNewFragment fragment;

    FeedActionLogObserver(ViewNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnSuccess(BaseBean<String> baseBean) {
        EventBus.getDefault().post("feedActions");
    }

    @Override
    public void OnFail(String msg) {
        Log.e("ViewNewFragment", "feedback failed: " + msg);
    }

    @Override
    public void OnCompleted() {
    }

    @Override
    public void OnDisposable(Disposable d) {
    }
}
