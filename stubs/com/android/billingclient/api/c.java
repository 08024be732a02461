/*
 * Stand-in for Google Play Billing (no store here): the billing client. It answers unpaid: the
 * catalogue is empty, a purchase flow ends as cancelled by the user (code 1) and nothing is owned,
 * unless a test's own call fills the catalogue, lets purchases go through or records a purchase.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class c {
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int SERVICE_DISCONNECTED = -1;
    static final int ITEM_NOT_OWNED = 8;

    private static final Map<String, List<l>> catalogue = new HashMap<>();
    private static final Map<String, List<j>> owned = new HashMap<>();
    private static boolean purchasesGoThrough;

    private final k purchasesListener;
    private boolean ready;

    private c(k purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** For tests: puts a product of the given type ("inapp" or "subs") on sale. */
    public static void addSkuDetails(String type, l details) {
        listOf(catalogue, type).add(details);
    }

    /** For tests: records a purchase the user already owns. */
    public static void addOwnedPurchase(String type, j purchase) {
        listOf(owned, type).add(purchase);
    }

    /** For tests: lets the purchase flow go through instead of answering unpaid. */
    public static void setPurchasesGoThrough(boolean goThrough) {
        purchasesGoThrough = goThrough;
    }

    private static <T> List<T> listOf(Map<String, List<T>> map, String type) {
        return map.computeIfAbsent(type, key -> new ArrayList<>());
    }

    private static g result(int code) {
        return g.b().a(code).a();
    }

    private static String typeOf(String sku) {
        for (Map.Entry<String, List<l>> entry : catalogue.entrySet()) {
            for (l details : entry.getValue()) {
                if (details.b().equals(sku)) return entry.getKey();
            }
        }
        return "inapp";
    }

    private static j find(String purchaseToken) {
        for (List<j> purchases : owned.values()) {
            for (j purchase : purchases) {
                if (purchase.c().equals(purchaseToken)) return purchase;
            }
        }
        return null;
    }

    /** builder */
    public static a a(Context context) {
        return new a();
    }

    /** connect */
    public void a(e listener) {
        ready = true;
        listener.onBillingSetupFinished(result(OK));
    }

    /** ready */
    public boolean a() {
        return ready;
    }

    /** product details */
    public void a(m params, n listener) {
        if (!ready) {
            listener.onSkuDetailsResponse(result(SERVICE_DISCONNECTED), null);
            return;
        }
        List<l> found = new ArrayList<>();
        for (l details : listOf(catalogue, params.type)) {
            if (params.skus.contains(details.b())) found.add(details);
        }
        listener.onSkuDetailsResponse(result(OK), found);
    }

    /** purchase flow */
    public g a(Activity activity, f params) {
        if (!purchasesGoThrough) {
            purchasesListener.onPurchasesUpdated(result(USER_CANCELED), null);
            return result(OK);
        }
        String sku = params.skuDetails.b();
        j purchase = new j(sku, System.currentTimeMillis(), UUID.randomUUID().toString(), 1, false);
        listOf(owned, typeOf(sku)).add(purchase);
        purchasesListener.onPurchasesUpdated(result(OK), Collections.singletonList(purchase));
        return result(OK);
    }

    /** owned purchases of a type */
    public j.a a(String type) {
        return new j.a(new ArrayList<>(listOf(owned, type)));
    }

    /** consume */
    public void a(h params, i listener) {
        j purchase = find(params.purchaseToken);
        for (List<j> purchases : owned.values()) {
            purchases.remove(purchase);
        }
        listener.a(result(purchase == null ? ITEM_NOT_OWNED : OK), params.purchaseToken);
    }

    /** acknowledge */
    public void a(a_2 params, b listener) {
        j purchase = find(params.purchaseToken);
        if (purchase != null) purchase.acknowledged = true;
        listener.onAcknowledgePurchaseResponse(result(purchase == null ? ITEM_NOT_OWNED : OK));
    }

    /** builder */
    public static final class a {
        private k purchasesListener;

        /** pending purchases */
        public a a() {
            return this;
        }

        public a a(k purchasesListener) {
            this.purchasesListener = purchasesListener;
            return this;
        }

        public c b() {
            return new c(purchasesListener);
        }
    }
}
