/*
 * Handles a Facebook post fetch by replacing the fragment's fbPosts with the tagged result.
 * Success and failure are handed to tasks posted on the fragment's handler, so the follow-up work
 * runs there.
 */
package com.lanravio.service.main.post;

import com.lanravio.service.fb.FbMediaUtils;
import com.lanravio.service.fb.FbPost;

import java.util.List;

class FbPostsCallback implements FbMediaUtils.OnGetMediaCallback {
    final PostFragment fragment;

    FbPostsCallback(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail() {
        FbFetchFailTask task = new FbFetchFailTask(this);
        fragment.handler.post(task);
    }

    @Override
    public void onSuccess(List<FbPost> facebookPosts) {
        // Unlike FbPageMediaCallback, this replaces the list on every success, even when the data
        // is unchanged.
        fragment.fbPosts.clear();
        fragment.tagPosts(facebookPosts, "facebook", "");
        fragment.fbPosts.addAll(facebookPosts);
        FbFetchSuccessTask task = new FbFetchSuccessTask(this);
        fragment.handler.post(task);
    }
}
