/*
 * Claims the free view offer for one media item. It closes the offer dialog, then calls
 * buyFreeView with the same source, tagName and user id that the paid path uses, and
 * FreeViewObserver handles the reply.
 */
package com.lanravio.service.main.post;

import android.view.View;

import com.lanravio.service.data.bean.reponse.FeedTask;

class FreeViewClickListener implements View.OnClickListener {
    final PostFragment fragment;
    final FeedTask.Media media;

    FreeViewClickListener(PostFragment fragment, FeedTask.Media media) {
        this.fragment = fragment;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        fragment.offerDialog.dismiss();

        fragment.postViewModel.buyFreeView(new FreeViewObserver(this), "tiktok_app", fragment.tagName, media,
                fragment.tikTokSession.getUserInfo().getUser().getId());
    }
}
