package com.lanravio.service.net;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Receives each line HttpLoggingInterceptor prints and writes it to logcat at error level.
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String s) {
        // Mask the OAuth access token that is sent as a query parameter
        Log.e("HttpLogInfo", s.replaceAll("access_token=[^&\\s]*", "access_token=***"));
    }
}
