/*
 * Second step of the reel chain: it scrolls reel2 to the activity's spinTicks, then posts the
 * third step on reel3 with a 5 ms delay, so the reels start one after another.
 */
package com.lanravio.service.main.store;

class TigerSecondColumnScrollRunnable implements Runnable {
    final TigerFirstColumnScrollRunnable owner;

    TigerSecondColumnScrollRunnable(TigerFirstColumnScrollRunnable tigerFirstColumnScrollRunnable) {
        this.owner = tigerFirstColumnScrollRunnable;
    }

    @Override
    public void run() {
        owner.activity.reel2.smoothScrollToPosition(owner.activity.spinTicks);
        owner.activity.reel3.postDelayed(new TigerThirdColumnScrollRunnable(this), 5);
    }
}
