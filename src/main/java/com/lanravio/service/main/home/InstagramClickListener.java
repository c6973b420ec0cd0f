/*
 * Switches ShareNewActivity to the Instagram channel. The click sets source to "instagram",
 * restyles the open button, type icon and button text, and then passes that field to the share
 * adapter's switchChannel. source must be written before that last call.
 */
package com.lanravio.service.main.home;

import android.view.View;

import com.lanravio.service.R;

class InstagramClickListener implements View.OnClickListener {
    final ShareNewActivity activity;

    InstagramClickListener(ShareNewActivity shareNewActivity) {
        this.activity = shareNewActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.source = "instagram";
        this.activity.openBtn.setBackground(this.activity.getResources().getDrawable(R.drawable.btn_tiktok_bg));
        this.activity.typeIv.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.ic_ins));
        this.activity.shareBtnText.setText(this.activity.getResources().getString(R.string.open_ins));
        this.activity.shareAdapter.switchChannel(this.activity.source);
    }
}
