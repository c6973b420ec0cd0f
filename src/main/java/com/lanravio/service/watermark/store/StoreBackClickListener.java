/*
 * Click handler for the store screen's back button: it finishes the activity it was built with, so
 * the store screen closes.
 */
package com.lanravio.service.watermark.store;

import android.view.View;

class StoreBackClickListener implements View.OnClickListener {
    final TagStoreNewActivity activity;

    StoreBackClickListener(TagStoreNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
