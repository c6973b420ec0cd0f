/*
 * Keeps coin-related counters and flags in shared preferences through PrefUtils with the
 * application context, so they survive restarts. Each setter writes one fixed key and each getter
 * reads the same key with a default of 0 or false, so nothing here holds the values in memory.
 */
package com.lanravio.service.coin;

import com.lanravio.common.MyCommonApplication;
import com.lanravio.common.util.PrefUtils;

public class CoinManager {


    public static CoinManager getInstance() {
        return instance == null ? new CoinManager() : instance;
    }

    /**
     * Reads, adds and writes back the stored total, then returns the new value. With 40 stored,
     * addEarnedCoins(10) writes and returns 50, and a negative argument lowers the total.
     */
    public int addEarnedCoins(int coins) {
        int count = (int) PrefUtils.get(MyCommonApplication.getInstance(), "EarnedCoinCount", 0);
        count += coins;
        PrefUtils.put(MyCommonApplication.getInstance(), "EarnedCoinCount", count);
        return count;
    }

    public void setLastShowLaterCoinDate(long currentTimeMillis) {
        PrefUtils.put(MyCommonApplication.getInstance(), "LastShowLaterCoinDate", currentTimeMillis);
    }

    public void setGuideLoginSmallAccount(boolean guide) {
        PrefUtils.put(MyCommonApplication.getInstance(), "GuideLoginSmallAccount", guide);
    }

    public void setHasShowLaterCoinPop(boolean showLater) {
        PrefUtils.put(MyCommonApplication.getInstance(), "HasShowLaterCoinPop", showLater);
    }

    public boolean isGuideLoginSmallAccount() {
        return (boolean) PrefUtils.get(MyCommonApplication.getInstance(), "GuideLoginSmallAccount", false);
    }

    public void setHasShowUnfollowLaterCoinPop(boolean showLater) {
        PrefUtils.put(MyCommonApplication.getInstance(), "HasShowUnfollowLaterCoinPop", showLater);
    }

    public boolean isHasShowLaterCoinPop() {
        return (boolean) PrefUtils.get(MyCommonApplication.getInstance(), "HasShowLaterCoinPop", false);
    }

    private static CoinManager instance;
}
