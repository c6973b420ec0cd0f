/*
 * Connects BestContributorNewFragment to its inflated layout. The constructor looks up all 17
 * @BindView views by id, casts each to its field type, assigns it, and then sets a
 * WithdrawClickListener on withdraw_layout. unbind reverses this by nulling the same 17 fields and
 * detaching that listener. The pair is used once: construct after inflation and unbind once when
 * the view goes away, since a second unbind throws.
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

public class BestContributorNewFragment_ViewBinding implements Unbinder {
    private BestContributorNewFragment target;
    /**
     * Kept so that unbind can remove the click listener it set; the fragment has no field for this
     * view.
     */
    private View viewWithdrawLayout;

    public BestContributorNewFragment_ViewBinding(BestContributorNewFragment target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field when the id is missing or the view is
        // of another type, so a layout change shows up at bind time rather than as a later null.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
        target.bestRecyclerView = Utils.findRequiredViewAsType(source, R.id.best_recycler_view, "field 'bestRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rankNum = Utils.findRequiredViewAsType(source, R.id.rank_num, "field 'rankNum'", TextView.class);
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.followNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'followNum'", TextView.class);
        target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
        target.deadLine = Utils.findRequiredViewAsType(source, R.id.dead_line, "field 'deadLine'", TextView.class);
        target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
        target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", RelativeLayout.class);
        target.layRight = Utils.findRequiredViewAsType(source, R.id.lay_right, "field 'layRight'", LinearLayout.class);
        target.btnImproveRanking = Utils.findRequiredViewAsType(source, R.id.btn_improve_ranking, "field 'btnImproveRanking'", AppCompatButton.class);
        target.llFollowing = Utils.findRequiredViewAsType(source, R.id.ll_following, "field 'llFollowing'", LinearLayout.class);
        target.llLiking = Utils.findRequiredViewAsType(source, R.id.ll_liking, "field 'llLiking'", LinearLayout.class);
        target.ivFollowing = Utils.findRequiredViewAsType(source, R.id.iv_following, "field 'ivFollowing'", ImageView.class);
        target.ivLiking = Utils.findRequiredViewAsType(source, R.id.iv_liking, "field 'ivLiking'", ImageView.class);
        // The description names the handler method, so a missing view reports which click binding
        // failed.
        View view = Utils.findRequiredView(source, R.id.withdraw_layout, "method 'withdrawLayoutClick'");
        this.viewWithdrawLayout = view;
        // The listener receives both this binding and the fragment.
        view.setOnClickListener(new WithdrawClickListener(this, target));
    }

    @Override
    public void unbind() {
        BestContributorNewFragment target = this.target;
        // A null target means unbind has already run, so calling it twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that the guard above catches any later call.
        this.target = null;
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
        // Removing the listener drops the view's reference to a listener that was given the
        // fragment.
        this.viewWithdrawLayout.setOnClickListener(null);
        this.viewWithdrawLayout = null;
    }
}
