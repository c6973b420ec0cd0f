/*
 * Reacts to Facebook sign-in events for the add-account screen. On login it sends the saved
 * Firebase token to the repository. On success it rebuilds the screen's user list on the UI
 * thread, broadcasts an EventBus string and logs an analytics event, and a failure shows its
 * message as a short toast.
 */
package com.lanravio.service.main.account;

import android.widget.Toast;

import com.lanravio.common.util.SpUtils;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.fb.FacebookApp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

class FbLoginCallback implements FacebookApp.OAuthAuthenticationListener {

    final AddAccountNewActivity activity;

    FbLoginCallback(AddAccountNewActivity activity) { this.activity = activity; }

    /**
     * The token falls back to an empty string when none was saved, and the observer receiving the
     * reply has empty handlers.
     */
    public void onLoginSuccess() { RepositoryNewNew.getInstacne().addRegistrationToken(new RegistrationTokenObserver(this), SpUtils.getString(this.activity, "SP_FIREBASE_TOKEN", "")); }

    public void onSuccess(HashMap<String, String> stringStringHashMap) {
        // The shared userItems list is cleared before loadUserList runs, and that same list object
        // is then handed to the adapter.
        this.activity.runOnUiThread(() -> {
                        FbLoginCallback.this.activity.updateLogoutButton();
                        FbLoginCallback.this.activity.userItems.clear();
            FbLoginCallback.this.activity.loadUserList();
            FbLoginCallback.this.activity.adapter.setUsers(FbLoginCallback.this.activity.userItems);
        });
        // These run on the calling thread, so they may happen before the queued UI refresh above
        // has executed.
        EventBus.getDefault().post("fbLoginSuccess");
        MobclickAgent.onEvent(this.activity, "account_tab_login_fb_success");
    }

    public void onFail(String msg) { Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show(); }
}
