/*
 * Wires PostFragmentV4's view fields and click handlers to its inflated view. The constructor
 * looks up each view by id and checks its type, stores it in the target, and attaches listeners to
 * the help, login tip and user info views, keeping those three views in its own fields. It also
 * binds the scroll container, pagers, tab strip and several layouts. unbind, allowed once, nulls
 * every target field and then removes the three listeners through the saved views.
 */
package com.lanravio.service.main.post;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.widget.MyScroll;
import com.lanravio.service.widget.NumberAnimTextView;
import com.lanravio.service.widget.flycotab.SlidingTabLayout;

public class PostFragmentV4_ViewBinding implements Unbinder {
  private PostFragmentV4 target;

  /**
   * helpView, loginTipView and userInfoView are held here so that unbind can still reach the
   * clickable views after the target's fields are cleared.
   */
  private View helpView;

  private View loginTipView;

  private View userInfoView;

  public PostFragmentV4_ViewBinding(final PostFragmentV4 target, View source) {
    this.target = target;

    target.coinNum = Utils.findRequiredViewAsType(source, 2131362730, "field 'coinNum'", NumberAnimTextView.class);
    target.ivNavGold = Utils.findRequiredViewAsType(source, 2131362413, "field 'ivNavGold'", ImageView.class);
    target.llCoinWrapper = Utils.findRequiredViewAsType(source, 2131362323, "field 'llCoinWrapper'", LinearLayout.class);
    // A view that is both a field and a click source is found with findRequiredView and then cast,
    // so the raw view stays available for the listener. The description, which names the method
    // 'helpPop', appears only in the lookup error.
    View view = Utils.findRequiredView(source, 2131362165, "field 'help' and method 'helpPop'");
    target.help = Utils.castView(view, 2131362165, "field 'help'", FrameLayout.class);
    helpView = view;
    view.setOnClickListener(new PostFragmentV4HelpClickListener(this, target));

    target.tvNickName = Utils.findRequiredViewAsType(source, 2131362761, "field 'tvNickName'", TextView.class);
    target.tvFollower = Utils.findRequiredViewAsType(source, 2131362743, "field 'tvFollower'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, 2131362754, "field 'tvLike'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, 2131361983, "field 'clTitle'", ConstraintLayout.class);
    target.userIcon = Utils.findRequiredViewAsType(source, 2131362814, "field 'userIcon'", ImageView.class);
    target.tvVideos = Utils.findRequiredViewAsType(source, 2131362793, "field 'tvVideos'", TextView.class);
    target.llUserIcon = Utils.findRequiredViewAsType(source, 2131362349, "field 'llUserIcon'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, 2131362812, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, 2131362334, "field 'llLoginTip' and method 'toLogin'");
    target.llLoginTip = Utils.castView(view, 2131362334, "field 'llLoginTip'", LinearLayout.class);
    loginTipView = view;
    view.setOnClickListener(new PostFragmentV4LoginTipClickListener(this, target));

    target.llLoginInfo = Utils.findRequiredViewAsType(source, 2131362333, "field 'llLoginInfo'", ConstraintLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, 2131362067, "field 'etUserName'", EditText.class);
    // prdViewPager must be a ViewPager2 and fakeVp a plain ViewPager; each lookup throws if the
    // view under its id has another class.
    target.prdViewPager = Utils.findRequiredViewAsType(source, 2131362478, "field 'prdViewPager'", ViewPager2.class);
    // tabLayout is typed as SlidingTabLayout here, so the layout must use that class for this id.
    target.tabLayout = Utils.findRequiredViewAsType(source, 2131362645, "field 'tabLayout'", SlidingTabLayout.class);
    // The user info view is both stored in userInfoLayout and kept in userInfoView, so it works as
    // a field and as the click source for toLogin.
    view = Utils.findRequiredView(source, 2131362811, "field 'userInfoLayout' and method 'toLogin'");
    target.userInfoLayout = Utils.castView(view, 2131362811, "field 'userInfoLayout'", RelativeLayout.class);
    userInfoView = view;
    view.setOnClickListener(new PostFragmentV4UserInfoClickListener(this, target));

    // The last five lookups attach no listener, so unbind only has to null their fields.
    target.myScroll = Utils.findRequiredViewAsType(source, 2131362400, "field 'myScroll'", MyScroll.class);
    target.topLayout = Utils.findRequiredViewAsType(source, 2131362698, "field 'topLayout'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, 2131362524, "field 'rootLayout'", LinearLayout.class);
    target.chooseLanguage = Utils.findRequiredViewAsType(source, 2131361977, "field 'chooseLanguage'", LinearLayout.class);
    target.fakeVp = Utils.findRequiredViewAsType(source, 2131362074, "field 'fakeVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PostFragmentV4 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.coinNum = null;
    target.ivNavGold = null;
    target.llCoinWrapper = null;
    target.help = null;
    target.tvNickName = null;
    target.tvFollower = null;
    target.tvLike = null;
    target.clTitle = null;
    target.userIcon = null;
    target.tvVideos = null;
    target.llUserIcon = null;
    target.userName = null;
    target.llLoginTip = null;
    target.llLoginInfo = null;
    target.etUserName = null;
    target.prdViewPager = null;
    target.tabLayout = null;
    // userInfoLayout is cleared with the other fields, but its listener is removed later through
    // userInfoView, which refers to the same view.
    target.userInfoLayout = null;
    target.myScroll = null;
    target.topLayout = null;
    target.rootLayout = null;
    target.chooseLanguage = null;
    target.fakeVp = null;

    // Removing each listener stops clicks from reaching the target after unbind, and the saved
    // reference is dropped after it.
    helpView.setOnClickListener(null);
    helpView = null;

    loginTipView.setOnClickListener(null);
    loginTipView = null;

    userInfoView.setOnClickListener(null);
    userInfoView = null;
  }
}
