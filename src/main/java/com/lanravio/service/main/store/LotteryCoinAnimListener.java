/*
 * Writes a coin count, fixed when the listener is built, into the activity's coin label once an
 * animation ends.
 */
package com.lanravio.service.main.store;

import android.animation.Animator;

class LotteryCoinAnimListener implements Animator.AnimatorListener {
    final LotteryNewActivity activity;
    final int coinCount;

    LotteryCoinAnimListener(LotteryNewActivity lotteryNewActivity, int count) {
        this.activity = lotteryNewActivity;
        this.coinCount = count;
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        // The empty-string prefix makes a String, so setText does not take the int as a resource
        // id.
        activity.tvCoinCount.setText("" + coinCount);
    }
}
