/*
 * Stand-in for Google Play Billing (no store here): acknowledge parameters.
 */
package com.android.billingclient.api;

public final class a_2 {
    final String purchaseToken;

    private a_2(String purchaseToken) {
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

        public a_2 a() {
            return new a_2(purchaseToken);
        }
    }
}
