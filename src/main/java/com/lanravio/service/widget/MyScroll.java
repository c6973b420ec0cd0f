/*
 * A NestedScrollView that measures vertical drags from the point of the last ACTION_DOWN and moves
 * its own scroll position. Downward drags scroll back to the top while the paired ViewPager2 is on
 * its first page. Upward drags scroll to the stored user info height. The ViewPager2 and that
 * height both come in through setters and must be set before drags arrive.
 */
package com.lanravio.service.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

public class MyScroll extends NestedScrollView {

    /**
     * Coordinates of the last ACTION_DOWN, relative to this view; every move is measured from
     * them.
     */
    private float downX;
    private float downY;
    private ViewPager2 viewPager;
    private int userInfoLayoutHeight;

    public MyScroll(Context context) {
        super(context);
    }

    public MyScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Dragging down on the first page scrolls back to the top; dragging up scrolls past
    // the user info layout and stops dispatching once the view's visible top is at 0.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float currX = ev.getX();
        float currY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dX = currX - downX;
                float dY = currY - downY;
                Log.e("ev", dY + "");
                // Example: down at y 500 then a move to 520 gives dY 20 and, on page 0, scrolls to
                // the top; on other pages nothing changes here and the event still goes to super.
                if (dY > 0) {
                    if (viewPager.getCurrentItem() == 0) {
                        smoothScrollTo(0, 0);
                    }
                } else if (dY < 0) {

                    Log.e("scrollY", getY() + "");
                    Log.e("viewPageY", viewPager.getY() + "");
                    int[] locationY = new int[2];
                    int[] locationY2 = new int[2];
                    viewPager.getLocationInWindow(locationY);
                    getLocationInWindow(locationY2);
                    Log.e("locationY", locationY[1] + "");
                    Log.e("locationY2", locationY2[1] + "");

                    Rect rect = new Rect();
                    // rect.top is how much of the view's top is clipped from sight; 0 means its
                    // top edge is on screen.
                    getLocalVisibleRect(rect);
                    Log.e("topRect", rect.top + "");

                    smoothScrollTo(0, userInfoLayoutHeight);
                    if (rect.top == 0) {
                        // Returning false here skips super, so neither this view nor its children
                        // receive this move.
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = currX;
                downY = currY;
                break;
            default:
                break;
        }
        // ACTION_DOWN and all other actions, and moves not stopped above, go through the normal
        // dispatch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Target scroll offset for upward drags; it stays 0 until set.
     */
    public void setUserInfoLayoutHeight(int userInfoLayoutHeight) {
        this.userInfoLayoutHeight = userInfoLayoutHeight;
    }

    /**
     * Must be set before the first move event, since dispatchTouchEvent reads the current item and
     * window position with no null check.
     */
    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
