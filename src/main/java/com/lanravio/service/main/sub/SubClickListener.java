/*
 * Passes each click to the activity's onViewClicked with the clicked view, and the debouncing base
 * class drops a click that comes too soon after another.
 */
package com.lanravio.service.main.sub;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubClickListener extends DebouncingOnClickListener {
    final SubNewActivity_ViewBinding binding;
    final SubNewActivity activity;

    SubClickListener(SubNewActivity_ViewBinding binding, SubNewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
