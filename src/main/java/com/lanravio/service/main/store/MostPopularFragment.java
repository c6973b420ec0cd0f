/*
 * Shows a leaderboard screen: the current user's rank, follower count and like count above a list
 * of ranked users, all filled from one repository request. onViewCreated sizes the banner, sets up
 * the list and pull-to-refresh, then starts loadLeaderBoard. Each refresh repeats that request,
 * and the response replaces the shared data field and the adapter contents. The follower and like
 * rows read that same data to fill their tooltips, so they do nothing until a response has
 * arrived. Tapping a ranked user opens a web dialog for that user, and the improve-ranking button
 * switches the host MainActivity to another fragment and tab.
 */
package com.lanravio.service.main.store;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.utils.ScreenUtils;
import com.lanravio.common.utils.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.data.MyObserver;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.Popular;
import com.lanravio.service.entity.LeaderBoardChangeTab;
import com.lanravio.service.entity.LeaderBoard_IsOpen;
import com.lanravio.service.ins.InstagramApp;
import com.lanravio.service.ins.WebViewDialog;
import com.lanravio.service.main.MainActivity;
import com.lanravio.service.main.store.adapter.MostPopularAdapter;
import com.lanravio.service.ui.base.BaseFragment;
import com.lanravio.service.utils.DateUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class MostPopularFragment extends BaseFragment {
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.mostRecyclerView)
    RecyclerView mostRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rankNum)
    TextView rankNum;
    @BindView(R.id.userIcon)
    SimpleDraweeView userIcon;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.followNum)
    TextView followNum;
    @BindView(R.id.likeNum)
    TextView likeNum;
    @BindView(R.id.emptyTv)
    TextView emptyTv;
    @BindView(R.id.bannerLayout)
    RelativeLayout bannerLayout;
    @BindView(R.id.layRight)
    LinearLayout layRight;
    @BindView(R.id.btnImproveRanking)
    AppCompatButton btnImproveRanking;
    @BindView(R.id.llFolloers)
    LinearLayout llFolloers;
    @BindView(R.id.llLikes)
    LinearLayout llLikes;
    /**
     * Latest leaderboard payload; null until the first successful response, and checked by the
     * tooltip click handlers.
     */
    Popular.Data data;
    MostPopularAdapter adapter;
    private WebViewDialog webViewDialog;
    /**
     * Day value stored by the previous visit, read before onViewCreated overwrites it.
     */
    int lastLeaderBoardId;
    int leaderBoardId;
    /**
     * Stays true until the first response that has data, so LeaderBoard_IsOpen is posted at most
     * once per fragment instance.
     */
    boolean firstLoad=true;

    /**
     * Issues the request and updates the views in the observer callbacks; the refresh spinner is
     * cleared in onComplete or onError, not in onNext.
     */
    private void loadLeaderBoard() {
        RepositoryNewNew.getInstacne().leaderBoardPopular(new MyObserver<Popular>() {
            @Override
            public void onNext(@NonNull Popular popular) {
                // A null response or null data gets the same layout as a failure: the banner shows
                // and the rank text is hidden.
                if (popular != null && popular.getData() != null) {
                    data = popular.getData();
                    if (firstLoad){
                        // The event carries the ranked list from the first load only; later
                        // refreshes do not post it again.
                        EventBus.getDefault().post(new LeaderBoard_IsOpen(data.getListX()));
                        firstLoad=false;
                    }
                    // With a null ranked list the banner stays visible; otherwise the banner hides
                    // and emptyTv shows the user's rank, e.g. rank 12 becomes "#12".
                    if (data.getRankListX() == null) {
                        bannerLayout.setVisibility(View.VISIBLE);
                        emptyTv.setVisibility(View.GONE);
                    } else {
                        bannerLayout.setVisibility(View.GONE);
                        emptyTv.setVisibility(View.VISIBLE);
                    }
                    emptyTv.setText("#" + data.getRank());
                    rankNum.setText("#" + data.getRank());
                    userIcon.setImageURI(data.getProfilePic());
                    userName.setText(data.getUsername());
                    // The count is substituted into a localized format string; getString throws if
                    // the fragment is no longer attached.
                    followNum.setText(String.format(getString(R.string.mostpopular_follower), data.getFollower()));
                    likeNum.setText(String.format(getString(R.string.mostpopular_like), data.getLikes()));
                    adapter.setFollowLikeType(data.getFollowLike());
                    adapter.replaceData(data.getListX());
                } else {
                    bannerLayout.setVisibility(View.VISIBLE);
                    emptyTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure the banner is shown and the spinner stopped, so the user can pull to
                // try again.
                bannerLayout.setVisibility(View.VISIBLE);
                emptyTv.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // The toast goes through the activity's UI thread, and any error it raises, such
                // as getString on a detached fragment, is swallowed.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(getContext(), getString(R.string.toast_network_error), Toast.LENGTH_LONG).show();
                            } catch (Throwable ignore) {
                            }
                        }
                    });
                }
            }

            @Override
            public void onComplete() {
                // Stops the spinner that a pull-to-refresh started once the stream finishes.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; ButterKnife fills the @BindView fields from
        // this root before it is returned.
        View root = inflater.inflate(R.layout.frag_most_popular, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigns the base class's instagramApp field, using credentials read from string
        // resources.
        super.instagramApp = new InstagramApp(getActivity(),getString(R.string.instagram_client_id),getString(R.string.instagram_client_secret),getString(R.string.instagram_callback_url));
        // Afterwards the stored key always holds today's day value, and the previous value stays
        // in lastLeaderBoardId; the cast requires the stored value to be an Integer, with 0 as the
        // default.
        lastLeaderBoardId = (int) SpUtils.get(getContext(), "SP_LEADER_BOARD_OPEN_LAST", 0);
        leaderBoardId = DateUtils.getCurrentDay();
        SpUtils.put(getContext(), "SP_LEADER_BOARD_OPEN_LAST", leaderBoardId);
        // The cast assumes bannerLayout sits inside a LinearLayout. Height keeps a 22:75 ratio to
        // screen width with integer division, e.g. a width of 1080 gives 1080 * 22 / 75 = 316.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerLayout.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(getContext());
        params.height = params.width * 22 / 75;
        bannerLayout.setLayoutParams(params);
        adapter = new MostPopularAdapter();
        mostRecyclerView.setAdapter(adapter);

        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // getResources throws when the fragment is not attached, so the divider drawable and the
        // refresh colour are set only when isAdded is true.
        if (isAdded())
            divider.setDrawable(getResources().getDrawable(R.drawable.most_item_divider));
        mostRecyclerView.addItemDecoration(divider);
        mostRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mostRecyclerView.setHasFixedSize(true);
        if (isAdded())
            swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The pull distance is given in pixels.
        swipeRefreshLayout.setDistanceToTriggerSync(200);
        // A pull shows the spinner and reruns the same request; the direct call after this
        // listener does the initial load without a spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            loadLeaderBoard();
        });
        loadLeaderBoard();
        // Each ranked row opens a WebViewDialog in FOLLOW mode pointed at a profile URL built from
        // the username; the dialog's callback ignores the url it receives.
        adapter.setOnItemClickListener((ranking, itemView) -> {
            String findUrl="http://instagram.com/_u/" + ranking.getUsername();
            String verifyUrl="https://instagram.com/" + ranking.getUsername();

            MobclickAgent.onEvent(getContext(),"leaderboard_activity_mostpopular_click_user");

            webViewDialog = new WebViewDialog(getContext(), url -> {
            });
            webViewDialog.setUpTypeAndUrl("FOLLOW",findUrl);
            webViewDialog.show();
            webViewDialog.setCancelable(true);
        });
        // Acts only when the host is MainActivity; the sticky post lets a LeaderBoardChangeTab
        // subscriber that registers after showFragment(1) still receive tab 2.
        btnImproveRanking.setOnClickListener(v -> {
            MobclickAgent.onEvent(getContext(),"leaderboard_activity_mostpopular_click_improve_rank");

            Activity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).showFragment(1);
                EventBus.getDefault().postSticky(new LeaderBoardChangeTab(2));
            }
        });
        // Ignored until data has loaded; the follower count fills both placeholders in the tip
        // text.
        llFolloers.setOnClickListener(v -> {
            if (data==null){
                return;
            }
            MobclickAgent.onEvent(getContext(),"leaderboard_activity_mostpopular_click_leaderboard_follower");
            showTooltip(String.format(getString(R.string.leaderboard_follower_tip_content), data.getFollower(), data.getFollower()), llFolloers, true);
        });
        // Works like the follower row, but uses the like count and the tooltip variant with the
        // left arrow hidden.
        llLikes.setOnClickListener(v -> {
            if (data==null){
                return;
            }
            MobclickAgent.onEvent(getContext(),"leaderboard_activity_mostpopular_click_leaderboard_like");
            showTooltip(String.format(getString(R.string.leaderboard_like_tip_content), data.getLikes(), data.getLikes()), llLikes, false);
        });
    }

    /**
     * Builds a one-off popup below anchorView; isFollow chooses which corner arrow stays visible:
     * the left one for followers, the right one for likes.
     */
    final void showTooltip(String msg, View anchorView, boolean isFollow) {
        // Inflated with a null parent, so the root's XML layout params are not applied; the window
        // sizes itself with wrap_content.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.popup_window, null);
        TextView tvTip = root.findViewById(R.id.tv_tip);
        ImageView tipTopLeft = root.findViewById(R.id.tip_top_left);
        ImageView tipTopRight = root.findViewById(R.id.tip_top_right);
        if (isFollow) {
            tipTopRight.setVisibility(View.INVISIBLE);
        } else {
            tipTopLeft.setVisibility(View.INVISIBLE);
        }
        tvTip.setText(msg);
        // Being focusable and outside-touchable lets a touch outside the popup dismiss it; a tap
        // on the content also dismisses it and reports the click to analytics.
        PopupWindow window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        root.setOnClickListener(v -> {
            window.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchorView);
    }
}
