/*
 * Forwards debounced clicks to TigerNewActivity.onViewClicked, passing the clicked view so that
 * method can tell which control was pressed; it stores the binding as well, but only the activity
 * is called.
 */
package com.lanravio.service.main.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TigerActivityViewClickListenerAlt extends DebouncingOnClickListener {
    final TigerNewActivity_ViewBinding binding;
    final TigerNewActivity activity;

    TigerActivityViewClickListenerAlt(TigerNewActivity_ViewBinding tigerNewActivity_ViewBinding, TigerNewActivity tigerNewActivity) {
        this.binding = tigerNewActivity_ViewBinding;
        this.activity = tigerNewActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
