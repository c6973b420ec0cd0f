/*
 * Looks up the adapter's tvCoinNum as a NumberAnimTextView under the given root view, failing if
 * the id is missing or of another type; unbind clears it, drops the adapter, and throws if called
 * twice.
 */
package com.lanravio.service.watermark.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;
import com.lanravio.service.widget.NumberAnimTextView;

public class TagDetailAdapter_ViewBinding implements Unbinder {
  private TagDetailAdapter target;

  public TagDetailAdapter_ViewBinding(TagDetailAdapter target, View source) {
    this.target = target;

    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coinNum, "field 'tvCoinNum'", NumberAnimTextView.class);
  }

  @Override
  public void unbind() {
    TagDetailAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoinNum = null;
  }
}
