package com.lanravio.service.watermark.home;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lanravio.common.util.ToastUtils;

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

    /**
     * Needs a decoded photo first. Empty text does nothing, so ivPhoto keeps whatever it showed
     * last.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (activity.photoBitmap == null) {
            ToastUtils.show("Please choose a photo firstly!");
        } else if (!(TextUtils.isEmpty(activity.edtWaterMark.getText().toString()))) {
            c.f.a.a.c_2 textWatermark = new c.f.a.a.c_2(activity.edtWaterMark.getText().toString());
            textWatermark.a(0.5);
            textWatermark.b(0.5);
            textWatermark.b(-1);
            textWatermark.a(0.1f, 5.0f, 5.0f, Color.BLUE);
            textWatermark.a(150);
            textWatermark.c(30.0);
            textWatermark.d(20.0);
            // The input is always photoBitmap, not the image shown in ivPhoto, so each edit starts
            // again from the decoded photo.
            c.f.a.b_2 builder = c.f.a.b_2.a(activity, activity.photoBitmap);
            builder.a(textWatermark);
            builder.a(true);
            builder.a().a(activity.ivPhoto);
        }
    }
}
