/*
 * Stand-in for Google Play Billing (no store here): product details query parameters.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class m {
    final List<String> skus;
    final String type;

    private m(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static a_2 c() {
        return new a_2();
    }

    public static final class a_2 {
        private List<String> skus = new ArrayList<>();
        private String type;

        public a_2 a(List<String> skus) {
            this.skus = new ArrayList<>(skus);
            return this;
        }

        public a_2 a(String type) {
            this.type = type;
            return this;
        }

        public m a() {
            return new m(skus, type);
        }
    }
}
