package com.lanravio.service.main.post;

import android.view.View;

import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.reponse.ViewOffer;

class BuyWithOfferClickListener implements View.OnClickListener {
    final PostFragment fragment;
    final ViewOffer offer;
    final FeedTask.Media media;

    BuyWithOfferClickListener(PostFragment fragment, ViewOffer offer, FeedTask.Media media) {
        this.fragment = fragment;
        this.offer = offer;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        // The cash dialog closes before payment. The offer, the current tagName and the captured
        // media are passed on to the payment choice.
        fragment.cashDialog.dismiss();
        fragment.showBuyViewPopup(offer, fragment.tagName, media);
    }
}
