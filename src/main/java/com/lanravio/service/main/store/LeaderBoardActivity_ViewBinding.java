/*
 * Links the leaderboard activity's tab strip and pager fields to views found in the given root
 * view, and connects the help and back buttons to faqClick and backClick through debouncing click
 * listeners. The two button views are kept so that unbind can remove their listeners and clear
 * every field. unbind may run only once; a second call throws.
 */
package com.lanravio.service.main.store;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravio.service.R;
import com.lanravio.service.widget.flycotab.SlidingTabLayout;

public class LeaderBoardActivity_ViewBinding implements Unbinder {
  private LeaderBoardActivity target;

  private View view2131362225;

  private View view2131362215;

  public LeaderBoardActivity_ViewBinding(final LeaderBoardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or wrong view type fails here with the field or
    // method name in the error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.help, "method 'faqClick'");
    view2131362225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.faqClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backClick'");
    view2131362215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    LeaderBoardActivity target = this.target;
    // The cleared target is the marker that unbinding already happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    view2131362225.setOnClickListener(null);
    view2131362225 = null;
    view2131362215.setOnClickListener(null);
    view2131362215 = null;
  }
}
