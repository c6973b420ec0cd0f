package com.lanravio.service.main.home;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.lanravio.service.util.DateUtils;

/**
 * Shows the time left until the follow limit ends, and closes the countdown dialog when it has.
 */
class CoinCountDownTimer extends CountDownTimer {
    final ViewNewFragment fragment;
    final Long deadline;
    final TextView timeText;

    CoinCountDownTimer(ViewNewFragment fragment, long millisInFuture, int countDownInterval, Long deadline, TextView timeText) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.deadline = deadline;
        this.timeText = timeText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        timeText.setText(DateUtils.formatDuration(deadline - System.currentTimeMillis()));
    }

    @Override
    public void onFinish() {
        if (fragment.countdownDialog != null && fragment.countdownDialog.isShowing()) {
            fragment.countdownDialog.dismiss();
        }
    }
}
