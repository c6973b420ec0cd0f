/*
 * Handles the response of a lottery-screen network call by writing straight into the
 * LotteryNewActivity fields it is given. Every outcome hides the progress layout, and a failure
 * shows the message as a short toast.
 */
package com.lanravio.service.main.store;

import android.view.View;
import android.widget.Toast;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;

import io.reactivex.disposables.Disposable;

class LotteryActivityRefreshObserver extends Observer<BaseBean<String>> {
    final LotteryNewActivity activity;
    LotteryActivityRefreshObserver(LotteryNewActivity activity)
    {
        super();
        this.activity =activity;
    }

    @Override
    public void OnDisposable(Disposable disposable) {

    }

    @Override
    public void OnSuccess(BaseBean<String> advertisementRes) {

        activity.progressBarLayout.setVisibility(View.GONE);

        // Success marks the activity as refreshing with turntable type "iap" and plays the coin
        // animation. It then refreshes app settings through a callback that wraps this observer.
        activity.isRefreshing = true;
        activity.turntableType = "iap";
        activity.coinAnimationView.playAnimation();
        activity.appSettingViewModel.refreshAppSetting(new StoreLotteryOpenCallback(this));
    }

    @Override
    public void OnCompleted() {
        activity.progressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void OnFail(String msg) {
        activity.progressBarLayout.setVisibility(View.GONE);
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
