/*
 * ButterKnife debounced click that calls fragment.helpPop(). The base class ignores repeat taps
 * that arrive before it resets, so helpPop doesn't fire twice for a double tap.
 */
package com.lanravio.service.main.post;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HelpClickListener extends DebouncingOnClickListener {
    final PostFragment_ViewBinding binding;
    final PostFragment fragment;

    HelpClickListener(PostFragment_ViewBinding binding, PostFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.helpPop();
    }
}
