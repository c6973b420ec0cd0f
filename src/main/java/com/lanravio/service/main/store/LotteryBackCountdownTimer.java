/*
 * Countdown that does nothing on each tick and, when it finishes, shows the server_timeout string
 * through ToastUtils unless the spinPending flag of LotteryNewActivityBack is set by then.
 */
package com.lanravio.service.main.store;

import android.os.CountDownTimer;

import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.R;

class LotteryBackCountdownTimer extends CountDownTimer {
    final LotteryNewActivityBack activity;

    LotteryBackCountdownTimer(LotteryNewActivityBack lotteryNewActivityBack, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = lotteryNewActivityBack;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The flag is read only at finish, so setting spinPending at any point before then
        // suppresses the message.
        if (!this.activity.spinPending) {
            ToastUtils.show(this.activity.getString(R.string.server_timeout));
        }

    }
}
