/*
 * Watches the pop pager. When a page is selected, it passes the matching offer to EventBus.a().b
 * and moves the page indicator to that position.
 */
package com.lanravio.service.main.post;

import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;

class PopPageChangeListener implements ViewPager.OnPageChangeListener {
    final PopSubNewFragment fragment;

    PopPageChangeListener(PopSubNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A null or empty offers list, or a position past its end, is ignored. This keeps get()
        // from throwing and leaves the indicator where it is.
        if (null != fragment.offers && fragment.offers.size() > 0 && position < fragment.offers.size()) {
            EventBus.a().b(fragment.offers.get(position));
            fragment.pageIndicatorView.setSelection(position);
        }
    }
}
