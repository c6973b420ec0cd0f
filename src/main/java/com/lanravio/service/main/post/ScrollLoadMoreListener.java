/*
 * Scroll listener for the posts list that loads further pages. On every scroll-state change it
 * records the last visible position in the fragment. When scrolling has stopped on the final item
 * and the adapter's last post has a next URL, it asks the fragment to load the next page using
 * that post's max and min ids.
 */
package com.lanravio.service.main.post;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class ScrollLoadMoreListener extends RecyclerView.OnScrollListener {
    final PostFragment postFragment;

    ScrollLoadMoreListener(PostFragment fragment) {
        this.postFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // Only a LinearLayoutManager updates pendingIndex; any other layout manager leaves the
            // previous value unchanged.
            this.postFragment.pendingIndex = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        // Load the next page once the list rests on its last item and more pages exist
        if (this.postFragment.postsAdapter != null && newState == 0
                && this.postFragment.pendingIndex + 1 == this.postFragment.postsAdapter.getItemCount()
                && this.postFragment.postsAdapter.getLastPost() != null
                && !TextUtils.isEmpty(this.postFragment.postsAdapter.getLastPost().getNext_url())) {
            this.postFragment.loadInsUserPosts(false, this.postFragment.postsAdapter.getLastPost().getMax_id(),
                    this.postFragment.postsAdapter.getLastPost().getMin_id());
        }
    }
}
