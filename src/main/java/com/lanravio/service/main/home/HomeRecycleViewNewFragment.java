/*
 * Shows the feed tasks for the "tag" argument. FeedListViewModel fills HomeListAdapter, the last
 * task id is saved in SpUtils under that tag, and a swipe-refresh or a "RefreshFeedList" event
 * loads more from that id through RepositoryNewNew. Tapping a task stores it in selectedTask and
 * opens ShareNewActivity. Opening an Instagram profile sets returnedFromInstagram, so the next
 * onResume fetches the profile, and checkInstagramUrl compares two fetches before calling
 * sendFeedback. The fragment stays registered on the default EventBus from onStart to onDestroy
 * and handles share, purchase and guide events.
 */
package com.lanravio.service.main.home;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravio.common.MyCommonApplication;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.LaunchNewActivity;
import com.lanravio.service.R;
import com.lanravio.service.base.BaseBillingFragment;
import com.lanravio.service.coin.CoinManager;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.entity.BuySuccessEvent;
import com.lanravio.service.ins.InstagramApp;
import com.lanravio.service.ins.InstagramSession;
import com.lanravio.service.ins.WebViewDialog;
import com.lanravio.service.main.home.adapter.HomeListAdapter;
import com.lanravio.service.main.home.viewmodel.FeedListViewModel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeRecycleViewNewFragment extends BaseBillingFragment {

    @BindView(R.id.home_recycler_view)
    RecyclerView homeRecyclerView;
    @BindView(R.id.progressBarLayout)
    FrameLayout progressBarLayout;
    HomeListAdapter adapter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    PopupWindow overlimitPopup;
    /**
     * Set by openInstagramProfile and cleared by the next onResume, which then runs one profile
     * check.
     */
    boolean returnedFromInstagram = false;
    /**
     * Mirrors setUserVisibleHint; while it is false, likeClickGuide ignores guide events.
     */
    private boolean userVisible;
    FeedListViewModel viewModel;

    /**
     * Set to "share" when a task is tapped and sent as the share source by sendFeedback.
     */
    String shareSource;
    int lastPosition;
    /**
     * Holds the first profile result of a pair of checks; an empty value means the next result
     * becomes the baseline.
     */
    String lastFeedUrl;
    boolean feedChanged = false;
    /**
     * The task last tapped in the list. sendFeedback and the onResume check both read it, so both
     * expect a tap to have happened first.
     */
    FeedTask selectedTask;
    View guideView;

    InstagramSession instagramSession;
    InstagramApp instagramApp3;

    WebViewDialog webViewDialog;

    /**
     * buttonContent is made unclickable before the animation starts, so the guide cannot be tapped
     * through while it plays.
     */
    private void animateLikeButton(View button, View buttonContent) {
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bigger_2s);
        button.startAnimation(loadAnimation);
        buttonContent.setClickable(false);
        // intervalRange(0, 4, 1, 1, SECONDS) emits 0 to 3, the first after one second and then one
        // each second. FlingAttachConsumer therefore runs four times on the main thread, and
        // HideViewRunnable runs after the fourth tick, about four seconds in.
        Flowable.intervalRange(0L, 4L, 1L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(new FlingAttachConsumer(this, button))
                .doOnComplete(new HideViewRunnable(this, button, buttonContent)).subscribe();
        loadAnimation.setAnimationListener(new ViewVisibilityAnimationListener(this, button, buttonContent));
    }

    /**
     * Set by resolveFeedId only for the Funny, Popular and Life tags; otherwise it stays null.
     */
    private String feedId;

    /**
     * Uses a cursor id: the adapter's last task id if there is one, otherwise the id that
     * setupFeedList saved under this tag. Example: with an empty adapter and a saved id, the
     * request asks for tasks after the saved id. With neither, no request is made and the refresh
     * spinner is stopped here.
     */
    void loadMoreFeeds() {

        String lastFeedId;
        if (adapter != null && adapter.getLastTask() != null && !TextUtils.isEmpty(adapter.getLastTask().get_id())) {
            lastFeedId = adapter.getLastTask().get_id();
        } else {
            lastFeedId = SpUtils.getString(getContext(), getArguments().getString("tag"), "");
        }

        if (!TextUtils.isEmpty(lastFeedId)) {
            RepositoryNewNew.getInstacne().getMoreFeedByTag(new RefreshFeedObserver(this), getArguments().getString("tag"), lastFeedId);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * The spinner stays up until the first LiveData value arrives. A non-empty list saves its last
     * id under the tag, as the fallback cursor for loadMoreFeeds, and replaces the adapter's
     * tasks. A null or empty list keeps the current tasks but still hides the spinner.
     */
    private void setupFeedList() {
        progressBarLayout.setVisibility(View.VISIBLE);
        viewModel = ViewModelProviders.of(this).get(FeedListViewModel.class);
        viewModel.getFeedList(getArguments().getString("tag")).observe(this, response -> {
            if (response != null && response.size() > 0) {
                SpUtils.putString(getContext(), getArguments().getString("tag"), response.get(response.size() - 1).get_id());
                adapter.replaceTasks(response);
                refreshFeedList();
            }
            progressBarLayout.setVisibility(View.GONE);
        });
        swipeRefreshLayout.setColorSchemeColors(this.getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setDistanceToTriggerSync(200);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            refreshFeedList();
            loadMoreFeeds();
        });

        homeRecyclerView.addOnScrollListener(new FeedScrollListener(this));
    }

    private void refreshFeedList() {
    }

    /**
     * Reports the selected task's id, source and silent flag, together with shareSource and the
     * given Instagram id.
     */
    final void sendFeedback(String insId) {
        RepositoryNewNew.getInstacne().callFeedBack(new HomeFeedActionObserver(this), selectedTask.get_id(), selectedTask.getSource(), shareSource, selectedTask.isSlient(), insId);
    }

    /**
     * Tries the Instagram app first, using an intent bound to its package. If starting it throws,
     * for example when nothing can handle it, the plain web profile URL is opened instead. In both
     * cases the flag makes onResume run a profile check when the user comes back.
     */
    final void openInstagramProfile(String userName) {
        Uri uri = Uri.parse("http://instagram.com/_u/" + userName);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.setPackage("com.instagram.android");
        try {
            getActivity().startActivity(intent);
        } catch (Exception unused) {
            getActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://instagram.com/" + userName)));
        }
        returnedFromInstagram = true;
    }

    /**
     * An empty URL skips the fetch. The spinner covers the fetch and is hidden as soon as any
     * result arrives.
     */
    final void checkInstagramUrl(String profileUrl) {
        if (!TextUtils.isEmpty(profileUrl)) {
            progressBarLayout.setVisibility(View.VISIBLE);
            viewModel.loadProfile(this, profileUrl).observe(this, insUrl -> {
                progressBarLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(insUrl)) {
                    // the first result is kept; a later different one means the action was done
                    if (TextUtils.isEmpty(lastFeedUrl)) {
                        lastFeedUrl = insUrl;
                    } else {
                        // Example: with baseline "A" and new result "B", feedChanged is true, the
                        // baseline is cleared and feedback is sent. A repeated "A" clears the
                        // baseline without feedback, so the next check starts a new pair.
                        feedChanged = !TextUtils.equals(lastFeedUrl, insUrl);
                        if (feedChanged) {
                            lastFeedUrl = "";
                            // This branch is taken whenever the task source is a suffix of
                            // "instagram", for example "instagram" itself, and it sends the id
                            // from instagramApp3; otherwise an empty id is sent. A null source
                            // throws here.
                            if ("instagram".endsWith(selectedTask.getSource())) {
                                sendFeedback(instagramApp3.getCurrentInsId());
                            } else {
                                sendFeedback("");
                            }
                        } else {
                            lastFeedUrl = "";
                        }
                    }
                    Log.e("HomeRecycleViewFragment", insUrl);
                }
            });
        }
    }

    /**
     * message needs at least two lines separated by "\n". Line one goes to the first text and line
     * two to the second. A single line throws on index 1.
     */
    final void showOverlimitPopup(String message) {
        View inflate = LayoutInflater.from(MyCommonApplication.getAppContext()).inflate(R.layout.popup_overlimit, null);
        // Every String subscriber in this fragment receives this event too; shareEvent and
        // likeClickGuide both ignore it.
        EventBus.getDefault().post("main_overlimit");
        // Being focusable lets the popup take touches, and the transparent background lets an
        // outside touch dismiss it.
        this.overlimitPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.overlimitPopup.setOutsideTouchable(true);
        this.overlimitPopup.setClippingEnabled(false);
        this.overlimitPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) inflate.findViewById(R.id.limit_reached_text)).setText(message.split("\n")[0]);
        ((TextView) inflate.findViewById(R.id.limit_reached_text_2)).setText(message.split("\n")[1]);
        inflate.findViewById(R.id.limit_reached_btn).setOnClickListener(new ChangePageClickListener(this));
        // restoreBackground runs on any dismissal, outside touches included, and pairs with the
        // dimBackground call below.
        this.overlimitPopup.setOnDismissListener(this::restoreBackground);
        dimBackground();
        if (!this.overlimitPopup.isShowing()) {
            this.overlimitPopup.showAtLocation(this.homeRecyclerView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Does nothing once the fragment is detached from its activity; otherwise ReloadRunnable is
     * posted to the UI thread.
     */
    final void reloadOnResume() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new ReloadRunnable(this));
    }

    /**
     * Shows the bonus popup only while CoinManager's flag is unset, then sets the flag so later
     * calls skip it.
     */
    final void checkBonusPopup() {
        if (!CoinManager.getInstance().isHasShowLaterCoinPop()) {
            showBonusPopup();
            CoinManager.getInstance().setHasShowLaterCoinPop(true);
        }
    }

    private void showBonusPopup() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.popup_send_coin_fail, null);
        // The popup fills the screen and a tap anywhere on it dismisses it.
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        // PopupWindow needs a background drawable before outside touches and the back key can
        // dismiss it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        inflate.setOnClickListener(view -> popupWindow.dismiss());
        inflate.findViewById(R.id.retry_button).setOnClickListener(view -> popupWindow.dismiss());
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(progressBarLayout, Gravity.CENTER, 0, 0);
            CoinManager.getInstance().setLastShowLaterCoinDate(System.currentTimeMillis());
            MobclickAgent.onEvent(getContext(), "bonuscoins_popup_show");
        }
    }

    /**
     * A switch on a null String throws NullPointerException, so the "tag" argument must be
     * present. Tags other than the three listed leave feedId unchanged.
     */
    private void resolveFeedId() {
        String tag = getArguments().getString("tag");

        switch (tag) {
            case "Funny":
            case "Popular":
            case "Life":
                feedId = "2639231596138039_2639237129470819";
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ButterKnife.bind must run first, because the list and refresh views used below are bound by
     * it. The adapter is attached before setupFeedList, whose observer calls adapter.replaceTasks.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_feed, viewGroup, false);
        ButterKnife.bind(this, inflate);

        instagramSession = new InstagramSession(getContext());
        instagramApp3 = new InstagramApp(getActivity(), getString(R.string.client_id), getString(R.string.client_secret), getString(R.string.callback_url));

        adapter = new HomeListAdapter(getActivity(), (task, position) -> {
            selectedTask = task;
            Intent intent = new Intent(getActivity(), ShareNewActivity.class);
            intent.putExtra("feedTask", task);
            shareSource = "share";
            startActivity(intent);
        }, new FeedItemActionListener(this));

        resolveFeedId();
        homeRecyclerView.setAdapter(adapter);
        homeRecyclerView.setFocusableInTouchMode(false);
        homeRecyclerView.setFocusable(false);
        homeRecyclerView.setHasFixedSize(true);
        homeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setupFeedList();
        webViewDialog = new WebViewDialog(getContext(), new WebViewCompleteListener(this));

        return inflate;
    }

    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here, not in onStop, keeps the fragment receiving events while it is
        // stopped in the background.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * After openInstagramProfile, this checks the selected task's profile through a web URL built
     * from the media's user name.
     */
    public void onResume() {
        super.onResume();
        Log.e("HomeRecycleViewFragment", "back from ins hidden");
        if (returnedFromInstagram) {
            returnedFromInstagram = false;
            checkInstagramUrl("https://www.instagram.com/" + selectedTask.getMedia().getUser_name());
        }
    }

    public void onStart() {
        super.onStart();
        // EventBus throws when the same subscriber registers twice, and onStart runs again after
        // every stop, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    /**
     * Receives every String event posted on the default EventBus, on the posting thread; only
     * "ShareSuccess" and "RefreshFeedList" cause any action.
     */
    @Subscribe
    public void shareEvent(String event) {
        if (!TextUtils.isEmpty(event) && "ShareSuccess".equals(event)) {
            adapter.markShared(selectedTask);
        }
        if (!TextUtils.isEmpty(event) && "RefreshFeedList".equals(event)) {
            swipeRefreshLayout.setRefreshing(true);
            loadMoreFeeds();
        }
    }

    /**
     * Acts only on an event whose tag equals this fragment's tag. Its media becomes a new task
     * marked as posted and is added to the adapter.
     */
    @Subscribe
    public void buyViewSuccess(BuySuccessEvent buySuccessEvent) {
        if (buySuccessEvent != null && !TextUtils.isEmpty(buySuccessEvent.getTag()) && buySuccessEvent.getTag().equals(getArguments().get("tag"))) {
            FeedTask feedTask = new FeedTask();
            feedTask.setMedia(buySuccessEvent.getMedia());
            feedTask.setPosted(true);
            adapter.addTask(feedTask);
        }
    }

    /**
     * Runs on the main thread. If the adapter's guide index is at least 0, that row is scrolled to
     * the top. Guide mode is then switched on, and the first visible row's like or follow button
     * is animated, with its inner icon or text made unclickable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void likeClickGuide(String event) {
        if (!userVisible) {
            return;
        }
        if (("likeClick".equals(event) || "followClick".equals(event)) && this.homeRecyclerView != null && this.homeRecyclerView.getChildCount() > 0) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.homeRecyclerView.getLayoutManager();
            int b = this.adapter.getGuidePosition();
            if (b >= 0) {
                linearLayoutManager.scrollToPositionWithOffset(b, 0);
            }
            this.adapter.setGuideMode(true);
            if (event.equals("likeClick")) {
                guideView = linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition()).findViewById(R.id.like);
                animateLikeButton(guideView, linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition()).findViewById(R.id.like_icon));
            }
            if (event.equals("followClick")) {
                guideView = linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition()).findViewById(R.id.follow_btn);
                animateLikeButton(guideView, linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition()).findViewById(R.id.follow_btn_text));
            }
        }
    }

    public void toLogin() {
        Intent intent = new Intent(getActivity(), LaunchNewActivity.class);
        MobclickAgent.onEvent(getContext(), "viewClickLogin");
        // Scene transition options exist only from Lollipop onward; older versions start the same
        // activity without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        } else {
            Intent intent2 = new Intent(getActivity(), LaunchNewActivity.class);
            startActivity(intent2);
        }
    }
}
