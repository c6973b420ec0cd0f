/*
 * Binds the withdraw screen's list, swipe layout and empty label into WithdrawRecordNewActivity.
 * It also attaches click listeners for the FAQ and back views, which route to faqClick and
 * backClick. The clickable views are kept here so unbind can detach them after nulling the
 * activity fields, and a second unbind throws.
 */
package com.lanravio.service.main.store;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanravio.service.R;

public class WithdrawRecordNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null value is what marks the bindings as cleared.
   */
  private WithdrawRecordNewActivity target;

  private View faqBtn;
  private View backBtn;

  public WithdrawRecordNewActivity_ViewBinding(WithdrawRecordNewActivity target, View source) {
    this.target = target;

    target.withdrawRv =
        Utils.findRequiredViewAsType(source, R.id.withdraw_rv, "field 'withdrawRv'",
            RecyclerView.class);
    target.swipeToLoadLayout =
        Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'",
            SwipeToLoadLayout.class);
    target.tvEmpty =
        Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // FAQ and back are bound only for clicks, so no activity field receives them.
    View view = Utils.findRequiredView(source, R.id.faq, "method 'faqClick'");
    faqBtn = view;
    view.setOnClickListener(new WithdrawFaqClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'backClick'");
    backBtn = view;
    view.setOnClickListener(new WithdrawBackClickListener(this, target));
  }

  /**
   * Nulls the three activity fields, then clears the kept views' listeners; this is valid only
   * once.
   */
  @Override
  public void unbind() {
    WithdrawRecordNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the guard above.
    this.target = null;

    target.withdrawRv = null;
    target.swipeToLoadLayout = null;
    target.tvEmpty = null;

    // Each listener was built with this binding and the target; setting it to null detaches them
    // from the views.
    faqBtn.setOnClickListener(null);
    faqBtn = null;
    backBtn.setOnClickListener(null);
    backBtn = null;
  }
}
