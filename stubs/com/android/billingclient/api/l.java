/*
 * Stand-in for Google Play Billing (no store here): a product's details; a subscription has a period such as P1M.
 */
package com.android.billingclient.api;

public final class l {
    private final String sku;
    private final String subscriptionPeriod;

    public l(String sku, String subscriptionPeriod) {
        this.sku = sku;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public String b() {
        return sku;
    }

    public String e() {
        return subscriptionPeriod;
    }
}
