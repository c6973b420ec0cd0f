/*
 * Click handler that opens TagStoreNewActivity, using the TagDetailActivity it holds as both the
 * Intent's context and the caller of startActivity.
 */
package com.lanravio.service.watermark.detail;

import android.content.Intent;
import android.view.View;

import com.lanravio.service.watermark.store.TagStoreNewActivity;

class StoreClickListener implements View.OnClickListener {
    final TagDetailActivity activity;
    StoreClickListener(TagDetailActivity a) { activity = a; }
    @Override public void onClick(View v) {
        Intent intent = new Intent(activity, TagStoreNewActivity.class);
        activity.startActivity(intent);
    }
}
