/*
 * Click handler for the first subscription row. It starts subscription billing on the VIP activity
 * for "iap.subscription.tier3"; the activity's purchase-result handler then sets the VIP flag.
 */
package com.lanravio.service.watermark.vip;

import android.view.View;

class VipSubscribe1ClickListener implements View.OnClickListener {
    final TagVIPNewActivity activity;

    VipSubscribe1ClickListener(TagVIPNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startBilling("iap.subscription.tier3", "OFFER_TYPE_SUB");
    }
}
