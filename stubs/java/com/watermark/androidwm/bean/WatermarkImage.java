// Stand-in for AndroidWM's WatermarkImage: an image mark from a drawable, a fifth of the background's width, placed at its centre.
package com.watermark.androidwm.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class WatermarkImage {
    private static final double SIZE = 0.2;

    private final Drawable drawable;

    public WatermarkImage(Context context, int drawableId) {
        drawable = ContextCompat.getDrawable(context, drawableId);
    }

    /** The image scaled to its share of a background of that width. */
    public Bitmap toBitmap(int backgroundWidth) {
        int width = Math.max(1, (int) (backgroundWidth * SIZE));
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int height = intrinsicWidth > 0 && intrinsicHeight > 0 ? Math.max(1, width * intrinsicHeight / intrinsicWidth) : width;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
