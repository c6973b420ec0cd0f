/*
 * Binds the views of a PostFragmentV5 layout to the fragment's fields, wires three click handlers,
 * and undoes both in unbind. The constructor looks up each required view in the source hierarchy
 * and assigns it to the matching target field, so those fields hold views only between
 * construction and unbind. The help, llLoginTip and userInfoLayout views also get debounced
 * listeners that call helpPop or toLogin on the fragment. Those three views are also kept in this
 * binding's own fields, so unbind can still reach them after it has nulled the fragment's fields.
 * unbind clears the target reference first, so a second call throws IllegalStateException.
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
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravio.service.R;
import com.lanravio.service.widget.NumberAnimTextView;
import com.lanravio.service.widget.flycotab.CommonTabLayout;

public class PostFragmentV5_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private PostFragmentV5 target;

  /**
   * This field and the next two keep the clickable views apart from the target's fields, because
   * unbind nulls the target's fields before it removes these listeners.
   */
  private View help;

  private View llLoginTip;

  private View userInfoLayout;

  public PostFragmentV5_ViewBinding(final PostFragmentV5 target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException with the quoted description if
    // the id is absent from source or the view has another type, so a layout that drops or retypes
    // any of these ids fails here at bind time.
    target.coinNum = Utils.findRequiredViewAsType(source, R.id.coin_num, "field 'coinNum'", NumberAnimTextView.class);
    target.ivNavGold = Utils.findRequiredViewAsType(source, R.id.ivNavGold, "field 'ivNavGold'", ImageView.class);
    target.llCoinWrapper = Utils.findRequiredViewAsType(source, R.id.llCoinWrapper, "field 'llCoinWrapper'", LinearLayout.class);
    // The lookup is split into findRequiredView and castView so the raw view can also be kept for
    // its listener; the description names both the field and the method tied to this view.
    view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'helpPop'");
    target.help = Utils.castView(view, R.id.help, "field 'help'", FrameLayout.class);
    help = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click from any
    // debounced view is still being handled in the same frame, so a quick double tap calls helpPop
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.helpPop();
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvFollower = Utils.findRequiredViewAsType(source, R.id.tvFollower, "field 'tvFollower'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.tvVideos = Utils.findRequiredViewAsType(source, R.id.tvVideos, "field 'tvVideos'", TextView.class);
    target.llUserIcon = Utils.findRequiredViewAsType(source, R.id.llUserIcon, "field 'llUserIcon'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // llLoginTip and userInfoLayout both route to toLogin and pass the tapped view as its
    // argument.
    view = Utils.findRequiredView(source, R.id.llLoginTip, "field 'llLoginTip' and method 'toLogin'");
    target.llLoginTip = Utils.castView(view, R.id.llLoginTip, "field 'llLoginTip'", LinearLayout.class);
    llLoginTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLogin(v);
      }
    });
    target.llLoginInfo = Utils.findRequiredViewAsType(source, R.id.llLoginInfo, "field 'llLoginInfo'", ConstraintLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.prdViewPager = Utils.findRequiredViewAsType(source, R.id.prdViewPager, "field 'prdViewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.userInfoLayout, "field 'userInfoLayout' and method 'toLogin'");
    target.userInfoLayout = Utils.castView(view, R.id.userInfoLayout, "field 'userInfoLayout'", RelativeLayout.class);
    userInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLogin(v);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PostFragmentV5 target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the fragment, so it no longer holds these views; reading any of
    // them after unbind gives null.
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
    target.userInfoLayout = null;
    target.topLayout = null;
    target.rootLayout = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, each of which
    // captures target.
    help.setOnClickListener(null);
    help = null;
    llLoginTip.setOnClickListener(null);
    llLoginTip = null;
    userInfoLayout.setOnClickListener(null);
    userInfoLayout = null;
  }
}
