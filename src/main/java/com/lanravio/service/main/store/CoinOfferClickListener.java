/*
 * Moves the store from the fullscreen popup to a single offer: a click restores the page
 * background, closes the popup, then opens the fullscreen view for the offer given at
 * construction.
 */
package com.lanravio.service.main.store;

import android.view.View;

import com.lanravio.service.data.bean.reponse.CoinOffer;

class CoinOfferClickListener implements View.OnClickListener {

    final PageStoreFragment host;
    final CoinOffer offer;

    CoinOfferClickListener(PageStoreFragment host, CoinOffer offer) {
        this.host = host;
        this.offer = offer;
    }

    @Override
    public void onClick(View view) {
        host.restoreBackground();
        host.fullscreenPopup.dismiss();
        host.showFullscreenOffer(offer);
    }
}
