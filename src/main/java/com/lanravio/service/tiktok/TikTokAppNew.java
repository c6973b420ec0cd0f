/*
 * Looks up a TikTok account by fetching its public profile page with OkHttp inside an RxJava
 * Observable. Jsoup pulls the __NEXT_DATA__ script out of the page, and Gson maps
 * props.pageProps.userInfo and userData into TikTokUserInfoNew types. loginNew starts from a typed
 * username, clears WebView cache and cookies first, records analytics events and starts
 * MyBackService on success. getFollowCountNew repeats the fetch for the uniqueId already stored in
 * TikTokSessionNew. Both write to the session before calling back, use one shared ProgressDialog
 * and share the retryCount field, so running them at once mixes their retry counts.
 */
package com.lanravio.service.tiktok;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.lanravio.common.http.OkHttpUtils;
import com.lanravio.common.util.AppContext;
import com.lanravio.common.net.RxHelper;
import com.lanravio.service.service.MyBackService;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class TikTokAppNew {
    private static final String TAG = "TikTokMediaUtils";
    public static final String SIGNATURE_JSON = "https://m.tiktok.com/api/user/detail/?uniqueId=";
    public static final String SIGNATURE_URL = "http://203.0.113.10/api/sign";
    /**
     * Built on the Activity passed to the constructor and made non-cancelable, so it stays up
     * until closeProgress dismisses it.
     */
    private ProgressDialog mProgress;
    private TikTokSessionNew session;
    public static final String TIKTOK = "TIKTOK";
    /**
     * Holds the number of retries already made for the current request, with 0 meaning the first
     * attempt. Each failure while it is below 2 raises it and schedules another call, so one
     * request gets at most 3 attempts.
     */
    private int retryCount = 0; // 重试次数
    public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public TikTokAppNew(Activity activity) {
        mProgress = new ProgressDialog(activity);
        session = new TikTokSessionNew(activity);
        mProgress.setCancelable(false);
    }

    /**
     * The dialog context is cast to ContextWrapper to reach the Activity behind it. When that
     * Activity is finishing or destroyed the dialog is left alone, since dismissing a dialog whose
     * window is gone can throw.
     */
    private void closeProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            Context baseContext = ((ContextWrapper) mProgress.getContext()).getBaseContext();
            if (baseContext != null && baseContext instanceof Activity && (((Activity) baseContext).isFinishing() || ((Activity) baseContext).isDestroyed()))
                return;
            mProgress.dismiss();
        }
    }

    /**
     * Applies the same Activity check as closeProgress before showing, because a dialog cannot be
     * shown for a finishing or destroyed Activity's window.
     */
    private void showProgress() {
        if (mProgress != null && !mProgress.isShowing()) {
            Context baseContext = ((ContextWrapper) mProgress.getContext()).getBaseContext();
            if (baseContext != null && baseContext instanceof Activity && (((Activity) baseContext).isFinishing() || ((Activity) baseContext).isDestroyed()))
                return;
            mProgress.show();
        }
    }


    /**
     * Reads the stored user back from preferences on every call; TikTokSessionNew.isLogin decides
     * what counts as logged in.
     */
    public boolean isLogin() {
        return session.isLogin();
    }


    /**
     * Only the session's preference file is cleared; the dialog and retryCount keep their state.
     */
    public void logout() {
        session.clearAll();
    }

    public interface OnLoginCallBack {
        void onSuccess(TikTokUserInfoNew mUserInfo);

        void onFail(String message);
    }

    /**
     * Result callback for loginNew and getFollowCountNew. onSuccess gets the parsed UserInfo, and
     * onFail gets the message of the last error once retries run out.
     */
    public interface OnLoginCallBackNew {
        void onSuccess(TikTokUserInfoNew.UserInfo mUserInfo);

        void onFail(String message);
    }


    /**
     * Refreshes the profile for the uniqueId already stored in the session; with none stored it
     * only closes the progress. The follow count is not re-saved here (false). There are at most
     * 3 attempts, 1000 ms apart, before onFail.
     */
    public void getFollowCountNew(OnLoginCallBackNew callback, boolean isShowProgress) {

        if (isShowProgress)  mProgress.show();
        if(retryCount > 2) {
            retryCount = 0;
            return;
        }
        // A null session is rebuilt from the application context so the stored user can still be
        // read.
        if (session == null) {
            session = new TikTokSessionNew(AppContext.Companion.getContext());
        }
        if (session != null && session.getUserInfo() != null && session.getUserInfo().getUser() != null && !TextUtils.isEmpty(session.getUserInfo().getUser().getUniqueId())) {
            final String url =  "https://www.tiktok.com/@" + session.getUserInfo().getUser().getUniqueId();

            // The client takes whatever settings the shared OkHttpUtils builder carries.
            final OkHttpClient okHttpClient = OkHttpUtils.getInstance().getBuilder().build();

            // The WebView is created only to read the device's default WebView user-agent string,
            // which the page request then sends.
            WebView wv = new WebView(AppContext.Companion.getContext());
            final Request request = new Request.Builder().url(url)
                    .header("accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9")
                    .header("user-agent", wv.getSettings().getUserAgentString())
                    .build();

            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws IOException, JSONException {
                    // execute() is synchronous and blocks whichever thread
                    // RxHelper.applySchedulers subscribes on. An IOException here, a missing
                    // __NEXT_DATA__ element (NullPointerException) or a missing JSON key
                    // (JSONException) is turned into onError by Observable.create and enters the
                    // retry path.
                    Response response = okHttpClient.newCall(request).execute();
                    String str = "request userInfo failed";
                    if (response.isSuccessful() && response.body() != null) {
                        String html = response.body().string();
                        Document doc = Jsoup.parse(html);
                        // The profile page embeds its state as JSON inside the script element with
                        // id __NEXT_DATA__, and data() returns that script's raw text.
                        Element JsonHtml = doc.getElementById("__NEXT_DATA__");
                        JSONObject JsonJSON = new JSONObject(JsonHtml.data());
                        String userInfoJson = JsonJSON.getJSONObject("props").getJSONObject("pageProps").getJSONObject("userInfo").toString();
                        String userDataJson = JsonJSON.getJSONObject("props").getJSONObject("pageProps").getJSONObject("userData").toString();
                        TikTokUserInfoNew.UserInfo userInfo = new Gson().fromJson(userInfoJson, TikTokUserInfoNew.UserInfo.class);
                        TikTokUserInfoNew.UserData userData = new Gson().fromJson(userDataJson, TikTokUserInfoNew.UserData.class);
                        // onSuccess is called straight from subscribe rather than through onNext,
                        // so it runs on the thread subscribe runs on.
                        if (userInfo != null) {
                            closeProgress();
                            session.putTikTokUserInfo(userInfo, false);
                            session.putTikTokUserData(userData);
                            callback.onSuccess(userInfo);
                            return;
                        } else {
                            str = "The returned user information is empty";
                        }
                    }
                    // This line is reached for a non-2xx response, an empty body or a null parse
                    // result. The message becomes onFail's text if the last retry fails too.
                    Throwable throwable = new Throwable(str);
                    e.onError(throwable);
                }
            }).compose(RxHelper.applySchedulers()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) {
                    Log.e("fuck-xxx", s);
                    if(retryCount < 2) {
                        retryCount++;
                        // new Handler() binds to the calling thread's Looper, so this code must
                        // run on a thread that has one, such as the main thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getFollowCountNew(callback, isShowProgress);
                            }
                        }, 1000);
                    } else {
                        retryCount = 0;
                        closeProgress();
                        callback.onFail(s);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    Log.e("fuck-xxx", throwable.getMessage());
                    // With retryCount at 0, a failure sets it to 1 and re-runs this method after
                    // 1000 ms, and a second failure sets it to 2. A third failure finds 2, resets
                    // it to 0, closes the progress and reports onFail, so there are three attempts
                    // in all.
                    if(retryCount < 2) {
                        retryCount++;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getFollowCountNew(callback, isShowProgress);
                            }
                        }, 1000);
                    } else {
                        retryCount = 0;
                        closeProgress();
                        callback.onFail(throwable.getMessage());
                    }
                }
            });
        } else {
            // No stored account to refresh: the progress shown above is closed again.
            closeProgress();
        }




    }
    /**
     * Signs in by username by fetching the profile page. A 404 serverCode is treated as an unknown
     * user. Otherwise the parsed user and data are stored, with the follow count saved, before
     * success is reported and MyBackService is started. Other failures are retried with the same
     * three-attempt, 1000 ms rule as getFollowCountNew.
     */
    public void loginNew(final Context context, String username, final OnLoginCallBackNew callback, boolean isShowProgress) {
        if (isShowProgress) showProgress();
        if(retryCount > 2) {
            retryCount = 0;
            return;
        }

        final String url = "https://www.tiktok.com/@" + username;

        final OkHttpClient okHttpClient = OkHttpUtils.getInstance().getBuilder().build();
        // The WebView uses the application context, which outlives the Activity. It serves only to
        // clear cached web state and to read the user agent.
        WebView wv = new WebView(context.getApplicationContext());
        //清除缓存
        wv.clearCache(true);
        //清除表单自动填充数据
        wv.clearFormData();
        //清除历史记录
        wv.clearHistory();
        // 清除匹配项高亮
        wv.clearMatches();
        // 清除ssl证书
        wv.clearSslPreferences();
        // 清除cookies
        CookieManager.getInstance().removeAllCookies(null);
        // removeAllCookies runs asynchronously, and flush writes the cookie store's state to
        // persistent storage.
        CookieManager.getInstance().flush();
        String userAgentString = "";
        // If reading the agent throws, a fixed mobile WebView agent string is sent instead, so the
        // request still carries a browser-like agent.
        try{
           userAgentString = wv.getSettings().getUserAgentString();
        } catch (Exception e) {
           e.printStackTrace();
           userAgentString = "Mozilla/5.0 (Linux; Android 6.0.1; MI NOTE LTE Build/MMB29M; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/75.0.3770.101 Mobile Safari/537.36";
       }
       final Request request = new Request.Builder().url(url)
                .header("accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9")
                .header("user-agent", userAgentString)
                .build();

        // This event is logged once per call, so each retry logs it again, after clearing WebView
        // data and cookies again.
        MobclickAgent.onEvent(context, "TIKTOK_LOGIN_START");

       Observable.create(new ObservableOnSubscribe<String>() {
           @Override
           public void subscribe(ObservableEmitter<String> e) throws IOException, JSONException {

               Response response = okHttpClient.newCall(request).execute();
               String str = "request userInfo failed";
               if (response.isSuccessful() && response.body() != null) {
                   String html = response.body().string();

                   Document doc = Jsoup.parse(html);
                   Element JsonHtml = doc.getElementById("__NEXT_DATA__");
                   JSONObject JsonJSON = new JSONObject(JsonHtml.data());
                   // A serverCode in pageProps is checked first. 404 ends the login as an unknown
                   // user, and any other code goes through the same userInfo/userData parsing as a
                   // page without serverCode.
                   if (JsonJSON.getJSONObject("props").getJSONObject("pageProps").has("serverCode")) {
                       int code = JsonJSON.getJSONObject("props").getJSONObject("pageProps").getInt("serverCode");
                       // This branch emits nothing, so neither a retry nor a callback runs. The
                       // user learns of the failure through the EventBus string "NoThisUser", the
                       // progress is closed and retryCount is cleared for the next login.
                       if (code == 404) { // 用户不存在
                           retryCount = 0;
                           closeProgress();
                           MobclickAgent.onEvent(context, "TIKTOK_LOGIN_FAIL_404");
                           EventBus.getDefault().post("NoThisUser");
                           return;
                       }
                       // A page without userInfo fails through onError and is retried. userData is
                       // read with getJSONObject, so if it is absent a JSONException is thrown and
                       // that attempt is retried too.
                       if (!JsonJSON.getJSONObject("props").getJSONObject("pageProps").has("userInfo")) {

                           Throwable throwable = new Throwable("The returned user information is empty");
                           e.onError(throwable);
                           return;
                       }
                       String userInfoJson = JsonJSON.getJSONObject("props").getJSONObject("pageProps").getJSONObject("userInfo").toString();
                       String userDataJson = JsonJSON.getJSONObject("props").getJSONObject("pageProps").getJSONObject("userData").toString();
                       TikTokUserInfoNew.UserInfo userInfo = new Gson().fromJson(userInfoJson, TikTokUserInfoNew.UserInfo.class);
                       TikTokUserInfoNew.UserData userData = new Gson().fromJson(userDataJson, TikTokUserInfoNew.UserData.class);

                       // The session is written before onSuccess, so the callback's UI refresh
                       // reads the new user.
                       if (userInfo != null) {
                           closeProgress();
                           // true makes the session store the following count from stats as the
                           // follow count, unlike the refresh in getFollowCountNew.
                           session.putTikTokUserInfo(userInfo, true);
                           session.putTikTokUserData(userData);
                           callback.onSuccess(userInfo);
//                         log埋点
                           MobclickAgent.onEvent(context, "TIKTOK_LOGIN_SUCCESS");
                           // The UserInfo goes to MyBackService as a Serializable extra under the
                           // TIKTOK key, and the service is started on each successful login.
                           Intent intent = new Intent(context, MyBackService.class);
                           Bundle bundle = new Bundle();
                           bundle.putSerializable(TIKTOK, userInfo);
                           intent.putExtras(bundle);
                           context.startService(intent);
                           return;
                       } else {

                           Throwable throwable = new Throwable("The returned user information is empty");
                           e.onError(throwable);
                           return;
                       }
                   }
                   // Applies the same checks and storage as the serverCode branch above, for pages
                   // that carry no serverCode.
                   if (!JsonJSON.getJSONObject("props").getJSONObject("pageProps").has("userInfo")) {

                       Throwable throwable = new Throwable("The returned user information is empty");
                       e.onError(throwable);
                       return;
                   }
                   String userInfoJson = JsonJSON.getJSONObject("props").getJSONObject("pageProps").getJSONObject("userInfo").toString();
                   String userDataJson = JsonJSON.getJSONObject("props").getJSONObject("pageProps").getJSONObject("userData").toString();
                   TikTokUserInfoNew.UserInfo userInfo = new Gson().fromJson(userInfoJson, TikTokUserInfoNew.UserInfo.class);
                   TikTokUserInfoNew.UserData userData = new Gson().fromJson(userDataJson, TikTokUserInfoNew.UserData.class);

                   if (userInfo != null) {
                       closeProgress();
                       session.putTikTokUserInfo(userInfo, true);
                       session.putTikTokUserData(userData);
                       callback.onSuccess(userInfo);
//                         log埋点
                       MobclickAgent.onEvent(context, "TIKTOK_LOGIN_SUCCESS");
                       Intent intent = new Intent(context, MyBackService.class);
                       Bundle bundle = new Bundle();
                       bundle.putSerializable(TIKTOK, userInfo);
                       intent.putExtras(bundle);
                       context.startService(intent);
                       return;
                   } else {

                       Throwable throwable = new Throwable("The returned user information is empty");
                       e.onError(throwable);
                       return;
                   }
               }
               Throwable throwable = new Throwable(str);
               e.onError(throwable);
           }
       }).compose(RxHelper.applySchedulers()).subscribe(new Consumer<String>() {
           @Override
           public void accept(String s) {
               Log.e("fuck-yyy", s);
               MobclickAgent.onEvent(context, "TIKTOK_LOGIN_FAIL_OTHER");
               if(retryCount < 2) {
                   retryCount++;
                   new Handler().postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           loginNew(context, username, callback, isShowProgress);
                       }
                   }, 1000);
               } else {
                   retryCount = 0;
                   closeProgress();
                   callback.onFail(s);
               }
           }
       }, new Consumer<Throwable>() {
           @Override
           public void accept(Throwable throwable) {
               Log.e("fuck-yyy", throwable.getMessage());
               MobclickAgent.onEvent(context, "TIKTOK_LOGIN_FAIL_OTHER");
               // Follows the same retry rule as getFollowCountNew, three attempts in all. Each
               // failed attempt logs TIKTOK_LOGIN_FAIL_OTHER, and the last one calls onFail with
               // the error message.
               if(retryCount < 2) {
                   retryCount++;
                   new Handler().postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           loginNew(context, username, callback, isShowProgress);
                       }
                   }, 1000);
               } else {
                   retryCount = 0;
                   closeProgress();
                   callback.onFail(throwable.getMessage());
               }
           }
       });


    }
}
