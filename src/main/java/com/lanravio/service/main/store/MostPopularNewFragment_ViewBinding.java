/*
 * Fills MostPopularNewFragment's view fields from its layout and clears them on unbind, following
 * Butter Knife's Unbinder contract. No clicks are bound here; the fragment sets its own listeners.
 * Each lookup requires the id to exist with the stated type, or construction throws with the field
 * name. unbind must be called once after construction, and a repeat call throws.
 */
package com.lanravio.service.main.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.R;

public class MostPopularNewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null check there depends on it.
   */
  private MostPopularNewFragment target;

  /**
   * Binds 14 fields. Views of this layout keep no listener from this class, so none need removing
   * later.
   */
  public MostPopularNewFragment_ViewBinding(MostPopularNewFragment target, View source) {
    this.target = target;

    // The description string only feeds the error message when the id is missing or the type
    // differs.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.mostRecyclerView = Utils.findRequiredViewAsType(source, R.id.most_recycler_view, "field 'mostRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rankNum = Utils.findRequiredViewAsType(source, R.id.rank_num, "field 'rankNum'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.followNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'followNum'", TextView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", RelativeLayout.class);
    target.layRight = Utils.findRequiredViewAsType(source, R.id.lay_right, "field 'layRight'", LinearLayout.class);
    target.btnImproveRanking = Utils.findRequiredViewAsType(source, R.id.btn_improve_ranking, "field 'btnImproveRanking'", AppCompatButton.class);
    target.llFolloers = Utils.findRequiredViewAsType(source, R.id.ll_folloers, "field 'llFolloers'", LinearLayout.class);
    target.llLikes = Utils.findRequiredViewAsType(source, R.id.ll_likes, "field 'llLikes'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MostPopularNewFragment target = this.target;
    // A second unbind throws here before anything changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 14 fields set in the constructor. Because no listeners were attached, nothing else
    // needs clearing.
    target.banner = null;
    target.mostRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.rankNum = null;
    target.userIcon = null;
    target.userName = null;
    target.followNum = null;
    target.likeNum = null;
    target.emptyTv = null;
    target.bannerLayout = null;
    target.layRight = null;
    target.btnImproveRanking = null;
    target.llFolloers = null;
    target.llLikes = null;
  }
}
