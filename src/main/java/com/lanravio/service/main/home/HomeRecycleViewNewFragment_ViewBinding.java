/*
 * Assigns and clears the three views that HomeRecycleViewNewFragment marks with @BindView. The
 * constructor finds each id under the given root view and casts it, and ButterKnife's Utils throws
 * if a view is missing or has the wrong type. unbind sets all three fields back to null.
 */
package com.lanravio.service.main.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class HomeRecycleViewNewFragment_ViewBinding implements Unbinder {
    private HomeRecycleViewNewFragment target;

    public HomeRecycleViewNewFragment_ViewBinding(HomeRecycleViewNewFragment homeRecycleViewFragment, View view) {
        this.target = homeRecycleViewFragment;
        homeRecycleViewFragment.homeRecyclerView = Utils.findRequiredViewAsType(view, R.id.home_recycler_view, "field 'homeRecyclerView'", RecyclerView.class);
        homeRecycleViewFragment.progressBarLayout = Utils.findRequiredViewAsType(view, R.id.progressBarLayout, "field 'progressBarLayout'", FrameLayout.class);
        homeRecycleViewFragment.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    public void unbind() {
        HomeRecycleViewNewFragment homeRecycleViewFragment = this.target;
        // target is set to null on the first unbind, so a second call throws instead of clearing
        // the fields again.
        if (homeRecycleViewFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        homeRecycleViewFragment.homeRecyclerView = null;
        homeRecycleViewFragment.progressBarLayout = null;
        homeRecycleViewFragment.swipeRefreshLayout = null;
    }
}
