/*
 * Opens the VIP screen when the VIP icon is tapped; VipConfirmCallback opens the same screen for
 * locked tags.
 */
package com.lanravio.service.watermark.home;

import android.content.Intent;
import android.view.View;

import com.lanravio.service.watermark.vip.TagVIPNewActivity;

class OpenVipListener implements View.OnClickListener {
    final HomeNewActivity activity;

    OpenVipListener(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TagVIPNewActivity.class);
        activity.startActivity(intent);
    }
}
