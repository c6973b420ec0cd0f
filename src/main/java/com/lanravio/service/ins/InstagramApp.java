package com.lanravio.service.ins;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.lanravio.service.entity.InsUserInfoEntity;
import com.lanravio.service.util.ThreadUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * Instagram sign-in by user name: the account is looked up on instagram.com, stored in
 * InstagramSession with the WebView's instagram.com cookie, and made current. Up to two accounts
 * are kept; the listener hears the result on the main thread.
 */
public class InstagramApp {
    private static final String COOKIE_URL = "https://www.instagram.com";

    private final InstagramSession session;
    private OAuthAuthenticationListener listener;

    /**
     * The client id, secret and callback of Instagram's OAuth app are not needed by the sign-in by
     * user name.
     */
    public InstagramApp(Activity activity, String clientId, String clientSecret, String callbackUrl) {
        this.session = new InstagramSession(activity);
    }

    public void setListener(OAuthAuthenticationListener listener) {
        this.listener = listener;
    }

    public void authorize(String userName) {
        final String name = userName == null ? "" : userName.trim().replace("@", "");
        if (TextUtils.isEmpty(name)) {
            fail("Please enter your Instagram user name");
            return;
        }
        ThreadUtils.instance.execute(() -> {
            JSONObject user;
            try {
                user = InsProfile.fetchUser(name, null);
            } catch (Exception e) {
                fail(e.getMessage());
                return;
            }
            if (user == null) {
                fail("No such username exists");
                return;
            }
            InsUserInfoEntity account = new InsUserInfoEntity(user.optString("id"), user.optString("full_name"),
                    null, user.optString("username", name), user.optString("profile_pic_url"));
            account.setPrivate(user.optBoolean("is_private"));
            JSONObject followedBy = user.optJSONObject("edge_followed_by");
            account.setFollowCount(followedBy != null ? followedBy.optInt("count") : 0);
            account.setCookie(CookieManager.getInstance().getCookie(COOKIE_URL));
            session.saveUser(account);
            HashMap<String, String> userInfo = new HashMap<>();
            userInfo.put("id", account.getId());
            userInfo.put("username", account.getUserName());
            userInfo.put("full_name", account.getName());
            userInfo.put("profile_picture", account.getUserIcon());
            ThreadUtils.instance.runOnUiThread(() -> {
                if (listener != null) {
                    listener.onSuccess(userInfo);
                    listener.onVerify();
                }
            });
        });
    }

    private void fail(String message) {
        ThreadUtils.instance.runOnUiThread(() -> {
            if (listener != null) {
                listener.onFail(message);
            }
        });
    }

    /**
     * Puts the current account's cookie into the WebView, so pages opened there act as that
     * account.
     */
    public void syncCurrentCookie() {
        String cookie = session.getCurrentInsUserCookie();
        if (TextUtils.isEmpty(cookie)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        for (String pair : cookie.split(";")) {
            cookieManager.setCookie(COOKIE_URL, pair.trim());
        }
        cookieManager.flush();
    }

    public boolean hasAccessToken() {
        return session.hasAccessToken();
    }

    public boolean isAuthenticated() {
        return session.hasAccessToken();
    }

    public int getInsUserCount() {
        return session.getAllInsUserInfo().size();
    }

    public List<InsUserInfoEntity> getAllInsUserInfo() {
        return session.getAllInsUserInfo();
    }

    public InsUserInfoEntity getUserByIcon(String icon) {
        return session.getUserByIcon(icon);
    }

    public void removeUserByIcon(String icon) {
        session.removeUserByIcon(icon);
    }

    public void setCurrentInsUserInfo(InsUserInfoEntity user) {
        if (user != null) {
            session.setCurrentInsUserInfoById(user.getId());
        }
    }

    public String getCurrentInsId() {
        return session.getCurrentInsId();
    }

    public String getCurrentInsName() {
        return session.getCurrentInsName();
    }

    public String getCurrentInsUserName() {
        return session.getCurrentInsUserName();
    }

    public interface OAuthAuthenticationListener {
        void onSuccess(HashMap<String, String> userInfo);

        void onFail(String error);

        void onVerify();
    }
}
