// Stand-in for Umeng APM's UMCrash: a custom error log goes to the device log, as no crash server is reached here.
package com.umeng.umcrash;

import android.util.Log;

public final class UMCrash {

    private UMCrash() {
    }

    public static void generateCustomLog(Throwable e, String type) {
        Log.e("UMCrash", type, e);
    }
}
