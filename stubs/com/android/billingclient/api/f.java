/*
 * Stand-in for Google Play Billing (no store here): purchase flow parameters.
 */
package com.android.billingclient.api;

public final class f {
    final l skuDetails;

    private f(l skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static a i() {
        return new a();
    }

    public static final class a {
        private l skuDetails;

        public a a(l skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public f a() {
            return new f(skuDetails);
        }
    }
}
