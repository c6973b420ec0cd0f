/*
 * Receives the result of consuming a one-time purchase. On OK it passes the token, order id, JSON
 * and signature of that purchase to the activity's result hook; any other result, or null,
 * produces no callback.
 */
package com.lanravio.service.base.activity;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

class ConsumeListener implements ConsumeResponseListener {
    final BaseNewActivity activity;
    final Purchase purchase;

    ConsumeListener(BaseNewActivity activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Intent intent = new Intent();
            // The token comes from the callback, while the other fields come from the purchase
            // captured when the consume was requested.
            intent.putExtra("purchaseToken", purchaseToken);
            intent.putExtra("orderId", purchase.getOrderId());
            intent.putExtra("originalJson", purchase.getOriginalJson());
            intent.putExtra("signature", purchase.getSignature());
            activity.onPurchaseResult(0, intent);
        }
    }
}
