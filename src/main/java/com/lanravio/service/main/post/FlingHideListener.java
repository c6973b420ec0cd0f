/*
 * Hides the given view whenever the RecyclerView reports a fling.
 */
package com.lanravio.service.main.post;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class FlingHideListener extends RecyclerView.OnFlingListener {
    final PostFragment postFragment;
    final View view;

    FlingHideListener(PostFragment fragment, View view) {
        this.postFragment = fragment;
        this.view = view;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        this.view.setVisibility(View.GONE);
        // Returning false leaves the fling unconsumed, so RecyclerView still performs its normal
        // fling scroll.
        return false;
    }
}
