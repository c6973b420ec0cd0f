/*
 * Handles the result of an in-app purchase request for the lottery screen. Every outcome hides the
 * progress overlay, and a failure shows its message as a toast. Success refreshes the app
 * settings, and LotteryOpenCallback then switches the activity to IAP spin mode.
 */
package com.lanravio.service.main.store;

import android.view.View;
import android.widget.Toast;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;

import io.reactivex.disposables.Disposable;

class IapPurchaseObserver extends Observer<BaseBean<String>> {

    final LotteryNewActivity activity;

    IapPurchaseObserver(LotteryNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnSuccess(BaseBean<String> o) {
        activity.progressBarLayout.setVisibility(View.GONE);
        // The activity state is set before the settings refresh starts, so it is already in place
        // when the callback calls setIapSpinMode.
        activity.isRefreshing = true;
        activity.turntableType = "iap";
        activity.appSettingViewModel.refreshAppSetting(new LotteryOpenCallback(this));
    }

    @Override
    public void OnFail(String msg) {
        activity.progressBarLayout.setVisibility(View.GONE);
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OnCompleted() {
        activity.progressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void OnDisposable(Disposable disposable) {

    }
}
