// Stand-in for AndroidWM's WatermarkText: a text mark, its colour, alpha, shadow, size, rotation and place on the background.
package com.watermark.androidwm.bean;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class WatermarkText {
    private final String text;
    private double positionX;
    private double positionY;
    private int textColor = Color.BLACK;
    private int textAlpha = 255;
    private float shadowBlurRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;
    private double rotation;
    private double textSize = 20;

    public WatermarkText(String text) {
        this.text = text;
    }

    public WatermarkText setPositionX(double x) {
        positionX = x;
        return this;
    }

    public WatermarkText setPositionY(double y) {
        positionY = y;
        return this;
    }

    public WatermarkText setTextColor(int color) {
        textColor = color;
        return this;
    }

    public WatermarkText setTextShadow(float blurRadius, float dx, float dy, int color) {
        shadowBlurRadius = blurRadius;
        shadowDx = dx;
        shadowDy = dy;
        shadowColor = color;
        return this;
    }

    public WatermarkText setTextAlpha(int alpha) {
        textAlpha = alpha;
        return this;
    }

    public WatermarkText setRotation(double degrees) {
        rotation = degrees;
        return this;
    }

    /** In units of 1/360 of the background's width. */
    public WatermarkText setTextSize(double size) {
        textSize = size;
        return this;
    }

    public double getPositionX() {
        return positionX;
    }

    public double getPositionY() {
        return positionY;
    }

    public double getRotation() {
        return rotation;
    }

    /** The text drawn on a transparent bitmap sized for a background of that width. */
    public Bitmap toBitmap(int backgroundWidth) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setAlpha(textAlpha);
        paint.setTextSize((float) Math.max(1, textSize * backgroundWidth / 360));
        if (shadowBlurRadius > 0) {
            paint.setShadowLayer(shadowBlurRadius, shadowDx, shadowDy, shadowColor);
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float pad = shadowBlurRadius + Math.max(Math.abs(shadowDx), Math.abs(shadowDy));
        int width = (int) Math.ceil(paint.measureText(text) + 2 * pad);
        int height = (int) Math.ceil(metrics.descent - metrics.ascent + 2 * pad);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, pad, pad - metrics.ascent, paint);
        return bitmap;
    }
}
