/*
 * Passes a click to ShareNewActivity.close(). ButterKnife's DebouncingOnClickListener ignores
 * further clicks until the main thread turns it back on, so a quick double tap closes only once.
 */
package com.lanravio.service.main.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
    final ShareNewActivity_ViewBinding binding;

    final ShareNewActivity activity;

    CloseClickListener(ShareNewActivity_ViewBinding shareNewActivityViewBinding, ShareNewActivity shareNewActivity) {
        this.binding = shareNewActivityViewBinding;
        this.activity = shareNewActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.close();
    }
}
