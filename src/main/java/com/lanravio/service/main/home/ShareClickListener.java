/*
 * Passes a click to ShareNewActivity.share(). Repeat taps that arrive together are dropped by
 * ButterKnife's debouncing base class.
 */
package com.lanravio.service.main.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareClickListener extends DebouncingOnClickListener {
    final ShareNewActivity_ViewBinding binding;

    final ShareNewActivity activity;

    ShareClickListener(ShareNewActivity_ViewBinding shareNewActivityViewBinding, ShareNewActivity shareNewActivity) {
        this.binding = shareNewActivityViewBinding;
        this.activity = shareNewActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.share();
    }
}
