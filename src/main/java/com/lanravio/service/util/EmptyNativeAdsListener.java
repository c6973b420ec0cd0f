/*
 * NativeAdsManager.Listener whose callbacks do nothing, so ad loads and ad errors are ignored;
 * only classes in this package can create one.
 */
package com.lanravio.service.util;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

public final class EmptyNativeAdsListener implements NativeAdsManager.Listener {
    EmptyNativeAdsListener() {
    }

    @Override
    public void onAdsLoaded() {
    }

    @Override
    public void onAdError(AdError adError) {
    }
}
