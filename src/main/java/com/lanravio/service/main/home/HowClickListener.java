/*
 * Passes a click to ShareNewActivity.howClick(). The debouncing base class ignores repeat clicks
 * until the main thread turns it back on.
 */
package com.lanravio.service.main.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HowClickListener extends DebouncingOnClickListener {
    final ShareNewActivity_ViewBinding binding;

    final ShareNewActivity activity;

    HowClickListener(ShareNewActivity_ViewBinding shareNewActivityViewBinding, ShareNewActivity shareNewActivity) {
        this.binding = shareNewActivityViewBinding;
        this.activity = shareNewActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.howClick();
    }
}
