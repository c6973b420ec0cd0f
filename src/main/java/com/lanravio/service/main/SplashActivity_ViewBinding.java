/*
 * Binds the twelve views that SplashActivity declares with BindView: it looks up each id in the
 * source view, casts it and stores it on the activity. No click listeners are attached, so unbind
 * only has to null the fields. A missing or mistyped view makes construction fail with an
 * exception that names the field. unbind may run once; the target is cleared first, so a second
 * call throws.
 */
package com.lanravio.service.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.countDownLayout = Utils.findRequiredViewAsType(source, R.id.countDownLayout, "field 'countDownLayout'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.slogan = Utils.findRequiredViewAsType(source, R.id.slogan, "field 'slogan'", TextView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.appName, "field 'appName'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", ConstraintLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.nativeAdLayout, "field 'nativeAdLayout'", NativeAdLayout.class);
    // The layout ids time_over_layout, time_over and time_over_img map to fields with different
    // names: closeLayout, close and img.
    target.closeLayout = Utils.findRequiredViewAsType(source, R.id.time_over_layout, "field 'closeLayout'", ConstraintLayout.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.time_over, "field 'close'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.time_over_img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // target is read into a local first so the field can be cleared before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countDownLayout = null;
    target.timeTv = null;
    target.slogan = null;
    target.appName = null;
    target.logo = null;
    target.progressBar = null;
    target.topLayout = null;
    target.rootLayout = null;
    target.nativeAdLayout = null;
    target.closeLayout = null;
    target.close = null;
    target.img = null;
  }
}
