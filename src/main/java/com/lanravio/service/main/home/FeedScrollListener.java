package com.lanravio.service.main.home;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page when the list is scrolled to its end.
 */
class FeedScrollListener extends RecyclerView.OnScrollListener {
    final HomeRecycleViewNewFragment fragment;

    FeedScrollListener(HomeRecycleViewNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1) && !fragment.swipeRefreshLayout.isRefreshing()) {
            fragment.swipeRefreshLayout.setRefreshing(true);
            fragment.loadMoreFeeds();
        }
    }
}
