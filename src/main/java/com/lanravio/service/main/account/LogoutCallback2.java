package com.lanravio.service.main.account;

import com.lanravio.service.util.DialogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Unlinks the account whose icon was tapped in the account tab.
 */
class LogoutCallback2 implements DialogUtils.DialogCallback {
    final MineNewFragment fragment;
    final String userIcon;

    LogoutCallback2(MineNewFragment fragment, String userIcon) {
        this.fragment = fragment;
        this.userIcon = userIcon;
    }

    @Override
    public void onConfirm() {
        if (fragment.facebookApp.hasAccessToken() && userIcon.equals(fragment.facebookApp.getUserIcon())) {
            fragment.facebookApp.resetAccessToken();
            EventBus.getDefault().post("fbLogOut");
        } else {
            fragment.instagramApp.removeUserByIcon(userIcon);
            EventBus.getDefault().post("insLogOut");
        }
        if (!fragment.facebookApp.hasAccessToken() && !fragment.instagramApp.hasAccessToken()) {
            fragment.unregisterPushToken();
        }
        fragment.refreshView();
    }

    @Override
    public void onCancel() {
    }
}
