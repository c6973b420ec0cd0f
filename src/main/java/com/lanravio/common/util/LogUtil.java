package com.lanravio.common.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "lanravio";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logDetail(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
