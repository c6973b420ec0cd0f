/*
 * Connects PageFreeFragment's annotated fields to views under a given root, and forwards banner
 * clicks to bannerClick. The constructor fills six fields. unbind reverses this by clearing the
 * fields and the banner listener so that the fragment stops holding views, and it may run only
 * once.
 */
package com.lanravio.service.main.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.lanravio.service.R;

public class PageFreeFragment_ViewBinding implements Unbinder {
    private PageFreeFragment target;

    private View bannerLayoutView;

    public PageFreeFragment_ViewBinding(final PageFreeFragment target, View source) {
        this.target = target;

        target.storeRecyclerView = Utils.findRequiredViewAsType(source, R.id.store_recycler_view, "field 'storeRecyclerView'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
        // The banner view is looked up once and kept in bannerLayoutView, both to cast it into the
        // field and so that unbind can remove its click listener later.
        View banner_layout = Utils.findRequiredView(source, R.id.banner_layout, "field 'bannerLayout' and method 'bannerClick'");
        target.bannerLayout = Utils.castView(banner_layout, R.id.banner_layout, "field 'bannerLayout'", RelativeLayout.class);
        bannerLayoutView = banner_layout;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap opens the leaderboard once.
        banner_layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.bannerClick();
            }
        });
        target.bannerStr2 = Utils.findRequiredViewAsType(source, R.id.banner_str2, "field 'bannerStr2'", TextView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_container1, "field 'nativeAdLayout'", NativeAdLayout.class);
    }

    public void unbind() {
        PageFreeFragment target = this.target;
        if (target == null) {
            // Getting here means unbind has already run and cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.storeRecyclerView = null;
            target.banner = null;
            target.bannerLayout = null;
            target.bannerStr2 = null;
            target.label = null;
            target.nativeAdLayout = null;

            bannerLayoutView.setOnClickListener(null);
            bannerLayoutView = null;
        }
    }
}
