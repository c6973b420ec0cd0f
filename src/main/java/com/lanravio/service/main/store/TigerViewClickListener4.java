/*
 * Debounced click handler passing the clicked view to TigerNewActivity.onViewClicked, the same
 * single entry point used by every numbered Tiger listener.
 */
package com.lanravio.service.main.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TigerViewClickListener4 extends DebouncingOnClickListener {
    final TigerNewActivity_ViewBinding binding;
    final TigerNewActivity activity;

    TigerViewClickListener4(TigerNewActivity_ViewBinding binding, TigerNewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
