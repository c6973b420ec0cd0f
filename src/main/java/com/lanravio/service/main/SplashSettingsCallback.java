package com.lanravio.service.main;

import android.content.Intent;

import com.lanravio.common.util.SpUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Saves the script named by the settings' jsUrl, remembers that URL, then opens MainActivity. A
 * failed download still opens MainActivity, and the next start tries again.
 */
class SplashSettingsCallback implements Callback {
    static final String JS_FILE = "settings.js";

    final SplashActivity activity;

    SplashSettingsCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(this::openMain);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (response.isSuccessful() && response.body() != null) {
                byte[] js = response.body().bytes();
                try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), JS_FILE))) {
                    out.write(js);
                }
                SpUtils.put(activity, "jsUrl", activity.appSettings.jsUrl);
            }
        } catch (IOException e) {
            // A script that could not be read or saved counts as a failed download.
        }
        activity.runOnUiThread(this::openMain);
    }

    private void openMain() {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("appSettings", activity.appSettings);
        if (activity.getIntent().hasExtra("IS_PUSH")) {
            intent.putExtra("IS_PUSH", 1);
            MobclickAgent.onEvent(activity, "push");
        }
        if (activity.getIntent().hasExtra("IS_INVITE")) {
            intent.putExtra("IS_INVITE", 1);
        }
        MobclickAgent.onEvent(activity, "MainPage");
        activity.navigated = true;
        activity.startActivity(intent);
        activity.finish();
    }
}
