/*
 * Builds signed request URLs outside the OkHttp interceptor; none of these methods sends a
 * request. The generateUrl overloads append device, locale, version, timestamp, channel and
 * environment parameters plus a checksum over a fixed string. The three-argument generateUrlNew
 * appends similar parameters plus newSign computed over them. The four-argument one appends only
 * newSign, computed over the URL's own query. Each result is the input URL with query text added
 * to its end.
 */
package com.lanravio.common.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lanravio.service.AppConfig;
import com.lanravio.common.util.LogUtil;
import com.lanravio.common.util.SignUtil;
import com.lanravio.common.util.SpUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

public class NetUrlNew {
    /**
     * Each generateUrl overload splits on this string as a regular expression and needs the URL to
     * contain it.
     */
    public static final String BASE_CLIENT_RES_URL = "https://service.example/";

    /**
     * Example: method "GET" and ".../a/b?p=1" give path "a/b" and the checksum input "GET/a/b" +
     * deviceId + bundleId + vn + locale + ts + "42". The query, bundleSource, aaid and env are
     * appended to the URL but are not part of that input.
     */
    public static String generateUrl(String url, String method, Context context) {
        // https://xxx.com/a/b/c?p=1
        String[] urlTemp = url.split(BASE_CLIENT_RES_URL);
        // a/b/c?p=1
        String[] result = urlTemp[1].split("\\?");
        // a/b/c
        String path = result[0];

        String deviceId = AppConfig.getDeviceId(context) + "";
        // 包名
        String bundleId = context.getPackageName();
        // 版本
        String vn = "";
        try {
            // vn is the installed versionName; if the lookup throws, "Unknown" goes into both the
            // checksum and the URL.
            vn = context.getPackageManager().getPackageInfo(bundleId, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // 参数检查，为空会异常
            vn = "Unknown";
        }
        // language-countryCode
        String locale = SpUtils.getString(context, "language", getCurrentLanguage(context));
        // 时间戳
        Long timestamp = new Date().getTime();
        // http方法/请求路径(不包带query)/设备号/包名/版本/地区/请求时间(毫秒)/固定后缀
        String temp = method + "/" + path + deviceId + bundleId + vn + locale + timestamp + "42";
        // 加密获取签名校验值
        String checksum = SignUtil.checksum(temp);
        LogUtil.logDetail(temp);
        String newUrl = url;
        if (url.contains("?")) {
            newUrl += "&deviceId=";
        } else {
            newUrl += "?deviceId=";
        }
        // bundleSource uses the stored SP_GP_REFER value and falls back to the UMENG_CHANNEL
        // manifest meta-data when that is empty.
        newUrl += deviceId
                + "&locale=" + locale
                + "&vn=" + vn
                + "&bundleId=" + bundleId
                + "&ts=" + timestamp
                + "&checksum=" + checksum
                + "&bundleSource=" + (TextUtils.isEmpty(SpUtils.getString(context, "SP_GP_REFER", "")) ? AppConfig.getMetaData(context, "UMENG_CHANNEL") : SpUtils.getString(context, "SP_GP_REFER", ""));
        // aaid is appended only when one is stored, unlike generateUrlNew, which always appends
        // it.
        if (!TextUtils.isEmpty(SpUtils.getString(context, "SP_AAID", ""))) {
            newUrl += "&aaid=" + SpUtils.getString(context, "SP_AAID", "");
        }
        newUrl += "&env=" + AppConfig.getMetaData(context, "PAY_ENV");

        LogUtil.log(newUrl);
        return newUrl;
    }

    /**
     * Works like the String overload, except that the method is lowercased ("get") before it
     * enters the checksum input. Locale always comes from the current configuration, not from the
     * stored "language" value.
     */
    public static String generateUrl(Request request, Context context) {
        // requestUrl : https://xxx.com/a/b/c?p=1
        String url = request.url().toString();
        // get
        String lowerMethod = request.method().toLowerCase();
        // 字符串["", "a/b/c?p=1"]
        String[] urlTemp = url.split(BASE_CLIENT_RES_URL);
        // 字符串["a/b/c", "p=1"]
        String[] result = urlTemp[1].split("\\?");
        // path : a/b/c
        String path = result[0];

        String deviceId = AppConfig.getDeviceId(context) + "";
        // 包名
        String bundleId = context.getPackageName();
        // 版本
        String vn = "";
        try {
            vn = context.getPackageManager().getPackageInfo(bundleId, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // 参数检查，为空会异常
            vn = "Unknown";
        }
        String locale = getCurrentLanguage(context);
        Long timestamp = new Date().getTime();
        // http方法/请求路径(不包带query)/设备号/包名/版本/地区/请求时间(毫秒)/固定后缀
        String temp = lowerMethod + "/" + path + deviceId + bundleId + vn + locale + timestamp + "42";
        // 加密获取签名校验值
        String checksum = SignUtil.checksum(temp);
        LogUtil.logDetail(temp);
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
                + "&checksum=" + checksum
                + "&bundleSource=" + (TextUtils.isEmpty(SpUtils.getString(context, "SP_GP_REFER", "")) ? AppConfig.getMetaData(context, "UMENG_CHANNEL") : SpUtils.getString(context, "SP_GP_REFER", ""));
        if (!TextUtils.isEmpty(SpUtils.getString(context, "SP_AAID", ""))) {
            newUrl += "&aaid=" + SpUtils.getString(context, "SP_AAID", "");
        }
        newUrl += "&env=" + AppConfig.getMetaData(context, "PAY_ENV");

        LogUtil.log(newUrl);
        return newUrl;
    }

    /**
     * Signs only the nine fixed parameters, and unlike HttpNew.generateUrlNew it leaves the URL's
     * own query out of the map. aaid is appended even when empty, which gives "&aaid=&env=...".
     */
    public static String generateUrlNew(String url, String method, Context context) {
        String deviceId = AppConfig.getDeviceId(context) + "";
        String bundleId = context.getPackageName();
        // Fixed version strings, the same as in HttpNew.generateUrlNew.
        String vn = "1.0.5";
        String vc = "1300";
        String locale = SpUtils.getString(context, "language", getCurrentLanguage(context));
        String bundleSource = AppConfig.getMetaData(context, "UMENG_CHANNEL");
        String env = AppConfig.getMetaData(context, "PAY_ENV");
        String aaid = SpUtils.getString(context, "SP_AAID", "");

        String timestamp = new Date().getTime() + "";

        HashMap<String, String> paramsMap = new HashMap<>();

        paramsMap.put("deviceId", deviceId);
        paramsMap.put("locale", locale);
        paramsMap.put("vn", vn);
        paramsMap.put("bundleId", bundleId);
        paramsMap.put("ts", timestamp);
        paramsMap.put("bundleSource", bundleSource);
        paramsMap.put("aaid", aaid);
        paramsMap.put("env", env);
        paramsMap.put("versionCode", vc);

        String sign = SignUtil.sign(paramsMap, null);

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
                + "&bundleSource=" + AppConfig.getMetaData(context, "UMENG_CHANNEL")
                + "&aaid=" + aaid
                + "&env=" + AppConfig.getMetaData(context, "PAY_ENV")
                + "&versionCode=" + vc
                + "&newSign=" + sign;
        LogUtil.log(newUrl);

        return newUrl;
    }

    /**
     * Signs the URL's existing query pairs and appends "&newSign=" directly. The URL must
     * therefore already have a query, with "=" in every pair.
     */
    public static String generateUrlNew(String url, String method, Context context, String aaid) throws UnsupportedEncodingException, MalformedURLException {
        //最终的请求参数集合
        URL targetUrl = new URL(url);
        Map<String, String> paramsMap = splitQuery(new URL(url));
        String sign = SignUtil.sign(paramsMap, null);

        String newUrl = url;
        newUrl += "&newSign=" + sign;
        return newUrl;
    }

    /**
     * Gives a BCP 47 tag such as "en-US" on API 21 and up; earlier it is language + "-" + country,
     * which is "en-" when the country is empty.
     */
    public static String getCurrentLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return locale.toLanguageTag();
        }

        StringBuilder language = new StringBuilder(locale.getLanguage());
        if (locale.getCountry() != null) {
            language.append("-").append(locale.getCountry());
        }
        return language.toString();
    }

    /**
     * Returns decoded pairs in the order they appear. A repeated key keeps its first position but
     * takes its last value. getQuery() is null for a URL without a query, so one must be present,
     * and every pair must contain "=".
     */
    public static Map<String, String> splitQuery(URL url) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        String query = url.getQuery();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        return query_pairs;
    }
}
