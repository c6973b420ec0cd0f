/*
 * Shows a contributor leaderboard with a banner, a ranked list and share buttons. onCreateView
 * inflates the layout and binds views through ButterKnife. onViewCreated then sizes the banner,
 * sets up the list, pull-to-refresh and click handlers, and starts the first load. Each load asks
 * RepositoryNewNew for the leaderboard with a new BestContributorRankingObserver that receives
 * this fragment. Opening the screen also stores the current week of the year in shared
 * preferences, keeping the previously stored week in lastLeaderBoardOpen, and showTooltip builds a
 * dismissible popup under a given view.
 */
package com.lanravio.service.main.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.util.SpUtils;
import com.lanravio.common.util.ScreenUtils;
import com.lanravio.service.R;
import com.lanravio.service.base.BaseBillingFragment;
import com.lanravio.service.util.DateUtils;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.Contributor;
import com.lanravio.service.ins.InstagramApp;
import com.lanravio.service.main.store.adapter.BestContributorAdapter;
import com.umeng.analytics.MobclickAgent;

public class BestContributorNewFragment extends BaseBillingFragment {
    BestContributorAdapter adapter;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.banner_layout)
    RelativeLayout bannerLayout;
    @BindView(R.id.best_recycler_view)
    RecyclerView bestRecyclerView;
    @BindView(R.id.btn_improve_ranking)
    AppCompatButton btnImproveRanking;
    Contributor.Data contributorData;
    /**
     * Week of the year at this opening, the same value that is written to
     * SP_LEADER_BOARD_OPEN_LAST.
     */
    int currentLeaderBoardOpen;
    @BindView(R.id.dead_line)
    TextView deadLine;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.follow_num)
    TextView followNum;
    @BindView(R.id.iv_following)
    ImageView ivFollowing;
    @BindView(R.id.iv_liking)
    ImageView ivLiking;
    /**
     * Week stored by the previous opening, or 0 if none was ever stored.
     */
    int lastLeaderBoardOpen;
    @BindView(R.id.lay_right)
    LinearLayout layRight;
    @BindView(R.id.like_num)
    TextView likeNum;
    @BindView(R.id.ll_following)
    LinearLayout llFollowing;
    @BindView(R.id.ll_liking)
    LinearLayout llLiking;
    @BindView(R.id.rank_num)
    TextView rankNum;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.user_icon)
    SimpleDraweeView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    boolean isFirstLoad = true;

    /**
     * Used for both the first load and every pull-to-refresh; each call creates a fresh observer
     * bound to this fragment.
     */
    private void loadLeaderBoard() {
        RepositoryNewNew.getInstacne().leaderBoardContributor(new BestContributorRankingObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_best_contributor_new, container, false);
        // Fills every @BindView field and the withdraw click handler, so it must run before
        // onViewCreated touches those fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.instagramApp = new InstagramApp(getActivity(), getString(R.string.ins_client_id), getString(R.string.ins_client_secret), getString(R.string.ins_call_back_url));
        // This read happens before the put below; swapping the two would make lastLeaderBoardOpen
        // equal to the current week.
        this.lastLeaderBoardOpen = SpUtils.get(getContext(), "SP_LEADER_BOARD_OPEN_LAST", Integer.valueOf(0)).intValue();
        this.currentLeaderBoardOpen = DateUtils.getCurrentWeekOfYear();
        SpUtils.put(getContext(), "SP_LEADER_BOARD_OPEN_LAST", Integer.valueOf(this.currentLeaderBoardOpen));
        LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) this.bannerLayout.getLayoutParams();
        bannerParams.width = ScreenUtils.getScreenWidth(getContext());
        // The banner keeps a 75:22 ratio at full screen width, using integer division: a screen
        // 1080 px wide gives 1080 * 22 / 75 = 316 px.
        bannerParams.height = (bannerParams.width * 22) / 75;
        this.bannerLayout.setLayoutParams(bannerParams);
        this.adapter = new BestContributorAdapter();
        this.bestRecyclerView.setAdapter(this.adapter);
        // The value 1 means VERTICAL, both for the divider and for the layout manager below.
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), 1);
        divider.setDrawable(getResources().getDrawable(R.drawable.recycler_view_divider));
        this.bestRecyclerView.addItemDecoration(divider);
        this.bestRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        this.bestRecyclerView.setHasFixedSize(true);
        this.swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The pull must travel 200 px before a refresh starts.
        this.swipeRefreshLayout.setDistanceToTriggerSync(200);
        this.swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            loadLeaderBoard();
        });
        this.btnImproveRanking.setOnClickListener(new ImproveRankingClickListener(this));
        this.llFollowing.setOnClickListener(new ShareFollowingClickListener(this));
        this.llLiking.setOnClickListener(new ShareLikingClickListener(this));
        loadLeaderBoard();
    }

    @OnClick({R.id.withdraw_layout})
    public void withdrawLayoutClick() {
        // Logs the analytics event before opening the withdraw record screen;
        // BestContributorNewFragment_ViewBinding connects this handler to withdraw_layout.
        MobclickAgent.onEvent(getContext(), "leaderboard_activity_withdrawbutton_click");
        launchActivity(WithdrawRecordNewActivity.class);
    }

    /**
     * Inflates the tooltip layout with no parent, shows only one arrow and opens the popup under
     * anchor. When isShowLeftArrow is true the right arrow is hidden, otherwise the left one is;
     * INVISIBLE rather than GONE keeps the space of the hidden arrow.
     */
    final void showTooltip(String tooltip, View anchor, boolean isShowLeftArrow) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_contributor_top_tooltips, null);
        ((TextView) contentView.findViewById(R.id.content)).setText(tooltip);
        ImageView arrowLeft = (ImageView) contentView.findViewById(R.id.arrowLeft);
        ImageView arrowRight = (ImageView) contentView.findViewById(R.id.arrowRight);
        if (isShowLeftArrow) {
            arrowRight.setVisibility(View.INVISIBLE);
        } else {
            arrowLeft.setVisibility(View.INVISIBLE);
        }
        // The last argument makes the popup focusable so it takes touches. It closes on a tap on
        // its content or, because outside touch is enabled, on a tap outside it.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        contentView.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }
}
