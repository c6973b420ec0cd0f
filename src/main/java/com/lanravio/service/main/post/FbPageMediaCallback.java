/*
 * Receives a Facebook page media result and replaces the fragment's fbPosts only when the data
 * changed. It reports success or failure through EventBus, using tasks posted on the fragment's
 * handler.
 */
package com.lanravio.service.main.post;

import com.lanravio.service.fb.FbMediaUtils;
import com.lanravio.service.fb.FbPost;

import java.util.List;

class FbPageMediaCallback implements FbMediaUtils.OnGetMediaCallback {
    final PostFragment fragment;
    final String source;

    FbPageMediaCallback(PostFragment fragment, String source) {
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public void onFail() {
        FbSyncFailTask task = new FbSyncFailTask(this);
        fragment.handler.post(task);
    }

    @Override
    public void onSuccess(List<FbPost> facebookPosts) {
        // The result counts as unchanged when both lists have the same non-zero size and their
        // first posts share a publish value. In that case nothing is replaced and no event is
        // posted.
        if (facebookPosts.size() == fragment.fbPosts.size()
                && facebookPosts.size() > 0 && fragment.fbPosts.size() > 0
                && facebookPosts.get(0).publish.equals(fragment.fbPosts.get(0).publish)) {
            return;
        }
        fragment.fbPosts.clear();
        // Posts are tagged before they are added, using the source this callback was built with.
        fragment.tagPosts(facebookPosts, "facebook_page", source);
        fragment.fbPosts.addAll(facebookPosts);
        FbSyncSuccessTask task = new FbSyncSuccessTask(this);
        fragment.handler.post(task);
    }
}
