package org.cocos2dx.javascript.natives.iap;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b;
import com.android.billingclient.api.c;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;
import com.android.billingclient.api.n;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;

public class IAPClient implements b, e, k, n {
    private static final String TAG = "IAPClient";

    private c billingClient;
    private List<IAPProduct> products;
    private boolean restoring = false;
    private int totalListenerQueryGot = 0;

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
        final String errorType = code + "";
        IAPBridge.nativeOnPurchaseFailure(productId, errorType);
    }

    private void handlePurchase(final j purchase) {
        if (purchase.d() == 1) {
            IAPProduct product = getProduct(purchase.a());
            if (product == null) return;

            if (product.type == IAPProduct.IAPType.Cons) {
                com.android.billingclient.api.h consumeParams =
                        com.android.billingclient.api.h.b()
                                .a(purchase.c())
                                .a();
                com.android.billingclient.api.i listener = new com.android.billingclient.api.i() {
                    @Override
                    public void a(g billingResult, String outToken) {
                        boolean success = billingResult.a() == 0;
                        Log.i(TAG, "onConsumeResponse " + success);
                        if (success) {
                            if (restoring)
                                IAPBridge.nativeOnRestored(purchase.a());
                            else {
                                IAPBridge.nativeOnPurchaseSuccess(purchase.a());
                            }
                        }
                    }
                };

                billingClient.a(consumeParams, listener);
            } else {
                if (!purchase.e()) {
                    a_2 acknowledgePurchaseParams =
                            a_2.b()
                                    .a(purchase.c())
                                    .a();
                    billingClient.a(acknowledgePurchaseParams, this);
                }
                boolean valid = true;

                if (product.type == IAPProduct.IAPType.Subs) {

                    Log.i(TAG, "handle Purchase subscription: " + product.skuDetails);
                    Date purchaseDate = new Date(purchase.b());
                    Calendar expDate = Calendar.getInstance();
                    expDate.setTime(purchaseDate);

                    Date currentDate = new Date();

                    switch (product.skuDetails.e()) {
                        case "P1W" :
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

                     if (expDate.getTime().getTime() < currentDate.getTime()) {
                        valid = false;
                        IAPBridge.nativeOnSubscriptionNotValid(purchase.a());
                    }
                }

                if (valid) {
                    if (restoring)
                        IAPBridge.nativeOnRestored(purchase.a());
                    else
                        IAPBridge.nativeOnPurchaseSuccess(purchase.a());
                }
            }
        }
    }

    public void init() {
        Context context =  Cocos2dxActivity.getContext();
        products = new ArrayList<>();
        billingClient = c.a(context).a()
                .a(this)
                .b();
        billingClient.a(this);
    }

    @Override
    public void onAcknowledgePurchaseResponse(g billingResult) {
        Log.i(TAG, "onAcknowledgePurchaseResponse " + (billingResult.a() == 0));
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.e(TAG, "IAP setup disconnected");
    }

    @Override
    public void onBillingSetupFinished(g billingResult) {
        Log.i(TAG, "IAP setup " + (billingResult.a() == 0));

        IAPBridge.nativeOnInitComplete();
    }

    @Override
    public void onPurchasesUpdated(g billingResult, List<j> purchases) {
        if (billingResult.a() ==  0 && purchases != null) {
            for (j purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            handleError("", billingResult.a());
        }
    }

    @Override
    public void onSkuDetailsResponse(g billingResult, List<l> skuDetailsList) {
        Log.i(TAG, "onSkuDetailsResponse");

        if (billingResult.a() != 0 || skuDetailsList == null) {
            Log.i(TAG, "onSkuDetailsResponse failed " + billingResult.a());
            IAPBridge.nativeOnProductRequestFailure("");
            return;
        }

        // Process the result.
        for (l skuDetailsObject : skuDetailsList) {
            Log.i(TAG, "Sku detail" + skuDetailsObject.b());
            for (IAPProduct product : products) {
                if (product.id.equals(skuDetailsObject.b())) {
                    product.skuDetails = skuDetailsObject;
                    Log.i(TAG, "Cached Sku detail" + skuDetailsObject.b());
                    break;
                }
            }
        }


        totalListenerQueryGot++;
        if (totalListenerQueryGot >= 2) {
            IAPBridge.nativeOnProductRequestSuccess(products);
            restore();
        }
    }

    void purchase(String id) {
        IAPProduct product = getProduct(id);
        if (product == null) {
            handleError(id, -1);
            return;
        }

        if (product.skuDetails == null) {
            queryProducts(null);
            handleError(id, -1);
            return;
        }

        com.android.billingclient.api.f flowParams =
                f.i()
                        .a(product.skuDetails)
                        .a();
        billingClient.a(((Activity)Cocos2dxActivity.getContext()), flowParams);
    }

    void queryProducts(String productsJson) {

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

        totalListenerQueryGot = 0;

        // Query for in app products
        Log.i(TAG, "query in apps skus: " + inApps);
        m.a_2 params = m.c();
        params.a(inApps).a("inapp");
        billingClient.a(params.a(), this);

		// Query for subscriptions
        Log.i(TAG, "query subs skus: " + subs);
        m.a_2 paramsSub = m.c();
        paramsSub.a(subs).a("subs");
        billingClient.a(paramsSub.a(), this);
    }

    void restore() {
        restoring = true;
        List<j> inAppPurchases = billingClient.a("inapp").a();
        // Because this is a query, the response listener is not called.
        // Process the result.
        onPurchasesUpdated(
                g.b().a(0).a(),
                inAppPurchases
        );

        restoreSubscriptionOnly();
    }

    void restoreSubscriptionOnly() {
        // Check that the billing client is ready
        if (!billingClient.a()) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready");
        }

        boolean startRestoring = !restoring;
        restoring = true;

        Log.d(TAG, "queryPurchases: SUBS");
        List<j> purchases = billingClient.a("subs").a();

        // Because this is a query, the response listener is not called.

        for (IAPProduct product : products) {
            if (product.type == IAPProduct.IAPType.Subs) {
                boolean hasPurchase = false;
                for (j purchase : purchases) {
                    if (product.id.equals(purchase.a())) {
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
                g.b().a(0).a(),
                purchases
        );

        restoring = false;
        if (!startRestoring)
            IAPBridge.nativeOnRestoreCompleted(true, "");
    }
}
