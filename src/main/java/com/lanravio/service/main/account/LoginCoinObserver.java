/*
 * Handles the login coin reward response. On success it shows the reward toast with the returned
 * data string and posts "coinChanged" on the default EventBus so subscribers can react.
 */
package com.lanravio.service.main.account;

import com.lanravio.common.util.ToastUtils;
import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class LoginCoinObserver extends Observer<BaseBean<String>> {
    final InstagramLoginListener loginListener;

    LoginCoinObserver(InstagramLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void OnCompleted() {
    }

    /**
     * Failures are ignored, so no toast appears and no event is posted.
     */
    public void OnFail(String description) {
    }

    public void OnSuccess(BaseBean<String> stringBaseBean) {
        ToastUtils.showRewardToast(stringBaseBean.getData());
        EventBus.getDefault().post("coinChanged");
    }

    public void OnDisposable(Disposable d) {
    }
}
