// Stand-in for the Facebook sign-in: no Facebook session can be opened, so authorize() reports a failure.
package com.lanravio.service.fb;

import android.app.Activity;

import com.lanravio.service.util.ThreadUtils;

import java.util.HashMap;

public class FacebookApp {
    private OAuthAuthenticationListener listener;

    public FacebookApp(Activity activity) {
    }

    public void setListener(OAuthAuthenticationListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        ThreadUtils.instance.runOnUiThread(() -> {
            if (listener != null) {
                listener.onFail("Facebook login is not available");
            }
        });
    }

    public boolean hasAccessToken() {
        return false;
    }

    public String getUserName() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }

    public void resetAccessToken() {
    }

    public interface OAuthAuthenticationListener {
        void onLoginSuccess();

        void onSuccess(HashMap<String, String> userInfo);

        void onFail(String error);
    }
}
