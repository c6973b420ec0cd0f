/*
 * A FrameLayout that wraps a single scrollable child inside a ViewPager2 and decides, gesture by
 * gesture, whether the pager may take the touch stream. On each intercepted event it finds the
 * nearest ViewPager2 ancestor and checks the first child's ability to scroll along the pager's
 * axis. It then calls requestDisallowInterceptTouchEvent on its parent, which passes the request
 * up the hierarchy. The down position and the touch slop are the only state.
 */
package com.lanravio.service.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost: FrameLayout {
    constructor(context: Context):super(context) {
        val configuration = ViewConfiguration.get(context)
        // Touch slop is the distance in pixels a move must exceed before it counts as a drag.
        touchSlop = configuration.scaledTouchSlop
    }

    constructor(context: Context,attr: AttributeSet?):super(context, attr) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    private var touchDownX = 0f;
    private var touchDownY = 0f;
    private var touchSlop = 0;

    /**
     * Orientation 0 or 1 match ViewPager2's horizontal and vertical constants. Direction is the
     * opposite sign of delta: a finger moving right (delta 30) checks direction -1, meaning the
     * content can scroll back toward its start.
     */
    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        val direction = -sign(delta).toInt()
        return when (orientation) {
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun getChild(): View? {
        return if (childCount > 0) getChildAt(0) else null
    }

    private fun getParentViewPager(): ViewPager2? {
        var parentView = parent as? View
        while (parentView != null && parentView !is ViewPager2) {
            parentView = parentView?.parent as? View
        }
        return parentView as? ViewPager2
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        updateParentIntercept(e);
        return super.onInterceptTouchEvent(e);
    }

    private fun updateParentIntercept(ev: MotionEvent?) {
        val parentViewPager = getParentViewPager();
        if(parentViewPager!=null){
            val orientation = parentViewPager.orientation;
            // If the child cannot scroll either way, the parent's intercept state is left
            // untouched and the pager handles the gesture as normal.
            if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
                return
            }
            ev?.let { mev ->
                when (mev.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchDownX = mev.x
                        touchDownY = mev.y
                        // On down, the pager is blocked from intercepting so the child gets the
                        // first chance at the gesture.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = mev.x - touchDownX
                        val dy = mev.y - touchDownY
                        val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                        // Movement along the pager's axis is halved, which biases the decision
                        // toward the child. With a horizontal pager and dx 40, dy 30, the scaled
                        // values are 20 and 30.
                        val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                        val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

                        if (scaledDx > touchSlop || scaledDy > touchSlop) {
                            // In that example, with a slop of 16, scaledDy exceeds scaledDx, so
                            // the gesture counts as running across the pager and the parent may
                            // intercept. With dx 100 the values become 50 and 30 instead, and the
                            // child keeps the gesture only while it can still scroll that way.
                            if (isVpHorizontal == (scaledDy > scaledDx)) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                                    parent.requestDisallowInterceptTouchEvent(true)
                                } else {
                                    parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                        }
                    }
                }

            }
        }
    }



}
