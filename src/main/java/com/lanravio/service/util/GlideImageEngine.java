package com.lanravio.service.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.e.f_2;
import com.bumptech.glide.l;
import com.bumptech.glide.load.d.e.c_2;
import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * ImageEngine implementation. Each overload picks a target class, and that class decides how the
 * result reaches the views.
 */
public class GlideImageEngine implements ImageEngine {
    private static GlideImageEngine instance;

    private GlideImageEngine() {
    }
    /**
     * Glide加载引擎单例
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        l<c_2> gLifLoader = b_2.b(context)
                .c();
        gLifLoader.a(url);
        gLifLoader.a(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        l<Bitmap> albumLoader = b_2.b(context)
                .a();
        albumLoader.a(url);
        // The result goes to RoundedImageTarget, which sets the rounded drawable itself.
        albumLoader
                .a(180, 180)
                .b()
                .a(0.5f)
                .a(new f_2().a(R.drawable.picture_image_placeholder))
                .a(new RoundedImageTarget(this,imageView,context,imageView));
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        b_2.b(context)
                .a(url)
                .a(200, 200)
                .b()
                .a(new f_2()
                        .a(R.drawable.picture_image_placeholder))
                .a(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        b_2.b(context)
                .a(url)
                .a(imageView);
    }

    /**
     * Long images go to longImageView and others to imageView, chosen per bitmap by
     * LongImageTarget.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        l<Bitmap> glideLoader = b_2.b(context)
                .a();
        glideLoader.a(url);
        glideLoader.a(new LongImageTarget(this,imageView,longImageView,imageView));
    }

    /**
     * Same as the overload above, plus loading show and hide reported to callback, which may be
     * null.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        l<Bitmap> glideLoader = b_2.b(context)
                .a();
        glideLoader.a(url);
        glideLoader.a(new ImageLoadTarget(this,imageView,callback,longImageView,imageView));
    }
}
