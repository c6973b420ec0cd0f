package com.lanravio.common.util;

import android.content.Context;

/**
 * Integer settings kept beside the other preferences of SpUtils.
 */
public class IntPrefs {
    private static IntPrefs instance;
    private final Context context;

    private IntPrefs(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized IntPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new IntPrefs(context);
        }
        return instance;
    }

    public void put(String key, int value) {
        SpUtils.put(context, key, value);
    }
}
