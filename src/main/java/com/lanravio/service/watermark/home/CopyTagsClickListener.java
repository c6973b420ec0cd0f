/*
 * Handles the export button. Until a photo has been decoded it only shows a toast; after that it
 * asks for confirmation, and CopyConfirmCallback spends the coins and saves the image.
 */
package com.lanravio.service.watermark.home;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.util.DialogUtils;

class CopyTagsClickListener implements View.OnClickListener {
    final HomeNewActivity activity;

    CopyTagsClickListener(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.photoBitmap == null) {
            ToastUtils.show("Please choose a photo firstly");
        } else {
            if (!activity.isFinishing()) {
                Activity context = activity;

                // When this activity is hosted inside a parent activity, the dialog is attached to
                // the parent instead.
                if (activity.getParent() != null) {
                    Log.e("fuck", "woqu");
                    context = activity.getParent();
                } else {
                    Log.e("fuck", "haha");
                }
                DialogUtils.showConfirmDialog(context, "It will take 10 coins to copy tags. Would you like to continue?", "yes", new CopyConfirmCallback(this));
            }
        }
    }
}
