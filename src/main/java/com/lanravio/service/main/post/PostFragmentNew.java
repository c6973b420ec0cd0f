/*
 * Drives the home screen that shows the signed-in TikTok profile, the coin balance and a list of
 * view offers, and walks the user from choosing an offer to paying for it. App settings arrive
 * once through the shared AppSettingViewModel observer, or later as EventBus events, and
 * bindBuyViews turns them into the offer list. A tapped offer is routed by its type to an
 * in-app-purchase, coin or free dialog, each showing either a configured custom banner or a native
 * ad. Payment then goes through PayPal (a direct HTTP call or a web activity) or Google Play (the
 * billing flow or an external wallet app). The results come back through onActivityResult and
 * onPurchaseResult, which attach the receipt to the pending PaymentRequest and report it to the
 * repository.
 */
package com.lanravio.service.main.post;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.MyCommonApplication;
import com.lanravio.common.utils.AppInfoUtils;
import com.lanravio.common.utils.ScreenUtils;
import com.lanravio.common.utils.SpUtils;
import com.lanravio.common.net.NetUrlNew;
import com.lanravio.service.LaunchLoginActivity;
import com.lanravio.service.MyApplication;
import com.lanravio.service.base.fragment.BaseFragment;
import com.lanravio.service.utils.AppInstallUtils;
import com.lanravio.service.utils.ApiHelper;
import com.lanravio.service.utils.AdManager;
import com.lanravio.service.config.ConfigManager;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.CustomBanner;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.reponse.ViewOffer;
import com.lanravio.service.data.bean.request.BuyViewByCash;
import com.lanravio.service.data.bean.request.BuyViewRequest;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.entity.ChangeCoinEvent;
import com.lanravio.service.entity.ChangePageEvent;
import com.lanravio.service.entity.GeneralEvent;
import com.lanravio.service.entity.TabItemEntity;
import com.lanravio.service.main.MainActivity;
import com.lanravio.service.main.PayPalWebActivity;
import com.lanravio.service.main.adapter.BuyViewAdapter;
import com.lanravio.service.main.post.viewmodel.PostViewModel;
import com.lanravio.service.notify.NotifyInfo;
import com.lanravio.service.notify.NotifyManager;
import com.lanravio.service.tiktok.TikTokSessionNew;
import com.lanravio.service.tiktok.TikTokUserInfoNew;
import com.lanravio.service.widget.NumberAnimTextView;
import com.lanravio.service.widget.checkbox.SmoothCheckBox;
import com.lanravio.service.widget.flycotab.CommonTabLayout;
import com.lanravio.service.widget.flycotab.entity.TabEntity;
import com.lanravio.service.widget.guide.GuideDialog;
import com.google.android.material.bottomsheet.h;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tik.tok.tiktok.follower.fans.fan.like.analysis.app.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the selected offer, the payment state and the popups as fields shared between the dialog
 * builders and the result callbacks, so showPurchaseDialog must run before either result path
 * touches payPopup or paymentRequest.
 */
public class PostFragmentNew extends BaseFragment {
    /**
     * Analytics label for the offer click, set in onOfferClicked to the first server tag or to
     * "TikTok_Popular" when the tag list is empty.
     */
    String buyViewTag;

    /**
     * Set by showPurchaseDialog together with selectedOffer and selectedMedia, so it records the
     * last offer the purchase popup was opened for.
     */
    String targetUser;
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; it is obtained
     * in onCreateView, and needGuide and onActivityResult read it, so neither may run before the
     * view is created.
     */
    AppSettingViewModel viewModel;
    FeedTask.Media selectedMedia;
    /**
     * Fetched from the activity scope in initViews, so it stays null until the first settings
     * arrive.
     */
    PostViewModel postViewModel;
    /**
     * Created in onCreateView and read for the stored TikTok user by updateLoginInfo,
     * onOfferClicked and onActivityCreated, so all three depend on onCreateView having run first.
     */
    TikTokSessionNew tikTokSession;

    ViewOffer selectedOffer;


    @BindView(R.id.recyclerPolicy)
    RecyclerView mBuyViewRecyclerView;
    @BindView(R.id.userIcon)
    ImageView userIcon;
    @BindView(R.id.userName)
    TextView userName;


    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.tab)
    CommonTabLayout tabLayout;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.home_user_gold)
    ImageView ivNavGold;
    /**
     * Its text is parsed back into a number by coinChanged as the starting value of the balance
     * animation, so it must only ever show an integer, with commas at most.
     */
    @BindView(R.id.home_user_gold_value)
    NumberAnimTextView coinNum;
    @BindView(R.id.ll_coin_wrapper)
    LinearLayout llCoinWrapper;
    @BindView(R.id.tv_follower)
    TextView tvFollower;
    @BindView(R.id.tv_following)
    TextView tvFollowing;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.ll_userIcon)
    LinearLayout llUserIcon;
    /**
     * Shown when logged out; updateLoginInfo switches between this and llLoginInfo.
     */
    @BindView(R.id.ll_login_tip)
    LinearLayout llLoginTip;
    @BindView(R.id.ll_login_info)
    LinearLayout llLoginInfo;
    /**
     * Anchor for the help popup, which drops down below it.
     */
    @BindView(R.id.help)
    FrameLayout help;
    /**
     * Replaced by a new popup on every showCenterPopup call.
     */
    PopupWindow centerPopup;
    h bottomSheetDialog = null;

    /**
     * Billing result handler, called by the base class. payPopup is dismissed first, so
     * showPurchaseDialog must already have created it. The receipt is only forwarded when both the
     * originalJson and signature extras are present and the Google Play branch of the purchase
     * popup has built paymentRequest.
     */
    @Override
    protected void onPurchaseResult(int requestCode, Intent data) {
        super.onPurchaseResult(requestCode, data);
        payPopup.dismiss();
        if (data != null && data.hasExtra("originalJson")
                && data.hasExtra("signature")) {
            if (paymentRequest != null) {
                // The raw purchase JSON and its signature complete the request built in
                // showPurchaseDialog before it is sent to the repository.
                paymentRequest.setData(data.getStringExtra("originalJson"));
                paymentRequest.setSignature(data.getStringExtra("signature"));
                RepositoryNewNew.getInstacne().googlePayCallBack(new GooglePayRetryCallback(this), paymentRequest);
            }

        }
    }

    /**
     * Opens a focusable wrap-content help popup below the help view. The profile and like/follow
     * entries receive the popup itself, so their listeners can close it after acting.
     */
    @OnClick(R.id.help)
    public void helpPop() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_help, null);
        final PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A tap anywhere on the popup's background closes it.
        contentView.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        contentView.findViewById(R.id.profile).setOnClickListener(new HelpProfileClickListener(this, mPopupWindow));

        contentView.findViewById(R.id.like_follow).setOnClickListener(new HelpLikeFollowClickListener(this, mPopupWindow));


        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(help);
    }


    /**
     * Request 1018 is the PayPal web activity launched by startPayPalPayment: result 1011
     * broadcasts a "PayPalBuyFail" string event and 1017 reloads the app settings. Request 1013 is
     * the wallet app launched from the purchase popup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode ==1018 && resultCode==1011){
            EventBus.getDefault().post("PayPalBuyFail");
        }
        if (requestCode ==1018 && resultCode==1017){
            viewModel.refreshAppSetting();
        }
        // Only result code 0 is handled for the wallet. Whether the purchase went through is
        // decided by the originalJson and signature extras, not by the code.
        if (requestCode ==1013 && resultCode ==0){
            payPopup.dismiss();
            if (data != null && data.hasExtra("originalJson")
                    && data.hasExtra("signature")){
                if (paymentRequest !=null){
                    paymentRequest.setData(data.getStringExtra("originalJson"));
                    paymentRequest.setSignature(data.getStringExtra("signature"));
                    // Same hand-off as onPurchaseResult, but reported through GooglePayCallback
                    // instead of the retry callback.
                    RepositoryNewNew.getInstacne().googlePayCallBack(new GooglePayCallback(this), paymentRequest);
                }
            }


        }
    }


    /**
     * Acts as a toggle: logged out, it opens LaunchLoginActivity; logged in, the same tap logs out
     * and records a LOGOUT analytics event.
     */
    @OnClick({2131362811, R.id.ll_login_tip})
    public void toLogin() {
        if (!LoginManager.isLogin()) {
            Intent intent = new Intent(getActivity(), LaunchLoginActivity.class);
            if (Build.VERSION.SDK_INT >= 21) {
                startActivity(new Intent(getActivity(), LaunchLoginActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LaunchLoginActivity.class));
            }
        } else {
            logout();
            MobclickAgent.onEvent(getContext(), "LOGOUT");
        }
    }


    /**
     * Lets the LiveData observer in onCreateView call initViews only for the first non-null
     * settings; later changes reach the screen through coinChanged and the AppSettings event.
     */
    private boolean firstLoad = true;

    /**
     * Runs both as an EventBus subscriber for AppSettings and from the first LiveData value.
     * appSettings.user must be non-null, because is_new is read before anything else. Tags are
     * stored for onOfferClicked, the offer list is rebuilt and the raw coin count is shown. Then
     * "homeInitFinish" is posted.
     */
    @Subscribe
    public void initViews(AppSettings appSettings) {
        if (appSettings == null) {
            return;
        }
        isNewUser = appSettings.user.is_new;

        postViewModel = ViewModelProviders.of(getActivity()).get(PostViewModel.class);

        if (appSettings != null) {
            this.tags = appSettings.tags;
            bindBuyViews(appSettings);
            coinNum.setText(String.valueOf(appSettings.user.coins));
        }

        // This string event also reaches this fragment's own String subscribers, which ignore it
        // because it matches none of their keys.
        EventBus.getDefault().post("homeInitFinish");
    }

    /**
     * Null until initViews runs, and onOfferClicked calls isEmpty on it, so an offer must not be
     * clicked before settings have arrived through initViews.
     */
    private List<String> tags;
    private boolean isNewUser;
    /**
     * Built by the Google Play branch of the purchase popup and completed with the receipt in
     * onPurchaseResult or onActivityResult; those paths skip sending when it is still null.
     */
    private PaymentRequest paymentRequest;

    /**
     * Replaced by a fresh adapter on every bindBuyViews call.
     */
    private BuyViewAdapter buyViewAdapter;

    /**
     * Delivered on the main thread; after a TikTok login it runs LoginCallback through ApiHelper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String paymentInfo) {

        if ("tiktokLoginSuccess".equals(paymentInfo)) {
            ApiHelper.instance.execute(new LoginCallback(this));
        }
    }

    /**
     * Rebuilds the whole offer list. An extra coin offer taken from new_user_task goes first when
     * the user is new and the server guide flag is off, or when the local SP_LOCAL_NOTIFY_STATE
     * flag is set; that flag is then cleared, so it adds the row only once per setting. For
     * example, is_new true, guide false and three view_offers give four rows, with the new-user
     * task at row 0.
     */
    private void bindBuyViews(AppSettings appSettings) {
        List<ViewOffer> buyViewIapItems = new ArrayList<>();
        if (buyViewIapItems.size() > 0) {
            buyViewIapItems.clear();
        }
        if ((appSettings != null && appSettings.user != null && appSettings.user.is_new && !appSettings.guide) || (Boolean) SpUtils.get(getContext(), "SP_LOCAL_NOTIFY_STATE", false)) {
            // When only the stored flag triggers this branch, appSettings and its new_user_task
            // must still be non-null, because the first half of the condition may not have checked
            // them.
            buyViewIapItems.add(new ViewOffer(appSettings.new_user_task.reward, true, appSettings.new_user_task.time, appSettings.new_user_task.like, appSettings.new_user_task.follow, "coin"));
            SpUtils.put(getContext(), "SP_LOCAL_NOTIFY_STATE", false);
        }
        // view_offers must be non-null, or addAll throws.
        buyViewIapItems.addAll(appSettings.view_offers);


        buyViewAdapter = new BuyViewAdapter(getActivity(), buyViewIapItems);
        // The listener keeps the settings it was built with, so a later bindBuyViews installs a
        // new listener carrying the newer settings.
        buyViewAdapter.setOnItemClickListener(new BuyViewItemListener(this, appSettings));

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mBuyViewRecyclerView.setLayoutManager(layoutManager);
        mBuyViewRecyclerView.setHasFixedSize(true);
        mBuyViewRecyclerView.setAdapter(buyViewAdapter);
        // The tab listener is reinstalled on each rebuild, replacing the previous one.
        tabLayout.setOnTabSelectListener(new TabSelectListener(PostFragmentNew.this));
        if (MainActivity.currentPage == 0) {
            needGuide("guideFree");
        }
    }

    /**
     * One OkHttp client per fragment, used only for the asynchronous PayPal request.
     */
    private OkHttpClient httpClient = new OkHttpClient();

    /**
     * Once true, needGuide returns early, so the guide is not shown again during this fragment's
     * life.
     */
    public boolean guideDismissed = false;

    /**
     * Called directly and also as a subscriber to every String event. It returns unless settings
     * are loaded, the server guide flag is off and the guide has not been dismissed. It shows the
     * coin guide only for "guideFree" while MainActivity is on page 1 and the user is new, then
     * records hasGuideFree in preferences and sets the application-wide guideShown flag.
     */
    @Subscribe
    public void needGuide(String info) {
        AppSettings appSettings = viewModel.getAppSettings().getValue();
        if (appSettings == null) {
            return;
        }
        if (appSettings.guide){
            return;
        }
        if (guideDismissed) {
            return;
        }
        if ("guideFree".equals(info) && MainActivity.currentPage == 1&&isNewUser) {
            // Scrolls back to the top of the offer list before the guide overlay appears.
            mBuyViewRecyclerView.scrollToPosition(0);
            GuideDialog dialog = GuideDialog.with(getActivity());
            dialog.setLayoutId(R.layout.guide_get_coin);
            dialog.setOnDismissListener(new GuideDismissListener(this));
            dialog.show();
            SpUtils.put(getContext(), "hasGuideFree", true);

            MyApplication.guideShown = true;
        }
    }


    /**
     * Creates the full-screen reward popup once and reuses it on later calls. The dismiss listener
     * is reattached on every call, and the background is darkened only when the popup is not
     * already showing, so repeated calls neither stack popups nor darken twice.
     */
    final void showRewardPopup() {
        if (rewardPopup == null) {

            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_reward_rule_content, null);
            rewardPopup = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            rewardPopup.setOutsideTouchable(false);

            // With clipping off the popup may extend past the screen bounds, so it can cover the
            // whole screen.
            rewardPopup.setClippingEnabled(false);
            // Clears the inflated layout's own background so the content shows without one.
            contentView.setBackgroundDrawable(null);
            View close = contentView.findViewById(2131362471);
            close.setOnClickListener(new RewardCloseListener(this));
        }
        rewardPopup.setOnDismissListener(new RewardDismissListener(this));
        if (!rewardPopup.isShowing()) {
            darkenBackground();
            // tvLike only supplies the window token; Gravity.CENTER with zero offsets centres the
            // popup on screen.
            rewardPopup.showAtLocation(tvLike, Gravity.CENTER, 0, 0);
        }
    }

    PopupWindow rewardPopup = null;
    private PopupWindow payPopup;

    /**
     * Returns early when the fragment is detached, because the dialog needs getContext. The
     * full-screen dialog cannot be closed with Back, so the confirm button, through
     * EmailConfirmListener, is the way out. The listener gets the field, the stored email and the
     * dialog.
     */
    final void showEmailDialog() {
        if (isDetachedFromActivity()){
            return;
        }
        Dialog dialog = new Dialog(getContext());
        Window window = dialog.getWindow();
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_dialog_email, null);

        EditText etUserEmail = dialogView.findViewById(R.id.et_user_email);
        // Email saved from an earlier entry; the empty default means nothing has been saved yet.
        String userEmail = (String) SpUtils.get(getContext(), "SP_USER_EMAIL", "");
        // The field is prefilled only when the config says emails are remembered and a saved value
        // exists. The cursor is then placed after the last character, so typing appends to it.
        if (ConfigManager.getInstance().isEmailRemembered() && !TextUtils.isEmpty(userEmail)) {
            etUserEmail.setText(userEmail);
            etUserEmail.setSelection(etUserEmail.getText().length(), etUserEmail.getText().length());
        }
        dialogView.findViewById(R.id.confirm).setOnClickListener(new EmailConfirmListener(PostFragmentNew.this, etUserEmail, userEmail, dialog));

        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Full-screen, non-cancelable notice with a transparent window background, so only the confirm
     * button's NoticeOkListener can close it.
     */
    final void showNoticeDialog() {
        Dialog dialog = new Dialog(getContext());
        Window window = dialog.getWindow();
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_dialog_notice, null);
        dialogView.findViewById(R.id.confirm).setOnClickListener(new NoticeOkListener(PostFragmentNew.this, dialog));


        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Builds a new centred popup on each call, inflated with the application context, and darkens
     * the screen behind it. Dismissing it in any way runs restoreBackground, undoing the
     * darkening.
     */
    final void showCenterPopup() {
        View contentView = LayoutInflater.from(MyCommonApplication.getAppContext()).inflate(2131558579, null);
        centerPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        centerPopup.setOutsideTouchable(true);
        centerPopup.setClippingEnabled(false);
        // A non-null background lets touches outside the popup dismiss it.
        centerPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView.findViewById(2131361934).setOnClickListener(new CenterPopupClickListener(this));
        centerPopup.setOnDismissListener(this::restoreBackground);
        darkenBackground();
        if (!centerPopup.isShowing()) {
            centerPopup.showAtLocation(mBuyViewRecyclerView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Runs only once per install: the SP_IS_START_ALARM preference is set after scheduling and
     * checked first. It schedules one local reminder a day after now; for example, a current time
     * of 1,000 ms gives a trigger time of 86,401,000 ms.
     */
    final void scheduleNotification() {
        if (!(Boolean) SpUtils.get(getContext(), "SP_IS_START_ALARM", false)) {
            Map<Integer, NotifyInfo> notifies = new HashMap<>();
            List<Long> triggers = new ArrayList<>();
            triggers.add(System.currentTimeMillis() + ONE_DAY);
            NotifyInfo info = new NotifyInfo();
            // getActivity must be non-null here, because the host activity's class is stored on
            // the notification.
            info.activityClass = getActivity().getClass();
            info.id = 17895697;
            info.triggerTimes = triggers;
            info.iconRes = R.mipmap.icon_tikfame;


            info.title = "Get More Followers Today";
            info.content = "free followers already delivered, get more followers";
            info.ticker = "free followers already delivered, get more followers";


            // The map holds the single reminder under key 0.
            notifies.put(0, info);
            NotifyManager.schedule(getContext(), notifies);
            // Clears the flag that makes bindBuyViews add the new-user offer, and marks the
            // reminder as scheduled.
            SpUtils.put(getContext(), "SP_LOCAL_NOTIFY_STATE", false);
            SpUtils.put(getContext(), "SP_IS_START_ALARM", true);
        }
    }


    /**
     * Binds the views, creates the TikTok session and starts observing the shared settings with
     * the fragment as lifecycle owner. It then rebuilds the tabs from the title array and the two
     * parallel icon arrays.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.layout_home_new, container, false);
        ButterKnife.bind(this, view);
        tikTokSession = new TikTokSessionNew(getContext());
        tabTitles = getResources().getStringArray(R.array.tl_ll_title);
        viewModel = ViewModelProviders.of(getActivity()).get(AppSettingViewModel.class);
        // The observer is tied to the fragment's lifecycle, not the view's, and firstLoad keeps it
        // from calling initViews a second time.
        viewModel.getAppSettings().observe(this, appSettings -> {
            if (appSettings != null && firstLoad) {
                firstLoad = false;
                initViews(appSettings);
            }
        });
        // tabItems is a field that outlives the view, so it is cleared first; otherwise a
        // recreated view would get duplicate tabs.
        tabItems.clear();
        // tabTitles must have no more entries than the three in each icon array, or the loop runs
        // past them and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < tabTitles.length; i++) {
            tabItems.add(new TabItemEntity(tabTitles[i], tabTitleRes[i], tabIconRes[i]));
        }
        tabLayout.setTabData(tabItems);
        llCoinWrapper.setOnClickListener(new CoinWrapperClickListener(this));
        return view;
    }

    private String[] tabTitles;
    private ArrayList<TabEntity> tabItems = new ArrayList<>();
    /**
     * Parallel to tabTitleRes and the tab title array, one entry per tab.
     */
    private int[] tabIconRes = new int[]{2131689559, 2131689561, 2131689608
    };

    private int[] tabTitleRes = new int[]{2131689560, 2131689562, 2131689610
    };

    /**
     * When logged in but the stored user, stats or profile are missing, or the fragment is not
     * attached, it returns without touching the views, so they keep their previous state.
     * Otherwise it shows the profile and the counts as plain strings. Logged out, it shows the
     * login tip and the default avatar.
     */
    final void updateLoginInfo() {
        if (LoginManager.isLogin()) {
            TikTokUserInfoNew.UserInfo userInfo = tikTokSession.getUserInfo();
            if (userInfo == null || userInfo.getStats() == null || userInfo.getUser() == null || getActivity() == null || !this.isAdded()) {
                return;
            } else {
                llLoginTip.setVisibility(View.GONE);
                llLoginInfo.setVisibility(View.VISIBLE);
                tvNickName.setVisibility(View.VISIBLE);
                String unique = userInfo.getUser().getUniqueId();
                // Forces a leading @: "user1" becomes "@user1", and "@user1" stays as it is.
                if (!unique.startsWith("@")) {
                    unique = "@" + unique;
                }
                tvNickName.setText(unique);
                tvFollower.setText(userInfo.getStats().getFollowerCount() + "");
                tvFollowing.setText(userInfo.getStats().getFollowingCount() + "");
                tvLike.setText(userInfo.getStats().getHeartCount() + "");
                com.bumptech.glide.b_2.a(this)
                        .a(userInfo.getUser().getAvatarMedium())
                        .b()
                        .a(com.bumptech.glide.e.f_2.b(new com.bumptech.glide.load.d.a.k()))
                        .a(R.mipmap.avatar_male)
                        .a(userIcon);
            }

        } else {
            llLoginTip.setVisibility(View.VISIBLE);
            llLoginInfo.setVisibility(View.GONE);
            tvNickName.setVisibility(View.GONE);
            userIcon.setImageResource(R.mipmap.avatar_male);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Key actions on the username field are handled by EditorActionListener.
        etUserName.setOnEditorActionListener(new EditorActionListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times and onDestroy only once, so registering is guarded. The
        // fragment keeps receiving events while stopped, until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Only "" and "downWallet" are assigned in this class. Once the wallet store link has been
     * tapped, every later resume sends the custom ad callback with "120".
     */
    private String lastAction = "";
    /**
     * Passed as the referrer of every BuyViewRequest; this class leaves it empty.
     */
    private String referrer = "";

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(lastAction) && "downWallet".equals(lastAction)) {
            RepositoryNewNew.getInstacne().customAdCallback(new CustomAdCallback(this), "120");
        }
        // Refreshing on each resume makes the login state current again after returning from
        // LaunchLoginActivity or a logout.
        updateLoginInfo();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On an existing login it logs in again with the stored unique id. This needs the session
        // from onCreateView, which runs earlier, and stored user info that is non-null.
        if (LoginManager.isLogin()) {
            LoginManager.loginNew(getActivity().getApplicationContext(), tikTokSession.getUserInfo().getUser().getUniqueId(), new LoginResultCallback(this), false);
        }
    }

    public void logout() {
        ApiHelper.instance.execute(new LogoutCallback(this));
    }

    /**
     * Animates the balance over 1500 ms from the number currently shown to the new coin count,
     * then rebuilds the offers. Commas are stripped first: "1,250" gives 1250. Empty text starts
     * at 0, and an event without settings ends at 0.
     */
    @Subscribe
    public void coinChanged(ChangeCoinEvent event) {
        if ("coinChanged".equals(event.getEvent())) {
            coinNum.setDuration(1500);
            int start = !TextUtils.isEmpty(coinNum.getText().toString()) ? Integer.valueOf(coinNum.getText().toString().replaceAll(",", "")) : 0;
            int end = event.getAppSettings() != null ? event.getAppSettings().user.coins : 0;
            coinNum.animateNumber(start, end);
            if (event.getAppSettings() != null) {
                bindBuyViews(event.getAppSettings());
            }
        }

    }

    /**
     * For "newerTask" it fades the first visible row's container and installs a fling listener
     * tied to that view. The list must already have at least one child laid out, or getChildAt(0)
     * returns null and this throws.
     */
    @Subscribe
    public void newerEvent(ChangePageEvent event) {
        if ("newerTask".equals(event.getEvent())) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_lite);
            View view = mBuyViewRecyclerView.getChildAt(0).findViewById(R.id.container);
            mBuyViewRecyclerView.setOnFlingListener(new RecyclerFlingListener(PostFragmentNew.this, view));
            view.startAnimation(animation);
            animation.setAnimationListener(new NewerAnimationListener(PostFragmentNew.this, view));

        }

    }

    /**
     * Runs on the main thread and opens the redirect URL carried in the event's content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paypal(GeneralEvent event) {
        if ("PayPalRedirect".equals(event.getEvent())) {
            String url = event.getContent();
            AppInstallUtils.openUrl(getContext(), url);

        }
    }

    @Subscribe
    public void showNoThisUserTip(String event) {
        if ("no_this_user".equals(event)) {
            // Runs NoUserCallback through ApiHelper.
            ApiHelper.instance.execute(new NoUserCallback(PostFragmentNew.this));
        }
    }

    /**
     * Builds a media record for the logged-in user's own profile and opens the dialog matching the
     * offer type, so a logged-in session with user and stats is required. "iap" opens the purchase
     * dialog. "coin" with no offer_id opens the free dialog, logged as "free", and "coin" with an
     * id opens the coin dialog. Any other type does nothing.
     */
    public void onOfferClicked(ViewOffer offer) {
        if (tags.isEmpty()) {
            buyViewTag = "TikTok_Popular";
        } else {
            buyViewTag = tags.get(0);
        }
        FeedTask.Media media = new FeedTask.Media();
        // The media id is the profile link built from the unique id, not a video id.
        media.setId("https://www.tiktok.com/@" + tikTokSession.getUserInfo().getUser().getUniqueId());
        media.setPicture(tikTokSession.getUserInfo().getUser().getAvatarMedium());
        media.setUser_id(tikTokSession.getUserInfo().getUser().getId());
        media.setUser_name(tikTokSession.getUserInfo().getUser().getUniqueId());
        media.setFollowerCount(tikTokSession.getUserInfo().getStats().getFollowerCount() + "");
        if ("iap".equals(offer.type)) {
            MobclickAgent.onEvent(getActivity(), "buyViewCount", offer.effect + "");
            MobclickAgent.onEvent(getActivity(), "buyViewTag", buyViewTag);
            media.setLikeCount("0");
            showIapDialog(offer, media);
        } else if ("coin".equals(offer.type)) {
            if (TextUtils.isEmpty(offer.offer_id)) {
                MobclickAgent.onEvent(getActivity(), "buyViewCount", "free");
                MobclickAgent.onEvent(getActivity(), "buyViewTag", buyViewTag);
                media.setLikeCount("0");
                showFreeDialog(media);
            } else {
                MobclickAgent.onEvent(getActivity(), "buyViewCount", offer.effect + "");
                MobclickAgent.onEvent(getActivity(), "buyViewTag", buyViewTag);
                media.setLikeCount("0");
                showCoinDialog(offer, media);
            }
        }

    }

    /**
     * Sends the offer to the PayPal endpoint. With the PayPal app installed, it posts the JSON
     * body asynchronously, and PayPalCallback handles the reply. Without it, or when building the
     * request throws, it opens PayPalWebActivity with the body-less URL or the body-signed one,
     * under request 1018, which onActivityResult handles.
     */
    private void startPayPalPayment(ViewOffer offer, String userName, FeedTask.Media media) {

        BuyViewByCash buyViewByCash = new BuyViewByCash(offer.offer_id, "tiktok_app", userName, media);

        String url = NetUrlNew.generateUrlNew("https://api.service.example/v1/paypal/view", "post", getContext());
        if (isAppInstalled("com.paypal.android.p2pmobile", getContext().getPackageManager())) {
            String originalUrl = NetUrlNew.generateUrlNew("https://api.service.example/v1/paypal/view", "post", getContext());
            // HTML escaping is off so characters such as < or = stay literal in the JSON, which is
            // both sent and passed to URL generation.
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String body = gson.toJson(buyViewByCash);

            try {
                // The four-argument generateUrlNew is the only call in this block that can throw
                // the IOException caught below.
                url = NetUrlNew.generateUrlNew(originalUrl, "post", getContext(), body);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
                Request request = new Request.Builder()
                        .header("accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3")
                        .header("accept-encoding", "utf-8, deflate")
                        .header("cache-control", "no-cache")
                        .header("content-length", "0")
                        .header("content-type", "text/html; charset=utf-8")
                        .header("pragma", "no-cache")
                        .header("user-agent", "Mozilla/5.0 (Linux; Android 6.0.1; MI NOTE LTE Build/MMB29M; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/75.0.3770.101 Mobile Safari/537.36")
                        .url(url)
                        .post(requestBody)
                        .build();
                httpClient.newCall(request).enqueue(new PayPalCallback(this));
            } catch (IOException e) {
                Intent i = new Intent(getContext(), PayPalWebActivity.class);
                i.putExtra("url", url);
                Bundle bundle = new Bundle();
                // The cash request travels as a Serializable inside a nested Bundle under the
                // buyViewByCash extra, next to the url and the buyView flag.
                bundle.putSerializable("buyViewByCash", buyViewByCash);
                i.putExtra("buyViewByCash", bundle);
                i.putExtra("buyView", true);
                startActivityForResult(i, 1018);
                e.printStackTrace();
            }

        } else {
            Intent i = new Intent(getContext(), PayPalWebActivity.class);
            i.putExtra("url", url);
            Bundle bundle = new Bundle();
            bundle.putSerializable("buyViewByCash", buyViewByCash);
            i.putExtra("buyViewByCash", bundle);
            i.putExtra("buyView", true);
            startActivityForResult(i, 1018);
        }

    }

    /**
     * Created once by showTipDialog and reused afterwards.
     */
    Dialog tipDialog = null;

    /**
     * Reuses one Dialog but inflates fresh content on every call, with setContentView replacing
     * the old view. The message names the offer's price and highlights part of it in blue. The
     * bottom slot shows the configured custom banner when one is enabled, otherwise a native ad
     * from AdManager if one is available; if not, the ad container stays empty.
     */
    private void showIapDialog(ViewOffer offer, FeedTask.Media media) {
        if (iapDialog == null) {
            iapDialog = new Dialog(getContext());
        }
        Window window = iapDialog.getWindow();
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_watch_video1, null);
        TextView content = (TextView) dialogView.findViewById(com.umeng.umcrash.R.id.content);
        content.setText(Html.fromHtml(getString(R.string.coin_content1) + " " + offer.iap +
                getString(R.string.indicate_google_gift_card) + " <font color='#155DFF'>" + getString(2131820969) + " </font> " + getString(2131820971)));
        dialogView.findViewById(R.id.close).setOnClickListener(new IapCloseListener(this));
        dialogView.findViewById(2131362471).setOnClickListener(new IapConfirmListener(this, offer, media));
        SimpleDraweeView frameLayout1 = dialogView.findViewById(R.id.bottom_banner);
        NativeAdLayout frameLayout = dialogView.findViewById(R.id.nativeAdContainer);
        CustomBanner banner = ConfigManager.getInstance().getBanner();

        if (banner != null && ConfigManager.getInstance().getBanner().getCustomBanner()) {
            frameLayout1.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            dialogView.getViewTreeObserver().addOnGlobalLayoutListener(new IapBannerLayoutListener(this, frameLayout1, dialogView));
            frameLayout1.setImageURI(ConfigManager.getInstance().getBanner().getCoverUrl());
            frameLayout1.setOnClickListener(new IapBannerClickListener(this));
        } else {
            frameLayout1.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            NativeAd nativeAd = AdManager.Companion.getInstance().getNativeAd();
            if (nativeAd == null) {
                // The ad manager is asked a second time when the first call returns nothing.
                nativeAd = AdManager.Companion.getInstance().getNativeAd();
            }
            if (nativeAd != null) {
                // Detaches the ad from any view it was registered on, for example by an earlier
                // dialog, before it is registered again below.
                nativeAd.unregisterView();
                frameLayout.setVisibility(View.VISIBLE);

                // Inflated without attaching so the card can be added explicitly to the ad layout.
                CardView adView = (CardView) LayoutInflater.from(getContext()).inflate(R.layout.dialog_pos_menu_native_ad, frameLayout, false);
                frameLayout.addView(adView);

                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(getContext(), nativeAd, frameLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                // Create a width based on an aspect ratio for the Media view.
                int width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(40);
                nativeAdMedia.setLayoutParams(new RelativeLayout.LayoutParams(
                        nativeAdMedia.getLayoutParams().width, (int) (width / 1.91f)));
                List<View> clickableViews = new ArrayList<>();
                // The configured click mode decides which ad views are clickable
                switch (getAdClickMode()) {
                    // A mode matching no case leaves the list empty, and a null mode makes the
                    // String switch throw NullPointerException.
                    case "bti": {
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdIcon);
                        break;
                    }
                    case "bt":
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        break;
                    case "b":
                        clickableViews.add(nativeAdCallToAction);
                        break;
                    case "all":
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdIcon);
                        clickableViews.add(nativeAdMedia);
                        clickableViews.add(nativeAdBody);
                        clickableViews.add(sponsoredLabel);
                        clickableViews.add(nativeAdSocialContext);
                        break;

                }
                // Only the views collected above respond to clicks; the media and icon views are
                // passed separately for rendering.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
        }

        iapDialog.setOnDismissListener(new IapDismissListener(this));
        // Non-cancelable, so only the close and confirm listeners end the dialog.
        iapDialog.setCancelable(false);
        iapDialog.setContentView(dialogView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (iapDialog != null) {
            iapDialog.show();
        }
    }

    Dialog iapDialog = null;
    /**
     * Shared by showCoinDialog and showFreeDialog, so only one of the two can be visible; each
     * call replaces the content and the dismiss listener.
     */
    Dialog coinDialog = null;

    /**
     * Same structure as showIapDialog, but the message shows the coin cost and a highlighted
     * figure of three times the follow count. For example, follow 100 reads 300 highlighted, with
     * 100 after it. Confirming passes the media and the offer to CoinConfirmListener.
     */
    private void showCoinDialog(ViewOffer offer, FeedTask.Media media) {
        if (coinDialog == null) {
            coinDialog = new Dialog(getContext());
        }
        Window window = coinDialog.getWindow();
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_watch_video1, null);

        TextView content = (TextView) dialogView.findViewById(com.umeng.umcrash.R.id.content);
        content.setText(Html.fromHtml(getString(R.string.coin_content1) + " " +
                offer.coins + " " + getString(R.string.coin_content2) + " " +
                "<font color='#155DFF'>" + offer.follow * 3 + " " + getString(R.string.iap_content1) +
                " </font> " + getString(R.string.coin_content3) + " " + offer.follow + " " + getString(R.string.coin_content4)));
        dialogView.findViewById(R.id.close).setOnClickListener(new CoinCloseListener(this));
        dialogView.findViewById(2131362471).setOnClickListener(new CoinConfirmListener(this, media, offer));
        SimpleDraweeView frameLayout1 = dialogView.findViewById(R.id.bottom_banner);
        NativeAdLayout frameLayout = dialogView.findViewById(R.id.nativeAdContainer);
        CustomBanner banner = ConfigManager.getInstance().getBanner();
        if (banner != null && ConfigManager.getInstance().getBanner().getCustomBanner()) {
            frameLayout1.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            dialogView.getViewTreeObserver().addOnGlobalLayoutListener(new CoinBannerLayoutListener(this, frameLayout1, dialogView));
            frameLayout1.setImageURI(ConfigManager.getInstance().getBanner().getCoverUrl());
            frameLayout1.setOnClickListener(new CoinBannerClickListener(this));
        } else {
            frameLayout1.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            NativeAd nativeAd = AdManager.Companion.getInstance().getNativeAd();
            if (nativeAd == null) {
                nativeAd = AdManager.Companion.getInstance().getNativeAd();
            }
            if (nativeAd != null) {
                nativeAd.unregisterView();
                frameLayout.setVisibility(View.VISIBLE);

                CardView adView = (CardView) LayoutInflater.from(getContext()).inflate(R.layout.dialog_pos_menu_native_ad, frameLayout, false);
                frameLayout.addView(adView);

                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(getContext(), nativeAd, frameLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                int width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(40);
                nativeAdMedia.setLayoutParams(new RelativeLayout.LayoutParams(
                        nativeAdMedia.getLayoutParams().width, (int) (width / 1.91f)));
                List<View> clickableViews = new ArrayList<>();
                switch (getAdClickMode()) {
                    case "bti": {
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdIcon);
                        break;
                    }
                    case "bt":
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        break;
                    case "b":
                        clickableViews.add(nativeAdCallToAction);
                        break;
                    case "all":
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdIcon);
                        clickableViews.add(nativeAdMedia);
                        clickableViews.add(nativeAdBody);
                        clickableViews.add(sponsoredLabel);
                        clickableViews.add(nativeAdSocialContext);

                        break;
                }
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
        }

        coinDialog.setOnDismissListener(new CoinDismissListener(this));
        coinDialog.setCancelable(false);
        coinDialog.setContentView(dialogView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (coinDialog != null) {
            coinDialog.show();
        }
    }


    /**
     * Reuses the coin dialog with fixed numbers that follow the coin formula for a follow count of
     * 5: 0 coins, 5 × 3 = 15 highlighted, then 5. The confirm listener receives only the media,
     * with no offer.
     */
    private void showFreeDialog(FeedTask.Media media) {
        if (coinDialog == null) {
            coinDialog = new Dialog(getContext());
        }
        Window window = coinDialog.getWindow();
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_watch_video1, null);

        TextView content = (TextView) dialogView.findViewById(com.umeng.umcrash.R.id.content);
        content.setText(Html.fromHtml(getString(R.string.coin_content1) + " " +
                0 + " " + getString(R.string.coin_content2) + " " +
                "<font color='#155DFF'>" + 15 + " " + getString(R.string.iap_content1) +
                " </font> " + getString(R.string.coin_content3) + " " + 5 + " " + getString(R.string.coin_content4)));
        dialogView.findViewById(R.id.close).setOnClickListener(new FreeCloseListener(this));
        dialogView.findViewById(2131362471).setOnClickListener(new FreeConfirmListener(this, media));
        SimpleDraweeView frameLayout1 = dialogView.findViewById(R.id.bottom_banner);
        NativeAdLayout frameLayout = dialogView.findViewById(R.id.nativeAdContainer);
        CustomBanner banner = ConfigManager.getInstance().getBanner();

        if (banner != null && ConfigManager.getInstance().getBanner().getCustomBanner()) {
            frameLayout1.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            dialogView.getViewTreeObserver().addOnGlobalLayoutListener(new FreeBannerLayoutListener(this, frameLayout1, dialogView));
            frameLayout1.setImageURI(ConfigManager.getInstance().getBanner().getCoverUrl());
            frameLayout1.setOnClickListener(new FreeBannerClickListener(this));
        } else {
            frameLayout1.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            NativeAd nativeAd = AdManager.Companion.getInstance().getNativeAd();
            if (nativeAd == null) {
                nativeAd = AdManager.Companion.getInstance().getNativeAd();
            }
            if (nativeAd != null) {
                nativeAd.unregisterView();
                frameLayout.setVisibility(View.VISIBLE);

                CardView adView = (CardView) LayoutInflater.from(getContext()).inflate(R.layout.dialog_pos_menu_native_ad, frameLayout, false);
                frameLayout.addView(adView);

                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(getContext(), nativeAd, frameLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                // Create a width based on an aspect ratio for the Media view.
                int width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(40);
                nativeAdMedia.setLayoutParams(new RelativeLayout.LayoutParams(
                        nativeAdMedia.getLayoutParams().width, (int) (width / 1.91f)));
                List<View> clickableViews = new ArrayList<>();
                switch (getAdClickMode()) {
                    case "bti": {
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdIcon);
                        break;
                    }
                    case "bt":
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        break;
                    case "b":
                        clickableViews.add(nativeAdCallToAction);
                        break;
                    case "all":
                        clickableViews.add(nativeAdCallToAction);
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdIcon);
                        clickableViews.add(nativeAdMedia);
                        clickableViews.add(nativeAdBody);
                        clickableViews.add(sponsoredLabel);
                        clickableViews.add(nativeAdSocialContext);
                        break;

                }
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
        }

        coinDialog.setOnDismissListener(new FreeDismissListener(PostFragmentNew.this));
        coinDialog.setCancelable(false);
        coinDialog.setContentView(dialogView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (coinDialog != null) {
            coinDialog.show();
        }
    }

    /**
     * Reuses one non-cancelable dialog. No dismiss listener is set, so only TipCloseListener
     * closes it.
     */
    final void showTipDialog() {
        if (tipDialog == null) {
            tipDialog = new Dialog(getContext());
        }
        Window window = tipDialog.getWindow();
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_notify_tip, null);
        View close = dialogView.findViewById(2131362471);
        close.setOnClickListener(new TipCloseListener(this));
        tipDialog.setCancelable(false);
        tipDialog.setContentView(dialogView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (tipDialog != null) {
            tipDialog.show();
        }
    }


    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private final static long ONE_DAY = 24 * 60 * 60 * 1000L;

    /**
     * Remembers the chosen offer, the user and the media, then shows the payment-method popup.
     * Google Play is preselected, and the PayPal row is visible only when MyApplication.showPayPal
     * is set. The confirm button routes by whichever method is checked, and both Google Play paths
     * leave the popup open for the result handlers to dismiss.
     */
    final void showPurchaseDialog(ViewOffer offer, String userName, FeedTask.Media media) {
        selectedOffer = offer;
        targetUser = userName;
        selectedMedia = media;
        View purchaseDialog = LayoutInflater.from(getContext()).inflate(R.layout.bottom_layout_purchase_dialog_new, null);
        SmoothCheckBox paypalCheckbox = (SmoothCheckBox) purchaseDialog.findViewById(R.id.iv_paypal_choice);
        SmoothCheckBox googlePlayCheckBox = (SmoothCheckBox) purchaseDialog.findViewById(R.id.iv_google_play_choice);
        TextView followerCount = (TextView) purchaseDialog.findViewById(R.id.follower_count);
        TextView purchase_desc = (TextView) purchaseDialog.findViewById(R.id.confirm);
        FrameLayout bottomLayout = purchaseDialog.findViewById(R.id.bottom);
        purchaseDialog.findViewById(R.id.google_play_indicate).setVisibility(View.VISIBLE);
        if (MyApplication.showPayPal) {
            purchaseDialog.findViewById(R.id.paypal_indicate).setVisibility(View.VISIBLE);
        } else {
            purchaseDialog.findViewById(R.id.paypal_indicate).setVisibility(View.GONE);
        }
        // Each box sets itself checked and clears the other, so the pair behaves like radio
        // buttons and tapping the checked box keeps it checked.
        paypalCheckbox.setOnClickListener(v -> {
            paypalCheckbox.setChecked(true, true);
            if (googlePlayCheckBox.isChecked()) {
                googlePlayCheckBox.setChecked(false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        googlePlayCheckBox.setOnClickListener(v -> {
            googlePlayCheckBox.setChecked(true, true);
            if (paypalCheckbox.isChecked()) {
                paypalCheckbox.setChecked(false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        purchaseDialog.findViewById(R.id.paypal_indicate).setOnClickListener(v -> {
            paypalCheckbox.setChecked(true, true);
            googlePlayCheckBox.setChecked(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        purchaseDialog.findViewById(R.id.google_play_indicate).setOnClickListener(v -> {
            paypalCheckbox.setChecked(false);
            googlePlayCheckBox.setChecked(true, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        paypalCheckbox.setChecked(false);
        googlePlayCheckBox.setChecked(true, true);

        // The variable screenHeight holds element 0 of getScreenSize and is used as the popup
        // width; the height comes from the stored SP_CONTENT_H value, which defaults to 0.
        int screenHeight = ScreenUtils.getScreenSize(getContext())[0];
        payPopup = new PopupWindow(purchaseDialog, screenHeight, (int) SpUtils.get(getContext(), "SP_CONTENT_H", 0), true);
        payPopup.setOutsideTouchable(true);
        payPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        payPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // A non-null background is what allows touches outside the popup to dismiss it.
        payPopup.setBackgroundDrawable(new BitmapDrawable());

        // For example, an offer with follow 100 shows "+100", and the button shows the offer's iap
        // price.
        followerCount.setText("+" + offer.follow);
        purchase_desc.setText(getString(R.string.go_to_pay) + "  " + offer.iap);

        // bottomLayout is the prompt shown when the wallet app is missing; tapping its background
        // hides it.
        bottomLayout.setOnClickListener(v -> {
            bottomLayout.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Sends the user to the store page of the wallet app
        bottomLayout.findViewById(2131362047).setOnClickListener(v -> {
            bottomLayout.setVisibility(View.GONE);
            // Setting lastAction makes the next onResume report the store visit through the custom
            // ad callback.
            lastAction = "downWallet";
            payPopup.dismiss();
            try {
                // With neither store package installed, the store web page opens; otherwise the
                // market URI is pinned to the installed store, preferring com.google.market. Any
                // exception, such as no app to handle the intent, is printed and ignored.
                if (!isAppInstalled("com.google.market", getContext().getPackageManager())
                        && !isAppInstalled("com.android.vending", getContext().getPackageManager())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MyApplication.walletPackage));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Uri uri = Uri.parse("market://details?id=" + MyApplication.walletPackage);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (isAppInstalled("com.google.market", getContext().getPackageManager())) {
                        intent.setPackage("com.google.market");
                    } else {
                        intent.setPackage("com.android.vending");
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        bottomLayout.findViewById(2131362137).setOnClickListener(v -> {
            bottomLayout.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // A view found by an id from another library's R class, used here as the popup's close
        // control.
        View congLabel = purchaseDialog.findViewById(com.luck.picture.lib.R.id.back);
        purchaseDialog.findViewById(R.id.confirm).setOnClickListener(v -> {
            if (paypalCheckbox.isChecked()) {
                payPopup.dismiss();
                startPayPalPayment(offer, userName, media);
            } else if (googlePlayCheckBox.isChecked()) {
                // With Google Billing on, paymentRequest is prepared and the billing flow is
                // started, and the receipt returns through onPurchaseResult. The early return
                // avoids tracking the click twice.
                if (MyApplication.useGoogleBilling) {
                    BuyViewRequest request = new BuyViewRequest(offer.offer_id, "tiktok_app", userName, media, referrer);
                    paymentRequest = new PaymentRequest(AppInfoUtils.getMetaData(getContext(), "PAY_ENV"), offer.offer_id, request);
                    launchPurchase(offer.offer_id, "OFFER_TYPE_VIEWS");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    // Otherwise it needs the wallet app. If installed, the request is prepared and
                    // the wallet's MainActivity is started explicitly with the offerId under
                    // request 1013, which onActivityResult handles. If not installed, the download
                    // prompt is shown instead.
                    if (isAppInstalled(MyApplication.walletPackage, getContext().getPackageManager())) {
                        buyViewRequest = new BuyViewRequest(offer.offer_id, "tiktok_app", userName, media, referrer);
                        paymentRequest = new PaymentRequest(AppInfoUtils.getMetaData(getContext(), "PAY_ENV"), offer.offer_id, buyViewRequest);
                        bottomLayout.setVisibility(View.GONE);
                        pendingMedia = media;
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("offerId", offer.offer_id);
                        intent.putExtras(bundle);
                        ComponentName componentName = new ComponentName(MyApplication.walletPackage, MyApplication.walletPackage + ".MainActivity");
                        intent.setComponent(componentName);
                        startActivityForResult(intent, 1013);
                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        congLabel.setOnClickListener(v -> {
            payPopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Each call builds a new popup, so this check only stops the just-built popup from being
        // shown twice.
        if (!payPopup.isShowing()) {
            payPopup.showAtLocation(mBuyViewRecyclerView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Media of the offer sent to the wallet app, kept while that purchase is pending.
     */
    FeedTask.Media pendingMedia;

    /**
     * Request built for the wallet path and wrapped in paymentRequest.
     */
    private BuyViewRequest buyViewRequest;

}
