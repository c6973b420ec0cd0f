/*
 * Tiles the chosen tag's icon as an image watermark over the activity's decoded photo and shows
 * the result in the photo view. TagSelectListener posts it to the UI thread only after checking
 * that photoBitmap is non-null. It starts from photoBitmap, so a new tag replaces the earlier
 * watermark instead of stacking on it.
 */
package com.lanravio.service.watermark.home;

import com.watermark.androidwm.WatermarkBuilder;
import com.watermark.androidwm.bean.WatermarkImage;

class ApplyWatermarkTask implements Runnable {
    final TagSelectListener listener;
    final WaterImageAdapter.TagItem tagItem;

    ApplyWatermarkTask(TagSelectListener listener, WaterImageAdapter.TagItem tagItem) {
        this.listener = listener;
        this.tagItem = tagItem;
    }

    @Override
    public void run() {
        WatermarkImage iconWatermark = new WatermarkImage(listener.activity, tagItem.iconResId);
        WatermarkBuilder builder = WatermarkBuilder.create(listener.activity, listener.activity.photoBitmap);
        builder.loadWatermarkImage(iconWatermark);
        builder.setTileMode(true);
        builder.getWatermark().setToImageView(listener.activity.ivPhoto);
    }
}
