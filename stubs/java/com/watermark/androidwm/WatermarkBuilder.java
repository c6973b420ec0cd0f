// Stand-in for AndroidWM's WatermarkBuilder: draws text and image marks onto a copy of the background bitmap, once at their place or tiled over it.
package com.watermark.androidwm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.watermark.androidwm.bean.WatermarkImage;
import com.watermark.androidwm.bean.WatermarkText;

import java.util.ArrayList;
import java.util.List;

public final class WatermarkBuilder {
    private final Bitmap background;
    private final List<Mark> marks = new ArrayList<>();
    private boolean tileMode;

    private WatermarkBuilder(Bitmap background) {
        this.background = background;
    }

    public static WatermarkBuilder create(Context context, Bitmap background) {
        return new WatermarkBuilder(background);
    }

    public WatermarkBuilder loadWatermarkText(WatermarkText text) {
        marks.add(new Mark(text.toBitmap(background.getWidth()), text.getPositionX(), text.getPositionY(), text.getRotation()));
        return this;
    }

    public WatermarkBuilder loadWatermarkImage(WatermarkImage image) {
        marks.add(new Mark(image.toBitmap(background.getWidth()), 0.5, 0.5, 0));
        return this;
    }

    public WatermarkBuilder setTileMode(boolean tileMode) {
        this.tileMode = tileMode;
        return this;
    }

    public Watermark getWatermark() {
        Bitmap output = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(output);
        for (Mark mark : marks) {
            Bitmap bitmap = mark.bitmap;
            if (mark.rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate((float) mark.rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            if (tileMode) {
                Paint paint = new Paint();
                paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                canvas.drawRect(0, 0, output.getWidth(), output.getHeight(), paint);
            } else {
                float left = (float) (mark.positionX * output.getWidth()) - bitmap.getWidth() / 2f;
                float top = (float) (mark.positionY * output.getHeight()) - bitmap.getHeight() / 2f;
                canvas.drawBitmap(bitmap, left, top, null);
            }
        }
        return new Watermark(output);
    }

    private static final class Mark {
        final Bitmap bitmap;
        final double positionX;
        final double positionY;
        final double rotation;

        Mark(Bitmap bitmap, double positionX, double positionY, double rotation) {
            this.bitmap = bitmap;
            this.positionX = positionX;
            this.positionY = positionY;
            this.rotation = rotation;
        }
    }
}
