/*
 * Handles Instagram sign-in events for the add-account screen. Success posts two EventBus strings,
 * rebuilds the user list on the UI thread and logs an analytics event. Verification shows the
 * progress overlay, then starts a media fetch for the current Instagram id and a login-coin
 * request, each reporting to its own callback object, and posts a verify event.
 */
package com.lanravio.service.main.account;

import android.view.View;
import android.widget.Toast;

import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.ins.InsMediaUtils;
import com.lanravio.service.ins.InstagramApp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

class InsLoginCallback implements InstagramApp.OAuthAuthenticationListener {

    final AddAccountNewActivity activity;

    InsLoginCallback(AddAccountNewActivity activity) { this.activity = activity; }

    public void onSuccess(HashMap<String, String> stringStringHashMap) {
        // Unlike the Facebook callback, the events are posted before the list refresh is queued.
        EventBus.getDefault().post("getInsUserFollowers");
        EventBus.getDefault().post("insLoginSuccess");
        // The shared userItems list is cleared, refilled by loadUserList and then given to the
        // adapter.
        this.activity.runOnUiThread(() -> {
                        InsLoginCallback.this.activity.updateLogoutButton();
                        InsLoginCallback.this.activity.userItems.clear();
            InsLoginCallback.this.activity.loadUserList();
            InsLoginCallback.this.activity.adapter.setUsers(InsLoginCallback.this.activity.userItems);
        });
        MobclickAgent.onEvent(this.activity, "account_tab_login_ins_success");
    }

    public void onVerify() {
        // Only the overlay change is moved to the UI thread, and the requests below start on
        // whatever thread called onVerify.
        this.activity.runOnUiThread(() -> InsLoginCallback.this.activity.progressBarLayout.setVisibility(View.VISIBLE));
        // The media fetch uses whichever id the activity's instagramApp reports at this moment.
        InsMediaUtils.getMedia(this.activity, this.activity.instagramApp.getCurrentInsId(), new QaMediaCallback(this));
        RepositoryNewNew.getInstacne().getLoginCoin(new CoinBalanceObserver(this));
        EventBus.getDefault().post("insLoginVerify");
    }

    public void onFail(String msg) { Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show(); }
}
