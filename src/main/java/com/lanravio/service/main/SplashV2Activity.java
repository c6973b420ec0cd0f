package com.lanravio.service.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.common.util.AppHolder;
import com.lanravio.common.util.AppInfoUtils;
import com.lanravio.common.util.LocaleUtils;
import com.lanravio.common.util.LogUtils;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.util.AppInstallUtils;
import com.lanravio.service.util.analytics.AnalyticsHolder;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.ViewOffer;
import com.lanravio.service.watermark.home.HomeActivity;
import com.tik.tok.tiktok.follower.fans.fan.like.analysis.app.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umcrash.UMCrash;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashV2Activity extends AppCompatActivity {

    @BindView(R.id.countDownLayout)
    LinearLayout countDownLayout;

    @BindView(R.id.txtCountdown)
    TextView timeTv;

    @BindView(R.id.nextBtnTxt)
    TextView slogan;

    @BindView(R.id.app_name)
    TextView appName;

    @BindView(R.id.logoIv)
    SimpleDraweeView logo;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.layoutTop)
    ConstraintLayout topLayout;

    @BindView(R.id.rootLayout)
    ConstraintLayout rootLayout;

    @BindView(R.id.native_ad_unit)
    NativeAdLayout nativeAdLayout;

    @BindView(R.id.close_layout)
    ConstraintLayout closeLayout;

    @BindView(R.id.close)
    TextView close;

    @BindView(R.id.img)
    ImageView img;


    boolean adReady = false;

    CountDownTimer splashTimer;

    CountDownTimer adCountDownTimer;


    AppSettings appSettings = null;


    boolean initialized = false;
    boolean navigated = false;

    int adRequestCount = 0;


    class SplashTimer extends CountDownTimer {


        public SplashTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            if (millisUntilFinished > 5000) {
                countDownLayout.setVisibility(View.VISIBLE);
            }

            timeTv.setText("" + (millisUntilFinished / 1000));
            if (adReady) {
                if ((millisUntilFinished / 1000) <= 2) {

                    if (splashTimer  != null) {
                        splashTimer.cancel();
                        splashTimer = null;
                    }

                    if (adCountDownTimer  != null) {
                        adCountDownTimer.start();
                    }

                }
            } else {
                if (adRequestCount <= 1) {
                    if ((millisUntilFinished / 1000) <= 1) {
                        if (!initialized && !navigated) {
                            if (appSettings == null) {
                                requestAppSettings();
                            } else {
                                goNext();
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onFinish() {

            goNext();
        }
    }


    class AdTimer extends CountDownTimer {

        public AdTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if ((Math.abs(millisUntilFinished / 1000 - 2) <= 0.001)) {
                goNext();
            }
        }

        @Override
        public void onFinish() {
            goNext();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(R.layout.activity_splash_v2);

        ButterKnife.bind(this);

        if ("GooglePlay".equals(AppInfoUtils.getChannel(this, "UMENG_CHANNEL"))) {
            appName.setText(AppInfoUtils.getAppName(this));
            logo.setImageResource(R.mipmap.icon_tikfame);
        } else {
            appName.setText(AppInfoUtils.getAppName(this));
            logo.setImageResource(R.mipmap.icon_tikfame);
        }


        //初始化数据统计
        AnalyticsHolder.AnalyticsInstance.get().init();

        loadStartAd();

        splashTimer = new SplashTimer(5001, 1000);
        adCountDownTimer = new AdTimer(4001, 1000);

        requestAppSettings();

        if (splashTimer  != null) {
            splashTimer.start();
        }
    }

    @Override
    protected void onResume() {

        MobclickAgent.onEvent(this, "welcome");

        super.onResume();
    }

    void requestAppSettings() {
        adRequestCount++;

        Long startTime = new Date().getTime();
        RepositoryNewNew.getInstacne().getAppSetting(new CallbackWrapper<AppSettings>(this) {
            @Override
            public void onSuccess(AppSettings _appSettings) {
                appSettings = _appSettings;
                cacheIapOffers(appSettings);

                goNext();
                LogUtils.log("app settings request waited for - " + (new Date().getTime() - startTime));
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });
    }


    void goNext() {
        if (navigated) return;

        if (splashTimer != null) {
            splashTimer.cancel();
            splashTimer = null;
        }

        if (adCountDownTimer != null) {
            adCountDownTimer.cancel();
            adCountDownTimer = null;
        }

        if (closeLayout.getVisibility() == View.GONE) {
            LogUtils.log("fb ad request over 5 seconds");
        }

        boolean mTiktokInstalled = AppInstallUtils.isInstalled(this, "com.ss.android.ugc.trill");
        boolean mMusicalInstalled = AppInstallUtils.isInstalled(this, "com.zhiliaoapp.musically");
        boolean mInstalledTiktok = mTiktokInstalled || mMusicalInstalled;
        if (mInstalledTiktok) {
            SpUtils.put(this, "InsInstalled", true);
        }

        boolean mIfTiktok = (boolean) SpUtils.get(this, "InsInstalled", false);
        if (appSettings != null && !appSettings.online) {
            if ((int)SpUtils.get(this, "tagCoin", -1) == -1) SpUtils.put(this, "tagCoin", 200);
            startActivity(new Intent(this, HomeActivity.class));
            navigated = true;
            try {
                JSONObject properties = new JSONObject();
                properties.put("country_zip_code", LocaleUtils.getCountryZipCode(getResources()));
                properties.put("deviceId", AppInfoUtils.getDeviceId(AppHolder.ContextHolder.getContext()));
                properties.put("page_url", "review_page");
                properties.put("offline", appSettings.online);
                if (mInstalledTiktok) {
                    properties.put("if_tiktok", true);
                } else {
                    properties.put("if_tiktok", false);
                }

                AnalyticsHolder.AnalyticsInstance.get().trackEvent(properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            finish();
            return;
        }

        if (!mIfTiktok && !mInstalledTiktok) {
            if ((int)SpUtils.get(this, "tagCoin", -1) == -1) SpUtils.put(this, "tagCoin", 200);
            startActivity(new Intent(this, HomeActivity.class));
            navigated = true;
            try {
                JSONObject properties = new JSONObject();
                properties.put("country_zip_code", LocaleUtils.getCountryZipCode(getResources()));
                properties.put("deviceId", AppInfoUtils.getDeviceId(AppHolder.ContextHolder.getContext()));
                properties.put("page_url", "review_page");
                if (appSettings != null) {
                    properties.put("offline", appSettings.online);
                }

                if (mInstalledTiktok) {
                    properties.put("if_tiktok", true);
                } else {
                    properties.put("if_tiktok", false);
                }
                AnalyticsHolder.AnalyticsInstance.get().trackEvent(properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            finish();
            return;
        }

        SpUtils.put(this, "SP_CONTENT_H", rootLayout.getHeight());

        String currentJsUrl = (String) SpUtils.get(this, "jsUrl", "");
        SpUtils.put(this, "isUseToken", (appSettings == null) ? false : appSettings.isUseToken);
        if (appSettings == null || currentJsUrl.equals(appSettings.jsUrl)) {

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("appSettings", appSettings);

            if (this.getIntent().hasExtra("IS_PUSH")) {
                intent.putExtra("IS_PUSH", 1);

                MobclickAgent.onEvent(this, "push");
            }

            if (this.getIntent().hasExtra("IS_INVITE")) {
                intent.putExtra("IS_INVITE", 1);
            }
            MobclickAgent.onEvent(this, "MainPage");

            navigated = true;
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        } else {
            RepositoryNewNew.getInstacne().getJsFile(appSettings.jsUrl, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    ResponseBody js = response.body();
                    if (js != null) {
                        try {
                            byte[] _js = js.bytes();
                            RepositoryNewNew.getInstacne().saveJs(_js, new SaveCallback<File>() {
                                @Override
                                public void onSaved(File file) {
                                    SpUtils.put(SplashV2Activity.this, "jsUrl", appSettings.jsUrl);

                                    Intent intent = new Intent(SplashV2Activity.this, MainActivity.class);
                                    intent.putExtra("appSettings", appSettings);

                                    if (SplashV2Activity.this.getIntent().hasExtra("IS_PUSH")) {
                                        intent.putExtra("IS_PUSH", 1);

                                        MobclickAgent.onEvent(SplashV2Activity.this, "push");
                                    }

                                    if (SplashV2Activity.this.getIntent().hasExtra("IS_INVITE")) {
                                        intent.putExtra("IS_INVITE", 1);
                                    }
                                    MobclickAgent.onEvent(SplashV2Activity.this, "MainPage");

                                    navigated = true;
                                    startActivity(intent);

                                    finish();
                                }
                            });
                        } catch (IOException e) {

                        }

                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Intent intent = new Intent(SplashV2Activity.this, MainActivity.class);
                    intent.putExtra("appSettings", appSettings);

                    if (SplashV2Activity.this.getIntent().hasExtra("IS_PUSH")) {
                        intent.putExtra("IS_PUSH", 1);

                        MobclickAgent.onEvent(SplashV2Activity.this, "push");
                    }

                    if (SplashV2Activity.this.getIntent().hasExtra("IS_INVITE")) {
                        intent.putExtra("IS_INVITE", 1);
                    }
                    MobclickAgent.onEvent(SplashV2Activity.this, "MainPage");
                    navigated = true;
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    private void loadStartAd() {

        String id = SpUtils.get(AppHolder.ContextHolder.getContext(), "SP_START_PAGE_ID", "");
        if (id == null || TextUtils.isEmpty(id)) {
            id = "YOUR_PLACEMENT_ID";
        }

        LogUtils.log("id - " + id);

        NativeAdsManager manager = new NativeAdsManager(this, id, 1);

        manager.setListener(new NativeAdsManager.Listener() {

            @Override
            public void onAdsLoaded() {

                adReady = true;

                NativeAd ad = manager.nextNativeAd();
                if (ad != null) {
                    onAdLoaded(ad);
                } else {
                    LogUtils.log("nextnativeAd is null");
                }
            }

            @Override
            public void onAdError(AdError adError) {
                LogUtils.log("fb ad error - " + adError.toString());
            }
        });

        manager.loadAds();

        MobclickAgent.onEvent(AppHolder.ContextHolder.getContext(), "REQ_AD_START");
        LogUtils.log("fb ad start request");
    }


    public String getAdArea() {
        return SpUtils.get(this, "SP_START_AD_AREA", "b");
    }


    void onAdLoaded(NativeAd nativeAd) {
        LogUtils.log(nativeAd.getId());
        closeLayout.setVisibility(View.VISIBLE);
        close.setVisibility(View.VISIBLE);
        img.setVisibility(View.VISIBLE);
        closeLayout.setOnClickListener(new CloseClickListener(this));


        if (navigated) {
            return;
        }

        try {
            bindNativeAd(nativeAd);
        } catch (Exception e) {
            if (e.getMessage() != null && !TextUtils.isEmpty(e.getMessage())) {
                UMCrash.generateCustomLog(e, e.getMessage());
            }
        }

        MobclickAgent.onEvent(AppHolder.ContextHolder.getContext(), "REQ_AD_SUCCESS_SHOW");
        LogUtils.log("ad : " + nativeAd.getId());

        if (adCountDownTimer != null) {
            adCountDownTimer.start();
        }
    }

    private void bindNativeAd(NativeAd nativeAd) {
        // Unregister last ad
        nativeAd.unregisterView();

        nativeAdLayout.setVisibility(View.VISIBLE);
        RelativeLayout adView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.splash_ad, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        adChoicesContainer.removeAllViews();
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();

        if (TextUtils.isEmpty(getAdArea())) {
            clickableViews.add(nativeAdCallToAction);
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdIcon);
            clickableViews.add(nativeAdMedia);
            clickableViews.add(nativeAdBody);
            clickableViews.add(sponsoredLabel);
            clickableViews.add(nativeAdSocialContext);

        } else {

            switch (getAdArea()) {
                case "b":
                    clickableViews.add(nativeAdCallToAction);
                    break;
                case "bt":
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(nativeAdTitle);
                    break;
                case "bti":
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdIcon);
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
        }

        // Register the clickable views to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * 筛选 iap 类型的套餐并缓存到本地
     */
    private void cacheIapOffers(AppSettings _appSettings) {
        List<ViewOffer> allOffers = _appSettings.view_offers;
        List<ViewOffer> selectOffers = new ArrayList<>();
        for (int i = 0; i < allOffers.size(); i++) {
            if (!TextUtils.isEmpty(allOffers.get(i).iap) && "iap".equals(allOffers.get(i).type)) {
                selectOffers.add(allOffers.get(i));
            }
        }
        Collections.sort(selectOffers);

        SpUtils.putList(getApplicationContext(), "cashOffers", selectOffers);
    }
}
