/*
 * Shows one tag's feed in a RecyclerView: a view model's observed data, keyed by the "tag"
 * argument, fills the adapter, and both pull-to-refresh and scrolling near the end call
 * loadMoreFeeds. loadMoreFeeds pages from the last adapter item's id, or from an id stored under
 * the tag. Adapter clicks either open ShareActivity or send login prompts to the event bus, while
 * String events from the bus drive guide animations, share results and refreshes. After a trip to
 * Instagram, onResume and the WebViewDialog callback pass a profile URL to checkInstagramAccount,
 * which compares the resolved id with the one it remembers and calls reportFeedback on a mismatch.
 * currentFeedTask and shareAction, set when a share starts, are shared by all these steps.
 */
package com.lanravio.service.main.home;

import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravio.common.MyCommonApplication;
import com.lanravio.common.utils.SpUtils;
import com.lanravio.service.LaunchLoginActivity;
import com.lanravio.service.R;
import com.lanravio.service.core.fragment.BaseFragment;
import com.lanravio.service.prefs.BonusPrefs;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.entity.BuySuccessEvent;
import com.lanravio.service.ins.InstagramApp;
import com.lanravio.service.ins.InstagramSession;
import com.lanravio.service.ins.WebViewDialog;
import com.lanravio.service.main.home.viewmodel.HomeFeedViewModel;
import com.lanravio.service.main.home.adapter.HomeListAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two subscriber methods, likeClickGuide and shareEvent, both take String, so each receives every
 * String event and filters by value.
 */
public class HomeRecycleViewFragment extends BaseFragment {

  /**
   * Mirrors setUserVisibleHint so that likeClickGuide acts only on the page the user is looking
   * at.
   */
  private boolean userVisible;

  InstagramApp instagramApp;

  @BindView(R.id.home_list)
  RecyclerView homeRecyclerView;

  @BindView(R.id.layout_progress)
  FrameLayout progressBarLayout;

  @BindView(R.id.refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;

  HomeListAdapter homeListAdapter;

  HomeFeedViewModel feedViewModel;

  /**
   * Set by initGuideId from the "tag" argument; it stays null for any tag outside the three cases
   * handled.
   */
  private String guideFeedId;

  InstagramSession instagramSession;

  /**
   * Set only by the share callback in onCreateView; onResume, the WebViewDialog callback,
   * shareEvent, checkInstagramAccount and reportFeedback all read it, so they rely on a share
   * having started first.
   */
  FeedTask currentFeedTask;

  /**
   * Set by openInstagramProfile and cleared by the next onResume, so the account check runs once
   * per trip out.
   */
  boolean returnedFromInstagram = false;

  boolean accountChanged = false;

  /**
   * Set to "share" when ShareActivity is launched, and sent along by reportFeedback.
   */
  String shareAction;

  PopupWindow overLimitPopup;

  WebViewDialog webViewDialog;

  /**
   * Empty means nothing is remembered; checkInstagramAccount fills it on one non-empty result and
   * clears it on the next, so checks alternate between remembering and comparing.
   */
  String instagramUserName;

  int itemPosition;

  /**
   * The fragment must be created with arguments that hold "tag": null arguments, or a null tag in
   * the switch, throw a NullPointerException.
   */
  private void initGuideId() {
    String tag = getArguments().getString("tag");

    switch (tag) {
      case "Popular":
        guideFeedId = "2639231596138039_2639237129470819";
        break;
      case "Funny":
        guideFeedId = "2639231596138039_2639237129470819";
        break;
      case "Life":
        guideFeedId = "2639231596138039_2639237129470819";
        break;
    }
  }


  /**
   * Runs from onCreateView after the adapter exists, because both the observer and the scroll
   * listener use homeListAdapter.
   */
  private void initViews() {
    progressBarLayout.setVisibility(View.VISIBLE);
    feedViewModel = ViewModelProviders.of(this).get(HomeFeedViewModel.class);
    // Only non-empty lists reach the adapter, and the last item's id is passed with the tag to
    // SpUtils.b; the progress overlay is hidden on every emission, empty or not.
    feedViewModel.a(getArguments().getString("tag")).observe(this, listData -> {
      if (listData != null && listData.size() > 0) {
        SpUtils
            .b(getContext(), getArguments().getString("tag"),
                listData.get(listData.size() - 1).get_id());
        homeListAdapter.b(listData);
        resetFeedList();
      }
      progressBarLayout.setVisibility(View.GONE);
    });
    swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.default_primary));
    swipeRefreshLayout.setDistanceToTriggerSync(200);
    // The spinner is turned on here and loadMoreFeeds turns it off, either in its callbacks or at
    // once when it has no id to page from.
    swipeRefreshLayout.setOnRefreshListener(() -> {
      swipeRefreshLayout.setRefreshing(true);
      resetFeedList();
      loadMoreFeeds();
    });

    homeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(final RecyclerView recyclerView, final int state) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
            .getLayoutManager();
        final int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();

        // With 20 items, loading starts once the last fully visible position is 14 or more. The
        // position is -1 when no row is fully visible, which still passes the check when there are
        // five or fewer items. This listener fires on every scroll-state change, so one gesture
        // can request more than once.
        if (lastPosition >= homeListAdapter.getItemCount() - 6) {
          loadMoreFeeds();
        }
      }
    });


  }


  /**
   * Calls showBonusPopup while BonusPrefs.a().c() is false, then calls b(true) right after.
   */
  final void showBonusPopupOnce() {
    if (!BonusPrefs.a().c()) {
      showBonusPopup();
      BonusPrefs.a().b(true);
    }
  }


  /**
   * Returns early without an activity, since runOnUiThread needs one; it then checks the profile
   * of the authenticated Instagram id.
   */
  final void postToUi() {
    if (getActivity() == null) {
      return;
    }
    getActivity().runOnUiThread(() -> {
      if (instagramApp.isAuthenticated() && homeListAdapter != null) {
        final String insId = instagramApp.getCurrentInsId();
        checkInstagramAccount("https://www.instagram.com/" + insId);
      }
    });
  }

  /**
   * A full-screen, focusable popup that is dismissed by a tap anywhere on it or on the close
   * button.
   */
  private void showBonusPopup() {
    View bonusPopupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_gold, null);
    PopupWindow popupWindow = new PopupWindow(bonusPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT, true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setClippingEnabled(false);
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    bonusPopupView.setOnClickListener(view -> {
      popupWindow.dismiss();
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    });
    bonusPopupView.findViewById(R.id.layout_close).setOnClickListener(view -> {
      popupWindow.dismiss();
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    });

    // A popup built just above is never already showing, so showing it, passing the time to
    // BonusPrefs.a().a and the analytics event always happen together.
    if (!popupWindow.isShowing()) {
      popupWindow.showAtLocation(progressBarLayout, Gravity.CENTER, 0, 0);
      BonusPrefs.a().a(System.currentTimeMillis());
      MobclickAgent.onEvent(getContext(), "bonuscoins_popup_show");
    }
  }


  /**
   * Uses the id of homeListAdapter.b() when that has one, or else the value SpUtils.a returns for
   * the tag key, with "" as the default. With neither, there is nothing to page from and only the
   * spinner is stopped. Both repository callbacks only stop the spinner.
   */
  private void loadMoreFeeds() {
    String lastFeedId = null;
    if (homeListAdapter != null && homeListAdapter.b() != null) {
      final FeedTask lastTask = homeListAdapter.b();
      if (lastTask != null && !TextUtils.isEmpty(lastTask.get_id())) {
        lastFeedId = lastTask.get_id();
      }
    }
    if (TextUtils.isEmpty(lastFeedId)) {
      lastFeedId = SpUtils.a(getContext(), getArguments().getString("tag"), "");
    }

    if (!TextUtils.isEmpty(lastFeedId)) {
      RepositoryNewNew.getInstacne()
          .getMoreFeedByTag(new RepositoryNewNew.FeedCallback<FeedTask>() {
                              @Override
                              public void feedSuccess(List<FeedTask> feeds) {
                                swipeRefreshLayout.setRefreshing(false);
                              }

                              @Override
                              public void feedFail(String err) {
                                swipeRefreshLayout.setRefreshing(false);
                              }

                            }, getArguments().getString("tag"),
              lastFeedId);
    } else {
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  /**
   * Events with no tag, or with another tab's tag, are ignored. Otherwise a FeedTask holding the
   * bought media and marked as posted goes to homeListAdapter.a. No thread mode is set, so this
   * runs on whichever thread posts the event.
   */
  @Subscribe
  public void buyViewSuccess(BuySuccessEvent event) {
    if (event == null || TextUtils.isEmpty(event.getTag())) {
      return;
    }
    if (!event.getTag().equals(getArguments().get("tag"))) {
      return;
    }
    FeedTask feedTask = new FeedTask();
    feedTask.setMedia(event.getMedia());
    feedTask.setPosted(true);
    homeListAdapter.a(feedTask);
  }

  /**
   * Acts only on the visible page once it has laid-out children. It scrolls the position from
   * homeListAdapter.c() to the top when that is 0 or more, then calls a(true) on the adapter.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void likeClickGuide(String clickEvent) {
    if (!userVisible) {
      return;
    }
    if (TextUtils.isEmpty(clickEvent)) {
      return;
    }
    if (homeRecyclerView == null || homeRecyclerView.getChildCount() <= 0) {
      return;
    }
    final LinearLayoutManager layoutManager =
        (LinearLayoutManager) homeRecyclerView
            .getLayoutManager();
    int scrollPosition = homeListAdapter.c();
    if (scrollPosition >= 0) {
      layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
    }
    homeListAdapter.a(true);
    // "likeClick" animates like_layout and locks like_icon in the first visible row; "followClick"
    // does the same with the follow views.
    if (clickEvent.equals("likeClick")) {
      clickedView = layoutManager
          .findViewByPosition(layoutManager.findFirstVisibleItemPosition())
          .findViewById(R.id.like_layout);
      playLikeAnimation(clickedView,layoutManager
          .findViewByPosition(layoutManager.findFirstVisibleItemPosition())
          .findViewById(R.id.like_icon));
    }
    if (clickEvent.equals("followClick")) {
      clickedView = layoutManager
          .findViewByPosition(layoutManager.findFirstVisibleItemPosition())
          .findViewById(R.id.follow_layout);
      playLikeAnimation(clickedView,layoutManager
          .findViewByPosition(layoutManager.findFirstVisibleItemPosition())
          .findViewById(R.id.follow_icon));
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      @Nullable Bundle savedInstanceState) {
    // ButterKnife.bind must run before anything touches the bound views, and the adapter must be
    // built before initViews uses it.
    View mainView = inflater.inflate(R.layout.fragment_home_recycleview, parent, false);
    ButterKnife.bind(this, mainView);
    instagramSession = new InstagramSession(getContext());
    instagramApp = new InstagramApp(getActivity(),
        getString(R.string.instagram_client_id),
        getString(R.string.instagram_client_secret),
        getString(R.string.instagram_callback));

    // Records the task and shareAction before opening ShareActivity, so later account checks and
    // feedback refer to this task.
    homeListAdapter = new HomeListAdapter(getActivity(), (feedTask, feedActionType) -> {
      currentFeedTask = feedTask;
      Intent intent = new Intent(getActivity(), ShareActivity.class);
      intent.putExtra("feedTask", feedTask);
      shareAction = "share";
      startActivity(intent);
    }, (feedTask, clickEventType) -> {

      // The login check and the token check run independently, so one click can send both
      // "LoginFirst" and "LoginInsFirst" to the bus's b. Only the token path calls SpUtils.b with
      // "gotolist" and true. "commentClick" and unknown types go straight on to resetFeedList, and
      // a null type throws in the switch.
      switch (clickEventType) {
        case "likeClick":
          if (!MyCommonApplication.a().isLogin()) {
            EventBus.getDefault().b("LoginFirst");
          }
          if (!AccessTokenUtils.hasAccessToken()) {
            SpUtils.b(getContext(), "gotolist", true);
            EventBus.getDefault().b("LoginInsFirst");
          }
          break;
        case "followClick":
          if (!MyCommonApplication.a().isLogin()) {
            EventBus.getDefault().b("LoginFirst");
          }
          if (!AccessTokenUtils.hasAccessToken()) {
            SpUtils.b(getContext(), "gotolist", true);
            EventBus.getDefault().b("LoginInsFirst");
          }
          break;
        case "commentClick":
          break;
      }
      resetFeedList();

    });
    initGuideId();
    homeRecyclerView.setAdapter(homeListAdapter);
    homeRecyclerView.setFocusableInTouchMode(false);
    homeRecyclerView.setFocusable(false);
    homeRecyclerView.setHasFixedSize(true);
    homeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    initViews();

    // The callback checks the profile of currentFeedTask's author, so it needs a share click to
    // have set that task.
    webViewDialog = new WebViewDialog(getContext(),()->{
        checkInstagramAccount("https://www.instagram.com/" + currentFeedTask.getMedia().getUser_name());
    });


    return mainView;
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Calls d only when a(this) is true, mirroring onStart, which calls c only when it is false;
    // the guards keep repeated onStart calls from stacking.
    if (EventBus.getDefault().a(this)) {
      EventBus.getDefault().d(this);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.e("HomeRecycleViewFragment", "back from ins hidden");
    // The flag is cleared before the check, so a later resume does not repeat it.
    if (returnedFromInstagram) {
      returnedFromInstagram = false;
      checkInstagramAccount("https://www.instagram.com/" + currentFeedTask.getMedia().getUser_name());
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    if (!EventBus.getDefault().a(this)) {
      EventBus.getDefault().c(this);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    userVisible = isVisibleToUser;
  }

  /**
   * "ShareSuccess" passes currentFeedTask to homeListAdapter.b. "RefreshFeedList" starts the
   * spinner and pages, just as a pull does. No thread mode is set, so the UI calls run on the
   * posting thread.
   */
  @Subscribe
  public void shareEvent(String shareEvent) {
    if (!TextUtils.isEmpty(shareEvent) && "ShareSuccess".equals(shareEvent)) {
      homeListAdapter.b(currentFeedTask);
    }
    if (!TextUtils.isEmpty(shareEvent) && "RefreshFeedList".equals(shareEvent)) {
      swipeRefreshLayout.setRefreshing(true);
      loadMoreFeeds();
    }
  }

  public void toLogin() {
    Intent intent = new Intent(getActivity(), LaunchLoginActivity.class);
    MobclickAgent.onEvent(getContext(), "viewClickLogin");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      startActivity(new Intent(getActivity(), LaunchLoginActivity.class));
    } else {
      startActivity(new Intent(getActivity(), LaunchLoginActivity.class));
    }
  }

  View clickedView;

  /**
   * The clickedView parameter shadows the field of the same name. nextView stays unclickable until
   * the animation ends; then both views become clickable and resetFeedList runs.
   */
  private void playLikeAnimation(View clickedView,View nextView) {
    final Animation animation = AnimationUtils
        .loadAnimation(getContext(), com.lanravio.common.R.anim.like_anim);
    clickedView.startAnimation(animation);
    nextView.setClickable(false);
    // Emits 0 to 3 at one-second steps starting after one second, so it completes about four
    // seconds in and makes clickedView clickable then, whether or not the animation has ended.
    Flowable
        .intervalRange(0L, 4L, 1L, 1L, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(t -> {
        })
        .doOnComplete(()->{
          clickedView.setClickable(true);
        })
        .subscribe();
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation arg0) {

      }

      @Override
      public void onAnimationRepeat(Animation arg0) {

      }

      @Override
      public void onAnimationEnd(Animation arg0) {
        clickedView.setClickable(true);
        nextView.setClickable(true);
        resetFeedList();
      }
    });
  }

  private void resetFeedList() {
  }

  /**
   * Empty URLs are ignored. Otherwise the overlay shows until the observed result for this URL
   * arrives, and each call starts a new observation bound to this fragment.
   */
  final void checkInstagramAccount(final String profileUrl) {
    if (TextUtils.isEmpty(profileUrl)) {
      return;
    }
    progressBarLayout.setVisibility(View.VISIBLE);
    feedViewModel.a(this, profileUrl).observe(this, userId -> {
      progressBarLayout.setVisibility(View.GONE);
      if (TextUtils.isEmpty(userId)) {
        return;
      }

      // The first result is remembered; a different later result is reported as feedback.
      if (TextUtils.isEmpty(instagramUserName)){
        instagramUserName = userId;
      }else {
        // Whether or not the ids match, the remembered id is cleared. For example, "x" then "y"
        // reports and clears, and a following "y" is remembered afresh.
        accountChanged = !TextUtils.equals(instagramUserName,userId);
        if (accountChanged){
          instagramUserName = "";
          // True whenever the source is a suffix of "instagram", e.g. "instagram" or "gram"; the
          // authenticated id is then sent, and otherwise an empty name.
          if("instagram".endsWith(currentFeedTask.getSource())){
            reportFeedback(instagramApp.getCurrentInsId());
          }else {
            reportFeedback("");
          }
        }else {
          instagramUserName = "";
        }
      }
      Log.e("HomeRecycleViewFragment", userId);
    });
  }

  /**
   * Tries the Instagram app by package with the /_u/ path. If starting it throws, as it does when
   * no activity handles it, a plain web ACTION_VIEW is used instead. The flag is set afterwards,
   * so onResume runs the account check; if the fallback also throws, the flag stays unset.
   */
  final void openInstagramProfile(String userName) {
    final Uri uri = Uri.parse("http://instagram.com/_u/" + userName);
    Intent insIntent = new Intent(Intent.ACTION_VIEW, uri);
    insIntent.setPackage("com.instagram.android");
    try {
      getActivity().startActivity(insIntent);
    } catch (Exception e) {
      getActivity().startActivity(new Intent(
          Intent.ACTION_VIEW,
          Uri.parse("http://instagram.com/" + userName)));
    }
    returnedFromInstagram = true;
  }

  /**
   * Each call builds a new popup and replaces overLimitPopup. "main_overlimit" is passed to the
   * bus's b first, onPopupShow runs just before showing, and onPopupDismiss runs on dismissal.
   */
  final void showOverLimitPopup(String content) {
    View flashSalePopup = LayoutInflater.from(MyCommonApplication.a()).inflate(R.layout.popup_overlimit,
        null);
    EventBus.getDefault().b("main_overlimit");
    overLimitPopup = new PopupWindow(flashSalePopup, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true);
    overLimitPopup.setOutsideTouchable(true);
    overLimitPopup.setClippingEnabled(false);
    overLimitPopup.setBackgroundDrawable(new ColorDrawable(0));
    TextView contentTv = flashSalePopup.findViewById(R.id.tv_content);
    // Only the first line is shown: "Limit reached\nTry later" displays "Limit reached".
    contentTv.setText(content.split("\n")[0]);
    flashSalePopup.findViewById(R.id.bg_layout).setOnClickListener(view ->
        overLimitPopup.dismiss()
    );
    overLimitPopup.setOnDismissListener(this::onPopupDismiss);
    onPopupShow();
    if (!overLimitPopup.isShowing()) {
      overLimitPopup.showAtLocation(homeRecyclerView, Gravity.CENTER, 0, 0);
    }
  }

  /**
   * Sends the current task's id, source and silent flag with shareAction and the given name; an
   * empty name is passed when the source check in checkInstagramAccount fails.
   */
  final void reportFeedback(String userName){

    RepositoryNewNew.getInstacne().callFeedBack(new RepositoryNewNew.FeedCallback<FeedTask>() {
      @Override
      public void feedSuccess(List<FeedTask> feeds) {

      }

      @Override
      public void feedFail(String err) {

      }
    }, currentFeedTask.get_id(),
        currentFeedTask.getSource(),
        shareAction, currentFeedTask.isSlient(),
        userName);
  }



}
