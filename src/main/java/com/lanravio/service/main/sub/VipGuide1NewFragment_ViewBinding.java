/*
 * Connects VipGuide1NewFragment's view fields to the views in its inflated layout, and releases
 * them again. The constructor looks up each id in source, checks the view's class and assigns it
 * to the field. unbind clears the stored fragment first and then nulls every field, so the
 * fragment stops holding the views, and a second call throws IllegalStateException.
 */
package com.lanravio.service.main.sub;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.R;

public class VipGuide1NewFragment_ViewBinding implements Unbinder {
  private VipGuide1NewFragment fragment;

  public VipGuide1NewFragment_ViewBinding(VipGuide1NewFragment fragment, View source) {
    this.fragment = fragment;
    // The quoted field description is only used in the exception thrown when the id is missing or
    // the view has the wrong type.
    fragment.iconVipCrown = Utils.findRequiredViewAsType(source, R.id.icon_vip_crown, "field 'iconVipCrown'", ImageView.class);
    fragment.imgVipLight1 = Utils.findRequiredViewAsType(source, R.id.img_vip_light_1, "field 'imgVipLight1'", ImageView.class);
    fragment.imgVipLight2 = Utils.findRequiredViewAsType(source, R.id.img_vip_light_2, "field 'imgVipLight2'", ImageView.class);
    fragment.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
    fragment.line2 = Utils.findRequiredViewAsType(source, R.id.line_2, "field 'line2'", TextView.class);
    fragment.vipLabel = Utils.findRequiredViewAsType(source, R.id.vip_label, "field 'vipLabel'", TextView.class);
    fragment.changePopLayout = Utils.findRequiredViewAsType(source, R.id.change_pop_layout, "field 'changePopLayout'", LinearLayout.class);
    fragment.changeLayout = Utils.findRequiredViewAsType(source, R.id.change_layout, "field 'changeLayout'", LinearLayout.class);
    fragment.vipLine1 = Utils.findRequiredViewAsType(source, R.id.vip_line_1, "field 'vipLine1'", TextView.class);
  }

  @Override
  public void unbind() {
    VipGuide1NewFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.iconVipCrown = null;
    fragment.imgVipLight1 = null;
    fragment.imgVipLight2 = null;
    fragment.userIcon = null;
    fragment.line2 = null;
    fragment.vipLabel = null;
    fragment.changePopLayout = null;
    fragment.changeLayout = null;
    fragment.vipLine1 = null;
  }
}
