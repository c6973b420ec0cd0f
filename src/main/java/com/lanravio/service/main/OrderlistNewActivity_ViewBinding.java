/*
 * Binds OrderlistNewActivity's ivWhatsapp image, history RecyclerView, swipe-to-load layout and
 * empty-state text, and gives the ivWhatsapp view and the back view an OrderListClickListener
 * each. unbind nulls the fields, detaches both listeners and throws on a second call.
 */
package com.lanravio.service.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanravio.service.R;

public class OrderlistNewActivity_ViewBinding implements Unbinder {
  private OrderlistNewActivity target;

  private View backView;

  private View ivWhatsappView;

  public OrderlistNewActivity_ViewBinding(final OrderlistNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivWhatsapp, "field 'ivWhatsapp' and method 'onViewClicked'");
    target.ivWhatsapp = Utils.castView(view, R.id.ivWhatsapp, "field 'ivWhatsapp'", ImageView.class);
    // The raw view is kept so unbind can remove its listener later.
    ivWhatsappView = view;
    // Each clickable view gets its own listener instance, built with this binding and the
    // activity.
    view.setOnClickListener(new OrderListClickListener(this, target));
    target.orderHistoryRv = Utils.findRequiredViewAsType(source, R.id.orderHistoryRv, "field 'orderHistoryRv'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    // back is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new OrderListClickListener(this, target));
  }

  @Override
  public void unbind() {
    OrderlistNewActivity target = this.target;
    // The target field acts as the bound flag, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWhatsapp = null;
    target.orderHistoryRv = null;
    target.swipeToLoadLayout = null;
    target.tvEmpty = null;

    ivWhatsappView.setOnClickListener(null);
    ivWhatsappView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
