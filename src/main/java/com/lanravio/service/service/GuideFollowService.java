/*
 * Handles intents one at a time on the IntentService worker thread and sends the REC_USER_FOLLOW
 * action to handleFollowUser.
 */
package com.lanravio.service.service;

import android.app.IntentService;
import android.content.Intent;

public class GuideFollowService extends IntentService {

    public GuideFollowService() {
        super("GuideFollowService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent can be null, for example after a restart, and any other action is ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if ("REC_USER_FOLLOW".equals(action)) {
                handleFollowUser();
            }
        }
    }

    private void handleFollowUser() {

    }
}
