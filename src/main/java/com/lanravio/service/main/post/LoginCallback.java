/*
 * Receives the outcome of a TikTok username login started from the username field. On failure it
 * posts NetworkErrorTask to the UI thread and logs the message. On success it clears the field,
 * logs the result, posts "tiktokLoginSuccess" and hides the keyboard, then posts
 * CountdownRefreshTask to the UI thread.
 */
package com.lanravio.service.main.post;

import com.lanravio.common.MyCommonApplication;
import com.lanravio.common.util.AppContext;
import com.lanravio.service.tiktok.TikTokAppNew;
import com.lanravio.service.tiktok.TikTokUserInfoNew;
import com.lanravio.service.util.ThreadUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

class LoginCallback implements TikTokAppNew.OnLoginCallBackNew {
    final LoginEditorActionListener parent;

    LoginCallback(LoginEditorActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFail(String msg) {
        ThreadUtils.instance.runOnUiThread(new NetworkErrorTask(this));

        MobclickAgent.onEvent(AppContext.instance.getContext(), "LOGIN_FALIED", msg);
    }

    @Override
    public void onSuccess(TikTokUserInfoNew.UserInfo userInfo) {
        // View edits go through runOnUiThread so that they run on the UI thread, whatever thread
        // delivers this callback.
        ThreadUtils.instance.runOnUiThread(() -> parent.fragment.etUserName.setText(""));
        MobclickAgent.onEvent(MyCommonApplication.getContext(), "LOGIN_SUCCESS");
        EventBus.getDefault().post("tiktokLoginSuccess");
        parent.fragment.hideKeyboard();

        ThreadUtils.instance.runOnUiThread(new CountdownRefreshTask(this));
    }
}
