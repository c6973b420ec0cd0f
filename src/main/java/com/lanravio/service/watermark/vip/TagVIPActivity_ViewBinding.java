/*
 * Assigns TagVIPActivity's back button and three subscription rows from a view tree by ID and
 * type, and clears them again on unbind.
 */
package com.lanravio.service.watermark.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class TagVIPActivity_ViewBinding implements Unbinder {
  private TagVIPActivity target;

  public TagVIPActivity_ViewBinding(TagVIPActivity target, View source) {
    this.target = target;

    // Each lookup throws if its ID is missing or the view is of another type, so the layout must
    // contain all four views.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.llSub1 = Utils.findRequiredViewAsType(source, R.id.llSub1, "field 'llSub1'", LinearLayout.class);
    target.llSub2 = Utils.findRequiredViewAsType(source, R.id.llSub2, "field 'llSub2'", LinearLayout.class);
    target.llSub3 = Utils.findRequiredViewAsType(source, R.id.llSub3, "field 'llSub3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TagVIPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind fails at the check above instead of clearing
    // fields twice.
    this.target = null;

    target.ivBack = null;
    target.llSub1 = null;
    target.llSub2 = null;
    target.llSub3 = null;
  }
}
