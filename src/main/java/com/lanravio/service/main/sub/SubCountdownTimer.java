/*
 * Keeps the activity's countdown label set to the whole seconds left plus the third tip text, and
 * reveals the alert layout when time runs out.
 */
package com.lanravio.service.main.sub;

import android.os.CountDownTimer;
import android.view.View;

class SubCountdownTimer extends CountDownTimer {
    final SubNewActivity activity;

    SubCountdownTimer(SubNewActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59999 ms left reads as "59s".
        activity.countdownLabel = String.valueOf(millisUntilFinished / 1000) + "s" + " " + activity.tipTemplates[2];
    }

    @Override
    public void onFinish() {
        activity.countdownLabel = "0s" + " " + activity.tipTemplates[2];
        // Only a GONE alert is made visible; one that is INVISIBLE is left unchanged.
        if (activity.alertLayout.getVisibility() == View.GONE) {
            activity.alertLayout.setVisibility(View.VISIBLE);
        }
    }
}
