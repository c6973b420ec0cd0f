package com.lanravio.service.main.home;

import com.lanravio.service.tiktok.TikTokAppNew;
import com.lanravio.service.tiktok.TikTokUserInfoNew;
import com.lanravio.service.util.ThreadUtils;

/**
 * Verifies a follow after the user comes back from the TikTok profile: only a higher following
 * count than the one stored is reported to the server.
 */
class LoginCallback implements TikTokAppNew.OnLoginCallBackNew {
    final ViewNewFragment fragment;

    LoginCallback(ViewNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TikTokUserInfoNew.UserInfo userInfo) {
        if (userInfo.getStats() == null || userInfo.getUser() == null) {
            return;
        }
        int following = userInfo.getStats().getFollowingCount();
        if (following > fragment.tikTokSession.getFollowCount()) {
            fragment.tikTokSession.saveFollowCount(following);
            String uniqueId = userInfo.getUser().getUniqueId();
            ThreadUtils.instance.runOnUiThread(() -> fragment.sendFollowFeedback(uniqueId));
        }
    }

    @Override
    public void onFail(String message) {
    }
}
