/*
 * Resolves the eight annotated views of PopSubFragment2 by ID into its fields, and clears them
 * again on unbind.
 */
package com.lanravio.service.main.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class PopSubFragment2_ViewBinding implements Unbinder {
  private PopSubFragment2 target;

  /**
   * Uses the same IDs as the first page's binding, so fragment_pop2 must define all eight of them
   * with matching view types, or binding throws.
   */
  @UiThread
  public PopSubFragment2_ViewBinding(PopSubFragment2 target, View source) {
    this.target = target;

    target.superImg = Utils.findRequiredViewAsType(source, R.id.super_img, "field 'superImg'", ImageView.class);
    target.fIcon = Utils.findRequiredViewAsType(source, R.id.f_icon, "field 'fIcon'", ImageView.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", RelativeLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", TextView.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", TextView.class);
    target.buyTip = Utils.findRequiredViewAsType(source, R.id.buy_tip, "field 'buyTip'", TextView.class);
  }

  /**
   * Clears the target first, then each field. Calling it a second time throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    PopSubFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
