/*
 * Stand-in for Google Play Billing (no store here): consume parameters.
 */
package com.android.billingclient.api;

public final class h {
    final String purchaseToken;

    private h(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static a b() {
        return new a();
    }

    public static final class a {
        private String purchaseToken;

        public a a(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public h a() {
            return new h(purchaseToken);
        }
    }
}
