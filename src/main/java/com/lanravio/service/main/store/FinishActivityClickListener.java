/*
 * Click handler that closes the BuyCoinNewActivity it was built with by calling finish on it.
 */
package com.lanravio.service.main.store;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
    final BuyCoinNewActivity activity;

    FinishActivityClickListener(BuyCoinNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
