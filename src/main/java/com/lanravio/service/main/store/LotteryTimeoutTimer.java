/*
 * Countdown used as a request timeout: ticks do nothing, and at the end it shows a network-timeout
 * error toast unless the activity's isBusy flag is set.
 */
package com.lanravio.service.main.store;

import android.os.CountDownTimer;

import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.R;

class LotteryTimeoutTimer extends CountDownTimer {
    final LotteryNewActivity activity;

    LotteryTimeoutTimer(LotteryNewActivity lotteryNewActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = lotteryNewActivity;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        // When isBusy is true at the end, no toast is shown.
        if (!activity.isBusy) {
            ToastUtils.showErrorToast(activity.getString(R.string.network_timeout));
        }
    }
}
