/*
 * On each global layout pass, fits a preview image to the parent's width minus 30dp. The height is
 * 11/15 of that width, and the image is centered in its FrameLayout.
 */
package com.lanravio.service.main.post;

import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.util.DisplayUtils;

class PreviewSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PostFragment fragment;
    final SimpleDraweeView imageView;
    final View parentView;

    PreviewSizeLayoutListener(PostFragment fragment, SimpleDraweeView imageView, View parentView) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.parentView = parentView;
    }

    @Override
    public void onGlobalLayout() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = parentView.getWidth()
                - DisplayUtils.dpToPx(30.0F);
        // If dpToPx(30) returns 120, a 1440px parent gives a width of 1320 and a height of
        // 1320*11/15 = 968, truncated by integer division.
        layoutParams.height = layoutParams.width * 11 / 15;
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);
    }
}
