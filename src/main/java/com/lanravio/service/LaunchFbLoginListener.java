package com.lanravio.service;

import android.widget.Toast;

import com.lanravio.service.fb.FacebookApp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Facebook login result of LaunchNewActivity: tells the tabs and closes the hub.
 */
class LaunchFbLoginListener implements FacebookApp.OAuthAuthenticationListener {
    final LaunchNewActivity activity;

    LaunchFbLoginListener(LaunchNewActivity activity) {
        this.activity = activity;
    }

    public void onLoginSuccess() {
    }

    public void onSuccess(HashMap<String, String> userInfo) {
        EventBus.getDefault().post("fbLoginSuccess");
        MobclickAgent.onEvent(activity, "launch_login_fb_success");
        activity.runOnUiThread(activity::finish);
    }

    public void onFail(String msg) {
        activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
    }
}
