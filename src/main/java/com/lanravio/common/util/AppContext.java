package com.lanravio.common.util;

import android.content.Context;

/**
 * Holder of the application Context, filled by MyCommonApplication.
 */
public class AppContext {
    public static final AppContext instance = new AppContext();
    public static final Companion Companion = new Companion();
    private static Context context;

    public static void init(Context context) {
        AppContext.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }

    public static final class Companion {
        public Context getContext() {
            return context;
        }
    }
}
