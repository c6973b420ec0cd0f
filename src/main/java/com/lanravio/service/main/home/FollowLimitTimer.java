package com.lanravio.service.main.home;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.lanravio.service.util.DateUtils;

/**
 * Counts down the follow limit in the over-limit popup and closes it when the limit ends.
 */
class FollowLimitTimer extends CountDownTimer {
    final ViewNewFragment fragment;
    final TextView timeText;

    FollowLimitTimer(ViewNewFragment fragment, long millisInFuture, int countDownInterval, TextView timeText) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.timeText = timeText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        timeText.setText(DateUtils.formatDuration(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        if (fragment.overLimitPopup != null && fragment.overLimitPopup.isShowing()) {
            fragment.overLimitPopup.dismiss();
        }
    }
}
