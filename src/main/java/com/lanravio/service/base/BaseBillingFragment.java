/*
 * Base fragment that gives its subclasses Google Play Billing purchases, Instagram and Facebook
 * login flags, window dimming and EventBus handling. initBilling builds a BillingClient, connects,
 * queries one product's details and launches the purchase flow. Purchase updates then go to
 * startPurchase, which acknowledges or consumes each purchase and reports success through
 * setResult, an empty hook here that subclasses can override. onViewCreated creates the login
 * helpers and computes the flags. handleEvent refreshes them from strings posted on EventBus while
 * the fragment is registered, which lasts from onStart to onDestroy.
 */
package com.lanravio.service.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lanravio.common.utils.ChannelUtils;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.fb.FacebookApp;
import com.lanravio.service.ins.InstagramApp;
import com.lanravio.service.tiktok.TikTokAppNew;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseBillingFragment extends Fragment{

     /**
      * Static, so every instance shares it; it holds "Offline" until some instance's onViewCreated
      * overwrites it with the UMENG_CHANNEL value.
      */
     public static String channel = "Offline";
    protected BillingClient billingClient;
    /**
     * Released by releaseBilling in onDestroyView; nothing in this class assigns it.
     */
    protected Disposable disposable;
    /**
     * Both listeners are replaced on every startPurchase call, and each captures that call's
     * purchase and offerType.
     */
    private ConsumeResponseListener purchaseListener;
    private AcknowledgePurchaseResponseListener acknowledgeListener;
    public boolean pendingFlag = false;
    public InstagramApp instagramApp;
    public FacebookApp facebookApp;
    public TikTokAppNew tikTokApp;
    public boolean instagramLoggedIn;
    public boolean facebookLoggedIn;
    /**
     * True when either the Instagram or the Facebook helper has a token; recomputed only by
     * refreshLoginState.
     */
    public boolean loggedIn;
    public boolean hasInviteCode;
    /**
     * Only unacknowledged purchases in the purchased state get processed; on success the matching
     * listener sends the purchase JSON, signature and offerType to setResult with code 0.
     */
    private void startPurchase(final Purchase purchase, final String offerType) {
        // 1 = purchased state
        if (purchase.getPurchaseState() == 1) {

            purchaseListener = new ConsumeResponseListener() {

                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

                    // A null or non-zero consume result is recorded as a PAY_FAILED Umeng event;
                    // on success the intent also carries the token passed back by the callback.
                    if (billingResult == null || billingResult.getResponseCode() != 0) {
                        MobclickAgent.onEvent(getContext(), "PAY_FAILED");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("purchaseToken", purchaseToken);
                        intent.putExtra("originalJson", purchase.getOriginalJson());
                        intent.putExtra("signature", purchase.getSignature());
                        intent.putExtra("offerType", offerType);
                        setResult(0, intent);
                    }
                }
            };


            acknowledgeListener = new AcknowledgePurchaseResponseListener() {

                @Override
                public void onAcknowledgePurchaseResponse(BillingResult result) {
                    // Unlike the consume path, a failed acknowledgement records nothing, and the
                    // success intent has no purchaseToken extra.
                    if (result != null && result.getResponseCode() == 0) {
                        Log.e(" acknowledgePurchase", purchase.getOriginalJson());
                        Intent intent = new Intent();
                        intent.putExtra("originalJson", purchase.getOriginalJson());
                        intent.putExtra("signature", purchase.getSignature());
                        intent.putExtra("offerType", offerType);
                        setResult(0, intent);
                    }

                }
            };

            // Subscriptions are acknowledged, one-time products are consumed
            if (!purchase.isAcknowledged()) {

                if ("OFFER_TYPE_SUB".equals(offerType)) {


                    AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                    builder.setPurchaseToken(purchase.getPurchaseToken());
                    AcknowledgePurchaseParams acknowledgePurchaseParams = builder
                            .build();

                    billingClient.acknowledgePurchase(acknowledgePurchaseParams,acknowledgeListener);
                } else {
                    ConsumeParams.Builder builder =
                            ConsumeParams.newBuilder();
                    builder.setPurchaseToken(purchase.getPurchaseToken());
                    ConsumeParams consumeParams = builder
                            .build();

                    billingClient.consumeAsync(consumeParams, purchaseListener);
                }

            }

        }
    }


    /**
     * Returns 0 when the package is absent or the lookup throws; otherwise it returns the
     * installed package's versionCode.
     */
    public int getVersionCode(String packageName, PackageManager packageManager) {
        int versionCode = 0;
        if (isPackageInstalled(packageName, packageManager)) {
            try {
                versionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard makes sure unregister only runs for a fragment that onStart actually
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }



    /**
     * Needs an attached activity because getActivity() is dereferenced directly; restoreBackground
     * sets alpha back to 1.
     */
    public void dimBackground() {

        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();

        lp.alpha = 0.6f;

        getActivity().getWindow().setAttributes(lp);

        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Empty here, so purchase results from startPurchase are dropped unless a subclass overrides
     * this.
     */
    protected void setResult(int resultCode, Intent data) {

    }

    public void launchActivity(Class<?> cls) {
        Intent intent = new Intent(getContext(), cls);
        getContext().startActivity(intent);
    }

    /**
     * A null bundle starts the activity with no extras; like launchActivity, this needs an
     * attached context.
     */
    public void launchActivityWithExtras(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getContext().startActivity(intent);
    }

    /**
     * Does nothing when the fragment has no context. Each call builds a new BillingClient and
     * overwrites the billingClient field.
     */
    protected void initBilling(final String productId, final String offerType) {
        if (getContext() != null) {
            BillingClient.Builder builder = BillingClient.newBuilder(getContext());
            builder.enablePendingPurchases();
            builder.setListener(new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {


                    // 0: OK, 1: user cancelled, 7: item already owned
                    if (result.getResponseCode() == 0 && purchases != null) {

                        // Each purchase is processed on its own; with a null list and code 0,
                        // nothing is processed.
                        for (Purchase purchase : purchases) {
                            startPurchase(purchase, offerType);
                        }
                    } else if (result.getResponseCode() == 1) {
                        if (getContext() != null)
                            Toast.makeText(getContext(), " purchase cancelled", Toast.LENGTH_SHORT).show();
                    } else {
                        // Errors other than OK or cancel are ignored for subscriptions. For
                        // one-time items, code 7 (item already owned) sends each unacknowledged
                        // owned purchase back through startPurchase to be consumed, so it can be
                        // bought again.
                        if ("OFFER_TYPE_SUB".equals(offerType)) {

                        } else {
                            if (result.getResponseCode() == 7 && purchases != null && purchases.size() > 0) {

                                for (Purchase purchase : purchases) {
                                    if (!purchase.isAcknowledged() && !"OFFER_TYPE_SUB".equals(offerType)) {
                                        startPurchase(purchase, offerType);
                                    }
                                }


                            }
                        }
                    }

                }
            });

            billingClient = builder.build();
            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(BillingResult setupResult) {

                    // The query asks for one SKU, productId, as type "subs" for OFFER_TYPE_SUB and
                    // "inapp" otherwise; both branches set the same list.
                    List<String> skuList = new ArrayList<>();
                    skuList.add(productId);
                    SkuDetailsParams.Builder builder=SkuDetailsParams.newBuilder();

                    String skuType;

                    if ("OFFER_TYPE_SUB".equals(offerType)) {
                        skuType = "subs";
                        builder.setSkusList(skuList);
                    } else {
                        skuType = "inapp";
                        builder.setSkusList(skuList);
                    }
                    builder.setType(skuType);
                    final SkuDetailsParams params = builder.build();

                    billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult detailsResult, List<SkuDetails> detailsList) {


                            // Picks the last returned detail whose SKU equals productId; an empty
                            // or null list, or no match, means no purchase flow is launched.
                            if (detailsList != null && !detailsList.isEmpty()) {
                                SkuDetails skuDetail = null;
                                for (SkuDetails detail : detailsList) {

                                    if (productId.equals(detail.getSku())) {
                                        skuDetail = detail;
                                    }

                                }

                                    if (skuDetail != null) {
                                        BillingFlowParams.Builder builder=BillingFlowParams.newBuilder();
                                        builder.setSkuDetails(skuDetail);

                                        BillingFlowParams flowParams = builder
                                                .build();

                                        // The purchase outcome comes later through
                                        // onPurchasesUpdated, not through this return value.
                                        BillingResult launchResult = billingClient.launchBillingFlow(getActivity(), flowParams);

                                        if (launchResult != null) {
                                            launchResult.getResponseCode();
                                        }
                                    }

                            }

                        }
                    });

                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Reconnecting calls initBilling again, which builds a fresh client and
                    // repeats the detail query and flow launch after setup.
                    initBilling(productId,offerType);
                }
            });


        }
    }

    /**
     * Reads SP_COMMON_AD_AREA from shared preferences, falling back to "all", and logs it before
     * returning it.
     */
    public String getCommonAdArea() {
        Log.e("fuck-commom",SpUtils.getString(getContext(),"SP_COMMON_AD_AREA","all"));
        return SpUtils.getString(getContext(),"SP_COMMON_AD_AREA","all");
    }

    /**
     * Treats NameNotFoundException as not installed and prints its stack trace.
     */
    public boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * instagramApp and facebookApp must already exist, so this is only valid after onViewCreated;
     * the TikTok helper plays no part in the flags.
     */
    public void refreshLoginState() {
        instagramLoggedIn = instagramApp.hasAccessToken();
        facebookLoggedIn = facebookApp.hasAccessToken();
        loggedIn =  instagramLoggedIn || facebookLoggedIn;
    }


    /**
     * Needs a focused view in the activity, because that view's window token is what closes the
     * keyboard.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    public Boolean isEmailBound() {
        // Returns false when nothing has been stored under SP_IF_BIND_EMAIL.
        return SpUtils.get(getContext(), "SP_IF_BIND_EMAIL", false);
    }

    public boolean isPremium() {
        return false;
    }


    public void restoreBackground() {

        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();

        lp.alpha = 1f;

        getActivity().getWindow().setAttributes(lp);

        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * Disposes only a disposable that exists and is not yet disposed, so repeated calls do no
     * harm.
     */
    protected void releaseBilling() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Runs on the main thread. Login, login-state, logout and account-logout strings all recompute
     * the flags, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(String event) {

        if ("insLoginSuccess".equals(event)||"insUpdateLoginState".equals(event)) {
            refreshLoginState();
        }
        if ("fbLoginSuccess".equals(event)) {
            refreshLoginState();
        }

        if ("fbLogOutAccount".equals(event)) {
            refreshLoginState();

        }
        if ("fbLogOut".equals(event)) {
            // The Facebook token is cleared first, so the refresh below reads facebookLoggedIn as
            // false.
            facebookApp.resetAccessToken();
            refreshLoginState();

        }
        if ("insLogOut".equals(event)) {
            refreshLoginState();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ties the disposable's release to the view lifecycle rather than to the fragment's
        // destruction.
        releaseBilling();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times before onDestroy while the registration stays in place, and
        // EventBus throws when a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        channel = ChannelUtils.getChannel(getContext(), "UMENG_CHANNEL");
        // The invite flag is true when a non-empty SP_INVITED_CODE is stored.
        hasInviteCode = !TextUtils.isEmpty(SpUtils.getString(getActivity(), "SP_INVITED_CODE", ""));
        // The client id, secret and callback come from string resources.
        instagramApp = new InstagramApp(getActivity(), getString(R.string.instagram_client_id), getString(R.string.instagram_client_secret), getString(R.string.instagram_callback));
        facebookApp = new FacebookApp(getActivity());
        tikTokApp = new TikTokAppNew(getActivity());
        // Must run after the helpers above are created. Since EventBus registration only begins in
        // onStart, handleEvent never sees them null.
        refreshLoginState();
    }
}
