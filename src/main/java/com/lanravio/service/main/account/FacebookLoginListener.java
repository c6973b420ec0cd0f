package com.lanravio.service.main.account;

import android.widget.Toast;

import com.lanravio.service.fb.FacebookApp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

class FacebookLoginListener implements FacebookApp.OAuthAuthenticationListener {
    final MineNewFragment fragment;

    FacebookLoginListener(MineNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onSuccess(HashMap<String, String> userInfo) {
        EventBus.getDefault().post("fbLoginSuccess");
        MobclickAgent.onEvent(fragment.getActivity(), "account_tab_login_fb_success");
    }

    @Override
    public void onFail(String error) {
        Toast.makeText(fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
    }
}
