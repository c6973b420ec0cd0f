/*
 * Wires PostFragmentNew's view fields and click handlers to its inflated view. The constructor
 * looks up each view by id and type, stores it in the target, and attaches listeners to the help,
 * login tip and user info views, keeping those three views in its own fields. unbind, allowed
 * once, nulls every target field and then removes the three listeners through the saved views.
 */
package com.lanravio.service.main.post;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.widget.NumberAnimTextView;
import com.lanravio.service.widget.flycotab.CommonTabLayout;

public class PostFragmentNew_ViewBinding implements Unbinder {
  private PostFragmentNew target;

  /**
   * helpView, loginTipView and userInfoView are held here so that unbind can still reach the
   * clickable views after the target's fields are cleared.
   */
  private View helpView;

  private View loginTipView;

  private View userInfoView;

  public PostFragmentNew_ViewBinding(final PostFragmentNew target, View source) {
    this.target = target;

    target.mBuyViewRecyclerView = Utils.findRequiredViewAsType(source, 2131362473, "field 'mBuyViewRecyclerView'", RecyclerView.class);
    target.coinNum = Utils.findRequiredViewAsType(source, 2131362730, "field 'coinNum'", NumberAnimTextView.class);
    target.ivNavGold = Utils.findRequiredViewAsType(source, 2131362413, "field 'ivNavGold'", ImageView.class);
    target.llCoinWrapper = Utils.findRequiredViewAsType(source, 2131362323, "field 'llCoinWrapper'", LinearLayout.class);
    // A view that is both a field and a click source is found with findRequiredView and then cast,
    // so the raw view stays available for the listener. The description, which names the method
    // 'helpPop', appears only in the lookup error.
    View view = Utils.findRequiredView(source, 2131362165, "field 'help' and method 'helpPop'");
    target.help = Utils.castView(view, 2131362165, "field 'help'", FrameLayout.class);
    helpView = view;
    view.setOnClickListener(new PostFragmentNewHelpClickListener(this, target));

    target.tvNickName = Utils.findRequiredViewAsType(source, 2131362761, "field 'tvNickName'", TextView.class);
    target.tvFollowing = Utils.findRequiredViewAsType(source, 2131362745, "field 'tvFollowing'", TextView.class);
    target.tvFollower = Utils.findRequiredViewAsType(source, 2131362743, "field 'tvFollower'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, 2131362754, "field 'tvLike'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, 2131361983, "field 'clTitle'", ConstraintLayout.class);
    target.userIcon = Utils.findRequiredViewAsType(source, 2131362814, "field 'userIcon'", ImageView.class);
    target.llUserIcon = Utils.findRequiredViewAsType(source, 2131362349, "field 'llUserIcon'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, 2131362812, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, 2131362334, "field 'llLoginTip' and method 'toLogin'");
    target.llLoginTip = Utils.castView(view, 2131362334, "field 'llLoginTip'", LinearLayout.class);
    loginTipView = view;
    view.setOnClickListener(new PostFragmentNewLoginTipClickListener(this, target));

    target.llLoginInfo = Utils.findRequiredViewAsType(source, 2131362333, "field 'llLoginInfo'", LinearLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, 2131362067, "field 'etUserName'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, 2131362645, "field 'tabLayout'", CommonTabLayout.class);
    // This view gets no target field because only its click listener is wanted; within this
    // binding, userInfoView is its only reference.
    view = Utils.findRequiredView(source, 2131362811, "method 'toLogin'");
    userInfoView = view;
    view.setOnClickListener(new PostFragmentNewUserInfoClickListener(this, target));
  }

  @Override
  public void unbind() {
    PostFragmentNew target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Fields are cleared before listeners, so from here on the three saved views are the only way
    // to reach the clickable views.
    target.mBuyViewRecyclerView = null;
    target.coinNum = null;
    target.ivNavGold = null;
    target.llCoinWrapper = null;
    target.help = null;
    target.tvNickName = null;
    target.tvFollowing = null;
    target.tvFollower = null;
    target.tvLike = null;
    target.clTitle = null;
    target.userIcon = null;
    target.llUserIcon = null;
    target.userName = null;
    target.llLoginTip = null;
    target.llLoginInfo = null;
    target.etUserName = null;
    target.tabLayout = null;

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
