package com.lanravio.common.utils;

import android.content.Context;

import com.lanravio.service.AppConfig;

public class ChannelUtils {

    public static String getChannel(Context context, String key) {
        return AppConfig.getMetaData(context, key);
    }
}
