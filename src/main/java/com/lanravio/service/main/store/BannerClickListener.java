/*
 * Debounced click handler for the free-coins banner that forwards each accepted click to
 * PageFreeFragment.bannerClick. Rapid repeat taps are dropped by the ButterKnife debouncing base
 * class.
 */
package com.lanravio.service.main.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BannerClickListener extends DebouncingOnClickListener {
    final PageFreeFragment_ViewBinding binding;
    final PageFreeFragment fragment;

    BannerClickListener(PageFreeFragment_ViewBinding binding, PageFreeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.bannerClick();
    }
}
