package com.lanravio.service.main.home;

import android.animation.Animator;

/**
 * Sets the coin label to coinCount when the coin animation ends.
 */
class CoinCountAnimatorListener implements Animator.AnimatorListener {
    final ViewNewFragment fragment;
    final int coinCount;

    CoinCountAnimatorListener(ViewNewFragment fragment, int coinCount) {
        this.fragment = fragment;
        this.coinCount = coinCount;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        fragment.tvCoinCount.setText(coinCount + "");
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
