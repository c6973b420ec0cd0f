/*
 * Shows the most-popular leaderboard: a full-width banner, a pull-to-refresh list filled by
 * MostPopularAdapter, and follower, like and improve-ranking buttons handled by listener classes
 * that receive this fragment. Leaderboard data is requested through RepositoryNewNew with a
 * PopularObserver built on this fragment, at start and on each pull. Tapping a list user opens a
 * WebViewDialog on that user's Instagram page. showTooltip pops a bubble under a given view. Each
 * view creation stores the current week of the year, keeping the one saved before in lastOpenTime.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.util.ScreenUtils;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.base.BaseBillingFragment;
import com.lanravio.service.util.DateUtils;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.Popular;
import com.lanravio.service.ins.InstagramApp;
import com.lanravio.service.ins.WebViewDialog;
import com.lanravio.service.main.store.adapter.MostPopularAdapter;
import com.umeng.analytics.MobclickAgent;

public class MostPopularNewFragment extends BaseBillingFragment {
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.follow_num)
    TextView followNum;
    @BindView(R.id.lay_right)
    LinearLayout layRight;
    MostPopularAdapter adapter;
    @BindView(R.id.like_num)
    TextView likeNum;
    @BindView(R.id.ll_folloers)
    LinearLayout llFolloers;
    @BindView(R.id.ll_likes)
    LinearLayout llLikes;
    @BindView(R.id.most_recycler_view)
    RecyclerView mostRecyclerView;
    @BindView(R.id.rank_num)
    TextView rankNum;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_icon)
    SimpleDraweeView userIcon;
    /**
     * Week of the year saved on the previous opening, or 0 when none was saved. currentOpenTime
     * holds this opening's week.
     */
    int lastOpenTime;
    int currentOpenTime;
    Popular.Data data;
    @BindView(R.id.btn_improve_ranking)
    AppCompatButton btnImproveRanking;
    @BindView(R.id.banner_layout)
    RelativeLayout bannerLayout;
    /**
     * Replaced by a new dialog on each user tap.
     */
    private WebViewDialog webViewDialog;

    /**
     * toRight true hides the right arrow, leaving the left one shown. False hides the left one.
     * The popup appears as a dropdown below view.
     */
    final void showTooltip(String text, View view, boolean toRight) {
        View customview = LayoutInflater.from(getContext()).inflate(R.layout.tooltip, null);
        TextView textView = customview.findViewById(R.id.tv_tip_info);
        ImageView ivArrowLeft = customview.findViewById(R.id.iv_arrow_left);
        ImageView ivArrowRight = customview.findViewById(R.id.iv_arrow_right);
        if (toRight) {
            ivArrowRight.setVisibility(View.INVISIBLE);
        } else {
            ivArrowLeft.setVisibility(View.INVISIBLE);
        }
        textView.setText(text);
        // Focusable true plus outside-touchable lets a touch outside close it, and a tap on the
        // bubble also closes it.
        PopupWindow window = new PopupWindow(customview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        customview.setOnClickListener(view1 -> window.dismiss());
        window.setOutsideTouchable(true);
        window.showAsDropDown(view);
    }

    /**
     * Each call makes a new PopularObserver bound to this fragment.
     */
    private void loadLeaderBoard() {
        RepositoryNewNew.getInstacne().leaderBoardPopular(new PopularObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_most_popular, container, false);
        // Must run before onViewCreated, which uses the bound fields directly.
        ButterKnife.bind(this, view);
        return view;
    }

    boolean firstLoad = true;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        instagramApp = new InstagramApp(getActivity(), getString(R.string.ins_id), getString(R.string.ins_id_secret), getString(R.string.ins_appresult_url));
        // Read before the put below, so it still holds the previous opening's week. Swapping the
        // two calls would make it equal currentOpenTime.
        lastOpenTime = (int) SpUtils.get(getContext(), "SP_LEADER_BOARD_OPEN_LAST", 0);
        currentOpenTime = DateUtils.getCurrentWeekOfYear();
        SpUtils.put(getContext(), "SP_LEADER_BOARD_OPEN_LAST", currentOpenTime);

        LinearLayout.LayoutParams bannerLp = (LinearLayout.LayoutParams) bannerLayout.getLayoutParams();
        bannerLp.width = ScreenUtils.getScreenWidth(getContext());
        // Keeps a 75:22 aspect ratio. For example, a 1080 px screen gives 1080*22/75 = 316 after
        // integer division.
        bannerLp.height = bannerLp.width * 22 / 75;
        bannerLayout.setLayoutParams(bannerLp);
        adapter = new MostPopularAdapter();
        mostRecyclerView.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // getResources throws while the fragment is detached. The custom divider and refresh
        // colour are therefore applied only when added, and the defaults stay otherwise.
        if (isAdded()) {
            divider.setDrawable(getResources().getDrawable(R.drawable.divider_line));
        }
        mostRecyclerView.addItemDecoration(divider);
        mostRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mostRecyclerView.setHasFixedSize(true);
        if (isAdded()) {
            swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        }
        // The value is in pixels: the pull distance needed before a refresh starts.
        swipeRefreshLayout.setDistanceToTriggerSync(200);
        // A pull shows the spinner and requests the leaderboard again.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            loadLeaderBoard();
        });
        // First load, started as soon as the views are set up.
        loadLeaderBoard();
        adapter.setOnUserClickListener((ranking, clickedView) -> {
            // Both URLs use the tapped row's username. Only url0, the _u/ form, is passed to the
            // dialog.
            String url0 = "http://instagram.com/_u/" + ranking.getUsername();
            String url1 = "https://instagram.com/" + ranking.getUsername();
            MobclickAgent.onEvent(getContext(), "leaderboard_activity_mostpopular_click_user");
            // A new dialog with a FeedDialogCallback holding this fragment is created for each
            // tap.
            webViewDialog  = new WebViewDialog(this.getContext(), new FeedDialogCallback(this));
            webViewDialog.setUpTypeAndUrl("FOLLOW",url0);
            webViewDialog.show();
            webViewDialog.setCancelable(true);
        });
        // Each button listener receives this fragment, so it can act on its state.
        btnImproveRanking.setOnClickListener(new HomeClickListener(this));
        llFolloers.setOnClickListener(new FollowersClickListener(this));
        llLikes.setOnClickListener(new LikesClickListener(this));
    }
}
