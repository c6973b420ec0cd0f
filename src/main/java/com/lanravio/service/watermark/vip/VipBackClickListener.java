/*
 * Click handler for the VIP screen's back button that finishes the activity it was built with.
 */
package com.lanravio.service.watermark.vip;

import android.view.View;

class VipBackClickListener implements View.OnClickListener {
    final TagVIPNewActivity activity;

    VipBackClickListener(TagVIPNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
