package com.lanravio.common.util;

import android.content.Context;
import android.os.Build;

public class DeviceUtil {

    public static String getBrand(Context context) {
        return Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSdkInt() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
