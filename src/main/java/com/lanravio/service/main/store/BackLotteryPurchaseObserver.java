/*
 * Reacts to the server reply for a purchase on LotteryNewActivityBack. The progress layout is
 * hidden on failure, on completion and on success, and a failure also shows the error text as a
 * short toast.
 */
package com.lanravio.service.main.store;

import android.view.View;
import android.widget.Toast;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;

import io.reactivex.disposables.Disposable;

class BackLotteryPurchaseObserver extends Observer<BaseBean<String>> {
    final LotteryNewActivityBack activity;

    BackLotteryPurchaseObserver(LotteryNewActivityBack act) {
        activity = act;
    }

    @Override
    public void OnDisposable(Disposable disposable) {
    }

    @Override
    public void OnFail(String errMsg) {
        activity.progressBarLayout.setVisibility(View.GONE);
        Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OnCompleted() {
        activity.progressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void OnSuccess(BaseBean<String> bean) {
        activity.progressBarLayout.setVisibility(View.GONE);
        // On success the pending flag and the "iap" turntable type are set before the coin
        // animation starts and lockForIapSpin runs, so both run with that state already in place.
        activity.settingsPending = true;
        activity.turntableType = "iap";
        activity.coinAnimationView.playAnimation();
        activity.lockForIapSpin();
    }
}
