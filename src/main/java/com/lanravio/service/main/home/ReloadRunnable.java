package com.lanravio.service.main.home;

class ReloadRunnable implements Runnable {
    final HomeRecycleViewNewFragment fragment;

    ReloadRunnable(HomeRecycleViewNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefreshLayout.setRefreshing(true);
        fragment.loadMoreFeeds();
    }
}
