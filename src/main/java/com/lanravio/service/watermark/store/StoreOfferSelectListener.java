/*
 * Adapter callback for the coin list that remembers the tapped offer on the store activity and
 * then asks that activity to start buying it.
 */
package com.lanravio.service.watermark.store;

import com.lanravio.service.data.bean.reponse.CoinOffer;
import com.lanravio.service.main.store.adapter.PageStoreAdapter;

class StoreOfferSelectListener implements PageStoreAdapter.OfferClickListener {
    final TagStoreNewActivity activity;

    StoreOfferSelectListener(TagStoreNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOfferClick(CoinOffer offer) {
        // This must be set before purchaseOffer runs, because the activity's purchase-result
        // handler reads selectedOffer to decide how many coins to add.
        activity.selectedOffer = offer;
        activity.purchaseOffer(offer);
    }
}
