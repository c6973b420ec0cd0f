/*
 * Confirms a paid view offer for one captured media item. It closes the offer dialog and asks
 * postViewModel to buy views, and BuyViewObserver2 handles the reply.
 */
package com.lanravio.service.main.post;

import android.view.View;

import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.reponse.ViewOffer;

class BuyWithMediaClickListener implements View.OnClickListener {
    final PostFragment fragment;
    final FeedTask.Media media;
    final ViewOffer offer;

    BuyWithMediaClickListener(PostFragment fragment, FeedTask.Media media, ViewOffer offer) {
        this.fragment = fragment;
        this.media = media;
        this.offer = offer;
    }

    @Override
    public void onClick(View v) {
        fragment.offerDialog.dismiss();
        // The user id is read from tikTokSession's user info, so the session must be set before
        // this click; a null anywhere on that chain throws.
        fragment.postViewModel.buyView(new BuyViewObserver2(this), offer.offer_id, "tiktok_app", fragment.tagName,
                media, fragment.tikTokSession.getUserInfo().getUser().getId());
    }
}
