package com.lanravio.service.main.home;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.common.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;


/**
 * Result of a like/follow reported from a feed page. A two-line answer is the server's limit
 * notice; any other failure offers the bonus popup once.
 */
class HomeFeedActionObserver extends Observer<BaseBean<String>> {
    final HomeRecycleViewNewFragment fragment;

    HomeFeedActionObserver(HomeRecycleViewNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnSuccess(BaseBean<String> baseBean) {
        fragment.lastFeedUrl = "";
        fragment.returnedFromInstagram = false;
        EventBus.getDefault().post("feedActions");
    }

    @Override
    public void OnFail(String msg) {
        if (msg != null && msg.contains("\n")) {
            fragment.showOverlimitPopup(msg);
        } else {
            ToastUtils.show(msg);
            fragment.checkBonusPopup();
        }
    }

    @Override
    public void OnCompleted() {
    }

    @Override
    public void OnDisposable(Disposable d) {
    }
}
