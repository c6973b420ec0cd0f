/*
 * Looks up the nine view fields of VipGuide1Fragment in the inflated page by id and type, and
 * nulls them again in unbind. No click handlers are attached.
 */
package com.lanravio.service.main.sub;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.R;

public class VipGuide1Fragment_ViewBinding implements Unbinder {
  private VipGuide1Fragment target;

  /**
   * findRequiredViewAsType fails with the quoted field name if an id is missing from
   * fragment_vip_guide1 or has a different view class.
   */
  @UiThread
  public VipGuide1Fragment_ViewBinding(VipGuide1Fragment target, View source) {
    this.target = target;

    target.iconVipCrown = Utils.findRequiredViewAsType(source, R.id.icon_vip_crown, "field 'iconVipCrown'", ImageView.class);
    target.imgVipLight1 = Utils.findRequiredViewAsType(source, R.id.img_vip_light1, "field 'imgVipLight1'", ImageView.class);
    target.imgVipLight2 = Utils.findRequiredViewAsType(source, R.id.img_vip_light2, "field 'imgVipLight2'", ImageView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line_2, "field 'line2'", TextView.class);
    target.vipLabel = Utils.findRequiredViewAsType(source, R.id.vip_label, "field 'vipLabel'", TextView.class);
    target.changePopLayout = Utils.findRequiredViewAsType(source, R.id.change_pop_layout, "field 'changePopLayout'", LinearLayout.class);
    target.changeLayout = Utils.findRequiredViewAsType(source, R.id.change_layout, "field 'changeLayout'", LinearLayout.class);
    target.vipLine1 = Utils.findRequiredViewAsType(source, R.id.vip_line1, "field 'vipLine1'", TextView.class);
  }

  /**
   * Nulling the fields lets the fragment drop its view references. The method is allowed to run
   * only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    VipGuide1Fragment target = this.target;
    // A second unbind sees target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconVipCrown = null;
    target.imgVipLight1 = null;
    target.imgVipLight2 = null;
    target.userIcon = null;
    target.line2 = null;
    target.vipLabel = null;
    target.changePopLayout = null;
    target.changeLayout = null;
    target.vipLine1 = null;
  }
}
