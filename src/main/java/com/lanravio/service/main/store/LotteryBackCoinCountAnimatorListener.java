/*
 * Animator listener that writes a fixed coin count into the coin text view of
 * LotteryNewActivityBack when the animation ends; Android also calls the end callback after a
 * cancel.
 */
package com.lanravio.service.main.store;

import android.animation.Animator;

class LotteryBackCoinCountAnimatorListener implements Animator.AnimatorListener {
    final int count;
    final LotteryNewActivityBack activity;

    LotteryBackCoinCountAnimatorListener(LotteryNewActivityBack lotteryNewActivityBack, int coinCount) {
        activity = lotteryNewActivityBack;
        this.count = coinCount;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The count is captured at construction, so a later change to the coin total is not shown;
        // built with 120, the view reads "120".
        activity.tvCoinCount.setText("" + count);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
