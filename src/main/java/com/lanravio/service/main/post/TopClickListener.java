/*
 * ButterKnife debounced click that calls fragment.topClick(). The debouncing base class ignores
 * taps that follow too closely after the previous one.
 */
package com.lanravio.service.main.post;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TopClickListener extends DebouncingOnClickListener {
    final PostFragment_ViewBinding binding;
    final PostFragment fragment;

    TopClickListener(PostFragment_ViewBinding binding, PostFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.topClick();
    }
}
