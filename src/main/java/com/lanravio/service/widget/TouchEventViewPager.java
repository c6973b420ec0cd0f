/*
 * ViewPager that swaps in a slower SpeedScroller through reflection when built and posts a string
 * event on EventBus for every touch event it handles.
 */
package com.lanravio.service.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

public class TouchEventViewPager extends ViewPager {
    public TouchEventViewPager(Context context) {
        super(context);
        replaceScroller(this, context);
    }

    public TouchEventViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        replaceScroller(this, context);
    }

    /**
     * 修改 ViewPager 切换速度
     *
     * @param viewPager
     */
    private void replaceScroller(ViewPager viewPager, Context context) {
        try {
            // Looks up ViewPager's private mScroller field by name; if the lookup or assignment
            // fails, the error is printed and the default scroller stays in place.
            Class<?> classViewPager = Class.forName("androidx.viewpager.widget.ViewPager");
            Field field = classViewPager.getDeclaredField("mScroller");
            // An 800 ms duration with a decelerating interpolator lengthens the settle animation
            // between pages.
            SpeedScroller mScroller = new SpeedScroller(context,
                    new androidx.interpolator.view.animation.LinearOutSlowInInterpolator());
            //设置切换时长 时间越长切换速度越慢
            mScroller.setScrollDuration(800);
            //打破修饰符
            field.setAccessible(true);
            //为指定对象设置成员变量的value值
            field.set(viewPager, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Posts the plain string "ViewPagerTouch" before normal handling, once per touch event, so
        // a single swipe posts many times as move events arrive; subscribers must accept a String.
        EventBus.getDefault().post("ViewPagerTouch");
        return super.onTouchEvent(event);
    }
}
