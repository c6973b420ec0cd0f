package com.lanravio.service.main.home;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.common.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;


/**
 * Result of a verified follow: the coins are refreshed through "feedActions" and the next user is
 * shown. A two-line answer is the server's follow-limit notice.
 */
class ViewFeedActionObserver extends Observer<BaseBean<String>> {
    final ViewNewFragment fragment;

    ViewFeedActionObserver(ViewNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnSuccess(BaseBean<String> baseBean) {
        EventBus.getDefault().post("feedActions");
        fragment.onTvSkipClicked();
    }

    @Override
    public void OnFail(String msg) {
        if (msg != null && msg.contains("\n")) {
            fragment.showOverLimitPopup(msg);
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void OnCompleted() {
    }

    @Override
    public void OnDisposable(Disposable d) {
    }
}
