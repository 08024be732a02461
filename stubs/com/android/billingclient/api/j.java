/*
 * Stand-in for Google Play Billing (no store here): a purchase; state 1 is purchased.
 */
package com.android.billingclient.api;

import java.util.List;

public final class j {
    private final String sku;
    private final long purchaseTime;
    private final String purchaseToken;
    private final int purchaseState;
    boolean acknowledged;

    public j(String sku, long purchaseTime, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.sku = sku;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public String a() {
        return sku;
    }

    public long b() {
        return purchaseTime;
    }

    public String c() {
        return purchaseToken;
    }

    public int d() {
        return purchaseState;
    }

    public boolean e() {
        return acknowledged;
    }

    /** owned purchases */
    public static final class a {
        private final List<j> purchases;

        a(List<j> purchases) {
            this.purchases = purchases;
        }

        public List<j> a() {
            return purchases;
        }
    }
}
