package com.lanravio.service.main.home;

import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.main.home.adapter.HomeListAdapter;

/**
 * Like and follow on a feed row: without an Instagram login the login hub opens. Otherwise the
 * profile is read once as the baseline and then opened in Instagram; onResume reads it again.
 */
class FeedItemActionListener implements HomeListAdapter.OnActionListener {
    final HomeRecycleViewNewFragment fragment;

    FeedItemActionListener(HomeRecycleViewNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(FeedTask task, String action) {
        if (!fragment.instagramApp3.hasAccessToken()) {
            fragment.toLogin();
            return;
        }
        fragment.selectedTask = task;
        fragment.shareSource = "likeClick".equals(action) ? "like" : "follow";
        fragment.lastFeedUrl = "";
        String userName = task.getMedia().getUser_name();
        fragment.checkInstagramUrl("https://www.instagram.com/" + userName);
        fragment.openInstagramProfile(userName);
    }
}
