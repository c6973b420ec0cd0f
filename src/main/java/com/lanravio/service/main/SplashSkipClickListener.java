package com.lanravio.service.main;

import android.os.CountDownTimer;
import android.view.View;

/**
 * "Skip" on the splash ad: stops the splash timer and moves on at once.
 */
class SplashSkipClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashSkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CountDownTimer timer = activity.fiveSecondTimer;
        if (timer != null) {
            timer.cancel();
            activity.fiveSecondTimer = null;
        }
        if (!activity.navigated) {
            activity.navigateNext();
        }
    }
}
