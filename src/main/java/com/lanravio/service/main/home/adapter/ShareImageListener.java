/*
 * Resizes a share item's image view once Fresco has loaded its final image, passing the decoded
 * width and height to the adapter. Every other load event is ignored, so the size is set once from
 * the final image and intermediate images never trigger a resize.
 */
package com.lanravio.service.main.home.adapter;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class ShareImageListener implements ControllerListener<ImageInfo> {
    final HomeShareAdapter adapter;
    final HomeShareAdapter.ShareViewHolder holder;

    ShareImageListener(HomeShareAdapter adapter, HomeShareAdapter.ShareViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onRelease(String id) {
    }

    @Override
    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        this.adapter.adjustImageSize(this.holder.shareIv, imageInfo.getWidth(), imageInfo.getHeight());
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
    }
}
