/*
 * Decodes the first picked image from its real path with sample size 2 and stores it as the
 * activity's photoBitmap, which every watermark and export path needs to be non-null. A 4000x3000
 * file, for example, becomes 2000x1500.
 */
package com.lanravio.service.watermark.home;

import android.graphics.BitmapFactory;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

class DecodePhotoTask implements Runnable {
    final HomeNewActivity activity;
    final List mediaList;

    DecodePhotoTask(HomeNewActivity activity, List mediaList) {
        this.activity = activity;
        this.mediaList = mediaList;
    }

    @Override
    public void run() {
        activity.photoBitmap = BitmapFactory.decodeFile(((LocalMedia) mediaList.get(0)).getRealPath(), activity.createSampleOptions(2));
    }
}
