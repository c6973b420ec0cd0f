// Stand-in for AndroidWM's Watermark: the background with the marks drawn on it.
package com.watermark.androidwm;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class Watermark {
    private final Bitmap outputImage;

    Watermark(Bitmap outputImage) {
        this.outputImage = outputImage;
    }

    public void setToImageView(ImageView target) {
        target.setImageBitmap(outputImage);
    }
}
