/*
 * Linear layout manager that lays items out reversed and smooth-scrolls with a
 * ScrollSpeedSmoothScroller built on itself.
 */
package com.lanravio.service.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    private Context context;
    /**
     * Package-visible default of 0.02, replaced only by updateScrollSpeed.
     */
    float scrollSpeed = 0.02f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        this.context = context;
        setReverseLayout(true);
    }

    public void updateScrollSpeed() {
        //根据density计算出自己想要的速度
        scrollSpeed = 0.1f * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The scroller receives this manager along with the RecyclerView's context.
        RecyclerView.SmoothScroller linearSmoothScroller = new ScrollSpeedSmoothScroller(this, recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
