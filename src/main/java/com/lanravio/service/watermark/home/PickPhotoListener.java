/*
 * Handles taps on the photo view by posting OpenGalleryTask through the ThreadUtils UI-thread
 * runner, so the picker always launches on the UI thread.
 */
package com.lanravio.service.watermark.home;

import android.view.View;

import com.lanravio.service.util.ThreadUtils;

class PickPhotoListener implements View.OnClickListener {

    final HomeNewActivity activity;

    PickPhotoListener(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThreadUtils.instance.runOnUiThread(new OpenGalleryTask(this));
    }
}
