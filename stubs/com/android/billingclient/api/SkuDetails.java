/*
 * Stand-in for Google Play Billing (no store here): a product's details; a subscription has a period such as P1M.
 */
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String subscriptionPeriod;

    public SkuDetails(String sku, String subscriptionPeriod) {
        this.sku = sku;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public String getSku() {
        return sku;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }
}
