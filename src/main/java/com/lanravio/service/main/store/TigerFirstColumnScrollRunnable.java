/*
 * Starts a spin's reel chain: it scrolls reel1 to spinTicks and schedules the second reel's step 5
 * ms later on reel2, keeping the TigerRes that the final listener reads.
 */
package com.lanravio.service.main.store;

import com.lanravio.service.data.bean.reponse.TigerRes;

class TigerFirstColumnScrollRunnable implements Runnable {
    final TigerNewActivity activity;
    final TigerRes res;

    TigerFirstColumnScrollRunnable(TigerNewActivity tigerNewActivity, TigerRes tigerRes) {
        this.activity = tigerNewActivity;
        this.res = tigerRes;
    }

    @Override
    public void run() {

        activity.reel1.smoothScrollToPosition(activity.spinTicks);
        activity.reel2.postDelayed(new TigerSecondColumnScrollRunnable(this), 5);

    }
}
