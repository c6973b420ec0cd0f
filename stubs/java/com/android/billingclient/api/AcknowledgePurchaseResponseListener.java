// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (billing 3.0 API shape).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
