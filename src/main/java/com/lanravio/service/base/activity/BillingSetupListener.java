/*
 * Reacts to the billing connection that startBilling opens. Once setup finishes, it asks the
 * client for the details of the single requested product. On disconnect, it starts billing over
 * with the same product id and type.
 */
package com.lanravio.service.base.activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

class BillingSetupListener implements BillingClientStateListener {
    final BaseNewActivity activity;
    final String productId;
    final String productType;

    BillingSetupListener(BaseNewActivity activity, String productId, String productType) {
        this.activity = activity;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Builds a new client and connection in the activity rather than reconnecting this one.
        activity.startBilling(productId, productType);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        String skuType;
        SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
        // Only the exact string OFFER_TYPE_SUB selects the subscription type; any other value,
        // null included, queries a one-time product.
        if ("OFFER_TYPE_SUB".equals(productType)) {
            skuDetailsParams.setSkusList(skuList);
            skuType = BillingClient.SkuType.SUBS;
        } else {
            skuDetailsParams.setSkusList(skuList);
            skuType = BillingClient.SkuType.INAPP;
        }
        skuDetailsParams.setType(skuType);
        activity.billingClient.querySkuDetailsAsync(skuDetailsParams.build(), new SkuDetailsListener(this));
    }
}
