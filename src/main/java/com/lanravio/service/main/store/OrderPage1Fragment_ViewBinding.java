/*
 * Binds and clears the three view fields of OrderPage1Fragment. The constructor looks up each view
 * by id in the inflated layout. unbind() nulls the fields once, and a second call throws because
 * the stored fragment is already null.
 */
package com.lanravio.service.main.store;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanravio.service.R;

public class OrderPage1Fragment_ViewBinding implements Unbinder {
  private OrderPage1Fragment fragment;

  public OrderPage1Fragment_ViewBinding(OrderPage1Fragment fragment, View source) {
    this.fragment = fragment;
    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has a different type.
    fragment.orderHistoryRv = Utils.findRequiredViewAsType(source, R.id.orderHistoryRv, "field 'orderHistoryRv'", RecyclerView.class);
    fragment.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    fragment.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderPage1Fragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this reference first is what makes a repeated unbind() hit the exception above.
    this.fragment = null;

    fragment.orderHistoryRv = null;
    fragment.swipeToLoadLayout = null;
    fragment.tvEmpty = null;
  }
}
