/*
 * Logs an analytics event, then opens a wa.me chat link for MyApplicationMy.whatsappAccount in the
 * WhatsApp app. If isAppInstalled reports the package missing, it shows the activity's
 * not-installed toast instead.
 */
package com.lanravio.service.main.account;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanravio.service.MyApplicationMy;
import com.umeng.analytics.MobclickAgent;

class WhatsAppClickListener implements View.OnClickListener {
    final FeedbackNewActivity activity;

    WhatsAppClickListener(FeedbackNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "feedback_whatsapp_button_click");
        if (!FeedbackNewActivity.isAppInstalled(activity, "com.whatsapp")) {
            activity.showNotInstalledToast();

        } else {
            String mUsername = MyApplicationMy.whatsappAccount;

            String url = "https://wa.me/" + mUsername;

            // The package is looked up again before starting the intent. If that lookup or
            // startActivity throws, the click silently does nothing.
            try {
                activity.getPackageManager().getPackageInfo("com.whatsapp", 0);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent.setPackage("com.whatsapp");
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}
