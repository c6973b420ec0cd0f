package com.lanravio.common.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * One shared OkHttp client; getBuilder() starts from it, so every client built shares its pool.
 */
public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private final OkHttpClient client;

    private OkHttpUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public OkHttpClient.Builder getBuilder() {
        return client.newBuilder();
    }
}
