/*
 * Butter Knife binding for SubNewActivity: the constructor finds each required view by id, stores
 * it in the activity's fields, and gives closeBtn and bottomLayout click listeners built from this
 * binding and the activity. unbind nulls every field, removes both click listeners and drops the
 * kept view references, and may run only once.
 */
package com.lanravio.service.main.sub;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;
import com.rd.PageIndicatorView;

public class SubNewActivity_ViewBinding implements Unbinder {
  private SubNewActivity target;

  private View closeBtnView;
  private View bottomLayoutView;

  public SubNewActivity_ViewBinding(SubNewActivity target, View source) {
    this.target = target;

    View view;
    // The raw view is kept in closeBtnView so unbind can detach its listener after the typed field
    // has been cleared.
    view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = Utils.castView(view, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
    closeBtnView = view;
    // Each of the two clickable views gets its own listener object holding this binding and the
    // activity.
    view.setOnClickListener(new SubClickListener(this, target));
    target.imgFlash = Utils.findRequiredViewAsType(source, R.id.imgFlash, "field 'imgFlash'", ImageView.class);
    // Both lookups throw when the id is absent or the cast fails, so activity_sub_new must contain
    // every bound id.
    view = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout' and method 'onViewClicked'");
    target.bottomLayout = Utils.castView(view, R.id.bottomLayout, "field 'bottomLayout'", FrameLayout.class);
    bottomLayoutView = view;
    view.setOnClickListener(new SubClickListenerAlt(this, target));
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", FrameLayout.class);
    target.alertLayout = Utils.findRequiredViewAsType(source, R.id.alertLayout, "field 'alertLayout'", FrameLayout.class);
    target.vipTipsSw = Utils.findRequiredViewAsType(source, R.id.vipTipsSw, "field 'vipTipsSw'", TextSwitcher.class);
    // bgLayout is stored as a plain View, so no type cast is done.
    target.bgLayout = Utils.findRequiredView(source, R.id.bgLayout, "field 'bgLayout'");
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", FrameLayout.class);
    target.walletDownLayout = Utils.findRequiredViewAsType(source, R.id.walletDownLayout, "field 'walletDownLayout'", FrameLayout.class);
    target.vipViewPager = Utils.findRequiredViewAsType(source, R.id.vipViewPager, "field 'vipViewPager'", ViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    target.tryLabel = Utils.findRequiredViewAsType(source, R.id.tryLabel, "field 'tryLabel'", TextView.class);
    target.goToPay = Utils.findRequiredViewAsType(source, R.id.goToPay, "field 'goToPay'", AppCompatButton.class);
    target.successTip = Utils.findRequiredViewAsType(source, R.id.successTip, "field 'successTip'", TextView.class);
  }

  @Override
  public void unbind() {
    SubNewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBtn = null;
    target.imgFlash = null;
    target.bottomLayout = null;
    target.mainLayout = null;
    target.alertLayout = null;
    target.vipTipsSw = null;
    target.bgLayout = null;
    target.successLayout = null;
    target.walletDownLayout = null;
    target.vipViewPager = null;
    target.pageIndicatorView = null;
    target.tryLabel = null;
    target.goToPay = null;
    target.successTip = null;

    // Removing the listeners drops the views' references to them, and with them to this binding
    // and the activity.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
  }
}
