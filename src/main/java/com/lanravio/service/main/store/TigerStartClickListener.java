/*
 * Debounced click handler that forwards each accepted click to startBtn() on TigerNewActivity;
 * taps are dropped until the debounce re-enable has run.
 */
package com.lanravio.service.main.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TigerStartClickListener extends DebouncingOnClickListener {
    final TigerNewActivity_ViewBinding binding;
    final TigerNewActivity activity;

    TigerStartClickListener(TigerNewActivity_ViewBinding binding, TigerNewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.startBtn();
    }
}
