/*
 * Receives the outcome of the Instagram OAuth login started from MineNewFragment and announces it
 * to the rest of the app as plain string events on the default EventBus.
 */
package com.lanravio.service.main.account;

import android.widget.Toast;

import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.ins.InstagramApp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

class InstagramLoginListener implements InstagramApp.OAuthAuthenticationListener {
    final MineNewFragment fragment;

    InstagramLoginListener(MineNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HashMap<String, String> userInfo) {
        // On success, the follower refresh request is posted before the login-success notice, and
        // an analytics event is recorded.
        EventBus.getDefault().post("getInsUserFollowers");
        EventBus.getDefault().post("insLoginSuccess");
        MobclickAgent.onEvent(fragment.getActivity(), "account_tab_login_ins_success");
    }

    @Override
    public void onFail(String error) {
        Toast.makeText(fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVerify() {
        // The coin reward request runs asynchronously and LoginCoinObserver handles its reply,
        // while the verify event below is posted at once without waiting for it.
        RepositoryNewNew.getInstacne().getLoginCoin(new LoginCoinObserver(this));

        EventBus.getDefault().post("insLoginVerify");
    }
}
