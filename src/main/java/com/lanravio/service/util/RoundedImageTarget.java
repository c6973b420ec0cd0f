package com.lanravio.service.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Shows the bitmap with rounded corners. It writes to the imageView field, which PictureImageEngine
 * sets to the same view it gives the superclass.
 */
class RoundedImageTarget extends BitmapImageViewTarget {
    final PictureImageEngine engine;
    final Context context;
    final ImageView imageView;
    RoundedImageTarget(PictureImageEngine engine, ImageView view, Context context,ImageView imageView) {
        super(view);
        this.engine=engine;
        this.imageView=imageView;
        this.context = context;
    }

    @Override
    protected void setResource(@Nullable Bitmap resource) {
        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        // The radius is 8 pixels, not dp, so the corners look smaller on denser screens.
        circle.setCornerRadius(8.0F);
        imageView.setImageDrawable(circle);
    }
}
