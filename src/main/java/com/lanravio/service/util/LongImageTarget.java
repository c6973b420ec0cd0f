/*
 * Glide target that sends a loaded bitmap to a zoomable SubsamplingScaleImageView when
 * MediaUtils.isLongImg reports it as long, or to a plain ImageView otherwise, keeping only one of
 * the two visible. It makes the same choice with the same zoom settings as ImageLoadTarget, but
 * reports no loading state.
 */
package com.lanravio.service.util;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

class LongImageTarget extends ImageViewTarget<Bitmap> {
    final SubsamplingScaleImageView longImageView;
    final ImageView imageView;
    final PictureImageEngine engine;

    /**
     * imageView is handed to the superclass, while image is the view that is written to and has
     * its visibility toggled.
     */
    LongImageTarget(PictureImageEngine engineVar, ImageView imageView, SubsamplingScaleImageView subsamplingScaleImageView,ImageView image) {
        super(imageView);
        engine = engineVar;
        longImageView=subsamplingScaleImageView;
        this.imageView=image;
    }

    @Override
    protected void setResource(@Nullable Bitmap resource) {
        // A null bitmap leaves both views and their visibility unchanged.
        if (resource != null) {
            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
            if (eqLongImage) {
                longImageView.setQuickScaleEnabled(true);
                longImageView.setZoomEnabled(true);
                longImageView.setPanEnabled(true);
                // For long images, quick scale, zoom and pan are enabled, and double-tap zoom
                // animates over 100 ms.
                longImageView.setDoubleTapZoomDuration(100);
                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
            } else {
                imageView.setImageBitmap(resource);
            }
        }
    }
}
