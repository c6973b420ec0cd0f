/*
 * ButterKnife debounced click that calls fragment.retryClick(). The base class drops repeat taps
 * that arrive before it resets, so one retry runs per tap.
 */
package com.lanravio.service.main.post;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RetryButtonListener extends DebouncingOnClickListener {
    final PostFragment_ViewBinding binding;
    final PostFragment fragment;

    RetryButtonListener(PostFragment_ViewBinding binding, PostFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.retryClick();
    }
}
