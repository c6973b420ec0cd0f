/*
 * Links a WithdrawRecordActivity to its layout. The constructor stores the list, swipe layout and
 * empty-text views in the target. It also attaches debouncing listeners that send faq taps to
 * faqClick and back taps to backClick. unbind clears those fields and listeners once, and a
 * repeated call throws.
 */
package com.lanravio.service.main.store;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.umeng.umcrash.R;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
  private WithdrawRecordActivity target;

  private View viewFaq;

  private View viewBack;

  public WithdrawRecordActivity_ViewBinding(final WithdrawRecordActivity target, View source) {
    this.target = target;

    View view;
    target.withdrawRv = Utils.findRequiredViewAsType(source, R.id.withdrawRv, "field 'withdrawRv'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    // Bound only for its click, so viewFaq is the one reference that unbind can use to detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.faq, "method 'faqClick'");
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.faqClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.backView, "method 'backClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawRecordActivity target = this.target;
    // target is read and nulled before any work, so a second call fails here without touching the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawRv = null;
    target.swipeToLoadLayout = null;
    target.tvEmpty = null;

    viewFaq.setOnClickListener(null);
    viewFaq = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
