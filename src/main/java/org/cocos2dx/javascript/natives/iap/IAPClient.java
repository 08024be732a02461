/*
 * Wraps the Play Billing client to load product details, launch purchases, and report purchases,
 * restores and subscription validity through IAPBridge. init builds the BillingClient with this
 * object as the purchase listener and starts the connection. Setup completion tells the script
 * side to continue. queryProducts replaces the product list from a JSON array and sends two detail
 * queries, one for inapp and one for subs, whose answers fill each product's skuDetails. After
 * both answer, the list is reported and restore runs. All purchases, from the purchase flow or
 * from restore's queries, pass through onPurchasesUpdated into handlePurchase, which consumes,
 * acknowledges or checks expiry depending on the product type.
 */
package org.cocos2dx.javascript.natives.iap;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;

public class IAPClient implements AcknowledgePurchaseResponseListener, BillingClientStateListener, PurchasesUpdatedListener, SkuDetailsResponseListener {
    private static final String TAG = "IAPClient";

    /**
     * Created by init. Every other method assumes init has already run.
     */
    private BillingClient billingClient;
    /**
     * Refilled by queryProducts. A product counts as purchasable only after its skuDetails have
     * been set by onSkuDetailsResponse.
     */
    private List<IAPProduct> products;
    /**
     * When true, handlePurchase and its consume callback report purchases through nativeOnRestored
     * instead of nativeOnPurchaseSuccess. The consume callback reads the value at the time it
     * runs.
     */
    private boolean restoring = false;
    /**
     * Counts detail answers since the last queryProducts. A failed answer returns before it is
     * counted, so the success report needs two successful answers.
     */
    private int totalListenerQueryGot = 0;

    /**
     * Matches only products whose details have loaded. An unknown id and a product without details
     * both give null.
     */
    private IAPProduct getProduct(String id) {
        for (IAPProduct product: products) {
            if (product.skuDetails != null && product.id.equals(id)) {
                return product;
            }
        }
        Log.e(TAG, "Product not found " + id);
        return null;
    }

    private void handleError(String productId, int code) {
        Log.e(TAG, "IAP failure with code " +code);
        // The response code is sent as text; for example, the local failure code -1 becomes "-1".
        final String errorType = code + "";
        IAPBridge.nativeOnPurchaseFailure(productId, errorType);
    }

    private void handlePurchase(final Purchase purchase) {
        // Purchases in any other state, such as pending, are ignored.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            IAPProduct product = getProduct(purchase.getSku());
            // Purchases of unknown or not yet loaded products are dropped without any report.
            if (product == null) return;

            // Consumable purchases are consumed so they can be bought again. Success is reported
            // only from the consume callback, and a consume that fails reports nothing.
            if (product.type == IAPProduct.IAPType.Cons) {
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                ConsumeResponseListener listener = new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String outToken) {
                        boolean success = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                        Log.i(TAG, "onConsumeResponse " + success);
                        if (success) {
                            if (restoring)
                                IAPBridge.nativeOnRestored(purchase.getSku());
                            else {
                                IAPBridge.nativeOnPurchaseSuccess(purchase.getSku());
                            }
                        }
                    }
                };

                billingClient.consumeAsync(consumeParams, listener);
            } else {
                // Non-consumable and subscription purchases are acknowledged once.
                // onAcknowledgePurchaseResponse only logs the answer, and success below is
                // reported without waiting for it.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
                }
                boolean valid = true;

                if (product.type == IAPProduct.IAPType.Subs) {

                    Log.i(TAG, "handle Purchase subscription: " + product.skuDetails);
                    // Expiry is estimated as the purchase time plus one billing period. A period
                    // string not listed below leaves expDate at the purchase time, so that
                    // subscription is reported not valid unless it was bought at this very moment.
                    Date purchaseDate = new Date(purchase.getPurchaseTime());
                    Calendar expDate = Calendar.getInstance();
                    expDate.setTime(purchaseDate);

                    Date currentDate = new Date();

                    switch (product.skuDetails.getSubscriptionPeriod()) {
                        case "P1W" :
                            // One week is added as 168 hours.
                            expDate.add(Calendar.HOUR, 168);
                            break;
                        case "P1M" :
                            expDate.add(Calendar.MONTH, 1);
                            break;
                        case "P3M" :
                            expDate.add(Calendar.MONTH, 3);
                            break;
                        case "P6M" :
                            expDate.add(Calendar.MONTH, 6);
                            break;
                        case "P1Y" :
                            expDate.add(Calendar.YEAR, 1);
                            break;
                    }

                     // Example: a P1W purchase checked 200 hours after buying expires at hour 168,
                     // which is earlier than now. It is reported not valid and no success is sent.
                     if (expDate.getTime().getTime() < currentDate.getTime()) {
                        valid = false;
                        IAPBridge.nativeOnSubscriptionNotValid(purchase.getSku());
                    }
                }

                if (valid) {
                    if (restoring)
                        IAPBridge.nativeOnRestored(purchase.getSku());
                    else
                        IAPBridge.nativeOnPurchaseSuccess(purchase.getSku());
                }
            }
        }
    }

    public void init() {
        Context context =  Cocos2dxActivity.getContext();
        products = new ArrayList<>();
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases()
                .setListener(this)
                .build();
        // The connection is asynchronous, and onBillingSetupFinished or
        // onBillingServiceDisconnected follows.
        billingClient.startConnection(this);
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.i(TAG, "onAcknowledgePurchaseResponse " + (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK));
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.e(TAG, "IAP setup disconnected");
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.i(TAG, "IAP setup " + (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK));

        // Called whatever the response code is, so the script side continues even after an
        // unsuccessful setup; only the log shows the result.
        IAPBridge.nativeOnInitComplete();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // restore calls this method directly with a built OK result. A real error code, such as a
        // user cancel, is reported as a purchase failure with an empty product id.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            handleError("", billingResult.getResponseCode());
        }
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        Log.i(TAG, "onSkuDetailsResponse");

        // Reports failure immediately and does not count the answer, so no success report follows
        // until a later queryProducts gets two good answers.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null) {
            Log.i(TAG, "onSkuDetailsResponse failed " + billingResult.getResponseCode());
            IAPBridge.nativeOnProductRequestFailure("");
            return;
        }

        // Process the result.
        for (SkuDetails skuDetailsObject : skuDetailsList) {
            Log.i(TAG, "Sku detail" + skuDetailsObject.getSku());
            // Details are matched to products by id. Details whose id is not in the list are
            // ignored.
            for (IAPProduct product : products) {
                if (product.id.equals(skuDetailsObject.getSku())) {
                    product.skuDetails = skuDetailsObject;
                    Log.i(TAG, "Cached Sku detail" + skuDetailsObject.getSku());
                    break;
                }
            }
        }


        totalListenerQueryGot++;
        // Both queries share this listener, so the second successful answer, in either order,
        // triggers the product report and a full restore.
        if (totalListenerQueryGot >= 2) {
            IAPBridge.nativeOnProductRequestSuccess(products);
            restore();
        }
    }

    void purchase(String id) {
        IAPProduct product = getProduct(id);
        // Covers ids that are not in the list and products whose details have not loaded yet. Both
        // are reported with code -1.
        if (product == null) {
            handleError(id, -1);
            return;
        }

        if (product.skuDetails == null) {
            queryProducts(null);
            handleError(id, -1);
            return;
        }

        BillingFlowParams flowParams =
                BillingFlowParams.newBuilder()
                        .setSkuDetails(product.skuDetails)
                        .build();
        // The outcome of the purchase flow arrives later through onPurchasesUpdated.
        billingClient.launchBillingFlow((Activity) Cocos2dxActivity.getContext(), flowParams);
    }

    void queryProducts(String productsJson) {

        // A null or empty argument keeps the current list and only queries its details again. If a
        // JSON error occurs partway through, the list holds the products parsed before it.
        if  (productsJson != null && productsJson.length() > 0) {
            products.clear();
            try {
                JSONArray jsobArr = new JSONArray(productsJson);
                for (int i = 0; i < jsobArr.length(); ++i) {
                    products.add(IAPProduct.fromJSON(jsobArr.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        Log.i(TAG, "queryProducts: " + productsJson);

        List<String> inApps = new ArrayList<>();
        List<String> subs = new ArrayList<>();
        for (IAPProduct product: products) {
            if (product.type == IAPProduct.IAPType.Subs)
                subs.add(product.id);
            else
                inApps.add(product.id);
        }

        // Reset before the pair of queries, so that the counter tracks only their answers. The
        // queries are sent even when a list is empty.
        totalListenerQueryGot = 0;

        // Query for in app products
        Log.i(TAG, "query in apps skus: " + inApps);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(inApps).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), this);

		// Query for subscriptions
        Log.i(TAG, "query subs skus: " + subs);
        SkuDetailsParams.Builder paramsSub = SkuDetailsParams.newBuilder();
        paramsSub.setSkusList(subs).setType("subs");
        billingClient.querySkuDetailsAsync(paramsSub.build(), this);
    }

    void restore() {
        restoring = true;
        // Only inapp purchases are handled here. Subscriptions go through restoreSubscriptionOnly,
        // which also clears restoring at the end.
        List<Purchase> inAppPurchases = billingClient.queryPurchases("inapp").getPurchasesList();
        // Because this is a query, the response listener is not called.
        // Process the result.
        onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                inAppPurchases
        );

        restoreSubscriptionOnly();
    }

    void restoreSubscriptionOnly() {
        // Check that the billing client is ready
        if (!billingClient.isReady()) {
            // Only logged here; the query below still runs.
            Log.e(TAG, "queryPurchases: BillingClient is not ready");
        }

        // Called from restore, restoring is already true, so startRestoring is false and
        // nativeOnRestoreCompleted(true, "") is sent at the end. Called alone, startRestoring is
        // true and no completion is sent.
        boolean startRestoring = !restoring;
        restoring = true;

        Log.d(TAG, "queryPurchases: SUBS");
        List<Purchase> purchases = billingClient.queryPurchases("subs").getPurchasesList();

        // Because this is a query, the response listener is not called.

        for (IAPProduct product : products) {
            // Each subscription product with no queried purchase of the same id is reported not
            // valid. This happens before the queried purchases are checked for expiry in
            // handlePurchase.
            if (product.type == IAPProduct.IAPType.Subs) {
                boolean hasPurchase = false;
                for (Purchase purchase : purchases) {
                    if (product.id.equals(purchase.getSku())) {
                        hasPurchase = true;
                    }
                }

                if (!hasPurchase) {
                    IAPBridge.nativeOnSubscriptionNotValid(product.id);
                }
            }
        }

        // Process the result.
        onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                purchases
        );

        // Cleared here for the whole restore, because restore sets the flag but never resets it.
        restoring = false;
        if (!startRestoring)
            IAPBridge.nativeOnRestoreCompleted(true, "");
    }
}
