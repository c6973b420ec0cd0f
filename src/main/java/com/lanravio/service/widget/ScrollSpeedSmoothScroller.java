package com.lanravio.service.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller whose speed per pixel is the scrollSpeed of its ScrollSpeedLinearLayoutManger.
 */
class ScrollSpeedSmoothScroller extends LinearSmoothScroller {
    final ScrollSpeedLinearLayoutManger layoutManager;

    ScrollSpeedSmoothScroller(ScrollSpeedLinearLayoutManger layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return layoutManager.scrollSpeed / displayMetrics.density;
    }
}
