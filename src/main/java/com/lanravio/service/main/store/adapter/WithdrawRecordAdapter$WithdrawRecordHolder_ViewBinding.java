/*
 * Butter Knife binding for WithdrawRecordAdapter's row holder: the constructor looks up each
 * required view in the row and assigns it to a holder field, and unbind clears those fields and
 * the stored target.
 */
package com.lanravio.service.main.store.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.R;

public class WithdrawRecordAdapter$WithdrawRecordHolder_ViewBinding implements Unbinder {
  private WithdrawRecordAdapter.WithdrawRecordHolder target;

  public WithdrawRecordAdapter$WithdrawRecordHolder_ViewBinding(WithdrawRecordAdapter.WithdrawRecordHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type, so
    // item_withdraw_record must contain all five ids with these view types.
    target.whithdrawTime = Utils.findRequiredViewAsType(source, R.id.whithdrawTime, "field 'whithdrawTime'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    WithdrawRecordAdapter.WithdrawRecordHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whithdrawTime = null;
    target.userName = null;
    target.money = null;
    target.button = null;
    target.userIcon = null;
  }
}
