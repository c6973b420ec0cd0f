/*
 * Animation listener that writes the final coin total into CoinFragment's counter text when an
 * animation ends. The start, cancel and repeat callbacks do nothing.
 */
package com.lanravio.service.main.store;

import android.animation.Animator;

class CoinCountAnimatorListener implements Animator.AnimatorListener {

    final CoinFragment fragment;
    final int coinCount;

    CoinCountAnimatorListener(CoinFragment fragment, int coinCount) {
        this.fragment = fragment;
        this.coinCount = coinCount;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Appending an empty string turns the int into its decimal text, so 120 becomes "120".
        fragment.tvCoinCount.setText(coinCount + "");
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
