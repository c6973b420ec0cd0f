/*
 * Handles the result of the subscription submission. On success it swaps the alert layout for the
 * success layout, sets a static flag and logs an analytics event. On failure it submits again at
 * most once.
 */
package com.lanravio.service.main.sub;

import android.view.View;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.MyApplicationMy;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

class SubscribeObserver extends Observer<BaseBean<String>> {
    final SubNewActivity activity;

    SubscribeObserver(SubNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnCompleted() {

    }

    @Override
    public void OnFail(String e) {
        // With retryCount at 0, the first failure raises it to 1 and calls submitGooglePay again;
        // a later failure sees 1 and does nothing.
        if (activity.retryCount < 1) {
            activity.retryCount += 1;
            activity.submitGooglePay();
        }
    }

    @Override
    public void OnDisposable(Disposable d) {

    }

    @Override
    public void OnSuccess(BaseBean<String> value) {
        activity.alertLayout.setVisibility(View.GONE);
        activity.successLayout.setVisibility(View.VISIBLE);
        MyApplicationMy.m = false;
        MobclickAgent.onEvent(activity, "subscription_success");
    }
}
