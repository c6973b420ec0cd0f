/*
 * Last step of the reel chain: it scrolls reel5 to spinTicks and then attaches a fresh
 * TigerResultScrollListener, clearing older listeners first so each spin has one result handler.
 */
package com.lanravio.service.main.store;

class TigerFifthColumnScrollRunnable implements Runnable {
    final TigerFourthColumnScrollRunnable previous;

    TigerFifthColumnScrollRunnable(TigerFourthColumnScrollRunnable tigerFourthColumnScrollRunnable) {
        this.previous = tigerFourthColumnScrollRunnable;
    }

    @Override
    public void run() {
        previous.owner.owner.owner.activity.reel5.smoothScrollToPosition(previous.owner.owner.owner.activity.spinTicks);
        previous.owner.owner.owner.activity.reel5.clearOnScrollListeners();
        previous.owner.owner.owner.activity.reel5.addOnScrollListener(new TigerResultScrollListener(this));
    }
}
