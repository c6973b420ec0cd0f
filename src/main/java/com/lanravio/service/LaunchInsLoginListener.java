package com.lanravio.service;

import android.widget.Toast;

import com.lanravio.service.ins.InstagramApp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Instagram login result of LaunchNewActivity: tells the tabs and closes the hub.
 */
class LaunchInsLoginListener implements InstagramApp.OAuthAuthenticationListener {
    final LaunchNewActivity activity;

    LaunchInsLoginListener(LaunchNewActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(HashMap<String, String> userInfo) {
        EventBus.getDefault().post("getInsUserFollowers");
        EventBus.getDefault().post("insLoginSuccess");
        MobclickAgent.onEvent(activity, "launch_login_ins_success");
        activity.runOnUiThread(activity::finish);
    }

    public void onVerify() {
        EventBus.getDefault().post("insLoginVerify");
    }

    public void onFail(String msg) {
        activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
    }
}
