package com.lanravio.service.main.post;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final CustomOrderNewActivity_ViewBinding binding;
    final CustomOrderNewActivity target;

    BackClickListener(CustomOrderNewActivity_ViewBinding binding, CustomOrderNewActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View p0) {
        target.back();
    }
}
