/*
 * Redraws a text watermark after every change to the watermark text field, tiling the entered text
 * over the decoded photo and showing the result in the photo view. It starts from photoBitmap each
 * time, so new text replaces the previous text or tag watermark instead of adding to it.
 */
package com.lanravio.service.watermark.home;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lanravio.common.util.ToastUtils;
import com.watermark.androidwm.WatermarkBuilder;
import com.watermark.androidwm.bean.WatermarkText;

class WatermarkTextWatcher implements TextWatcher {
    final HomeNewActivity activity;

    WatermarkTextWatcher(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Without a decoded photo, every keystroke shows this toast and nothing is drawn.
        if (activity.photoBitmap == null) {
            ToastUtils.show("Please choose a photo firstly!");
        } else if (!(TextUtils.isEmpty(activity.edtWaterMark.getText().toString()))) {
            WatermarkText textWatermark = new WatermarkText(activity.edtWaterMark.getText().toString());
            // Positions are fractions of the image, so 0.5 and 0.5 place the text at the centre.
            textWatermark.setPositionX(0.5);
            textWatermark.setPositionY(0.5);
            textWatermark.setTextColor(Color.WHITE);
            textWatermark.setTextShadow(0.1f, 5.0f, 5.0f, Color.BLUE);
            textWatermark.setTextAlpha(150);
            textWatermark.setRotation(30.0);
            textWatermark.setTextSize(20.0);
            WatermarkBuilder builder = WatermarkBuilder.create(activity, activity.photoBitmap);
            builder.loadWatermarkText(textWatermark);
            builder.setTileMode(true);
            builder.getWatermark().setToImageView(activity.ivPhoto);
        }
    }
}
