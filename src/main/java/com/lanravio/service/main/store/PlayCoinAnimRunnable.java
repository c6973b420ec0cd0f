/*
 * Replays the butBg animation of the activity reached through the listener's LotteryStartRunnable.
 * AnimEndListener posts it 2500 ms after its animation ends.
 */
package com.lanravio.service.main.store;

class PlayCoinAnimRunnable implements Runnable {
    final AnimEndListener listener;

    PlayCoinAnimRunnable(AnimEndListener animEndListener) {
        listener = animEndListener;
    }

    @Override
    public void run() {
        listener.holder.activity.butBg.playAnimation();
    }
}
