/*
 * Forwards a debounced click to the activity's onViewClicked, just like the other click listener,
 * so both end up in the same handler with the view that was clicked.
 */
package com.lanravio.service.main.sub;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubClickListenerAlt extends DebouncingOnClickListener {
    final SubNewActivity_ViewBinding binding;
    final SubNewActivity activity;

    SubClickListenerAlt(SubNewActivity_ViewBinding binding, SubNewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
