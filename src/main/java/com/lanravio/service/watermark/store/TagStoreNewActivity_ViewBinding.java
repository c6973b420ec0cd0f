/*
 * ButterKnife binding for the store activity. Its constructor looks up four views by id in the
 * given root view and assigns them to the activity's package-private fields; unbind later clears
 * those fields. findRequiredViewAsType fails with a message naming the field if a view is missing
 * or has the wrong type.
 */
package com.lanravio.service.watermark.store;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;
import com.lanravio.service.widget.NumberAnimTextView;

public class TagStoreNewActivity_ViewBinding implements Unbinder {
  private TagStoreNewActivity activity;

  public TagStoreNewActivity_ViewBinding(TagStoreNewActivity activity, View source) {
    this.activity = activity;

    // The layout id rvPackages is bound to the field rvCoinOffers, so renaming either one needs
    // the other side checked.
    activity.rvCoinOffers = Utils.findRequiredViewAsType(source, R.id.rvPackages, "field 'rvCoinOffers'", RecyclerView.class);
    activity.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    activity.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tvCoinNum, "field 'tvCoinNum'", NumberAnimTextView.class);
    activity.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
  }

  @Override
  public void unbind() {
    TagStoreNewActivity target = this.activity;
    // A second unbind throws, because the first one nulled the stored activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are cleared, so this binding never
    // touches the activity again.
    this.activity = null;

    target.rvCoinOffers = null;
    target.ivBack = null;
    target.tvCoinNum = null;
    target.ivVip = null;
  }
}
