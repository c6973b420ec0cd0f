package com.lanravio.service.main.store;

import android.view.View;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;

import io.reactivex.disposables.Disposable;

class IapModeObserver extends Observer<BaseBean<String>> {
    final LotteryNewActivityBack lotteryActivity;

    IapModeObserver(LotteryNewActivityBack lotteryActivity) {
        this.lotteryActivity  = lotteryActivity;
    }

    @Override
    public void OnDisposable(Disposable d) {

    }

    @Override
    public void OnSuccess(BaseBean<String> stringBaseBean) {
        lotteryActivity.progressBarLayout.setVisibility(View.GONE);

        // settingsPending makes TurnTableObserver use the iap counts. turntableType being set lets
        // CoinSpinClickListener accept taps.
        lotteryActivity.settingsPending = true;
        lotteryActivity.turntableType = "iap";
        lotteryActivity.lockForIapSpin();
    }

    /**
     * Failure changes no state. Only OnCompleted hides the progress layout.
     */
    @Override
    public void OnFail(String message) {

    }

    @Override
    public void OnCompleted() {
        lotteryActivity.progressBarLayout.setVisibility(View.GONE);
    }
}
