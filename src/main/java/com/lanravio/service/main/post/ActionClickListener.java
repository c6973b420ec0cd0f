/*
 * Click handler that opens the purchase popup on the activity it was built with, handing all of
 * the work to showPurchasePopup.
 */
package com.lanravio.service.main.post;

import android.view.View;

/**
 * 购买
 */
class ActionClickListener implements View.OnClickListener {
    final CustomServiceNewActivity activity;

    ActionClickListener(CustomServiceNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPurchasePopup();
    }
}
