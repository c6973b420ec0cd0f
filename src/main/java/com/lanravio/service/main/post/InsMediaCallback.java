package com.lanravio.service.main.post;

import android.view.View;

import com.lanravio.service.entity.result.FbPostResEntity;
import com.lanravio.service.ins.InsMediaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Media of one Instagram account. A first load replaces the shown posts, a later page is appended;
 * a reply for an account that is no longer current is dropped.
 */
class InsMediaCallback implements InsMediaUtils.OnGetMediaCallback {
    final PostFragment fragment;
    final String uid;
    final boolean initialLoad;

    InsMediaCallback(PostFragment fragment, String uid, boolean initialLoad) {
        this.fragment = fragment;
        this.uid = uid;
        this.initialLoad = initialLoad;
    }

    @Override
    public void onFail() {
        fragment.handler.post(() -> {
            if (fragment.getView() == null) {
                return;
            }
            fragment.topProgressLayout.setVisibility(View.GONE);
            fragment.retryLayout.setVisibility(initialLoad ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onSuccess(List<FbPostResEntity> posts) {
        fragment.handler.post(() -> {
            if (fragment.getView() == null) {
                return;
            }
            fragment.topProgressLayout.setVisibility(View.GONE);
            fragment.retryLayout.setVisibility(View.GONE);
            if (uid != null && !uid.equals(fragment.instagramSession.getCurrentInsId())) {
                return;
            }
            if (initialLoad) {
                fragment.postsAdapter.replacePosts(posts != null ? posts : new ArrayList<FbPostResEntity>());
            } else if (posts != null && !posts.isEmpty()) {
                fragment.postsAdapter.appendPosts(posts);
            }
        });
    }
}
