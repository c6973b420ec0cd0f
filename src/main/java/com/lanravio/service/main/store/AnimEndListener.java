/*
 * When the animator it listens to finishes, it waits 2500 ms and then lets PlayCoinAnimRunnable
 * replay the activity's background animation. The other three callbacks do nothing.
 */
package com.lanravio.service.main.store;

import android.animation.Animator;

import com.lanravio.service.util.ThreadUtils;

class AnimEndListener implements Animator.AnimatorListener {

    /**
     * The posted runnable reaches the activity through this reference.
     */
    final LotteryStartRunnable holder;

    AnimEndListener(LotteryStartRunnable lotteryStartRunnable) {
        holder = lotteryStartRunnable;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ThreadUtils.instance.postDelayed(new PlayCoinAnimRunnable(this), 2500L);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

}
