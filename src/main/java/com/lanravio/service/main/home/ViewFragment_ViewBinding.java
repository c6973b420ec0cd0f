/*
 * Wires the views of a ViewFragment's layout into the fragment's fields and sends their clicks to
 * its handler methods, then undoes that wiring. The constructor looks up each view by id in the
 * source view, casts it to the field's type and stores it on the target. Views that have a handler
 * also get a DebouncingOnClickListener and are kept in this object's own fields. unbind is meant
 * to run once after construction: it nulls every field it set on the target and removes each
 * listener it attached.
 */
package com.lanravio.service.main.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.R;
import com.lanravio.service.widget.NumberAnimTextView;
import com.nex3z.flowlayout.FlowLayout;

public class ViewFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind call finds null and throws instead of clearing twice.
   */
  private ViewFragment target;

  /**
   * This and the following View fields are kept only so unbind can take their click listeners off
   * again.
   */
  private View rlFollowView;

  private View tvSkipView;

  private View helpView;

  private View faqView;

  private View followClickView;

  private View skipClickView;

  public ViewFragment_ViewBinding(final ViewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the source view; the description string names
    // the field and method so that error says which binding failed.
    view = Utils.findRequiredView(source, R.id.rl_follow, "field 'rlFollow' and method 'onRlFollowClicked'");
    target.rlFollow = Utils.castView(view, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
    rlFollowView = view;
    // A debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a fast double tap calls onRlFollowClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlFollowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onTvSkipClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvSkipClicked();
      }
    });
    // findRequiredViewAsType finds and casts in one call; it is used for views that have a field
    // but no click handler.
    target.ivTiktokVideo = Utils.findRequiredViewAsType(source, R.id.iv_tiktok_video, "field 'ivTiktokVideo'", SimpleDraweeView.class);
    target.llTiktokInfo = Utils.findRequiredViewAsType(source, R.id.ll_tiktok_info, "field 'llTiktokInfo'", CardView.class);
    target.userIconLayout = Utils.findRequiredViewAsType(source, 2131362810, "field 'userIconLayout'", LinearLayout.class);
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", NumberAnimTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.coinAnimationView = Utils.findRequiredViewAsType(source, R.id.coin_animation_view, "field 'coinAnimationView'", LottieAnimationView.class);
    target.tvAddedCoin = Utils.findRequiredViewAsType(source, R.id.tv_adddd_coin, "field 'tvAddedCoin'", TextView.class);
    target.ivNavGold = Utils.findRequiredViewAsType(source, 2131362413, "field 'ivNavGold'", ImageView.class);
    target.llCoinWrapper = Utils.findRequiredViewAsType(source, R.id.ll_coin_wrapper, "field 'llCoinWrapper'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'helpPop'");
    target.help = Utils.castView(view, R.id.help, "field 'help'", FrameLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.helpPop();
      }
    });
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_layout, "field 'nativeAdLayout'", NativeAdLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.flow_layout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flow_layout'", FlowLayout.class);
    target.user_icon = Utils.findRequiredViewAsType(source, 2131362814, "field 'user_icon'", SimpleDraweeView.class);
    target.follow_layout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'follow_layout'", RelativeLayout.class);
    target.click_str = Utils.findRequiredViewAsType(source, R.id.click_str, "field 'click_str'", TextView.class);
    target.flowTv1 = Utils.findRequiredViewAsType(source, R.id.flow_tv_1, "field 'flowTv1'", TextView.class);
    target.flowTv3 = Utils.findRequiredViewAsType(source, R.id.flow_tv_3, "field 'flowTv3'", TextView.class);
    target.flowTv5 = Utils.findRequiredViewAsType(source, R.id.flow_tv_5, "field 'flowTv5'", TextView.class);
    target.heartVip = Utils.findRequiredViewAsType(source, R.id.heart_vip, "field 'heartVip'", ImageView.class);
    target.followVip = Utils.findRequiredViewAsType(source, R.id.follow_vip, "field 'followVip'", ImageView.class);
    target.chooseLanguage = Utils.findRequiredViewAsType(source, R.id.choose_language, "field 'chooseLanguage'", LinearLayout.class);
    // This view has a click handler but no field on the fragment, so only the local reference is
    // kept for unbind.
    view = Utils.findRequiredView(source, 2131362486, "method 'toFAQ'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFAQ();
      }
    });
    // A second view also routes to onRlFollowClicked, so tapping either it or rl_follow runs the
    // same handler.
    view = Utils.findRequiredView(source, 2131362283, "method 'onRlFollowClicked'");
    followClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlFollowClicked();
      }
    });
    // Likewise this view shares onTvSkipClicked with tv_skip.
    view = Utils.findRequiredView(source, 2131362289, "method 'onTvSkipClicked'");
    skipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvSkipClicked();
      }
    });
  }

  /**
   * Reads target into a local and clears the field before doing any work, so a repeated call
   * throws at once rather than touching views a second time.
   */
  @Override
  public void unbind() {
    ViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding views of a layout that is being torn
    // down.
    target.rlFollow = null;
    target.tvSkip = null;
    target.ivTiktokVideo = null;
    target.llTiktokInfo = null;
    target.userIconLayout = null;
    target.tvCoinCount = null;
    target.progressBar = null;
    target.coinAnimationView = null;
    target.tvAddedCoin = null;
    target.ivNavGold = null;
    target.llCoinWrapper = null;
    target.help = null;
    target.nativeAdLayout = null;
    target.arrow = null;
    target.flow_layout = null;
    target.user_icon = null;
    target.follow_layout = null;
    target.click_str = null;
    target.flowTv1 = null;
    target.flowTv3 = null;
    target.flowTv5 = null;
    target.heartVip = null;
    target.followVip = null;
    target.chooseLanguage = null;

    // Each listener is an anonymous class that captures the fragment, so removing it drops the
    // view's reference back to the fragment.
    rlFollowView.setOnClickListener(null);
    rlFollowView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    followClickView.setOnClickListener(null);
    followClickView = null;
    skipClickView.setOnClickListener(null);
    skipClickView = null;
  }
}
