/*
 * Receives unlocked tag selections from the adapter. Once a photo has been decoded, it posts
 * ApplyWatermarkTask to the UI thread to tile that tag's icon over the photo; without a photo it
 * only shows a toast.
 */
package com.lanravio.service.watermark.home;

import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.util.ThreadUtils;

class TagSelectListener implements WaterImageAdapter.OnTagSelectedListener {
    final HomeNewActivity activity;

    TagSelectListener(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagSelected(WaterImageAdapter.TagItem tagItem) {
        if (activity.photoBitmap == null) {
            ToastUtils.show("Please choose a photo firstly!");
            return;
        }
        ThreadUtils.instance.runOnUiThread(new ApplyWatermarkTask(this, tagItem));

    }
}
