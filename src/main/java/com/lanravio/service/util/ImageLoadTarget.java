/*
 * Glide target that shows a loaded bitmap either in a zoomable SubsamplingScaleImageView or in a
 * plain ImageView, and mirrors load progress to an optional OnImageCompleteCallback. Glide calls
 * onLoadStarted first, which shows loading. It then calls either setResource or onLoadFailed, and
 * both of those hide loading.
 */
package com.lanravio.service.util;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

class ImageLoadTarget extends ImageViewTarget<Bitmap> {
    final SubsamplingScaleImageView longImageView;
    /**
     * May be null; each use is guarded by a null check.
     */
    final OnImageCompleteCallback callback;
    final ImageView imageView;
    final PictureImageEngine engine;

    /**
     * imageView goes to the superclass, while image is the view written to. PictureImageEngine
     * passes the same view for both.
     */
    ImageLoadTarget(PictureImageEngine engineVar, ImageView imageView, OnImageCompleteCallback onImageCompleteCallback,SubsamplingScaleImageView subsamplingScaleImageView,ImageView image) {
        super(imageView);
        engine = engineVar;
        callback=onImageCompleteCallback;
        longImageView=subsamplingScaleImageView;
        this.imageView=image;
    }

    @Override
    protected void setResource(@Nullable Bitmap resource) {
        // Loading is hidden before the null check, so even a null bitmap ends the loading state.
        if (callback != null) {
            callback.onHideLoading();
        }
        if (resource != null) {
            // MediaUtils.isLongImg judges from width and height alone, and the two views are then
            // toggled so that exactly one is visible.
            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
            if (eqLongImage) {
                longImageView.setQuickScaleEnabled(true);
                longImageView.setZoomEnabled(true);
                longImageView.setPanEnabled(true);
                longImageView.setDoubleTapZoomDuration(100);
                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                // The starting ImageViewState has scale 0, centre (0, 0) and no rotation; the
                // minimum scale type is already set, so it applies to the new image.
                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
            } else {
                imageView.setImageBitmap(resource);
            }
        }
    }
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // super lets ImageViewTarget show the error drawable before loading is hidden.
        super.onLoadFailed(errorDrawable);
        if (callback != null) {
            callback.onHideLoading();
        }
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        if (callback != null) {
            callback.onShowLoading();
        }
    }
}
