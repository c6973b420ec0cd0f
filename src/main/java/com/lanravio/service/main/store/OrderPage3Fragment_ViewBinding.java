/*
 * Binds and clears the three view fields of OrderPage3Fragment. The constructor resolves each view
 * by id from the inflated layout. unbind() nulls them exactly once, and a repeated call throws
 * because the stored fragment is already null.
 */
package com.lanravio.service.main.store;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanravio.service.R;

public class OrderPage3Fragment_ViewBinding implements Unbinder {
  private OrderPage3Fragment fragment;

  public OrderPage3Fragment_ViewBinding(OrderPage3Fragment fragment, View source) {
    this.fragment = fragment;
    // findRequiredViewAsType throws, naming the field, if the layout lacks the id or the view has
    // a different type.
    fragment.orderHistoryRv = Utils.findRequiredViewAsType(source, R.id.orderHistoryRv, "field 'orderHistoryRv'", RecyclerView.class);
    fragment.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    fragment.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderPage3Fragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping this reference first is what makes a second unbind() reach the exception above.
    this.fragment = null;

    fragment.orderHistoryRv = null;
    fragment.swipeToLoadLayout = null;
    fragment.tvEmpty = null;
  }
}
