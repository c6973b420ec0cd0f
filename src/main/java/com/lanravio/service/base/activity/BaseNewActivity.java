/*
 * Provides a base activity that prepares shared state for its subclasses and drives an in-app
 * purchase through the Play Billing client. On creation it resolves the install channel, builds
 * the Instagram, Facebook and TikTok helpers, records which accounts hold tokens and styles the
 * status bar. startBilling begins a chain of connection, product and purchase listeners that ends
 * in handlePurchase. The acknowledge or consume listener then reports success through
 * onPurchaseResult, which subclasses override.
 */
package com.lanravio.service.base.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.lanravio.common.util.AccountHelper;
import com.lanravio.service.AppConfig;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.util.InputUtils;
import com.lanravio.service.fb.FacebookApp;
import com.lanravio.service.ins.InstagramApp;
import com.lanravio.service.tiktok.TikTokAppNew;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BaseNewActivity extends AppCompatActivity {

    public static String channel = "Offline";
    private boolean resourcesLoaded = false;
    public InstagramApp instagramApp;
    public FacebookApp facebookApp;
    public TikTokAppNew tikTokApp;
    public boolean instagramLinked;
    public boolean facebookLinked;
    public boolean anyAccountLinked;
    public boolean hasInvitedCode;
    /**
     * Replaced by each startBilling call; the setup, product and purchase listeners all reach the
     * current client through this field.
     */
    BillingClient billingClient;

    /**
     * Both listeners are replaced on each handlePurchase call that passes the state check, so they
     * refer to the latest such purchase.
     */
    private ConsumeResponseListener consumeListener;
    private AcknowledgePurchaseResponseListener acknowledgeListener;


    // Subscriptions are acknowledged, one-time products are consumed
    void handlePurchase(Purchase purchase, String productType) {
        // Only purchase state 1 goes further; any other state returns without touching the
        // listeners or the billing client.
        if (purchase.getPurchaseState() != 1) return;
        consumeListener = new ConsumeListener(this, purchase);
        acknowledgeListener = new AcknowledgeListener(this, purchase);
        // A purchase that is already acknowledged is skipped, so a repeated update neither
        // acknowledges nor consumes it again and no result is reported for it.
        if (!purchase.isAcknowledged()) {
            if ("OFFER_TYPE_SUB".equals(productType)) {
                AcknowledgePurchaseParams.Builder acknowledgeBuilder = AcknowledgePurchaseParams.newBuilder();
                acknowledgeBuilder.setPurchaseToken(purchase.getPurchaseToken());
                AcknowledgePurchaseParams acknowledgeParams = acknowledgeBuilder.build();
                billingClient.acknowledgePurchase(acknowledgeParams, acknowledgeListener);
            } else {
                ConsumeParams.Builder params = ConsumeParams.newBuilder();
                params.setPurchaseToken(purchase.getPurchaseToken());
                ConsumeParams consumeParams = params.build();
                billingClient.consumeAsync(consumeParams, consumeListener);
            }
        }
    }


    /**
     * Scans every installed package for an exact name match; returns false when the package
     * manager gives no list or no entry matches.
     */
    public static boolean isAppInstalled(Context mContext, String packagename) {
        boolean installed = false;
        List<PackageInfo> packInfos = mContext.getPackageManager()
                .getInstalledPackages(0);
        if ((packInfos != null)) {
            for (int i = 0; i < packInfos.size(); i++) {
                String packName = packInfos.get(i).packageName;
                if (packName.equals(packagename)) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }

    /**
     * Yields 0 when hasPackageInfo finds no such package, or when the second lookup throws.
     */
    public int getVersionCode(String pkgName, PackageManager manager) {
        int ver = 0;
        if (!hasPackageInfo(pkgName, manager)) {
            return ver;
        }
        try {
            PackageInfo info = manager.getPackageInfo(pkgName, 0);
            ver = info.versionCode;
        } catch (PackageManager.NameNotFoundException e)

        {
            e.printStackTrace();
        }
        return ver;
    }

    /**
     * Hook for subclasses, called by the acknowledge and consume listeners with code 0 and an
     * intent holding the purchase's JSON and signature, plus token and order id after a consume.
     */
    protected void onPurchaseResult(int responseCode, Intent intent) {
    }

    public void startActivityOf(Class clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK replaces any flags on the intent; extras are added only when a bundle
     * is given.
     */
    public void startActivityWithExtras(Class clazz, Bundle extras) {
        Intent intent = new Intent(this, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * The purchases listener keeps productType so later updates are routed as subscription or
     * one-time. The setup listener keeps both values so it can query the product and restart
     * billing on disconnect.
     */
    public void startBilling(String productId, String productType) {
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.enablePendingPurchases();
        builder.setListener(new PurchasesUpdateListener(this, productType));
        // The client must be stored before startConnection, since the setup listener queries
        // products through this field.
        billingClient = builder.build();
        billingClient.startConnection(new BillingSetupListener(this, productId, productType));
    }

    public boolean hasPackageInfo(String pkg, PackageManager manager) {
        boolean has = false;
        try {
            manager.getPackageInfo(pkg, 0);
            has = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return has;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down the keyboard is hidden when the touch falls outside the focused text
        // field; the event is then dispatched normally in every case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            boolean isOutsideEditText = InputUtils.isTouchOutsideEditText(v, ev);

            if (isOutsideEditText)
                InputUtils.hideKeyboard(v.getWindowToken(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    public String getAdArea() {
        Log.e("fuck-common", SpUtils.get(this, "SP_COMMON_AD_AREA", "all"));
        return SpUtils.get(this, "SP_COMMON_AD_AREA", "all");
    }

    /**
     * Needs instagramApp and facebookApp built first. anyAccountLinked is true when either holds
     * an access token; TikTok is not checked.
     */
    public void refreshLinkState() {
        instagramLinked = instagramApp.hasAccessToken();
        facebookLinked = facebookApp.hasAccessToken();
        anyAccountLinked = instagramLinked || facebookLinked;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        // Runs once per activity instance. The configuration is reset to defaults, then a saved
        // language is applied; when none is saved, one is detected from the resources.
        if (!resourcesLoaded) {
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            String language = SpUtils.get(this, "language", "");
            if (TextUtils.isEmpty(language)) {
                AccountHelper.language = AccountHelper.detectLanguage(resources);
                AccountHelper.applyLanguage(AccountHelper.language);
            } else {
                AccountHelper.language = language;
                AccountHelper.applyLanguage(this, resources, configuration);
            }
            resourcesLoaded = true;
        }
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-empty stored referrer wins; otherwise the UMENG_CHANNEL manifest metadata is used.
        // The field is static, so the last created activity sets it for all.
        channel = !TextUtils.isEmpty(SpUtils.get(this, "SP_GP_REFER", "")) ? SpUtils.get(this, "SP_GP_REFER", "") : AppConfig.readMetaData(this, "UMENG_CHANNEL");
        instagramApp = new InstagramApp(this, getString(R.string.instagram_client_id), getString(R.string.instagram_client_secret), getString(R.string.instagram_callback));
        facebookApp = new FacebookApp(this);
        tikTokApp = new TikTokAppNew(this);
        // Must follow the helper construction above, since it reads their tokens.
        refreshLinkState();
        hasInvitedCode = !TextUtils.isEmpty(SpUtils.get(this, "SP_INVITED_CODE", ""));
        Window window = getWindow();
        // From API 21 the status bar is white over a full-screen layout with light-bar flags; on
        // API 19 and 20 it is made translucent instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call below, reporting to the Umeng analytics agent as this
        // activity leaves and returns to the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
