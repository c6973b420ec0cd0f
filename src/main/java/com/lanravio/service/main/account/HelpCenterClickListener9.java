/*
 * Sends a click to HelpCenterNewActivity.onViewClicked with the clicked view; the
 * DebouncingOnClickListener base only calls doClick when its shared enabled flag is set, so rapid
 * repeats are dropped.
 */
package com.lanravio.service.main.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HelpCenterClickListener9 extends DebouncingOnClickListener {
    final HelpCenterNewActivity_ViewBinding binding;
    final HelpCenterNewActivity activity;

    HelpCenterClickListener9(HelpCenterNewActivity_ViewBinding binding, HelpCenterNewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
