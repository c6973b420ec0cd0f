/*
 * Binds and clears the three view fields of OrderPage2Fragment. The constructor finds each view by
 * id in the inflated layout. unbind() sets the fields to null once, and any later call throws
 * because the stored fragment is already gone.
 */
package com.lanravio.service.main.store;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanravio.service.R;

public class OrderPage2Fragment_ViewBinding implements Unbinder {
  private OrderPage2Fragment fragment;

  public OrderPage2Fragment_ViewBinding(OrderPage2Fragment fragment, View source) {
    this.fragment = fragment;
    // findRequiredViewAsType throws, with the field name in the message, when the id is absent or
    // the view is of another type.
    fragment.orderHistoryRv = Utils.findRequiredViewAsType(source, R.id.orderHistoryRv, "field 'orderHistoryRv'", RecyclerView.class);
    fragment.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    fragment.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderPage2Fragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling this before the fields is what turns a second unbind() into the exception above.
    this.fragment = null;

    fragment.orderHistoryRv = null;
    fragment.swipeToLoadLayout = null;
    fragment.tvEmpty = null;
  }
}
