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

public final class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    private static final Map<String, List<SkuDetails>> catalogue = new HashMap<>();
    private static final Map<String, List<Purchase>> owned = new HashMap<>();
    private static boolean purchasesGoThrough;

    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** For tests: puts a product of the given type ("inapp" or "subs") on sale. */
    public static void addSkuDetails(String type, SkuDetails details) {
        listOf(catalogue, type).add(details);
    }

    /** For tests: records a purchase the user already owns. */
    public static void addOwnedPurchase(String type, Purchase purchase) {
        listOf(owned, type).add(purchase);
    }

    /** For tests: lets the purchase flow go through instead of answering unpaid. */
    public static void setPurchasesGoThrough(boolean goThrough) {
        purchasesGoThrough = goThrough;
    }

    private static <T> List<T> listOf(Map<String, List<T>> map, String type) {
        return map.computeIfAbsent(type, key -> new ArrayList<>());
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private static String typeOf(String sku) {
        for (Map.Entry<String, List<SkuDetails>> entry : catalogue.entrySet()) {
            for (SkuDetails details : entry.getValue()) {
                if (details.getSku().equals(sku)) return entry.getKey();
            }
        }
        return "inapp";
    }

    private static Purchase find(String purchaseToken) {
        for (List<Purchase> purchases : owned.values()) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) return purchase;
            }
        }
        return null;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * This reports OK before returning; the real client reports later, once its connection to the
     * Play Store is set up or has failed.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : listOf(catalogue, params.type)) {
            if (params.skus.contains(details.getSku())) found.add(details);
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), found);
    }

    /**
     * The listener hears the outcome before this returns and no purchase screen is shown; the real
     * client reports only after the user leaves that screen.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!purchasesGoThrough) {
            purchasesListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
            return result(BillingResponseCode.OK);
        }
        String sku = params.skuDetails.getSku();
        Purchase purchase = new Purchase(sku, System.currentTimeMillis(), UUID.randomUUID().toString(), Purchase.PurchaseState.PURCHASED, false);
        listOf(owned, typeOf(sku)).add(purchase);
        purchasesListener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
        return result(BillingResponseCode.OK);
    }

    /** owned purchases of a type */
    public Purchase.PurchasesResult queryPurchases(String type) {
        return new Purchase.PurchasesResult(new ArrayList<>(listOf(owned, type)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Purchase purchase = find(params.purchaseToken);
        for (List<Purchase> purchases : owned.values()) {
            purchases.remove(purchase);
        }
        listener.onConsumeResponse(result(purchase == null ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.OK), params.purchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = find(params.purchaseToken);
        if (purchase != null) purchase.acknowledged = true;
        listener.onAcknowledgePurchaseResponse(result(purchase == null ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.OK));
    }

    public static final class Builder {
        private PurchasesUpdatedListener purchasesListener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener purchasesListener) {
            this.purchasesListener = purchasesListener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(purchasesListener);
        }
    }
}
