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
import com.lanravio.service.widget.NoScrollViewPager;
import com.lanravio.service.widget.NumberAnimTextView;

public class ViewNewFragment_ViewBinding implements Unbinder {
  private ViewNewFragment target;

  private View tvSkipView;

  private View skipClickView;

  private View rlFollowView;

  private View followClickView;

  private View helpView;

  private View faqView;

  public ViewNewFragment_ViewBinding(final ViewNewFragment target, View source) {
    this.target = target;

    View view;
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'homeViewPager'", NoScrollViewPager.class);
    target.userIconLayout = Utils.findRequiredViewAsType(source, R.id.user_icon_layout, "field 'userIconLayout'", LinearLayout.class);
    target.ivNavGold = Utils.findRequiredViewAsType(source, R.id.iv_nav_gold, "field 'ivNavGold'", ImageView.class);
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", NumberAnimTextView.class);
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
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.ivTiktokVideo = Utils.findRequiredViewAsType(source, R.id.iv_tiktok_video, "field 'ivTiktokVideo'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onTvSkipClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvSkipClicked();
      }
    });
    target.tvAddedCoin = Utils.findRequiredViewAsType(source, R.id.tv_added_coin, "field 'tvAddedCoin'", TextView.class);
    target.coinAnimationView = Utils.findRequiredViewAsType(source, R.id.coin_animation_view, "field 'coinAnimationView'", LottieAnimationView.class);
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.nativeAdLayout, "field 'nativeAdLayout'", NativeAdLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_follow, "field 'rlFollow' and method 'onRlFollowClicked'");
    target.rlFollow = Utils.castView(view, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
    rlFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlFollowClicked();
      }
    });
    target.llTiktokInfo = Utils.findRequiredViewAsType(source, R.id.ll_tiktok_info, "field 'llTiktokInfo'", CardView.class);
    view = Utils.findRequiredView(source, R.id.layout_skip, "method 'onTvSkipClicked'");
    skipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvSkipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_follow, "method 'onRlFollowClicked'");
    followClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlFollowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faq, "method 'toFAQ'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFAQ();
      }
    });
  }

  @Override
  public void unbind() {
    ViewNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeViewPager = null;
    target.userIconLayout = null;
    target.ivNavGold = null;
    target.tvCoinCount = null;
    target.llCoinWrapper = null;
    target.help = null;
    target.progressBar = null;
    target.ivTiktokVideo = null;
    target.tvSkip = null;
    target.tvAddedCoin = null;
    target.coinAnimationView = null;
    target.nativeAdLayout = null;
    target.rlFollow = null;
    target.llTiktokInfo = null;

    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    skipClickView.setOnClickListener(null);
    skipClickView = null;
    rlFollowView.setOnClickListener(null);
    rlFollowView = null;
    followClickView.setOnClickListener(null);
    followClickView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    faqView.setOnClickListener(null);
    faqView = null;
  }
}
