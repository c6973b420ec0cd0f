/*
 * Connects the activity's five @BindView fields to views found by id under the given root. It
 * fails if any id is missing or has the wrong type, and the quoted field descriptions appear in
 * that error. unbind nulls the same fields and forgets the activity.
 */
package com.lanravio.service.watermark.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;
import com.lanravio.service.widget.NumberAnimTextView;

public class TagDetailActivity_ViewBinding implements Unbinder {
  private TagDetailActivity target;

  public TagDetailActivity_ViewBinding(TagDetailActivity target, View source) {
    this.target = target;

    target.rvTagDetails = Utils.findRequiredViewAsType(source, R.id.rv_tagDetails, "field 'rvTagDetails'", RecyclerView.class);
    target.coinWrapper = Utils.findRequiredViewAsType(source, R.id.coin_wrapper, "field 'coinWrapper'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coinNum, "field 'tvCoinNum'", NumberAnimTextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
  }

  @Override
  public void unbind() {
    TagDetailActivity target = this.target;
    // Because target is nulled on the first call, a second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTagDetails = null;
    target.coinWrapper = null;
    target.ivBack = null;
    target.tvCoinNum = null;
    target.ivVip = null;
  }
}
