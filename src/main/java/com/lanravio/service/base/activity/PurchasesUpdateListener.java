/*
 * Gets purchase updates from the billing client and sends each purchase to the activity's handler,
 * using the product type fixed when billing started. A cancel shows a toast. For one-time
 * products, an already-owned result resends unacknowledged purchases to the handler so they can be
 * consumed.
 */
package com.lanravio.service.base.activity;

import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

class PurchasesUpdateListener implements PurchasesUpdatedListener {
    final BaseNewActivity activity;
    final String productType;

    PurchasesUpdateListener(BaseNewActivity activity, String productType) {
        this.activity = activity;
        this.productType = productType;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // An OK result with a null list does nothing, since it fails here and no later branch
        // matches OK.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                activity.handlePurchase(purchase, productType);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(activity, " purchase cancelled", Toast.LENGTH_LONG).show();
        } else if (!"OFFER_TYPE_SUB".equals(productType)) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED && purchases != null && purchases.size() > 0) {
                for (Purchase purchase : purchases) {
                    if (!purchase.isAcknowledged() && !"OFFER_TYPE_SUB".equals(productType)) {
                        activity.handlePurchase(purchase, productType);
                    }
                }
            }
        }
    }

}
