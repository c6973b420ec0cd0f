/*
 * Holds one Facebook Audience Network NativeAdsManager for the app and hands out native ads from
 * it. init creates and loads the manager with an ad unit id and a count, and remembers both. If no
 * manager exists, getNextAd creates and loads one on demand with the remembered values.
 */
package com.lanravio.service.util;

import android.content.Context;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.lanravio.common.util.AppContext;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * @Description: 广告资源管理, 主要处理广告的预加载和采集
 */
public final class NativeAdManager {


    /**
     * Without a prior init, the on-demand manager uses an empty id and a count of 1. On that first
     * call its ads have only just started loading.
     */
    public final NativeAd getNextAd() {
        if (this.adsManager == null) {
            this.adsManager = new NativeAdsManager(AppContext.Companion.getContext(), this.configId, this.adCount);
            NativeAdsManager manager = this.adsManager;
            if (manager != null) {
                manager.loadAds();
            }
        }

        NativeAdsManager manager = this.adsManager;
        return manager != null ? manager.nextNativeAd() : null;
    }


    /**
     * 初始化
     *
     * @param context  context
     * @param configId 广告ID
     * @param adCount  广告数量
     */
    public final void init(Context context, String configId, int adCount) {
        // Replaces any existing manager, so ads loaded by an earlier one are no longer handed out.
        this.adsManager = new NativeAdsManager(context, configId, adCount);
        NativeAdsManager manager = this.adsManager;
        if (manager != null) {
            manager.loadAds();
        }

        manager = this.adsManager;
        if (manager != null) {
            manager.setListener(new EmptyNativeAdsListener());
        }

        // Stored so that a manager created later by getNextAd uses the same id and count.
        this.configId = configId;
        this.adCount = adCount;
    }


    private NativeAdsManager adsManager;
    private String configId = "";
    private int adCount = 1;
    public static final Companion Companion = new Companion(null);
    private static final NativeAdManager instance = new NativeAdManager();


    /**
     * Static mirror of a Kotlin-style companion; getInstance returns the singleton that is created
     * when the class loads.
     */
    public static final class Companion {
        public final NativeAdManager getInstance() {
            return NativeAdManager.getInstance();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final NativeAdManager getInstance() {
        return instance;
    }
}
