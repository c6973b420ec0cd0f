package com.lanravio.common.utils;

import android.content.Context;

import com.lanravio.service.AppConfig;

public class AppInfoUtils {

    /**
     * The app key that body checksums start with.
     */
    public static String e(Context context) {
        return AppConfig.getAppKey(context);
    }
}
