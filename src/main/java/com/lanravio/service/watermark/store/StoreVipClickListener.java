/*
 * Click handler that opens the VIP subscription screen over the store, using an explicit Intent
 * built with the store activity as its Context.
 */
package com.lanravio.service.watermark.store;

import android.content.Intent;
import android.view.View;

import com.lanravio.service.watermark.vip.TagVIPNewActivity;

class StoreVipClickListener implements View.OnClickListener {
    final TagStoreNewActivity activity;

    StoreVipClickListener(TagStoreNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TagVIPNewActivity.class);
        activity.startActivity(intent);
    }
}
