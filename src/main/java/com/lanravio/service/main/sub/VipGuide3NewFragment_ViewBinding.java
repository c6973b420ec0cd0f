/*
 * Assigns VipGuide3NewFragment's content text and ad image from the inflated view, and fails if a
 * required id is missing. unbind clears the fragment reference before the fields, so it works only
 * once.
 */
package com.lanravio.service.main.sub;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class VipGuide3NewFragment_ViewBinding implements Unbinder {
  private VipGuide3NewFragment fragment;

  public VipGuide3NewFragment_ViewBinding(VipGuide3NewFragment fragment, View source) {
    this.fragment = fragment;
    fragment.vipContentStr = Utils.findRequiredViewAsType(source, R.id.vip_content_str, "field 'vipContentStr'", TextView.class);
    fragment.adPic = Utils.findRequiredViewAsType(source, R.id.ad_pic, "field 'adPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    VipGuide3NewFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.vipContentStr = null;
    fragment.adPic = null;
  }
}
