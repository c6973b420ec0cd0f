/*
 * Binds PopSubFragment's pager and page indicator from the inflated view by id and type, and
 * clears both on unbind. A second unbind throws IllegalStateException.
 */
package com.lanravio.service.main.post;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.widget.TouchEventViewPager;
import com.rd.PageIndicatorView;

public class PopSubFragment_ViewBinding implements Unbinder {
  private PopSubFragment target;

  public PopSubFragment_ViewBinding(PopSubFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a wrong view type makes the constructor throw
    // instead of leaving a null field.
    target.popViewPager = Utils.findRequiredViewAsType(source, 2131362843, "field 'popViewPager'", TouchEventViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, 2131362440, "field 'pageIndicatorView'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
    PopSubFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.popViewPager = null;
    target.pageIndicatorView = null;
  }
}
