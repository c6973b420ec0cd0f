package com.lanravio.service.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.lanravio.service.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * ImageEngine implementation. Each overload picks a target class, and that class decides how the
 * result reaches the views.
 */
public class PictureImageEngine implements ImageEngine {
    private static PictureImageEngine instance;

    private PictureImageEngine() {
    }
    /**
     * Glide加载引擎单例
     */
    public static PictureImageEngine getInstance() {
        if (instance == null) {
            synchronized (PictureImageEngine.class) {
                if (instance == null) {
                    instance = new PictureImageEngine();
                }
            }
        }
        return instance;
    }

    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        RequestBuilder<GifDrawable> gLifLoader = Glide.with(context)
                .asGif();
        gLifLoader.load(url);
        gLifLoader.into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        RequestBuilder<Bitmap> albumLoader = Glide.with(context)
                .asBitmap();
        albumLoader.load(url);
        // The result goes to RoundedImageTarget, which sets the rounded drawable itself.
        albumLoader
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(new RoundedImageTarget(this,imageView,context,imageView));
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * Long images go to longImageView and others to imageView, chosen per bitmap by
     * LongImageTarget.
     */
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        RequestBuilder<Bitmap> glideLoader = Glide.with(context)
                .asBitmap();
        glideLoader.load(url);
        glideLoader.into(new LongImageTarget(this,imageView,longImageView,imageView));
    }

    /**
     * Same as the overload above, plus loading show and hide reported to callback, which may be
     * null.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        RequestBuilder<Bitmap> glideLoader = Glide.with(context)
                .asBitmap();
        glideLoader.load(url);
        glideLoader.into(new ImageLoadTarget(this,imageView,callback,longImageView,imageView));
    }
}
