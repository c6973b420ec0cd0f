/*
 * Click handler bound to one row position of PageStoreAdapter; on click it reads the adapter's
 * listener and items at that moment and passes the offer at the stored position, doing nothing
 * when no listener is set.
 */
package com.lanravio.service.main.store.adapter;

import android.view.View;

import com.lanravio.service.data.bean.reponse.CoinOffer;

class PageStoreClickListener implements View.OnClickListener {
    final PageStoreAdapter adapter;
    final int position;

    PageStoreClickListener(PageStoreAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onOfferClick(this.adapter.items.get(this.position));
        }

    }
}
