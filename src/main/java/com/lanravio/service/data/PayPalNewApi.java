/*
 * Holds one process-wide Retrofit built by PayPalHttp from the application context and turns
 * service interfaces into proxies on it. getInstance creates the holder on first use under a class
 * lock, and getService then works on that shared Retrofit.
 */
package com.lanravio.service.data;

import android.app.Application;
import android.content.Context;

import retrofit2.Retrofit;

public class PayPalNewApi {
    private static final String TAG = "PayPalApi";

    private Retrofit mRetrofit;
    private Context mContext;
    private static PayPalNewApi instance = null;

    private PayPalNewApi(Context context) {
        mContext = context;
        mRetrofit = PayPalHttp.getRetrofit(mContext);
    }

    public static PayPalNewApi getInstance(Application application) {
        if (instance == null) {
            synchronized (PayPalNewApi.class) {
                if (instance == null) {
                    // Passing the Application means the static instance keeps a long-lived
                    // context.
                    instance = new PayPalNewApi(application);
                }
            }
        }

        return instance;
    }

    public <T> T getService(Class<T> tClass) {
        return mRetrofit.create(tClass);
    }
}
