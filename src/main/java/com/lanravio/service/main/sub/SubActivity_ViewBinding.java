/*
 * Connects SubActivity to its layout. The constructor looks up every view field, failing if a
 * required id is missing, and wires close_btn and bottom_layout to onViewClicked. unbind releases
 * those references, and may be called only once.
 */
package com.lanravio.service.main.sub;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravio.service.R;
import com.rd.PageIndicatorView;

public class SubActivity_ViewBinding implements Unbinder {
  private SubActivity target;

  private View closeBtnView;

  private View bottomLayoutView;

  /**
   * Each lookup passes a description that ButterKnife uses in its error message if the id is
   * absent or has the wrong view type.
   */
  @UiThread
  public SubActivity_ViewBinding(final SubActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    // The clickable views are kept so unbind can detach their listeners once the target's fields
    // are cleared.
    closeBtnView = view;
    // DebouncingOnClickListener drops clicks that come in too close together, adding a second
    // guard on top of ScreenUtils.isFastClick in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgFlash = Utils.findRequiredViewAsType(source, R.id.img_flash, "field 'imgFlash'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout' and method 'onViewClicked'");
    target.bottomLayout = Utils.castView(view, R.id.bottom_layout, "field 'bottomLayout'", FrameLayout.class);
    bottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", FrameLayout.class);
    target.alertLayout = Utils.findRequiredViewAsType(source, R.id.alert_layout, "field 'alertLayout'", FrameLayout.class);
    target.vipTipsSw = Utils.findRequiredViewAsType(source, R.id.vip_tips_sw, "field 'vipTipsSw'", TextSwitcher.class);
    target.bgLayout = Utils.findRequiredView(source, R.id.bg_layout, "field 'bgLayout'");
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", FrameLayout.class);
    target.walletDownLayout = Utils.findRequiredViewAsType(source, R.id.wallet_down_layout, "field 'walletDownLayout'", FrameLayout.class);
    target.vipViewPager = Utils.findRequiredViewAsType(source, R.id.vip_vp, "field 'vipViewPager'", ViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    target.tryLabel = Utils.findRequiredViewAsType(source, R.id.try_label, "field 'tryLabel'", TextView.class);
    target.goToPay = Utils.findRequiredViewAsType(source, R.id.go_to_pay, "field 'goToPay'", AppCompatButton.class);
    target.successTip = Utils.findRequiredViewAsType(source, R.id.success_tip, "field 'successTip'", TextView.class);
  }

  /**
   * Clears the target reference first, so a second call finds it null and throws instead of
   * silently nulling fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    SubActivity target = this.target;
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

    // Removing the listeners stops the anonymous listeners, which hold the activity, from being
    // reached through views that outlive the binding.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
  }
}
