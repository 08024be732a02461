/*
 * Stand-in for Google Play Billing (no store here): the consume listener.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
