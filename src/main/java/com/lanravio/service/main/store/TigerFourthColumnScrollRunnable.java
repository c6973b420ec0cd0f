/*
 * Fourth step of the chain: it scrolls reel4 to the activity's spinTicks, reached through the
 * owner links back to the first step, then posts the fifth step 5 ms later.
 */
package com.lanravio.service.main.store;

class TigerFourthColumnScrollRunnable implements Runnable {
    final TigerThirdColumnScrollRunnable owner;

    TigerFourthColumnScrollRunnable(TigerThirdColumnScrollRunnable tigerThirdColumnScrollRunnable) {
        this.owner = tigerThirdColumnScrollRunnable;
    }

    @Override
    public void run() {
        owner.owner.owner.activity.reel4.smoothScrollToPosition(owner.owner.owner.activity.spinTicks);
        owner.owner.owner.activity.reel5.postDelayed(new TigerFifthColumnScrollRunnable(this), 5);
    }
}
