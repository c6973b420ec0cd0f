/*
 * Launch screen that starts a native ad request and an app settings request, then routes the user
 * to one of two home screens. A five-second timer is the fallback: if nothing has navigated by the
 * time it finishes, it calls navigateNext. If an ad loads first, the ad is rendered into
 * nativeAdLayout, the skip control appears and a four-second timer counts down the skip label.
 * navigateNext cancels both timers and picks HomeNewActivity or MainActivity from the settings'
 * online flag and the stored install state, sometimes fetching a script file first. The navigated
 * flag stops the routing from running twice.
 */
package com.lanravio.service.main;

import android.content.Intent;
import android.net.Uri;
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

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.AppConfig;
import com.lanravio.common.util.AppContext;
import com.lanravio.common.util.SpUtils;
import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.ViewOffer;
import com.lanravio.service.util.LinkOpener;
import com.lanravio.service.watermark.home.HomeNewActivity;
import com.lanravio.service.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SplashActivity extends AppCompatActivity {
    @BindView(R.id.countDownLayout)
    LinearLayout countDownLayout;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.slogan)
    TextView slogan;
    @BindView(R.id.appName)
    TextView appName;
    @BindView(R.id.logo)
    SimpleDraweeView logo;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.topLayout)
    ConstraintLayout topLayout;
    @BindView(R.id.rootLayout)
    ConstraintLayout rootLayout;
    @BindView(R.id.nativeAdLayout)
    NativeAdLayout nativeAdLayout;
    @BindView(R.id.time_over_layout)
    ConstraintLayout closeLayout;
    @BindView(R.id.time_over)
    TextView close;
    @BindView(R.id.time_over_img)
    ImageView img;
    boolean adShown = false;
    /**
     * Null until assigned. navigateNext treats null as online, stores isUseToken as false, and
     * passes the null on to MainActivity.
     */
    AppSettings appSettings = null;
    boolean adRequested = false;
    /**
     * Fallback that forces navigation; it is set to null whenever it is cancelled, so later null
     * checks skip it.
     */
    CountDownTimer fiveSecondTimer;
    CountDownTimer fourSecondTimer;
    /**
     * Becomes true once another activity is started; it guards both navigateNext and ad rendering.
     */
    boolean navigated = false;
    /**
     * Incremented on each settings request.
     */
    int requestCount = 0;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        boolean isGooglePlay = "GooglePlay".equals(AppConfig.getMetaData(this, "UMENG_CHANNEL"));
        appName.setText(AppConfig.getAppName(this));
        logo.setImageURI(Uri.parse("res://com.inf.popular.you.up/" + R.drawable.app_logo));
        LinkOpener.isInstalled(this, "com.instagram.android");
        // The ad request is issued before the timers exist; onAdLoaded null-checks fourSecondTimer
        // rather than assuming it.
        loadFbAd();
        // Runs about five seconds. The tick does nothing; onFinish navigates unless something
        // already has.
        fiveSecondTimer = new CountDownTimer(5000 + 1, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (!navigated) {
                    navigateNext();
                }
            }
        };
        // Started only from onAdLoaded. Each tick rewrites the skip label and re-attaches a skip
        // handler that cancels the fallback timer and navigates.
        this.fourSecondTimer = new CountDownTimer(4001L, 1000L) {
            public void onTick(long millisUntilFinished) {
                closeLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        CountDownTimer timer = fiveSecondTimer;
                        if (timer != null) {
                            timer.cancel();
                            fiveSecondTimer = null;
                        }
                        if (!navigated) {
                            navigateNext();
                        }
                    }
                });
                // Worked example: with 4001 ms left, 4001/1000 - 1 = 3, shown as "3Skip"; with
                // 1001 ms left the result is 0, so plain "Skip" shows.
                int time = (int) (millisUntilFinished / 1000L - 1L);
                if (time <= 0) {
                    close.setText("Skip");
                } else {
                    close.setText(time + "Skip");
                }
            }

            public void onFinish() {
            }
        };
        // The fallback timer starts only after both the ad and settings requests have been issued.
        requestAppSettings();
        if (fiveSecondTimer != null) {
            fiveSecondTimer.start();
        }
    }

    /**
     * Inflates the native ad template into nativeAdLayout, fills in its text from the ad, and
     * registers which child views take clicks according to the stored start-ad-area code.
     */
    private void registerAdViews(NativeAd lnativeAd) {
        lnativeAd.unregisterView();
        // Add the Ad view into the Ad Container.
        nativeAdLayout.setVisibility(View.VISIBLE);
        // attachToRoot is false, so the addView call below is what actually inserts the template.
        RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.splash_native_ad, nativeAdLayout, false);
        nativeAdLayout.addView(inflate);
        LinearLayout adChoicesContainer = inflate.findViewById(R.id.ad_choices_container);
        adChoicesContainer.removeAllViews();
        // The container is emptied first, so the ad options view ends up as its only child.
        AdOptionsView adOptionsView = new AdOptionsView(this, lnativeAd, nativeAdLayout);
        adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.
        AdIconView nativeAdIcon = inflate.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle =  inflate.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = inflate.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext =  inflate.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody =  inflate.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel =  inflate.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction =  inflate.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(lnativeAd.getAdvertiserName());
        nativeAdBody.setText(lnativeAd.getAdBodyText());
        nativeAdSocialContext.setText(lnativeAd.getAdSocialContext());
        // The call-to-action text is set in both cases, so the button keeps its label even while
        // hidden.
        if (lnativeAd.hasCallToAction()) {
            nativeAdCallToAction.setVisibility(View.VISIBLE);
        } else {
            nativeAdCallToAction.setVisibility(View.GONE);
        }
        nativeAdCallToAction.setText(lnativeAd.getAdCallToAction());
        sponsoredLabel.setText(lnativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        // When the stored code is null or empty, the else branch registers the same full set as
        // "all".
        if (!TextUtils.isEmpty(getStartAdArea())) {
            // The code picks the clickable set: "b" is the button only, "bt" adds the title, "bti"
            // adds the icon, and "all" adds every text and media view. Any other value registers
            // an empty list.
            switch (getStartAdArea()) {
                case "b":
                    clickableViews.add(nativeAdCallToAction);
                    lnativeAd.registerViewForInteraction(inflate, nativeAdMedia, nativeAdIcon, clickableViews);
                    break;
                case "bt":
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(nativeAdTitle);
                    lnativeAd.registerViewForInteraction(inflate, nativeAdMedia, nativeAdIcon, clickableViews);
                    break;
                case "bti":
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdIcon);
                    lnativeAd.registerViewForInteraction(inflate, nativeAdMedia, nativeAdIcon, clickableViews);
                    break;
                case "all":
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdIcon);
                    clickableViews.add(nativeAdMedia);
                    clickableViews.add(nativeAdBody);
                    clickableViews.add(sponsoredLabel);
                    clickableViews.add(nativeAdSocialContext);
                    lnativeAd.registerViewForInteraction(inflate, nativeAdMedia, nativeAdIcon, clickableViews);
                    break;
                default:
                    lnativeAd.registerViewForInteraction(inflate, nativeAdMedia, nativeAdIcon, clickableViews);
                    break;
            }
        } else {
            clickableViews.add(nativeAdCallToAction);
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdIcon);
            clickableViews.add(nativeAdMedia);
            clickableViews.add(nativeAdBody);
            clickableViews.add(sponsoredLabel);
            clickableViews.add(nativeAdSocialContext);
            lnativeAd.registerViewForInteraction(inflate, nativeAdMedia, nativeAdIcon, clickableViews);
        }


    }


    /**
     * Keeps the view offers of type "iap" that have a non-empty iap value, sorts them with
     * ViewOffer's own compareTo, and saves them under "cashOffers". An empty list is saved as
     * empty; a null view_offers throws.
     */
    void cacheCashOffers(AppSettings appSettings) {
        List<ViewOffer> viewOffers = appSettings.view_offers;
        final List<ViewOffer> cashOffers = new ArrayList<>();
        for (int i = 0; i < viewOffers.size(); i++) {
            if (!TextUtils.isEmpty(viewOffers.get(i).iap) && "iap".equals(viewOffers.get(i).type)) {
                cashOffers.add(viewOffers.get(i));
            }
        }
        Collections.sort(cashOffers);
        SpUtils.saveList(getApplicationContext(), "cashOffers", cashOffers);

    }

    /**
     * Shows the skip control and wires SplashSkipClickListener before the navigated check, so
     * those steps run even after leaving. Ad rendering, the analytics event and the countdown
     * happen only while the user is still on this screen.
     */
    final void onAdLoaded(NativeAd ad) {
        ToastUtils.show(ad.getId());
        closeLayout.setVisibility(View.VISIBLE);
        close.setVisibility(View.VISIBLE);
        img.setVisibility(View.VISIBLE);
        // Each countdown tick replaces this listener.
        closeLayout.setOnClickListener(new SplashSkipClickListener(this));
        if (navigated) {
            return;
        }
        registerAdViews(ad);
        MobclickAgent.onEvent(AppContext.instance.getContext(), "REQ_AD_SUCCESS_SHOW");
        ToastUtils.show("ad : " + ad.getId());
        // This is null once navigateNext or onDestroy has cancelled it.
        if (this.fourSecondTimer != null) {
            this.fourSecondTimer.start();
        }
    }

    /**
     * Both timers are cancelled and set to null first, so neither can trigger a second navigation.
     * The method then chooses: settings present and offline leads to HomeNewActivity; otherwise a
     * present or previously recorded package leads to MainActivity or a script fetch; otherwise
     * HomeNewActivity.
     */
    final void navigateNext() {
        if (fiveSecondTimer != null) {
            fiveSecondTimer.cancel();
            fiveSecondTimer = null;
        }
        if (fourSecondTimer != null) {
            fourSecondTimer.cancel();
            fourSecondTimer = null;
        }
        // onAdLoaded is what makes closeLayout visible, so GONE here means no ad has loaded yet.
        if (closeLayout.getVisibility() == View.GONE) {
            ToastUtils.show("fb ad request over 5 seconds");
        }

        // If either package is found, that is saved under "InsInstalled"; nothing here ever resets
        // the saved flag to false.
        boolean IsTiktokInstalled = LinkOpener.isInstalled(this, "com.ss.android.ugc.trill");
         boolean IsMusicallyInstalled = LinkOpener.isInstalled(this, "com.zhiliaoapp.musically");
        boolean installed = IsTiktokInstalled || IsMusicallyInstalled;
        if (installed) {
            SpUtils.put(this, "InsInstalled", true);
        }
        boolean IsInsInstalledNew = SpUtils.get(this, "InsInstalled", false);

        if (appSettings != null && !appSettings.online) {
            // tagCoin is seeded with 200 only when nothing is stored (the default is -1), so an
            // existing value is kept.
            if ((int) (SpUtils.get(this, "tagCoin", -1)) == -1) {
                SpUtils.put(this, "tagCoin", 200);
            }
            Intent toPurchase = new Intent(SplashActivity.this, HomeNewActivity.class);
            startActivity(toPurchase);
            finish();
            navigated = true;
        } else {
            if (IsInsInstalledNew || installed) {
                // Saves the root layout's current height under SP_CONTENT_H.
                SpUtils.put(this, "SP_CONTENT_H", this.rootLayout.getHeight());
                String cacheUrl = SpUtils.get(this, "jsUrl", "");
                SpUtils.put(this, "isUseToken", this.appSettings == null ? false : this.appSettings.isUseToken);
                // When the cached jsUrl differs from the one in settings, the script is downloaded
                // and SplashSettingsCallback handles the next step; navigated stays false on this
                // path.
                if (this.appSettings != null && !cacheUrl.equals(this.appSettings.jsUrl)) {
                    RepositoryNewNew.getInstacne().getJsFile(this.appSettings.jsUrl, new SplashSettingsCallback(this));
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("appSettings", this.appSettings);
                    // Push and invite markers from the launching intent are passed on as 1,
                    // whatever their original value.
                    if (getIntent().hasExtra("IS_PUSH")) {
                        intent.putExtra("IS_PUSH", 1);
                        MobclickAgent.onEvent(this, "push");
                    }
                    if (getIntent().hasExtra("IS_INVITE")) {
                        intent.putExtra("IS_INVITE", 1);
                    }

                    MobclickAgent.onEvent(this, "MainPage");
                    navigated = true;
                    startActivity(intent);
                    // Zero resource ids switch off the transition animation.
                    overridePendingTransition(0, 0);
                    finish();
                }

            } else {
                // Same seeding as the offline branch: 200 is stored only if tagCoin is absent.
                if (((int) (SpUtils.get(this, "tagCoin", -1))) == -1) {
                    SpUtils.put(this, "tagCoin", 200);
                }
                Intent toPurchase = new Intent(SplashActivity.this, HomeNewActivity.class);
                startActivity(toPurchase);
                finish();
                navigated = true;
            }
        }
    }

    private void loadFbAd() {
        ToastUtils.show("id - YOUR_PLACEMENT_ID");
        // The last argument asks for a single ad; FbAdsListener receives the result along with
        // this manager.
        NativeAdsManager manager = new NativeAdsManager(this, "YOUR_PLACEMENT_ID", 1);
        manager.setListener(new FbAdsListener(SplashActivity.this, manager));
        manager.loadAds();
        MobclickAgent.onEvent(AppContext.instance.getContext(), "REQ_AD_START");
        ToastUtils.show("fb ad start request");
    }

    final void requestAppSettings() {
        requestCount++;
        final Long startTime = new Date().getTime();
        // AppSettingsObserver receives this activity and the request start time.
        RepositoryNewNew.getInstacne().getAppSetting(new AppSettingsObserver(SplashActivity.this, startTime));
    }

    public String getStartAdArea() {
        // Falls back to "all" when no code is stored; registerAdViews reads it twice.
        return SpUtils.get(this, "SP_START_AD_AREA", "all");
    }

    @Override
    protected void onResume() {
        // Logged on every resume, not only on first launch.
        MobclickAgent.onEvent(this, "welcome");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending timer from navigating or touching views after the
        // activity is gone.
        if (fiveSecondTimer != null) {
            fiveSecondTimer.cancel();
            fiveSecondTimer = null;
        }
        if (fourSecondTimer != null) {
            fourSecondTimer.cancel();
            fourSecondTimer = null;
        }
        super.onDestroy();
    }
}
