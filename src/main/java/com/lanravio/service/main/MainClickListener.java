/*
 * Click listener built on DebouncingOnClickListener that passes each accepted click to
 * MainActivity.click with the clicked view. The binding it holds is not read here.
 */
package com.lanravio.service.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainClickListener extends DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    MainClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.click(view);
    }
}
