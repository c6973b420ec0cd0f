/*
 * Waits for the billing client's answer to an acknowledge request for one purchase. On success it
 * hands that purchase's JSON and signature to the activity's purchase-result hook. The activity's
 * purchase handler creates it for subscription purchases.
 */
package com.lanravio.service.base.activity;

import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    final BaseNewActivity activity;
    final Purchase purchase;

    AcknowledgeListener(BaseNewActivity activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // A null result or any code other than OK ends silently, so the activity hears nothing.
        if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.e(" acknowledgePurchase", "purchase acknowledged");
            Intent intent = new Intent();
            intent.putExtra("originalJson", purchase.getOriginalJson());
            intent.putExtra("signature", purchase.getSignature());
            activity.onPurchaseResult(0, intent);
        }
    }
}
