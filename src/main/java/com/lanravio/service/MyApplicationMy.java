package com.lanravio.service;

import com.android.installreferrer.api.InstallReferrerClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanravio.common.MyCommonApplication;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.NewAppSettings;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

/**
 * The Application of the app. Its static fields are the payment and support settings that the
 * screens read; NewSettingsObserver fills them from the backend's new settings once per start.
 */
public class MyApplicationMy extends MyCommonApplication {
    public static String walletPackageName = "com.influnce.wallet";
    public static String walletPackage = walletPackageName;
    public static String appPackageName = "";
    public static boolean paypalEnabled = true;
    public static boolean directBilling = true;
    public static boolean useDirectBilling = true;
    public static boolean googleBillingEnabled = true;
    public static boolean useGoogleBilling = true;
    public static Map<String, NewAppSettings.IAP> subscriptionOffers = new HashMap<>();
    public static String whatsappPhone = "";
    public static String whatsappNumber = "";
    public static String whatsappAccount = "";
    public static String instagramAccount = "";
    public static String instagramUsername = "";
    public static boolean showLabel;
    public static boolean showRecommend;
    public static boolean skipLeaderboardPopup;
    public static boolean guideShown;
    public static long mainEnterTime;
    /**
     * Whether the subscription upsell may still be shown; a finished subscription clears it.
     */
    public static boolean m = true;

    public InstallReferrerClient referrerClient;

    @Override
    public void onCreate() {
        super.onCreate();
        appPackageName = getPackageName();
        Fresco.initialize(this);
        UMConfigure.init(this, AppConfig.getAppKey(this), AppConfig.readMetaData(this, "UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, "");
        referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new ReferrerFetchListener(this));
        RepositoryNewNew.getInstacne().getNewAppSetting(new NewSettingsObserver());
    }
}
