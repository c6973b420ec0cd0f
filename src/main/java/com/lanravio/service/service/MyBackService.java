/*
 * Takes a TikTok user from the intent extras, copies its id, unique id and medium avatar URL into
 * a TikTokUserData, and posts it through RepositoryNewNew. BackUploadObserver reports the result.
 * Intents are handled one at a time on the IntentService worker thread.
 */
package com.lanravio.service.service;

import android.app.IntentService;
import android.content.Intent;

import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.request.TikTokUserData;
import com.lanravio.service.tiktok.TikTokUserInfoNew;

public class MyBackService extends IntentService {

    public MyBackService() {
        super("MyBackService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent!=null&&intent.getExtras()!=null){
            // The TIKTOK extra must be a TikTokUserInfoNew.UserInfo, or the cast throws. A missing
            // extra gives null, and the intent is then dropped.
            TikTokUserInfoNew.UserInfo userInfo= (TikTokUserInfoNew.UserInfo) intent.getExtras().getSerializable("TIKTOK");
            if(userInfo==null||userInfo.getUser()==null)
                return;
            TikTokUserData data=new TikTokUserData();
            data.setPk(userInfo.getUser().getId());
            data.setUsername(userInfo.getUser().getUniqueId());
            data.setProfile_pic_url(userInfo.getUser().getAvatarMedium());
            RepositoryNewNew.getInstacne().postTikTokUserInfo(new BackUploadObserver(this),data);
        }
    }
}
