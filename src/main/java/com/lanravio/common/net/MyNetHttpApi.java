/*
 * Lazily creates one process-wide holder for HttpNew's shared Retrofit and hands out service
 * implementations from it. It keeps the Application passed to the first getInstance call, and
 * later arguments are ignored.
 */
package com.lanravio.common.net;

import android.app.Application;
import android.content.Context;

import retrofit2.Retrofit;

public class MyNetHttpApi {
    private static MyNetHttpApi instance;
    private Retrofit mRetrofit;

    private Context mContext;

    private MyNetHttpApi(Context context) {
        mContext = context;
        mRetrofit = HttpNew.getRetrofit(context);
    }

    /**
     * 访问MyNetHttpApi的入口
     */
    public static MyNetHttpApi getInstance(Application application) {
        if (instance == null) {
            synchronized (MyNetHttpApi.class) {
                if (instance == null)
                    instance = new MyNetHttpApi(application);
            }
        }
        return instance;
    }

    /**
     * Each call creates a new proxy for the given interface from the same Retrofit.
     */
    public <T> T getService( Class<T> clazz){
       return mRetrofit.create(clazz);
    }
}
