/*
 * Debounced click listener that forwards each accepted click to TigerNewActivity.onViewClicked
 * with the clicked view; ButterKnife's DebouncingOnClickListener lets one click through until the
 * main thread re-enables it.
 */
package com.lanravio.service.main.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TigerActivityViewClickListener extends DebouncingOnClickListener {
    final TigerNewActivity_ViewBinding binding;
    final TigerNewActivity activity;

    TigerActivityViewClickListener(TigerNewActivity_ViewBinding binding, TigerNewActivity tigerNewActivity) {
        this.binding = binding;
        this.activity = tigerNewActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
