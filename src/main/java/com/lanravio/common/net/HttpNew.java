/*
 * Builds the app's single shared Retrofit instance and the OkHttp client behind it, and holds the
 * request-signing logic that client applies. Each outgoing call passes the query interceptor
 * first, which rebuilds POST form or multipart bodies and replaces the URL with one from
 * generateUrlNew. That URL carries device, locale, version, channel, timestamp and a newSign
 * signature. The header interceptor then sets the stored token and a device User-Agent, and the
 * logging interceptor runs last. Responses are parsed with the Gson from buildGson, and the client
 * has a 50 MB disk cache. Retrofit, client and gson are static and created once, on first use, so
 * the registered interceptors keep the Context from the first getRetrofit call.
 */
package com.lanravio.common.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.lanravio.service.AppConfig;
import com.lanravio.common.util.NetworkUtil;
import com.lanravio.common.util.SignUtil;
import com.lanravio.common.util.SpUtils;
import com.lanravio.common.util.DeviceUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

public class HttpNew {

    /**
     * Created once by getRetrofit under the class lock; every later call returns this instance,
     * whatever Context it is given.
     */
    private static Retrofit retrofit;
    /**
     * Built lazily by buildGson and also used by the Retrofit converter, so every String field
     * decoded from a response goes through StringNullAdapter.
     */
    private static Gson gson;

    /**
     * 构建把 null 字符串转为空字符串的 Gson
     */
    public static Gson buildGson() {
        // Created on the first call and reused after that, so all callers share the same adapter
        // registration.
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(String.class, new StringNullAdapter())
                    .create();
        }
        return gson;
    }

    /**
     * Set together with retrofit inside the synchronized block; it owns the disk cache and the
     * interceptor chain.
     */
    private static OkHttpClient client;

    public static Retrofit getRetrofit(final Context context) {
        if (retrofit == null) {
            // Double-checked: the second null test keeps two threads that both saw null from each
            // building a client and a cache.
            synchronized (HttpNew.class) {
                if (retrofit == null) {
                    //1.配置日志拦截器
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    // Logging is registered after the query and header interceptors, so in
                    // debuggable builds it prints the final signed URL, the token header and full bodies.
                    logging.setLevel((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                            ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

                    //3.缓存
                    File cacheFile = new File(context.getCacheDir(), "cache");
                    // 1024 * 1024 * 50 = 52,428,800 bytes, stored in a "cache" folder under the
                    // app cache directory.
                    Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);    //50Mb 缓存的大小

                    //4.创建OKhttp
                    client = new OkHttpClient.Builder()
                            .retryOnConnectionFailure(true) //错误重试
                            .addInterceptor(addQueryParameterInterceptor(context))  //参数添加
                            .addInterceptor(addHeaderInterceptor(context))          //统一Header 的添加
                            .addInterceptor(logging) //日志,所有的请求响应度看到
                            .cache(cache)               //添加缓存
                            //设置请求读写的超时时间
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .build();


                    //5、生成Retrofit对象
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // generateUrlNew splits each request URL on this same string and reads the
                    // part after it, so the base here and the string there must change together or
                    // urlTemp[1] throws ArrayIndexOutOfBoundsException.
                    builder.baseUrl("https://service.example/");
                    builder.client(client);
                    // Lets service interfaces return RxJava 2 types such as Observable or
                    // Flowable.
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    // Converts JSON bodies with the shared Gson, so a JSON null or the text "null"
                    // in a String field arrives as an empty string.
                    builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(buildGson()));
                    retrofit = builder.build();
                }
            }
        }

        return retrofit;
    }

    /**
     * Returns the interceptor that runs after the query interceptor, so the URL and body it copies
     * are already signed and only the headers change here.
     */
    private static Interceptor addHeaderInterceptor(final Context context) {

        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // header() replaces any existing token header with the value SpUtils holds under
                // "token", with "" passed as the default. User-Agent is removed first so that
                // addHeader leaves exactly one.
                Request request = original.newBuilder()
                        .header("token", (String) SpUtils.get(context, "token", (Object) ""))
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", getUserAgent(context))
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            }
        };
    }

    /**
     * Returns the first interceptor in the chain; it signs the request as it came from Retrofit,
     * before any headers are added.
     */
    private static Interceptor addQueryParameterInterceptor(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                String url = originalRequest.url().toString();

                // Signed before the body is rebuilt, so generateUrlNew reads the original request
                // body.
                String newUrl = generateUrlNew(originalRequest, context);

                // POST 请求重建请求体，其它请求保留原请求体
                Request request = null;
                // Any method other than POST is sent on with its original body.
                if ("POST".equals(originalRequest.method())) {
                    RequestBody body = originalRequest.body();
                    if (body != null) {
                        // name(i) and value(i) return decoded text, and FormBody.Builder.add
                        // encodes it again when the new body is built.
                        if (body instanceof FormBody) {
                            okhttp3.FormBody.Builder formBodyBuilder = new okhttp3.FormBody.Builder();
                            FormBody formBody = null;
                            formBody = (FormBody) originalRequest.body();

                            //把原来的参数添加到新的构造器
                            int size = formBody == null ? 0 : formBody.size();

                            for (int i = 0; i < size; i++) {
                                if (!(formBody.name(i).equals("age_pre_start") && formBody.value(i).equals(0)) &&
                                        !(formBody.name(i).equals("height_pre_start") && formBody.value(i).equals(0))&&
                                        !(formBody.name(i).equals("weight_pre_start") && formBody.value(i).equals(0.0f))) {
                                    formBodyBuilder.add(formBody.name(i), formBody.value(i));
                                }
                            }
                            body = formBodyBuilder.build();
                        } else if (body instanceof MultipartBody) {
                            // Rebuilt with the same media type and the parts in their original
                            // order; the new builder generates a fresh boundary.
                            MultipartBody multipartBody = (MultipartBody) originalRequest.body();
                            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                            if (multipartBody != null) {
                                multipartBuilder.setType(multipartBody.type());
                                for (int i = 0; i < multipartBody.size(); i++) {
                                    multipartBuilder.addPart(multipartBody.part(i));
                                }
                            }
                            body = multipartBuilder.build();
                        }
                        // The method is kept; any POST body that is neither form nor multipart is
                        // passed on as it was.
                        request = originalRequest.newBuilder().method(originalRequest.method(), body).build();
                    } else {
                        request = originalRequest.newBuilder().method(originalRequest.method(), null).build();
                    }
                } else {
                    request = originalRequest.newBuilder()
                            .method(originalRequest.method(), originalRequest.body())
                            .build();
                }
                // Every branch ends here, and whatever body was chosen, the request goes on with
                // the signed URL from generateUrlNew.
                return chain.proceed(request.newBuilder().url(newUrl).build());
            }
        };

    }

    /**
     * On API 21 and up this returns a BCP 47 tag, e.g. "en-US", or "zh-Hans-CN" when a script is
     * set.
     */
    public static String getCurrentLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return locale.toLanguageTag();
        }

        // Before API 21 the tag is language + "-" + country. getCountry returns "" rather than
        // null when there is no country, so Locale("en") gives "en-".
        StringBuilder language = new StringBuilder(locale.getLanguage());
        if (locale.getCountry() != null) {
            language.append("-").append(locale.getCountry());
        }
        return language.toString();
    }


    /**
     * Decodes a URL's query into a map, and a repeated key keeps its last value. Example:
     * "?a=1&b=x%20y" gives {a=1, b=x y}. With several pairs each one must contain "=", or
     * substring(0, -1) throws; a single pair without "=" yields an empty map.
     */
    public static HashMap<String, String> splitQuery(URL url) throws UnsupportedEncodingException {
        HashMap<String, String> query_pairs = new HashMap<>();
        String query = url.getQuery();
        if (query == null || TextUtils.isEmpty(query)) {
            return query_pairs;
        }
        if (query.contains("&")) {
            String[] pairs = query.split("&");
            for (String pair : pairs) {
                int idx = pair.indexOf("=");
                query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
            }
        } else {
            if (query.contains("=")) {
                int idx = query.indexOf("=");
                query_pairs.put(URLDecoder.decode(query.substring(0, idx), "UTF-8"), URLDecoder.decode(query.substring(idx + 1), "UTF-8"));
            }
        }
        return query_pairs;
    }

    /**
     * Joins brand, manufacturer, model and SDK level with hyphens after "Android", in that order.
     */
    private static String getUserAgent(Context context) {
        String brand = DeviceUtil.getBrand(context);
        String model = DeviceUtil.getModel();
        String sdkInt = DeviceUtil.getSdkInt();
        return ("Android" + "-" + brand + "-" + DeviceUtil.getManufacturer() + "-" + model + "-" + sdkInt);
    }

    /**
     * Puts the URL's query pairs, then nine fixed client parameters, then the form pairs of a
     * non-multipart POST body into one map, and SignUtil.sign over it gives newSign. Later puts
     * win, so a body field named ts replaces the timestamp inside the signature while the URL
     * still carries the fresh ts.
     */
    public static String generateUrlNew(Request request, Context context) throws IOException {
        String method = request.method();
        String url = request.url().toString();
        String lowerMethod = method.toLowerCase();
        // String.split treats the base as a regular expression; the URL must contain it, or
        // urlTemp[1] throws.
        String[] urlTemp = url.split("https://service.example/");
        String[] result = urlTemp[1].split("\\?");
        String path = result[0];
        String deviceId = AppConfig.getDeviceId(context) + "";
        String locale = SpUtils.getString(context, "language", getCurrentLanguage(context));
        String bundleId = context.getPackageName();
        // vn and versionCode are fixed strings here, not read from the installed package.
        String vn = "1.0.5";
        String vc = "1300";
        String bundleSource = AppConfig.getMetaData(context, "UMENG_CHANNEL");
        String env = AppConfig.getMetaData(context, "PAY_ENV");
        String aaid = SpUtils.getString(context, "SP_AAID", "");
        // Milliseconds since the epoch; the same string goes into the map and into the URL.
        String timestamp = new Date().getTime() + "";
        //最终的请求参数集合
        HashMap<String, String> paramsMap = splitQuery(new URL(url));


        // These puts overwrite any query parameter of the same name. If the URL already had
        // locale=fr, the signed map holds the new locale while the URL ends up carrying both.
        paramsMap.put("deviceId", deviceId);
        paramsMap.put("locale", locale);
        paramsMap.put("vn", vn);
        paramsMap.put("bundleId", bundleId);
        paramsMap.put("ts", timestamp);
        paramsMap.put("bundleSource", bundleSource);
        paramsMap.put("aaid", aaid);
        paramsMap.put("env", env);
        paramsMap.put("versionCode", vc);

        // A multipart body, or a body containing "{" (treated as JSON), adds nothing to the signed
        // map. Other bodies are parsed as form pairs, and each one overwrites a query or fixed
        // parameter of the same name.
        if ("POST".equals(request.method()) && request.body() != null
                && !(request.body() instanceof MultipartBody)) {
            RequestBody requestBody = request.body();
            Buffer buffer = new Buffer();
            if (requestBody != null) {
                // writeTo copies the body bytes into the buffer, and readUtf8 then drains it as
                // one string.
                requestBody.writeTo(buffer);
            }
            String body = buffer.readUtf8();
            if (!body.contains("{")) {
                Log.e("fuck_!!!!!!!","fuck");
                if (body.contains("&")) {
                    // Each "&"-separated piece must contain "=", or substring(0, -1) throws
                    // StringIndexOutOfBoundsException.
                    for (String param : body.split("&")) {
                        int iEqual = param.indexOf("=");
                        paramsMap.put(URLDecoder.decode(param.substring(0, iEqual), "UTF-8"), URLDecoder.decode(param.substring(iEqual + 1), "UTF-8"));
                    }
                } else if (body.contains("=")) {
                    // With a limit of 2 the split happens at the first "=" only, so "q=a=b" gives
                    // key q and value "a=b".
                    String[] s = body.split("=", 2);
                    paramsMap.put(URLDecoder.decode(s[0], "UTF-8"), URLDecoder.decode(s[1], "UTF-8"));
                }
            }
            StringReader strReader = new StringReader(body);
            BufferedReader bufferReader = new BufferedReader(strReader);

        }

        // The signature covers the whole merged map, while the URL below gets only the fixed
        // parameters appended; the query and body fields are already in the request.
        String sign = SignUtil.sign(paramsMap, null);

        // Appends with "&" when the URL already has a query, otherwise starts one with "?".
        // Example: ".../user/info?id=7" becomes ".../user/info?id=7&deviceId=...&newSign=...".
        // Values are joined as they are, with no URL encoding.
        String newUrl = url;
        if (url.contains("?")) {
            newUrl += "&deviceId=";
        } else {
            newUrl += "?deviceId=";
        }
        newUrl += deviceId
                + "&locale=" + locale
                + "&vn=" + vn
                + "&bundleId=" + bundleId
                + "&ts=" + timestamp
                + "&bundleSource=" + bundleSource
                + "&aaid=" + aaid
                + "&env=" + env
                + "&versionCode=" + vc
                + "&newSign=" + sign;

        return newUrl;
    }

    /**
     * When offline, the request is marked FORCE_CACHE, so OkHttp answers from the disk cache or
     * returns 504 without using the network.
     */
    private static Interceptor addCacheInterceptor(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (!NetworkUtil.isConnected(context)) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response originalResponse = chain.proceed(request);
                int maxAge = 0;
                if (NetworkUtil.isConnected(context)) {
                    originalResponse.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Retrofit")
                            .build();
                } else {
                    // 60 * 60 * 24 * 4 * 7 = 2,419,200 seconds, which is 28 days.
                    maxAge = 60 * 60 * 24 * 4 * 7;
                    originalResponse.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxAge)
                            .removeHeader("nyn")
                            .build();
                }
                return originalResponse;
            }
        };
    }

    /**
     * The trust manager first checks that the server certificate is inside its validity dates,
     * then passes the chain to the platform's default trust manager.
     */
    private static SSLContext createSSLContext() {

        try {
            // 证书有效期校验之外，再交给系统默认的信任管理器校验证书链
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's installed CA certificates.
            trustManagerFactory.init((KeyStore) null);
            final X509TrustManager systemTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            TrustManager[] trustManagers = new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                    try {
                        // certs[0] is the server's own certificate; if it is expired or not yet
                        // valid, that is rethrown as CertificateException before the chain is
                        // checked.
                        certs[0].checkValidity();
                    } catch (Exception e) {
                        throw new CertificateException("Certificate not valid or trusted.");
                    }
                    systemTrustManager.checkServerTrusted(certs, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }
            };

            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            return sslContext;
        } catch (Exception e) {
            // Any exception during setup makes the caller get null rather than an exception.
            return null;
        }
    }
}
