/*
 * Login callback that, on success, moves to the UI thread through ThreadUtils and refreshes the
 * fragment's login area via LoginRefreshTask. The returned user info is not read here, and onFail
 * does nothing.
 */
package com.lanravio.service.main.post;

import com.lanravio.service.tiktok.TikTokAppNew;
import com.lanravio.service.tiktok.TikTokUserInfoNew;
import com.lanravio.service.util.ThreadUtils;

class TikTokLoginCallback implements TikTokAppNew.OnLoginCallBackNew {
    final PostFragment fragment;

    TikTokLoginCallback(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String error) {

    }

    @Override
    public void onSuccess(TikTokUserInfoNew.UserInfo info) {
        ThreadUtils instance = ThreadUtils.instance;
        instance.runOnUiThread(new LoginRefreshTask(this));
    }
}
