/*
 * Assigns VipGuide2Fragment's two view fields from the page by id and type, and clears them on
 * unbind.
 */
package com.lanravio.service.main.sub;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class VipGuide2Fragment_ViewBinding implements Unbinder {
  private VipGuide2Fragment target;

  /**
   * A missing or wrongly typed view makes the lookup fail, naming the field in the message.
   */
  @UiThread
  public VipGuide2Fragment_ViewBinding(VipGuide2Fragment target, View source) {
    this.target = target;

    target.vipContentStr = Utils.findRequiredViewAsType(source, R.id.vip_content_str, "field 'vipContentStr'", TextView.class);
    target.adPic = Utils.findRequiredViewAsType(source, R.id.ad_pic, "field 'adPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call, because target is nulled on the first.
    VipGuide2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipContentStr = null;
    target.adPic = null;
  }
}
