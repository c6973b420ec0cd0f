/*
 * Click handler that opens TagVIPNewActivity, using the TagDetailActivity it holds as both the
 * Intent's context and the caller of startActivity.
 */
package com.lanravio.service.watermark.detail;

import android.content.Intent;
import android.view.View;

import com.lanravio.service.watermark.vip.TagVIPNewActivity;

class VipClickListener implements View.OnClickListener {
    final TagDetailActivity activity;
    VipClickListener(TagDetailActivity a) { activity = a; }
    @Override public void onClick(View v) {
        Intent intent = new Intent(activity, TagVIPNewActivity.class);
        activity.startActivity(intent);
    }
}
