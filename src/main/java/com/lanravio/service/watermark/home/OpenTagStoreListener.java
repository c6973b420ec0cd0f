/*
 * Opens the tag store when the coin counter area is tapped. CopyConfirmCallback opens the same
 * screen when the balance is too low.
 */
package com.lanravio.service.watermark.home;

import android.content.Intent;
import android.view.View;

import com.lanravio.service.watermark.store.TagStoreNewActivity;

class OpenTagStoreListener implements View.OnClickListener {
    final HomeNewActivity activity;

    OpenTagStoreListener(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TagStoreNewActivity.class);
        activity.startActivity(intent);
    }
}
