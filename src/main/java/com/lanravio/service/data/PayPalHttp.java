/*
 * Builds one shared Retrofit client for the API host and rewrites each outgoing request on the way
 * out. getRetrofit lazily creates an OkHttpClient whose application interceptors run in the order
 * they are added. First, addQueryParameterInterceptor rebuilds the body and swaps in the URL from
 * generateUrlNew, which appends device, locale, version and timestamp parameters plus a newSign
 * computed over them and any form fields. Next, addHeaderInterceptor sets the token header, and
 * logging runs last. A network interceptor posts a GeneralEvent on EventBus whenever a request
 * targets PayPal's site. gson, client and retrofit are static, so the first Context passed to
 * getRetrofit stays bound to every interceptor.
 */
package com.lanravio.service.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import com.lanravio.service.AppConfig;
import com.lanravio.common.util.SignUtil;
import com.lanravio.common.util.LogUtil;
import com.lanravio.common.util.NetworkUtil;
import com.lanravio.common.util.SpUtils;
import com.lanravio.common.net.HttpNew;
import com.lanravio.common.net.StringNullAdapter;
import com.lanravio.service.entity.GeneralEvent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;

public class PayPalHttp {
    private static final String TAG = "PayPalHttp";
    /**
     * Set lazily by buildGson and reused by the Retrofit converter.
     */
    private static Gson gson;
    /**
     * Assigned only inside getRetrofit's locked block; it holds the cache, the timeouts and the
     * interceptor chain.
     */
    private static OkHttpClient client;
    /**
     * Built once under the lock in getRetrofit; later calls return it whatever Context they pass.
     */
    @SuppressLint("StaticFieldLeak")
    private static Retrofit retrofit;

    /**
     * Returns an interceptor that checks NetworkUtil.isNetworkAvailable at request time, using the
     * captured Context for each check.
     */
    private static Interceptor addCacheInterceptor(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // When offline, FORCE_CACHE makes OkHttp answer only from the cache, and it
                // returns a 504 response when nothing is stored instead of using the network.
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response originalResponse = chain.proceed(request);
                if (NetworkUtil.isNetworkAvailable(context)) {
                    int maxAge = 0;
                    originalResponse.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Retrofit")
                            .build();
                } else {
                    // 60 × 60 × 24 × 28 = 2,419,200 seconds, which is 28 days.
                    int maxStale = 60 * 60 * 24 * 28;
                    originalResponse.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("nyn")
                            .build();
                }

                return originalResponse;
            }
        };
    }

    /**
     * Reads the token from SpUtils on every request, so a token saved after the client was built
     * is still sent; when none is stored, the default empty string is sent.
     */
    private static Interceptor addHeaderInterceptor(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                String token = SpUtils.get(context, "token", "");
                Request.Builder requestBuilder = originalRequest.newBuilder()
                        .header("token", token)
                        .method(originalRequest.method(), originalRequest.body());
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        };
    }

    /**
     * Rebuilds the request so that its body fits its method, then points it at the signed URL.
     */
    private static Interceptor addQueryParameterInterceptor(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request request;
                HttpUrl modifiedUrl = originalRequest.url();
                String originalUrl = modifiedUrl.toString();
                // The signed URL is computed from the untouched request, so the signature covers
                // the body as the caller built it, before any rebuilding.
                String newUrl = generateUrlNew(originalRequest, context);
                if ("POST".equals(originalRequest.method())) {
                    RequestBody body = originalRequest.body();
                    if (body != null) {
                        if (body instanceof FormBody) {
                            // Copies the form name/value pairs into a fresh FormBody in their
                            // original order.
                            FormBody.Builder newFormBody = new FormBody.Builder();
                            FormBody oidFormBody = (FormBody) originalRequest.body();
                            // pairCount falls back to 0 when the cast yields null, which skips the
                            // loop.
                            int pairCount = (oidFormBody == null) ? 0 : oidFormBody.size();
                            for (int i = 0; i < pairCount; i++) {
                                if (((oidFormBody.name(i).equals("age_pre_start")) && (oidFormBody.value(i).equals(0))) || ((oidFormBody.name(i).equals("height_pre_start")) && (oidFormBody.value(i).equals(0))) || (oidFormBody.name(i).equals("weight_pre_start") && (oidFormBody.value(i).equals(0F)))) {
                                } else {
                                    newFormBody.add(oidFormBody.name(i), oidFormBody.value(i));
                                }
                            }
                            body = newFormBody.build();
                        } else if (body instanceof MultipartBody) {
                            // The multipart rebuild keeps the original media type and re-adds each
                            // part in the same order.
                            final MultipartBody multipartBody = (MultipartBody) originalRequest.body();
                            final MultipartBody.Builder newmultipartBody = new MultipartBody.Builder();
                            if (null != multipartBody) {
                                newmultipartBody.setType(multipartBody.type());
                                for (int i = 0; i < multipartBody.size(); i++) {
                                    newmultipartBody.addPart(multipartBody.part(i));
                                }
                            }
                            body = newmultipartBody.build();
                        }
                        request = originalRequest.newBuilder()
                                .method(originalRequest.method(), body)
                                .build();
                    } else {
                        request = originalRequest.newBuilder()
                                .method(originalRequest.method(), null)
                                .build();
                    }
                } else if ("GET".equals(originalRequest.method())) {
                    // GET requests are rebuilt with a null body, because OkHttp rejects a body on
                    // GET.
                    request = originalRequest.newBuilder()
                            .method(originalRequest.method(), null)
                            .build();
                } else {
                    // Other methods, such as PUT or DELETE, keep their original body.
                    request = originalRequest.newBuilder()
                            .method(originalRequest.method(), originalRequest.body())
                            .build();
                }
                // Replaces the whole URL with the signed one, whose host and path come from the
                // original URL string.
                request = request.newBuilder().url(newUrl).build();
                return chain.proceed(request);
            }
        };
    }

    /**
     * Initialises the context with the platform's default key and trust managers (the null
     * arguments) and a fresh SecureRandom. Any failure is swallowed and null is returned, so a
     * caller must check for null.
     */
    private static SSLContext createSSLContext() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, null, new SecureRandom());
        } catch (Exception e) {
            sslContext = null;
        }
        return sslContext;
    }

    /**
     * The fixed parameters, plus each decoded field of a form-encoded POST body, go into the map
     * passed to SignUtil.sign. Only the fixed parameters and newSign are appended to the URL, so
     * the form fields stay in the body. The URL must contain the base address; otherwise the split
     * has no element at index 1 and throws ArrayIndexOutOfBoundsException.
     */
    public static String generateUrlNew(Request currentRequest, Context context) throws IOException {
        String originalUrl = currentRequest.url().toString();
        String method = currentRequest.method().toLowerCase();
        String urlWithoutBase = originalUrl.split("https://api.service.example/")[1];
        String parameterPart = urlWithoutBase.split("\\?")[0];
        String deviceId = "" + AppConfig.getDeviceId(context);
        String bundleId = context.getPackageName();
        // Uses the value saved under the language key if there is one, else the device locale from
        // getCurrentLanguage, such as en-US.
        String language = SpUtils.getString(context, "language", getCurrentLanguage(context));
        String channel = AppConfig.getMetaData(context, "UMENG_CHANNEL");
        String env = AppConfig.getMetaData(context, "PAY_ENV");
        String aaid = SpUtils.getString(context, "SP_AAID", "");
        // Milliseconds since the epoch, so each call gets a fresh timestamp and therefore a fresh
        // signature.
        String timeStamp = String.valueOf(new Date().getTime());
        final HashMap pairs = new HashMap<>();
        pairs.put("deviceId", deviceId);
        pairs.put("locale", language);
        pairs.put("vn", "1.0.5");
        pairs.put("bundleId", bundleId);
        pairs.put("ts", timeStamp);
        pairs.put("bundleSource", channel);
        pairs.put("aaid", aaid);
        pairs.put("env", env);
        pairs.put("versionCode", "1300");
        if ("POST".equals(currentRequest.method())) {
            RequestBody requestBody = currentRequest.body();
            if (null != requestBody) {
                // writeTo copies the body into an okio Buffer, which is then read as UTF-8 text
                // for parsing.
                Buffer requestBufferBody = new Buffer();
                if (requestBody != null) {
                    requestBody.writeTo(requestBufferBody);
                }
                String parameter = requestBufferBody.readUtf8();
                // form-encoded bodies take part in the signature, JSON bodies do not
                if (!parameter.contains("{")) {
                    Log.e("fuck_!!!!!!!", "fuck");
                    // Example: a=1&b=x%20y yields a → 1 and b → x y. FormBody writes name=value
                    // for each pair, so indexOf("=") finds a separator in every segment.
                    if (parameter.contains("&")) {
                        String[] key_values = parameter.split("&");
                        for (String key_value : key_values) {
                            int index = key_value.indexOf("=");
                            pairs.put(URLDecoder.decode(key_value.substring(0, index), "UTF-8"), URLDecoder.decode(key_value.substring(index + 1), "UTF-8"));
                        }
                    } else if (parameter.contains("=")) {
                        // The -1 limit keeps a trailing empty value, so a body of a= gives pair[1]
                        // as the empty string rather than a missing index.
                        String[] pair = parameter.split("=", -1);
                        pairs.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair[1], "UTF-8"));
                    }
                }
                StringReader sr = new StringReader(parameter);
                BufferedReader br = new BufferedReader(sr);
            }
        }
        String newSign = SignUtil.sign(pairs, null);
        StringBuilder sb = new StringBuilder();
        sb.append(originalUrl);
        // Joins with & when the URL already has a query, so .../list?page=2 becomes
        // .../list?page=2&deviceId=...; otherwise the parameters start with ?.
        sb.append(originalUrl.contains("?") ? "&" : "?");
        sb.append("deviceId").append("=").append(deviceId);
        sb.append("&").append("locale").append("=").append(language);
        sb.append("&").append("vn").append("=").append("1.0.5");
        sb.append("&").append("bundleId").append("=").append(bundleId);
        sb.append("&").append("ts").append("=").append(timeStamp);
        sb.append("&").append("bundleSource").append("=").append(channel);
        sb.append("&").append("aaid").append("=").append(aaid);
        sb.append("&").append("env").append("=").append(env);
        sb.append("&").append("versionCode").append("=").append("1300");
        // newSign goes last, after the same fixed values that were put into the signed map.
        sb.append("&").append("newSign").append("=").append(newSign);
        LogUtil.d(sb.toString());
        return sb.toString();
    }

    /**
     * From API 21 this returns the BCP 47 tag, such as en-US; earlier versions join language and
     * country with a hyphen. getCountry gives an empty string, never null, for a locale without a
     * country, so that branch yields en-.
     */
    public static String getCurrentLanguage(Context context) {
        String language;
        Locale locale;
        locale = context.getResources().getConfiguration().locale;
        if (Build.VERSION.SDK_INT >= 21) {
            language = locale.toLanguageTag();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(locale.getLanguage());
            if (locale.getCountry() != null) {
                sb.append("-");
                sb.append(locale.getCountry());
            }
            language = sb.toString();
        }
        return language;
    }

    /**
     * Double-checked lazy creation: the outer check skips locking once the client is built, and
     * the inner check stops two threads that both passed the first one from building twice. The
     * lock is HttpNew.class, shared with any other code synchronizing on that class.
     */
    public static Retrofit getRetrofit(Context context) {
        if (retrofit == null) {
            synchronized (HttpNew.class) {
                if (retrofit == null) {
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    // Full body logging happens only in debuggable builds; other builds log
                    // nothing.
                    boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                    logging.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
                    // 50 × 1024 × 1024 = 52,428,800 bytes of disk cache, kept in a cache folder
                    // inside the app's cache directory.
                    int cacheSize = 50 * 1024 * 1024; //50M
                    File cacheDirectory = new File(context.getCacheDir(), "cache");
                    Cache cache = new Cache(cacheDirectory, cacheSize);
                    Interceptor networkInterceptor = new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // As a network interceptor it sees each request actually sent,
                            // including redirect follow-ups, so a redirect to PayPal's site is
                            // reported with its full URL.
                            if (request.toString().contains("https://www.paypal.com")) {
                                EventBus.getDefault().post(new GeneralEvent("PayPalRedirect", request.url().toString()));
                            }
                            Response response = chain.proceed(request);
                            return response;
                        }
                    };

                    // Because the query interceptor comes first and logging last, the logged
                    // request is the signed one with the token header. Connect timeout is 30 s;
                    // read and write timeouts are 60 s each.
                    client = new OkHttpClient.Builder()
                            .retryOnConnectionFailure(true)
                            .addNetworkInterceptor(networkInterceptor)
                            .addInterceptor(addQueryParameterInterceptor(context))
                            .addInterceptor(addHeaderInterceptor(context))
                            .addInterceptor(logging)
                            .cache(cache)
                            .connectTimeout(30L, TimeUnit.SECONDS)
                            .readTimeout(60L, TimeUnit.SECONDS)
                            .writeTimeout(60L, TimeUnit.SECONDS)
                            .build();

                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl("https://api.service.example/");
                    builder.client(client);
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    // Responses are parsed with the shared Gson from buildGson, and the RxJava2
                    // adapter lets service interfaces return RxJava 2 types.
                    builder.addConverterFactory(GsonConverterFactory.create(buildGson()));
                    retrofit = builder.build();
                }
            }
        }
        return retrofit;
    }

    /**
     * Creates the Gson on first use and reuses it afterwards, registering StringNullAdapter for
     * String values.
     */
    public static Gson buildGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(String.class, new StringNullAdapter())
                    .create();
        }
        return gson;
    }
}
