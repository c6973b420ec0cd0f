package com.lanravio.common;

import android.app.Application;
import android.content.Context;

import com.lanravio.common.util.AppContext;

/**
 * Base Application: keeps the process-wide instance and hands it to the context holders.
 */
public class MyCommonApplication extends Application {
    private static MyCommonApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        AppContext.init(this);
        ContextHolder.context = this;
    }

    public static MyCommonApplication getInstance() {
        return instance;
    }

    public static MyCommonApplication a() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
