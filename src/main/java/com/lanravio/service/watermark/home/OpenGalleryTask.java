/*
 * Opens the image picker for a single still image, with no preview and no camera entry. The result
 * returns to HomeNewActivity.onActivityResult under request code 188, which must match the check
 * there.
 */
package com.lanravio.service.watermark.home;

import com.lanravio.service.util.PictureImageEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

class OpenGalleryTask implements Runnable {
    final PickPhotoListener pickListener;

    OpenGalleryTask(PickPhotoListener pickListener) {
        this.pickListener = pickListener;
    }

    @Override
    public void run() {
        PictureSelector.create(pickListener.activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(PictureImageEngine.getInstance())
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(false)
                .isCamera(false)
                .forResult(188);
    }
}
