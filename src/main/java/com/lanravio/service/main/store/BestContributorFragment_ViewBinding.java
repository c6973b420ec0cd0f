/*
 * Connects BestContributorFragment's annotated fields to views in its inflated layout, wires the
 * icoll_4 click to withdrawLayoutClick, and reverses both in unbind. The source hierarchy must
 * contain every id used here, because each lookup is required and fails at once otherwise. No
 * fragment field holds the icoll_4 view; only this binding keeps it, so its listener can be
 * cleared later. A binding can be unbound only once; a second unbind throws IllegalStateException.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.R;

public class BestContributorFragment_ViewBinding implements Unbinder {
  private BestContributorFragment target;

  /**
   * Holds the icoll_4 view only so unbind can remove its listener.
   */
  private View withdrawView;

  public BestContributorFragment_ViewBinding(final BestContributorFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another class; for example, if user_icon were a plain ImageView, the SimpleDraweeView
    // cast below would fail here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.bestRecyclerView = Utils.findRequiredViewAsType(source, R.id.best_recycler_view, "field 'bestRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rankNum = Utils.findRequiredViewAsType(source, R.id.rank_num, "field 'rankNum'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.followNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'followNum'", TextView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
    target.deadLine = Utils.findRequiredViewAsType(source, R.id.date, "field 'deadLine'", TextView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", RelativeLayout.class);
    target.layRight = Utils.findRequiredViewAsType(source, R.id.lay_right, "field 'layRight'", LinearLayout.class);
    target.btnImproveRanking = Utils.findRequiredViewAsType(source, R.id.btn_improve_ranking, "field 'btnImproveRanking'", AppCompatButton.class);
    target.llFollowing = Utils.findRequiredViewAsType(source, R.id.ll_following, "field 'llFollowing'", LinearLayout.class);
    target.llLiking = Utils.findRequiredViewAsType(source, R.id.ll_liking, "field 'llLiking'", LinearLayout.class);
    target.ivFollowing = Utils.findRequiredViewAsType(source, R.id.iv_following, "field 'ivFollowing'", ImageView.class);
    target.ivLiking = Utils.findRequiredViewAsType(source, R.id.iv_liking, "field 'ivLiking'", ImageView.class);
    // Plain findRequiredView is used because no field receives this view, which is why the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.icoll_4, "method 'withdrawLayoutClick'");
    withdrawView = view;
    // The debounced listener ignores a second click that arrives while an earlier debounced click
    // is still being handled, so one quick double tap opens the withdraw screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.withdrawLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    BestContributorFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; non-view state on the fragment, such as adapter and
    // contributorData, is left as it is.
    target.banner = null;
    target.bestRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.rankNum = null;
    target.userIcon = null;
    target.userName = null;
    target.followNum = null;
    target.likeNum = null;
    target.deadLine = null;
    target.emptyTv = null;
    target.bannerLayout = null;
    target.layRight = null;
    target.btnImproveRanking = null;
    target.llFollowing = null;
    target.llLiking = null;
    target.ivFollowing = null;
    target.ivLiking = null;

    // Detaching the listener releases the anonymous listener, which captures target.
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
