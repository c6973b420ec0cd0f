package com.lanravio.service.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.CommonTabLayout;
import com.gyf.loadview.LoadView;
import com.lanravio.service.widget.HackyViewPager;
import com.lanravio.service.widget.time.CountdownView;
import com.lanravio.service.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View speedView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadView.class);
    view = Utils.findRequiredView(source, R.id.ll_speed, "field 'speed' and method 'click'");
    target.speed = Utils.castView(view, R.id.ll_speed, "field 'speed'", LinearLayout.class);
    speedView = view;
    view.setOnClickListener(new MainClickListener(this, target));
    target.speedContent = Utils.findRequiredViewAsType(source, R.id.tv_speed_content, "field 'speedContent'", TextView.class);
    target.speedIcon = Utils.findRequiredViewAsType(source, R.id.iv_speed_icon, "field 'speedIcon'", ImageView.class);
    target.giftAnimation = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'giftAnimation'", LottieAnimationView.class);
    target.bottomTab = Utils.findRequiredViewAsType(source, R.id.tab_store, "field 'bottomTab'", CommonTabLayout.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mainViewPager'", HackyViewPager.class);
    target.speedCountdown = Utils.findRequiredViewAsType(source, R.id.countdown_speed, "field 'speedCountdown'", CountdownView.class);
    target.mainBg = Utils.findRequiredViewAsType(source, R.id.main_bg, "field 'mainBg'", RelativeLayout.class);
    target.topIcon = Utils.findRequiredViewAsType(source, R.id.top_icon, "field 'topIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadView = null;
    target.speed = null;
    target.speedContent = null;
    target.speedIcon = null;
    target.giftAnimation = null;
    target.bottomTab = null;
    target.mainViewPager = null;
    target.speedCountdown = null;
    target.mainBg = null;
    target.topIcon = null;

    speedView.setOnClickListener(null);
    speedView = null;
  }
}
