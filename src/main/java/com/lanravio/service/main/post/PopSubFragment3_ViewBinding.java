/*
 * Connects PopSubFragment3's widget fields to its inflated view and releases them later. The
 * constructor looks up each id in source, checks its type and stores it in the matching field.
 * unbind clears every field and can run only once per binding.
 */
package com.lanravio.service.main.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopSubFragment3_ViewBinding implements Unbinder {
  private PopSubFragment3 target;

  public PopSubFragment3_ViewBinding(PopSubFragment3 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.superImg = Utils.findRequiredViewAsType(source, 2131362634, "field 'superImg'", ImageView.class);
    target.fIcon = Utils.findRequiredViewAsType(source, 2131362071, "field 'fIcon'", ImageView.class);
    target.center = Utils.findRequiredViewAsType(source, 2131361965, "field 'center'", RelativeLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, 2131362308, "field 'line2'", TextView.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", TextView.class);
    target.line4 = Utils.findRequiredViewAsType(source, 2131362311, "field 'line4'", TextView.class);
    target.buyTip = Utils.findRequiredViewAsType(source, 2131361949, "field 'buyTip'", TextView.class);
  }

  @Override
  public void unbind() {
    PopSubFragment3 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping target first makes a second unbind fail at the check above. Clearing the fields
    // lets the old view tree be collected while the fragment object lives on.
    this.target = null;

    target.superImg = null;
    target.fIcon = null;
    target.center = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.buyTip = null;
  }
}
