/*
 * Logs an analytics event, then opens the Instagram profile named by
 * MyApplicationMy.instagramAccount. If the Instagram package is found, a VIEW intent with the /_u/
 * profile link is aimed straight at that app. If the package lookup throws, the https profile link
 * is handed to LinkOpener.openUrl instead.
 */
package com.lanravio.service.main.account;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanravio.service.MyApplicationMy;
import com.lanravio.service.util.LinkOpener;
import com.umeng.analytics.MobclickAgent;

class InstagramClickListener implements View.OnClickListener {
    final FeedbackNewActivity activity;

    InstagramClickListener(FeedbackNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "feedback_instagram_button_click");
        boolean isInstalled = false;
        Intent intent;
        String mUsername = MyApplicationMy.instagramAccount;

        String uri = "http://instagram.com/_u/" + mUsername;
        String url = "https://instagram.com/" + mUsername;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent; the catch
            // then runs and isInstalled stays false.
            activity.getPackageManager().getPackageInfo("com.instagram.android", 0);
            intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
            intent.setPackage("com.instagram.android");
            isInstalled = true;
        } catch (Exception e) {
            intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        }
        if (!isInstalled) {
            LinkOpener.openUrl(activity, url);
        } else {
            // A failure to start the app intent is only printed, so the click ends without
            // crashing or falling back to the web link.
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
