/*
 * Starts the activity's button-background animation, then attaches an end listener built around
 * this runnable.
 */
package com.lanravio.service.main.store;

class LotteryStartRunnable implements Runnable {
    final LotteryNewActivity activity;

    LotteryStartRunnable(LotteryNewActivity lotteryNewActivity) {
        this.activity = lotteryNewActivity;
    }

    public void run() {
        activity.butBg.playAnimation();
        activity.butBg.addAnimatorListener(new AnimEndListener(this));
    }
}
