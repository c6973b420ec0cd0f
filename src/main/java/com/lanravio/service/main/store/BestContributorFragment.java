/*
 * Shows a contributor leaderboard in a fragment: a banner sized to the screen width, a
 * swipe-refreshable vertical list backed by BestContributorAdapter, and controls that open tip
 * popups or other screens. onCreateView inflates the layout and binds the annotated fields through
 * Butter Knife. onViewCreated then records the open day in preferences, sizes the banner, sets up
 * the list and refresh gesture, attaches click listeners and starts the first load. Every load,
 * initial or from a pull to refresh, goes through the repository's leaderBoardContributor with a
 * LeaderBoardCallback built on this fragment. showTipPopup is package-visible so the click
 * listener classes can open an anchored tip.
 */
package com.lanravio.service.main.store;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.utils.ScreenUtils;
import com.lanravio.common.utils.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.base.fragment.BaseFragment;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.Contributor;
import com.lanravio.service.ins.InstagramApp;
import com.lanravio.service.main.store.adapter.BestContributorAdapter;
import com.lanravio.service.utils.DateUtils;
import com.umeng.analytics.MobclickAgent;

public class BestContributorFragment extends BaseFragment {
    /**
     * The fields below are filled by the generated BestContributorFragment_ViewBinding during
     * ButterKnife.bind in onCreateView, so they are null before that call.
     */
    @BindView(R.id.banner)
    ImageView banner;

    @BindView(R.id.best_recycler_view)
    RecyclerView bestRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rank_num)
    TextView rankNum;

    @BindView(R.id.user_icon)
    SimpleDraweeView userIcon;

    @BindView(R.id.user_name)
    TextView userName;

    @BindView(R.id.follow_num)
    TextView followNum;

    @BindView(R.id.like_num)
    TextView likeNum;

    @BindView(R.id.date)
    TextView deadLine;

    @BindView(R.id.empty_tv)
    TextView emptyTv;

    @BindView(R.id.banner_layout)
    RelativeLayout bannerLayout;

    @BindView(R.id.lay_right)
    LinearLayout layRight;

    @BindView(R.id.btn_improve_ranking)
    AppCompatButton btnImproveRanking;



    @BindView(R.id.ll_following)
    LinearLayout llFollowing;

    @BindView(R.id.ll_liking)
    LinearLayout llLiking;



    @BindView(R.id.iv_following)
    ImageView ivFollowing;

    @BindView(R.id.iv_liking)
    ImageView ivLiking;


    boolean isFirstLoad = true;

    InstagramApp instagramApp;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_best_contributor, container, false);
        // Binding has to happen here, before onViewCreated reads bannerLayout, bestRecyclerView
        // and the other bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * This field and currentOpenValue hold the stored day from the previous open and today's day;
     * onViewCreated fills both and then overwrites the stored value with today's.
     */
    int lastOpenValue;

    int currentOpenValue;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        instagramApp = new InstagramApp(getActivity(),
                getString(R.string.ins_callback_key),
                getString(R.string.ins_callback_secret),
                getString(R.string.ins_auth_url));

        // The stored day is read before the new one is written, so lastOpenValue holds the
        // previous open's day, or 0 when the key is absent; swapping these steps would make both
        // values equal.
        lastOpenValue = (int) SpUtils.get(getContext(), "SP_LEADER_BOARD_OPEN_LAST", 0);
        currentOpenValue = DateUtils.getCurrentDay();
        SpUtils.put(getContext(), "SP_LEADER_BOARD_OPEN_LAST", currentOpenValue);

        // The cast assumes bannerLayout sits in a LinearLayout; any other parent type makes this
        // throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerLayout.getLayoutParams();

        // Banner spans the screen width with a 75:22 aspect ratio
        int width = ScreenUtils.getScreenWidth(getContext());
        layoutParams.width = width;
        // Multiplying before dividing keeps precision in integer math: a width of 1080 gives
        // 22*1080/75 = 316, whereas 1080/75*22 would give 308.
        layoutParams.height = 22 * width / 75;
        bannerLayout.setLayoutParams(layoutParams);

        adapter = new BestContributorAdapter();
        bestRecyclerView.setAdapter(adapter);

        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);

        Drawable drawable = getResources().getDrawable(R.drawable.shape_recyclerview_line);

        divider.setDrawable(drawable);

        bestRecyclerView.addItemDecoration(divider);

        bestRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Lets RecyclerView skip re-measuring itself when only the adapter's contents change.
        bestRecyclerView.setHasFixedSize(true);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The pull distance, in pixels, needed before the refresh listener fires.
        swipeRefreshLayout.setDistanceToTriggerSync(200);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is turned on before the request starts; nothing in this class calls
            // setRefreshing(false).
            swipeRefreshLayout.setRefreshing(true);

            loadContributors();
        });

        btnImproveRanking.setOnClickListener(new ImproveRankingClickListener(this));

        llFollowing.setOnClickListener(new FollowingTipClickListener(this));

        llLiking.setOnClickListener(new LikingTipClickListener(this));

        // Initial load on view creation; pull to refresh repeats the same call.
        loadContributors();
    }

    BestContributorAdapter adapter;


    private void loadContributors() {
        // Each call builds a new LeaderBoardCallback around this fragment and passes it to the
        // repository singleton.
        RepositoryNewNew.getInstacne().leaderBoardContributor(new LeaderBoardCallback(this));
    }

    /**
     * Bound to the icoll_4 view by the generated binding; logs an analytics event before opening
     * WithdrawRecordActivity.
     */
    @OnClick(R.id.icoll_4)
    public void withdrawLayoutClick() {
        MobclickAgent.onEvent(getContext(), "leaderboard_activity_withdrawbutton_click");

        openActivity(WithdrawRecordActivity.class);

    }


    Contributor.Data contributorData;

    /**
     * Inflates a fresh tip layout on each call and shows it below anchor; isUp true keeps the up
     * arrow and hides the down arrow, false does the reverse. The hidden arrow is INVISIBLE rather
     * than GONE, so it still takes space and the bubble keeps the same size either way.
     */
    final void showTipPopup(String tip, View anchor, boolean isUp) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_popup_like_follow, null);

        final TextView tvTip = inflate.findViewById(R.id.tv_tip);

        tvTip.setText(tip);

        final ImageView ivLikeUp = inflate.findViewById(R.id.iv_like_up);
        final ImageView ivFollowDown = inflate.findViewById(R.id.iv_follow_down);

        if (isUp) {
            ivFollowDown.setVisibility(View.INVISIBLE);
        } else {
            ivLikeUp.setVisibility(View.INVISIBLE);
        }

        // The final true makes the popup focusable, so it takes input focus and the back key
        // dismisses it; a tap on its content also dismisses it through the listener below.
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        inflate.setOnClickListener(view -> {
            popupWindow.dismiss();
        });


        // A touch outside the popup dismisses it as well.
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAsDropDown(anchor);
    }
}
