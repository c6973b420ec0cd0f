/*
 * Click listener built on DebouncingOnClickListener that sends each accepted click to
 * OrderlistNewActivity.onViewClicked with the view. The stored binding is never used by this
 * class.
 */
package com.lanravio.service.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderListClickListener extends DebouncingOnClickListener {
    final OrderlistNewActivity_ViewBinding binding;
    final OrderlistNewActivity activity;

    OrderListClickListener(OrderlistNewActivity_ViewBinding binding, OrderlistNewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
