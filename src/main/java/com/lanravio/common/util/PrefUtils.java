package com.lanravio.common.util;

import android.content.Context;

public class PrefUtils extends SpUtils {

    public static void putLong(Context context, String key, long value) {
        put(context, key, value);
    }
}
