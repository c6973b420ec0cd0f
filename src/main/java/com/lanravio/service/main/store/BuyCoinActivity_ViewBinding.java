/*
 * Assigns BuyCoinActivity's three bound views from the given source hierarchy and nulls them in
 * unbind; there are no click handlers to wire or detach. A missing or mistyped id throws during
 * construction, and a second unbind throws IllegalStateException because target is cleared first.
 */
package com.lanravio.service.main.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.R;

public class BuyCoinActivity_ViewBinding implements Unbinder {
  private BuyCoinActivity target;

  public BuyCoinActivity_ViewBinding(BuyCoinActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyCoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.userIcon = null;
    target.tvCoinCount = null;
  }
}
