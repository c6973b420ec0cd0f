/*
 * Background work handler that reads a serialized user record from the intent's extras under the
 * key "TIKTOK". It copies the nested user's id, unique id and medium avatar into a request object
 * and hands it, with a callback built on this service, to the repository singleton. A missing
 * intent, missing extras, missing record or missing nested user ends the work without calling the
 * repository.
 */
package com.lanravio.service.service;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.request.TikTokUserData;
import com.lanravio.service.tiktok.TikTokUserInfoNew;

public class MyBackJobService extends JobIntentService {

    @Override
    protected void onHandleWork(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            TikTokUserInfoNew.UserInfo userInfo = (TikTokUserInfoNew.UserInfo) bundle.getSerializable("TIKTOK");

            if (userInfo != null && userInfo.getUser() != null) {
                TikTokUserData tikTokUserData = new TikTokUserData();
                tikTokUserData.setPk(userInfo.getUser().getId());
                tikTokUserData.setUsername(userInfo.getUser().getUniqueId());
                tikTokUserData.setProfile_pic_url(userInfo.getUser().getAvatarMedium());
                RepositoryNewNew.getInstacne().postTikTokUserInfo(new TikTokPostCallback(this), tikTokUserData);
            }
        }
    }
}
