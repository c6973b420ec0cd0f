/*
 * Wires TagStoreActivity's four annotated view fields from an inflated view tree and sets them
 * back to null on unbind.
 */
package com.lanravio.service.watermark.store;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;
import com.lanravio.service.widget.NumberAnimTextView;

public class TagStoreActivity_ViewBinding implements Unbinder {
  private TagStoreActivity target;

  public TagStoreActivity_ViewBinding(TagStoreActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the ID is absent from the layout or
    // the view has another type, so the layout must contain all four views.
    target.rvCoinOffers = Utils.findRequiredViewAsType(source, R.id.rvCoinOffers, "field 'rvCoinOffers'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tvCoinNum, "field 'tvCoinNum'", NumberAnimTextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
  }

  @Override
  public void unbind() {
    TagStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the check above and throw.
    this.target = null;

    target.rvCoinOffers = null;
    target.ivBack = null;
    target.tvCoinNum = null;
    target.ivVip = null;
  }
}
