/*
 * Connects PageStoreFragment's recycler view and progress overlay to views under a given root,
 * looked up by id. Each lookup throws if the id is missing or the view has the wrong type.
 */
package com.lanravio.service.main.store;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class PageStoreFragment_ViewBinding implements Unbinder {
    private PageStoreFragment target;

    public PageStoreFragment_ViewBinding(PageStoreFragment target, View source) {
        this.target = target;

        target.storeRecyclerView = Utils.findRequiredViewAsType(source, R.id.store_recycler_view, "field 'storeRecyclerView'", RecyclerView.class);
        target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'progressBarLayout'", FrameLayout.class);
    }

    public void unbind() {
        PageStoreFragment target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.storeRecyclerView = null;
            target.progressBarLayout = null;
        }
    }
}
