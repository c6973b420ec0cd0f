/*
 * Takes the product details returned for the query made after billing setup. It launches the
 * purchase screen for the product whose id matches the requested one, and the outcome then arrives
 * through the purchases listener. An empty or null list, or no matching id, launches nothing.
 */
package com.lanravio.service.base.activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

class SkuDetailsListener implements SkuDetailsResponseListener {
    final BillingSetupListener setupListener;

    SkuDetailsListener(BillingSetupListener setupListener) {
        this.setupListener = setupListener;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            SkuDetails skuDetails = null;
            // The loop does not stop at a match, so with duplicate ids the last matching entry is
            // used.
            for (SkuDetails item : skuDetailsList) {
                if (setupListener.productId.equals(item.getSku())) {
                    skuDetails = item;
                }
            }
            if (skuDetails != null) {
                BillingFlowParams.Builder purchaseParams = BillingFlowParams.newBuilder();
                purchaseParams.setSkuDetails(skuDetails);
                BillingFlowParams billingParams = purchaseParams.build();
                BillingResult responseCode = setupListener.activity.billingClient.launchBillingFlow(setupListener.activity, billingParams);
                if (responseCode != null) {
                    responseCode.getResponseCode();
                }
            }
        }
    }
}
