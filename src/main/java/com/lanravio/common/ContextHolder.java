package com.lanravio.common;

import android.content.Context;

public class ContextHolder {
    public static Context context;
}
