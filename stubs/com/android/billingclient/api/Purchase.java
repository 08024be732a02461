/*
 * Stand-in for Google Play Billing (no store here): a purchase.
 */
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    private final String sku;
    private final long purchaseTime;
    private final String purchaseToken;
    private final int purchaseState;
    boolean acknowledged;

    public Purchase(String sku, long purchaseTime, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.sku = sku;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public @interface PurchaseState {
        /**
         * Only PURCHASED is defined here; the real class also has UNSPECIFIED_STATE (0) and
         * PENDING (2).
         */
        int PURCHASED = 1;
    }

    /** owned purchases */
    public static final class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
