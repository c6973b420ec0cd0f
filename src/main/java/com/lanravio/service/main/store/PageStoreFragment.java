/*
 * Shows a three-column grid of coin offers, fed by an activity-wide settings ViewModel, and runs
 * the purchase flows behind each tap. Tapping an offer opens a popup where the user picks PayPal
 * (native app link or in-app web page) or store billing. Store billing goes either through the
 * base billing class or through a separately installed wallet app. Results come back through
 * onActivityResult or the setResult hook and are sent to the server in paymentRequest, which must
 * be built before the purchase starts. After some outcomes the fragment shows a daily-capped
 * subscription upsell, a full-screen offer or an email prompt, and a back-press bus event toggles
 * the upsell's exit overlay.
 */
package com.lanravio.service.main.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appcoins.migrator.BillingUtils;
import com.lanravio.common.net.NetUrlNew;
import com.lanravio.service.AppConfig;
import com.lanravio.common.util.ScreenUtils;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.MyApplicationMy;
import com.lanravio.service.R;
import com.lanravio.service.account.AccountManager;
import com.lanravio.service.base.BaseBillingFragment;
import com.lanravio.service.util.LinkOpener;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.CoinOffer;
import com.lanravio.service.data.bean.reponse.NewAppSettings;
import com.lanravio.service.data.bean.request.PaymentRequest;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.main.PayPalWebNewActivity;
import com.lanravio.service.main.store.adapter.PageStoreAdapter;
import com.lanravio.service.widget.checkbox.SmoothCheckBox;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Builds on BaseBillingFragment: it overrides that class's setResult hook for billing results and
 * reads its static channel to pick subscription offer ids.
 */
public class PageStoreFragment extends BaseBillingFragment {
    @BindView(R.id.recycler_store)
    RecyclerView storeRecyclerView;
    @BindView(R.id.loading_container)
    FrameLayout progressBarLayout;
    /**
     * Recreated on every offer tap, so it always refers to the most recent coin popup; billing
     * results dismiss it.
     */
    private PopupWindow coinPopup;
    private PageStoreAdapter adapter;
    /**
     * Last coin_offers list received from the settings ViewModel; the adapter holds the same list.
     */
    private List<CoinOffer> coinOffers;
    private boolean userVisible;
    /**
     * Set to "downWallet" just before the user is sent to a store page to install the wallet;
     * onResume consumes it once and clears it.
     */
    private String returnSource = "";
    /**
     * Built right before a store or wallet purchase starts, then filled with originalJson and
     * signature when the result returns; every result path returns or skips while it is null.
     */
    PaymentRequest paymentRequest;
    /**
     * The offer last tapped in the grid; a failed Stripe result or a cancelled wallet subscription
     * reopens it as a full-screen offer.
     */
    CoinOffer selectedOffer;
    /**
     * Holds the most recent subscription popup; purchaseSubscription dismisses it, so that method
     * must only run from inside that popup.
     */
    PopupWindow subPopup;
    AppSettingViewModel settingViewModel;
    private CountDownTimer countDownTimer;
    /**
     * Exit-confirmation layer inside the latest subscription popup; it is reassigned each time a
     * new popup is built, and back-press events toggle it.
     */
    private FrameLayout overlayLayout;
    /**
     * Only ever reset to 0, in the wallet subscription result path.
     */
    int storeVisibleFlag = 0;
    /**
     * Created lazily on first use and then reused, so its view and receive-button listener are
     * built once.
     */
    PopupWindow fullscreenPopup = null;
    /**
     * Set to true when the subscription popup opens and back to false once a back-press event has
     * been handled.
     */
    boolean isBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_store, container, false);
        // Binding has to happen before initStoreView, which uses the bound storeRecyclerView.
        ButterKnife.bind(this, view);
        initStoreView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart; the subscription stays alive through stop/start
        // cycles until the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page opened in onResume, keeping the start/end calls balanced.
        MobclickAgent.onPageEnd("PageStore");
    }

    @Override
    public void onResume() {
        super.onResume();
        //第三方广告，从下游钱包进来，单独调用接口通知
        if (!TextUtils.isEmpty(returnSource) &&
                "downWallet".equals(returnSource)) {
            RepositoryNewNew.getInstacne().customAdCallback(new AppSettingObserver(this), "120");
            // Cleared so that later resumes do not repeat the callback.
            returnSource = "";
        }
        MobclickAgent.onEvent(getContext(), "Coin_PageStore");
        MobclickAgent.onPageStart("PageStore");
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while onDestroy runs once, and EventBus rejects registering
        // the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Kept in sync with the framework's visibility hint.
        userVisible = isVisibleToUser;
    }

    @Subscribe
    public void event(String msgEvent) {
        // While the subscription popup is open, the first back press shows its exit overlay and
        // the next one hides it again; both return early, and the popup itself stays open.
        if ("mainBackPress".equals(msgEvent)) {
            if (subPopup != null && subPopup.isShowing() && overlayLayout != null && overlayLayout.getVisibility() == View.GONE) {
                overlayLayout.setVisibility(View.VISIBLE);
                isBack = false;
                return;
            }
            if (subPopup != null && subPopup.isShowing() && overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE) {
                overlayLayout.setVisibility(View.GONE);
                isBack = false;
                return;
            }
        }
        if (!TextUtils.isEmpty(msgEvent)) {
            if ("StoreTabSelected".endsWith(msgEvent)) {
                boolean visible = userVisible;
            }
        }
    }

    public void initStoreView() {
        // Each grid tap opens the purchase popup for the offer at that adapter position.
        adapter = new PageStoreAdapter();
        adapter.setOnItemClickListener((View view, int position) -> {

            showCoinPopup(adapter.getItem(position));

        });
        storeRecyclerView.setAdapter(adapter);
        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        storeRecyclerView.setLayoutManager(layoutManager);
        storeRecyclerView.setHasFixedSize(true);
        // Scoped to the activity, so other fragments of the same activity share this instance;
        // onActivityResult calls refreshAppSetting on it after successful payments.
        settingViewModel = ViewModelProviders.of(getActivity()).get(AppSettingViewModel.class);
        // Observing with the fragment as lifecycle owner stops delivery once the fragment is
        // destroyed.
        settingViewModel.getAppSettings().observe(this, (AppSettings settings) -> {
            // A null emission is ignored, so the adapter keeps the previous list.
            if (null != settings) {
                coinOffers = settings.coin_offers;
                adapter.setData(coinOffers);
            }
        });
    }

    @Override
    protected void setResult(int requestCode, Intent data) {
        super.setResult(requestCode, data);
        MobclickAgent.onEvent(getContext(), "PAY_SUCCESS");
        // The coin popup is closed before any of the checks below, so it closes even when the
        // result carries no data.
        if (coinPopup != null && coinPopup.isShowing()) {
            coinPopup.dismiss();
        }
        if (data == null) return;
        if (!data.hasExtra("offerType")) return;
        if (TextUtils.isEmpty("offerType")) return;
        if (paymentRequest == null) return;
        // A subscription result needs both originalJson and signature; the request then goes to
        // the server without the loading overlay.
        if ("OFFER_TYPE_SUB".equals(data.getStringExtra("offerType")) &&
                data.hasExtra("originalJson") && data.hasExtra("signature")) {
            paymentRequest.setData(data.getStringExtra("originalJson"));
            paymentRequest.setSignature(data.getStringExtra("signature"));
            RepositoryNewNew.getInstacne().googlePayCallBack(new SubscriptionObserver(this), paymentRequest);
        }

        if ("OFFER_TYPE_COINS".equals(data.getStringExtra("offerType")) &&
                data.hasExtra("originalJson") && data.hasExtra("signature")) {
            paymentRequest.setData(data.getStringExtra("originalJson"));
            paymentRequest.setSignature(data.getStringExtra("signature"));
            // Only coin purchases show the loading overlay while the server callback runs.
            progressBarLayout.setVisibility(View.VISIBLE);
            RepositoryNewNew.getInstacne().googlePayCallBack(new PageStoreObserver(this), paymentRequest);
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //stripe 购买
        if (requestCode == 1006 &&
                resultCode == 1007) {
            showEmailInputDialog();
            // Refreshing settings makes the observer in initStoreView push any new offer list into
            // the grid.
            settingViewModel.refreshAppSetting();
        }

        if (requestCode == 1006 &&
                resultCode == 1012) {
            //stripe支付失败，弹全屏弹窗
            showFullscreenOffer(selectedOffer);
            EventBus.getDefault().post("StripeBuyFail");
        }

        //paypal网页版购买
        if (requestCode == 1009 &&
                resultCode == 1010) {
            showEmailInputDialog();
            settingViewModel.refreshAppSetting();
            //支付成功，挽留弹第二种弹窗
            maybeShowSubPopup(data.getStringExtra("offer_id"));
        }

        if (requestCode == 1009 &&
                resultCode == 1011) {
            EventBus.getDefault().post("PayPalBuyFail");
        }

        // 1016 is the wallet subscription launch in purchaseSubscription; a RESULT_CANCELED
        // carrying originalJson and signature is treated as a completed purchase, and one without
        // them as a cancel.
        if (requestCode == 1016 &&
                resultCode == Activity.RESULT_CANCELED) {
            if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature")
                    && paymentRequest != null) {
                showEmailInputDialog();
                paymentRequest.setData(data.getStringExtra("originalJson"));
                paymentRequest.setSignature(data.getStringExtra("signature"));
                storeVisibleFlag = 0;
                // paymentRequest now holds the returned data and signature, which
                // verifyPendingPurchase sends on.
                verifyPendingPurchase();
            } else {
                //IAP取消，弹全屏弹窗
                showFullscreenOffer(selectedOffer);
            }
        }

        // 1014 is the wallet coin purchase from showCoinPopup; it uses the same rule, where
        // purchase data alongside RESULT_CANCELED means a completed payment.
        if (requestCode == 1014 &&
                resultCode == Activity.RESULT_CANCELED) {
            coinPopup.dismiss();
            if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature")) {
                if (paymentRequest != null) {
                    paymentRequest.setData(data.getStringExtra("originalJson"));
                    paymentRequest.setSignature(data.getStringExtra("signature"));
                    progressBarLayout.setVisibility(View.VISIBLE);
                    RepositoryNewNew.getInstacne().googlePayCallBack(new PageStoreObserver(this), paymentRequest);
                }
            }
            // The upsell runs after every 1014 return that has a request, whether or not purchase
            // data came back.
            if (paymentRequest != null) {
                maybeShowSubPopup(paymentRequest.getOfferId());
            }
        }
    }

    //弹出单个IAP的弹窗
    void showCoinPopup(CoinOffer offer) {
        if (offer == null) return;
        selectedOffer = offer;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_coin_offer, null);
        SmoothCheckBox checkPaypal = view.findViewById(R.id.check_paypal);
        SmoothCheckBox checkGoogle = view.findViewById(R.id.check_google);
        TextView coinsCount = view.findViewById(R.id.coins_count);
        TextView textPrice = view.findViewById(R.id.btn_get);
        FrameLayout overlay = view.findViewById(R.id.fl_confirm_gather);
        view.findViewById(R.id.ll_paypal).setVisibility(View.VISIBLE);
        if (MyApplicationMy.paypalEnabled) {
            view.findViewById(R.id.ll_google).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.ll_google).setVisibility(View.GONE);
        }

        // Full screen width by a height cached under SP_CONTENT_H, which is 0 if nothing was ever
        // stored.
        coinPopup = new PopupWindow(view,
                ScreenUtils.getScreenSize(getContext())[0],
                (int) SpUtils.get(getContext(), "SP_CONTENT_H", 0), true);
        coinPopup.setOutsideTouchable(true);
        coinPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        coinPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // A non-null background is what lets outside touches and back dismiss the popup on older
        // platform versions.
        coinPopup.setBackgroundDrawable(new BitmapDrawable());
        // For example, an offer with effect 500 shows "+500".
        coinsCount.setText("+" + String.valueOf(offer.effect));
        // textPrice is the btn_get view, so the buy button itself shows the price label followed
        // by the iap price.
        textPrice.setText(getString(R.string.cp_text_price) + "  " + offer.iap);
        // Tapping the install prompt's backdrop just hides it.
        overlay.setOnClickListener(v -> overlay.setVisibility(View.GONE));
        // Sends the user to the wallet's store page and marks returnSource so onResume fires the
        // ad callback on return.
        overlay.findViewById(R.id.text_go).setOnClickListener(v -> {
            overlay.setVisibility(View.GONE);
            returnSource = "downWallet";
            coinPopup.dismiss();
            boolean isGooglePkgExist;
            // If the package check throws, the handler stops without opening anything.
            try {
                //判断是否存在谷歌商店
                isGooglePkgExist = isPackageInstalled("com.google.market",
                        getContext().getPackageManager());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // The second store package comes from the billing library's proxy and is used when the
            // Google store is absent.
            String vendor = BillingUtils.getBillingServicePackageProxy();
            try {
                if (isGooglePkgExist ||
                        isPackageInstalled(vendor, getContext().getPackageManager())) {
                    Uri uri = Uri.parse("market://details?id=" + MyApplicationMy.walletPackageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // When both stores exist, the Google store wins.
                    if (isPackageInstalled("com.google.market", getContext().getPackageManager())) {
                        intent.setPackage("com.google.market");
                    } else {
                        intent.setPackage(vendor);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // With neither store installed, the wallet page opens as a web URL through
                    // ACTION_VIEW.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                            + MyApplicationMy.walletPackageName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        overlay.findViewById(R.id.close).setOnClickListener(v -> {
            overlay.setVisibility(View.GONE);
        });
        // The two boxes act as a radio pair, and a box tap always leaves the tapped box checked.
        checkPaypal.setOnClickListener(v -> {
            checkPaypal.setChecked(true, true);
            if (checkGoogle.isChecked()) checkGoogle.setChecked(false);
        });
        checkGoogle.setOnClickListener(v -> {
            checkGoogle.setChecked(true, true);
            if (checkPaypal.isChecked()) checkPaypal.setChecked(false);
        });
        view.findViewById(R.id.ll_google).setOnClickListener(v -> {
            checkPaypal.setChecked(true, true);
            checkGoogle.setChecked(false);
        });
        view.findViewById(R.id.ll_paypal).setOnClickListener(v -> {
            checkPaypal.setChecked(false);
            checkGoogle.setChecked(true, true);
        });
        // The popup opens with store billing selected.
        checkPaypal.setChecked(false);
        checkGoogle.setChecked(true, true);
        view.findViewById(R.id.back).setOnClickListener(v -> {
            coinPopup.dismiss();
        });
        view.findViewById(R.id.btn_get).setOnClickListener(v->{
            if (checkPaypal.isChecked()) {
                progressBarLayout.setVisibility(View.VISIBLE);
                // The offer id is appended to the PayPal endpoint and the result is passed through
                // NetUrlNew.generateUrlNew for a GET request.
                String url = NetUrlNew.generateUrlNew("https://api.coinshop.example/v1/paypal/coin?offerId="
                        + offer.offer_id, "get", getContext());
                boolean isPaypalPkgExist;
                //判断是否有paypal应用
                isPaypalPkgExist = isPackageInstalled("com.paypal.android.p2pmobile",
                        getContext().getPackageManager());
                //检查paypal应用。存在跳应用，不存在，跳webview
                if (!isPaypalPkgExist) {
                    progressBarLayout.setVisibility(View.GONE);
                    Intent intent = new Intent(getContext(), PayPalWebNewActivity.class);
                    intent.putExtra("offer_id", offer.offer_id);
                    intent.putExtra("url", url);
                    intent.putExtra("buyCoins", true);
                    startActivityForResult(intent, 1009);
                } else {
                    progressBarLayout.setVisibility(View.GONE);
                    EventBus.getDefault().post("isLeftForPay");
                    LinkOpener.openUrl(getContext(), url);
                }
            } else if (checkGoogle.isChecked()) {
                // Direct billing builds the request and hands off to initBilling; the outcome
                // returns through setResult with offerType OFFER_TYPE_COINS.
                if (MyApplicationMy.directBilling) {
                    paymentRequest =
                            new PaymentRequest(AppConfig.getString(getContext(), "PAY_ENV"),
                                    offer.offer_id);
                    initBilling(offer.offer_id, "OFFER_TYPE_COINS");
                    return;
                }
                // Otherwise the installed wallet's MainActivity is started with the offer id and
                // reports back under 1014.
                if (isPackageInstalled(MyApplicationMy.walletPackageName,
                        getContext().getPackageManager())) {
                    overlay.setVisibility(View.GONE);
                    paymentRequest =
                            new PaymentRequest(AppConfig.getString(getContext(), "PAY_ENV"),
                                    offer.offer_id);
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("offerId", offer.offer_id);
                    intent.putExtras(bundle);
                    intent.setComponent(new ComponentName(MyApplicationMy.walletPackageName, MyApplicationMy.walletPackageName + ".MainActivity"));
                    startActivityForResult(intent, 1014);
                } else {
                    // Store billing without direct billing or wallet shows the install prompt
                    // instead of starting a purchase.
                    overlay.setVisibility(View.VISIBLE);
                }
            }
        });

        // Centered over the grid, only if not already visible.
        if (!coinPopup.isShowing()) {
            coinPopup.showAtLocation(storeRecyclerView, Gravity.CENTER, 0, 0);
        }
    }

    //购买订阅,公共方法
    private void purchaseSubscription(NewAppSettings.IAP sub, FrameLayout overlay,
                                      FrameLayout overlayLayout2) {
        if (MyApplicationMy.directBilling) {
            overlay.setVisibility(View.GONE);
            // Channel "s3" maps to iap.subscription.tier2, "pop" to iap.subscription.tier6, and
            // any other channel uses the popup's own sub.offerId.
            paymentRequest = "s3".equals(BaseBillingFragment.channel) ?
                    new PaymentRequest(AppConfig.getString(getContext(), "PAY_ENV"), "iap.subscription.tier2") :
                    "pop".equals(BaseBillingFragment.channel) ?
                            new PaymentRequest(AppConfig.getString(getContext(), "PAY_ENV"), "iap.subscription.tier6") :
                            new PaymentRequest(AppConfig.getString(getContext(), "PAY_ENV"), sub.offerId);
            subPopup.dismiss();
            initBilling(sub.offerId, "OFFER_TYPE_SUB");
            return;
        }
        //钱包应用已安装
        if (isPackageInstalled(MyApplicationMy.walletPackageName,
                getContext().getPackageManager())) {
            // The wallet is used for subscriptions only at version code 103 or higher; an older
            // wallet falls through to the store page below.
            if (getVersionCode(MyApplicationMy.walletPackageName, getContext().getPackageManager()) >= 103) {
                overlay.setVisibility(View.GONE);
                Intent intent = new Intent(Intent.ACTION_MAIN);
                Bundle bundle = new Bundle();
                // The wallet receives both the offer type and an offer id chosen by the same
                // channel mapping as the direct billing branch.
                bundle.putSerializable("offerType", "OFFER_TYPE_SUB");
                if ("s3".equals(BaseBillingFragment.channel)) {
                    bundle.putSerializable("offerId", "iap.subscription.tier2");
                    paymentRequest =
                            new PaymentRequest(AppConfig.getString(getContext(), "PAY_ENV"),
                                    "iap.subscription.tier2");
                } else if ("pop".equals(BaseBillingFragment.channel)) {
                    bundle.putSerializable("offerId", "iap.subscription.tier6");
                    paymentRequest =
                            new PaymentRequest(AppConfig.getString(getContext(), "PAY_ENV"),
                                    "iap.subscription.tier6");
                } else {
                    bundle.putSerializable("offerId", sub.offerId);
                    paymentRequest =
                            new PaymentRequest(AppConfig.getString(getContext(), "PAY_ENV"),
                                    sub.offerId);
                }
                intent.putExtras(bundle);
                intent.setComponent(new ComponentName(MyApplicationMy.walletPackageName, MyApplicationMy.walletPackageName + ".MainActivity"));
                subPopup.dismiss();
                // The result arrives in onActivityResult under 1016.
                startActivityForResult(intent, 1016);
                return;
            }
            // Opening the wallet's store page returns on success; if startActivity throws, control
            // falls through to the install prompt.
            try {
                Uri uri = Uri.parse("market://details?id=" + MyApplicationMy.walletPackageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage(
                        BillingUtils.getBillingServicePackageProxy());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when no wallet is installed or the store page failed to open: the install prompt
        // is shown and the exit overlay is hidden.
        overlay.setVisibility(View.VISIBLE);
        overlayLayout2.setVisibility(View.GONE);
    }

    //每天最多弹3次
    void maybeShowSubPopup(String offerId) {
        // A stored false for SP_IS_SHOW_SUB_POP turns the upsell off completely; it defaults to
        // on.
        if (!(boolean) SpUtils.get(getContext(), "SP_IS_SHOW_SUB_POP", true)) return;
        String strPopCount = SpUtils.get(getContext(), "SP_SUB_POP_SHOW", "");
        if (TextUtils.isEmpty(strPopCount)) {
            // With no record yet, a same-day record with count 0 is assumed, so the first call
            // writes 1.
            strPopCount = System.currentTimeMillis() + "_" + 0;
        }
        String[] store = strPopCount.split("_");
        try {
            // Each write also refreshes the timestamp, so the day comparison is always made
            // against the last time the popup was shown; a malformed record throws into the catch
            // and nothing is shown.
            boolean equals = DateUtils.isSameDay(new Date(System.currentTimeMillis()),
                    (new Date(Long.valueOf(store[0]))));
            if (!equals) {
                //隔一天了,更新SP，弹窗次数重置为1
                SpUtils.put(getContext(), "SP_SUB_POP_SHOW",
                        System.currentTimeMillis() + "_" + 1);
            } else {
                //当天小于3次，不处理，让后面流程执行
                if (Integer.valueOf(store[1]) < 3) {
                    SpUtils.put(getContext(), "SP_SUB_POP_SHOW",
                            System.currentTimeMillis() + "_" + (Integer.valueOf(store[1]) + 1));
                } else {
                    //当天超过3次，直接退出，不弹窗
                    return;
                }
            }
            // Even after the counter moves on, showSubscriptionOffer still shows nothing for an
            // offer id it does not know.
            showSubscriptionOffer(offerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //全屏弹窗弹出
    void showFullscreenOffer(CoinOffer offer) {
        if (fullscreenPopup == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_gift_package, null);
            // The popup covers the whole screen.
            fullscreenPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // Touches outside do not close it; only the receive button or back can.
            fullscreenPopup.setOutsideTouchable(false);
            // Disabling clipping lets the popup extend past the normal window bounds.
            fullscreenPopup.setClippingEnabled(false);
            view.setBackgroundDrawable(null);
            view.findViewById(R.id.btn_receive).setOnClickListener(v -> {
                // The same store-selection rules as the coin popup's install prompt, except that
                // returnSource is not set here.
                boolean isGoogleStoreExist = false;
                try {
                    //判断是否存在谷歌商店
                    isGoogleStoreExist = isPackageInstalled("com.google.market",
                            getContext().getPackageManager());
                    String vendor = BillingUtils.getBillingServicePackageProxy();
                    if (isGoogleStoreExist ||
                            isPackageInstalled(vendor, getContext().getPackageManager())) {
                        Uri uri = Uri.parse("market://details?id=" + MyApplicationMy.walletPackageName);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        if (isPackageInstalled("com.google.market", getContext().getPackageManager())) {
                            intent.setPackage("com.google.market");
                        } else {
                            intent.setPackage(vendor);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                                + MyApplicationMy.walletPackageName));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing the listener before dismiss skips the delayed restoreBackground that a
                // normal dismiss would post, so the background is restored directly here.
                fullscreenPopup.setOnDismissListener(null);
                fullscreenPopup.dismiss();
                restoreBackground();
            });
        }
        // Reattached on every show because the receive button clears it before dismissing.
        fullscreenPopup.setOnDismissListener(() -> {
            new Handler().postDelayed(() -> {
                restoreBackground();
            }, 100);
        });
        // Dimming happens only when the popup is actually about to appear, so dim and restore stay
        // paired.
        if (!fullscreenPopup.isShowing()) {
            dimBackground();
            fullscreenPopup.showAtLocation(progressBarLayout, Gravity.CENTER, 0, 0);
        }

    }

    /**
     * Builds a fresh subscription upsell popup for an offer found in
     * MyApplicationMy.subscriptionOffers and starts its two-minute countdown.
     */
    void showSubscriptionOffer(String offerId) {
        // Offer ids missing from the map produce no popup and no analytics.
        if (!MyApplicationMy.subscriptionOffers.containsKey(offerId)) return;
        NewAppSettings.IAP sub = MyApplicationMy.subscriptionOffers.get(offerId);
        // Only the five coin tiers send a show event; other ids show the popup silently.
        switch (sub.offerId) {
            case "iap.subscription.coin1":
                MobclickAgent.onEvent(getContext(), "subscription_c1_show");
                break;
            case "iap.subscription.coin2":
                MobclickAgent.onEvent(getContext(), "subscription_c2_show");
                break;
            case "iap.subscription.coin3":
                MobclickAgent.onEvent(getContext(), "subscription_c3_show");
                break;
            case "iap.subscription.coin4":
                MobclickAgent.onEvent(getContext(), "subscription_c4_show");
                break;
            case "iap.subscription.coin5":
                MobclickAgent.onEvent(getContext(), "subscription_c5_show");
                break;
            default:
                break;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_suscription_offer, null);
        ConstraintLayout topLayout = view.findViewById(R.id.consl);
        FrameLayout flConfirmGather = view.findViewById(R.id.fl_confirm_gather);
        overlayLayout = view.findViewById(R.id.fl_overlay);
        TextView subPriceText = view.findViewById(R.id.text_sub_price);
        TextView textfreePrice = view.findViewById(R.id.text_free_price);
        TextView tvCoinsSave = view.findViewById(R.id.tv_coins_save);
        TextView tvTimer = view.findViewById(R.id.tv_timer);
        TextView tvMonthTotal = view.findViewById(R.id.tv_month_total);
        TextView tvMonthCount = view.findViewById(R.id.tv_month_count);
        TextView tvFuture = view.findViewById(butterknife.R.id.line1);
        TextView tvEveryday = view.findViewById(R.id.tv_everyday);

        // For example, total 300 gives "300 Coins!" and a realPrice of 4.99 gives "4.99 / month".
        tvMonthTotal.setText("(" + sub.totalCount + ")");
        tvMonthCount.setText(sub.total + " Coins!");
        tvFuture.setText(Html.fromHtml("Get " + sub.total +
                " Coins <font color='#F8E71C'>(" + sub.totalCount + ")" +
                "</font> every month! (Will send in 30 days!)"));
        tvEveryday.setText(Html.fromHtml("<font color='#F8E71C'>"
                + sub.everyDay + " </font> Coins everyday"));
        tvCoinsSave.setText("Save you " + sub.savePrice + "/month");
        subPriceText.setText(sub.realPrice + " / month");
        textfreePrice.setText(sub.highPrice);
        textfreePrice.getPaint().setAntiAlias(true);
        // setFlags replaces every paint flag, which is why anti-aliasing is passed again together
        // with strike-through.
        textfreePrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        // Same install-prompt flow as in the coin popup, but the subscription popup stays open
        // behind it.
        flConfirmGather.findViewById(R.id.text_go).setOnClickListener(v -> {
            flConfirmGather.setVisibility(View.GONE);
            //标识回来加载广告埋点
            returnSource = "downWallet";
            boolean isGooglePkgExist;
            try {
                //判断是否存在谷歌商店
                isGooglePkgExist = isPackageInstalled("com.google.market",
                        getContext().getPackageManager());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            String vendor = BillingUtils.getBillingServicePackageProxy();
            try {
                if (isGooglePkgExist ||
                        isPackageInstalled(vendor, getContext().getPackageManager())) {
                    Uri uri = Uri.parse("market://details?id=" + MyApplicationMy.walletPackageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (isPackageInstalled("com.google.market", getContext().getPackageManager())) {
                        intent.setPackage("com.google.market");
                    } else {
                        intent.setPackage(vendor);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                            + MyApplicationMy.walletPackageName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        //confirm取消
        flConfirmGather.findViewById(R.id.close).setOnClickListener(v -> {
            flConfirmGather.setVisibility(View.GONE);
        });
        // A new popup is created on every call and subPopup is overwritten, so earlier popups are
        // no longer tracked.
        subPopup = new PopupWindow(view,
                ScreenUtils.getScreenSize(getContext())[0],
                (int) SpUtils.get(getContext(), "SP_CONTENT_H", 0), true);
        subPopup.setOutsideTouchable(true);
        // Clipping is disabled only below API level 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            subPopup.setClippingEnabled(false);
        }
        subPopup.setBackgroundDrawable(new BitmapDrawable());
        subPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        subPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // The cancel icon does not close the popup; it opens the exit overlay, whose buttons
        // either buy or dismiss.
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            overlayLayout.setVisibility(View.VISIBLE);
        });
        overlayLayout.findViewById(R.id.btn_continue).setOnClickListener(v -> {
            purchaseSubscription(sub, flConfirmGather, overlayLayout);
        });
        overlayLayout.findViewById(R.id.tv_no).setOnClickListener(v -> {
            subPopup.dismiss();
        });
        // The main buy button runs the same purchase as the overlay's continue button, then logs a
        // click event for the coin tiers.
        view.findViewById(R.id.btn_fake_shot).setOnClickListener(v -> {
            //订阅
            purchaseSubscription(sub, flConfirmGather, overlayLayout);
            switch (sub.offerId) {
                case "iap.subscription.coin1":
                    MobclickAgent.onEvent(getContext(), "subscription_c1_click");
                    break;
                case "iap.subscription.coin2":
                    MobclickAgent.onEvent(getContext(), "subscription_c2_click");
                    break;
                case "iap.subscription.coin3":
                    MobclickAgent.onEvent(getContext(), "subscription_c3_click");
                    break;
                case "iap.subscription.coin4":
                    MobclickAgent.onEvent(getContext(), "subscription_c4_click");
                    break;
                case "iap.subscription.coin5":
                    MobclickAgent.onEvent(getContext(), "subscription_c5_click");
                    break;
                default:
                    break;
            }
        });
        if (!subPopup.isShowing()) {
            subPopup.showAtLocation(storeRecyclerView, Gravity.CENTER, 0, 0);
            // Marks the popup as open for the back-press handling in event().
            isBack = true;
            // 2 * 60 * 1000 = 120000 ms with 1000 ms ticks, so tvTimer is driven for 120 ticks.
            countDownTimer = new PageStoreCountdownTimer(this,
                    2 * 60 * 1000, 1000, tvTimer);
            countDownTimer.start();
        }
    }

    //支付成功后输入邮箱
    final void showEmailInputDialog() {
        if (isEmailBound()) return;

        Dialog dialog = new Dialog(getContext());
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_input_web_mail, null);
        EditText emailInput = view.findViewById(R.id.et_mail);
        String cachedEmail = SpUtils.get(getContext(), "SP_USER_EMAIL", "");
        // The field is prefilled only when the account reports a bound email and one is cached
        // locally.
        if (AccountManager.getInstance().isBindEmail() && !TextUtils.isEmpty(cachedEmail)) {
            emailInput.setText(cachedEmail);
            emailInput.setSelection(emailInput.getText().length(),
                    emailInput.getText().length());
        }

        //记录输入框中的邮箱
        view.findViewById(R.id.btn_get).setOnClickListener(v -> {
            String mail = emailInput.getText().toString().trim();
            if (TextUtils.isEmpty(mail)) {
                return;
            }
            SpUtils.put(getContext(), "SP_USER_EMAIL", mail);
            dialog.dismiss();
        });

        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Full-screen, non-cancelable notice whose single button only dismisses it.
     */
    final void showConfirmDialog() {
        Dialog dialog = new Dialog(getContext());
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_confirm_web_point, null);
        view.findViewById(R.id.btn_get).setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(false);
        dialog.show();
    }

    //检验订阅陌生订单(防丢单)
    final void verifyPendingPurchase() {
        RepositoryNewNew.getInstacne().googlePayCallBack(new SubscriptionObserver(this), paymentRequest);

    }

}
