/*
 * Resolves each annotated view of CustomServiceActivity by ID into its package-private field, and
 * clears those fields again on unbind.
 */
package com.lanravio.service.main.post;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class CustomServiceActivity_ViewBinding implements Unbinder {
  private CustomServiceActivity target;

  /**
   * Each lookup throws if its ID is missing from source or has the wrong type. The message quotes
   * the field name, so a layout mismatch fails when binding rather than later.
   */
  @UiThread
  public CustomServiceActivity_ViewBinding(CustomServiceActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvIncrease = Utils.findRequiredViewAsType(source, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvNotWant = Utils.findRequiredViewAsType(source, R.id.tv_not_want, "field 'tvNotWant'", TextView.class);
    target.btnPurchase = Utils.findRequiredViewAsType(source, R.id.btn_purchase, "field 'btnPurchase'", LinearLayout.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'progressBarLayout'", FrameLayout.class);
  }

  /**
   * Can run only once. A second call finds target cleared and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no reference to the activity after this
    // call.
    this.target = null;

    target.ivBack = null;
    target.rvItems = null;
    target.tvDes = null;
    target.tvIncrease = null;
    target.tvCount = null;
    target.tvTotal = null;
    target.tvNotWant = null;
    target.btnPurchase = null;
    target.progressBarLayout = null;
  }
}
