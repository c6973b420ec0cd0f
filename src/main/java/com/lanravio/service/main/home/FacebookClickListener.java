/*
 * Switches ShareNewActivity to the Facebook channel. The click sets source to "facebook", restyles
 * the open button, type icon and button text, and then passes that field to the share adapter's
 * switchChannel. source must be written before that last call.
 */
package com.lanravio.service.main.home;

import android.view.View;

import com.lanravio.service.R;

class FacebookClickListener implements View.OnClickListener {
    final ShareNewActivity activity;

    FacebookClickListener(ShareNewActivity shareNewActivity) {
        this.activity = shareNewActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.source = "facebook";
        this.activity.openBtn.setBackground(this.activity.getResources().getDrawable(R.drawable.btn_instagram_bg));
        this.activity.typeIv.setImageResource(R.mipmap.ic_facebook);
        this.activity.shareBtnText.setText(this.activity.getResources().getString(R.string.open_fb));
        this.activity.shareAdapter.switchChannel(this.activity.source);
    }
}
