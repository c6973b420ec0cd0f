/*
 * Waits for the background view's first layout so its real width is known, then stores that width
 * and its layout params on the activity and starts the two-minute shrink timer.
 */
package com.lanravio.service.main.sub;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class BgLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SubNewActivity activity;

    BgLayoutListener(SubNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes this run once; the timer's setLayoutParams calls cause
        // new layout passes that would otherwise start another timer each time.
        activity.bgLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.tipIndex = activity.bgLayout.getMeasuredWidth();
        activity.layoutParams = (FrameLayout.LayoutParams) activity.bgLayout.getLayoutParams();
        activity.timer = new BgShrinkTimer(this, 1000 * 60 * 2, 10);
        activity.timer.start();
    }
}
