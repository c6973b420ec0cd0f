/*
 * Binds an OrderListActivity's tab bar, pager and ad text fields from its layout and routes
 * debounced clicks on the back view to onViewClicked; unbind, allowed once, clears those fields
 * and removes the listener.
 */
package com.lanravio.service.main.store;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravio.service.R;
import com.lanravio.service.widget.flycotab.CommonTabLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
    private OrderListActivity target;

    /**
     * The back view has no activity field, so this reference is what lets unbind detach its
     * listener.
     */
    private View viewBack;

    public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
        target.vp_order = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vp_order'", ViewPager.class);
        target.adTv = Utils.findRequiredViewAsType(source, R.id.adTv, "field 'adTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling this.target before clearing makes a second unbind throw IllegalStateException.
        OrderListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.vp_order = null;
        target.adTv = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
