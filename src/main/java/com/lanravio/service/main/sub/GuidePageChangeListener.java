package com.lanravio.service.main.sub;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the page indicator of SubNewActivity on the guide page shown.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final SubNewActivity activity;

    GuidePageChangeListener(SubNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.pageIndicatorView.setSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
