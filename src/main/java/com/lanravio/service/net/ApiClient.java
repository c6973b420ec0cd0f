/*
 * Builds one shared set of networking objects: an OkHttp client with full body logging, a Gson
 * instance with a custom String adapter, and an RxJava 2 call adapter. On top of them it lazily
 * creates the Retrofit service for the Instagram API.
 */
package com.lanravio.service.net;

import com.lanravio.common.net.StringNullAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.lanravio.service.net.api.InstagramApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static InstagramApi instagramApi;
    /**
     * Has no initializer, so the instance that getGson creates while callFactory is initialized is
     * not overwritten later in static initialization.
     */
    private static Gson gson;
    private static OkHttpClient httpClient = createHttpClient();
    private static Converter.Factory callFactory = GsonConverterFactory.create(getGson());
    private static CallAdapter.Factory callAdapterFactory = RxJava2CallAdapterFactory.create();

    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(String.class, new StringNullAdapter())
                    .create();
        }
        return gson;
    }

    public static InstagramApi getInstagramApi() {
        // Created on first request and kept in the static field for later calls.
        if (instagramApi == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.client(httpClient);
            builder.baseUrl("https://api.instagram.com/");
            builder.addConverterFactory(callFactory);
            builder.addCallAdapterFactory(callAdapterFactory);
            instagramApi = builder.build().create(InstagramApi.class);
        }
        return instagramApi;
    }

    private static OkHttpClient createHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BODY level logs headers and bodies of each request and response through HttpLogger; the
        // 10 second limit covers connecting only.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .addNetworkInterceptor(loggingInterceptor)
                .build();
    }
}
