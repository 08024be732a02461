/*
 * Stand-in for Google Play Billing (no store here): the acknowledge listener.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
