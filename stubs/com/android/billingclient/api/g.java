/*
 * Stand-in for Google Play Billing (no store here): a result; code 0 is OK.
 */
package com.android.billingclient.api;

public final class g {
    private final int responseCode;

    private g(int responseCode) {
        this.responseCode = responseCode;
    }

    public int a() {
        return responseCode;
    }

    public static a b() {
        return new a();
    }

    public static final class a {
        private int responseCode;

        public a a(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public g a() {
            return new g(responseCode);
        }
    }
}
