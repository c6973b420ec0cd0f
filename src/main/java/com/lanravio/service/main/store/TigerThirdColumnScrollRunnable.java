/*
 * Third step: it scrolls reel3 to spinTicks through owner.owner.activity, then posts the fourth
 * step on reel4 5 ms later; each step is created by the one before it.
 */
package com.lanravio.service.main.store;

class TigerThirdColumnScrollRunnable implements Runnable {
    final TigerSecondColumnScrollRunnable owner;

    TigerThirdColumnScrollRunnable(TigerSecondColumnScrollRunnable tigerSecondColumnScrollRunnable) {
        this.owner = tigerSecondColumnScrollRunnable;
    }

    @Override
    public void run() {
        owner.owner.activity.reel3.smoothScrollToPosition(owner.owner.activity.spinTicks);
        owner.owner.activity.reel4.postDelayed(new TigerFourthColumnScrollRunnable(this), 5);
    }
}
