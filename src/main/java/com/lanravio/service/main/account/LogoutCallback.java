/*
 * Carries out a logout once the dialog is confirmed. It decides whether the account whose icon is
 * stored as current is the linked Facebook one or an Instagram one and signs that account out. It
 * then drops it from the list adapter, removes the Firebase token once neither service holds an
 * access token, and refreshes the logout button. Cancelling does nothing.
 */
package com.lanravio.service.main.account;

import com.lanravio.common.util.SpUtils;
import com.lanravio.service.util.DialogUtils;

import org.greenrobot.eventbus.EventBus;

class LogoutCallback implements DialogUtils.DialogCallback {

    final AddAccountNewActivity activity;

    LogoutCallback(AddAccountNewActivity activity) { this.activity = activity; }

    public void onConfirm() {
        // The stored icon string is the key that identifies the current account here.
        String localUserIcon = SpUtils.getString(this.activity, "SP_CURRENT_USERICON_AND_CHANNEL", "");
        // The icon is compared only when facebookLinked is true, and any icon that does not match
        // is treated as an Instagram account.
        if (this.activity.facebookLinked && this.activity.facebookApp.getUserIcon().equals(localUserIcon)) {
            this.activity.facebookApp.resetAccessToken();
            EventBus.getDefault().post("fbLogOut");
        } else {
            this.activity.instagramApp.removeUserByIcon(localUserIcon);
            EventBus.getDefault().post("insLogOut");
        }
        this.activity.adapter.removeUser(localUserIcon);
        // The token is kept while either service still has one, for example after logging out
        // Facebook while Instagram stays signed in.
        if (!this.activity.facebookApp.hasAccessToken() && !this.activity.instagramApp.hasAccessToken()) {
            this.activity.removeFirebaseToken();
        }
        this.activity.updateLogoutButton();
    }

    public void onCancel() { }
}
