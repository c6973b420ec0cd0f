package com.lanravio.service.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller that takes a fixed time for every page change of a ViewPager.
 */
class SpeedScroller extends Scroller {
    private int scrollDuration = 250;

    SpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
