package com.lanravio.service.main;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows the first loaded splash ad; a failed load leaves the splash to its timer.
 */
class FbAdsListener implements NativeAdsManager.Listener {
    final SplashActivity activity;
    final NativeAdsManager manager;

    FbAdsListener(SplashActivity activity, NativeAdsManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onAdsLoaded() {
        NativeAd ad = manager.nextNativeAd();
        if (ad != null) {
            activity.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdError(AdError adError) {
        MobclickAgent.onEvent(activity, "REQ_AD_FAIL");
    }
}
