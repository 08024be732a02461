/*
 * Connects the script side's cc.IAPHelper to IAPClient in both directions. Calls from script
 * (init, fetchItemsByString, purchaseItem, restore) are posted to the Android UI thread, where the
 * single static IAPClient is created and used. The nativeOn* callbacks that IAPClient invokes
 * build a cc.IAPHelper call string and queue it on the GL thread for evalString. Runnables posted
 * to the UI thread run in posting order, so init must be called before the other public calls,
 * which use the client it creates.
 */
package org.cocos2dx.javascript.natives.iap;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class IAPBridge {

    /**
     * Assigned inside a UI-thread runnable posted by init. It is read only inside runnables posted
     * afterwards to the same thread.
     */
    private static IAPClient iap;

    public static void fetchItemsByString(final String productIds) {
        Log.i("IAP","Fetch items " + productIds);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // productIds is a JSON array of {id, type} objects, which IAPClient.queryProducts
                // parses.
                iap.queryProducts(productIds);
            }
        });
    }

    public static void init() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iap = new IAPClient();
                iap.init();
            }
        });
    }

    static void nativeOnInitComplete() {
        run("cc.IAPHelper.onInitComplete()");
    }

    static void nativeOnProductRequestFailure(String errorType) {
        run("cc.IAPHelper.onProductRequestFailure()");
    }

    static void nativeOnProductRequestSuccess(List<IAPProduct> products) {
        List<String> jsonProducts = new ArrayList<>();
        for (IAPProduct p : products) {
            jsonProducts.add(p.toJSON());
        }
        // Joins each product's toJSON text. For example, products "a" and "b" give [{ packId: "a"
        // },{ packId: "b" }], which is passed to the script inside single quotes as one string
        // argument.
        String params = "[" + TextUtils.join(",", jsonProducts) + "]";

        run(String.format("cc.IAPHelper.onProductRequestSuccess('%s')", params));
    }

    static void nativeOnPurchaseFailure(String productId, String error) {
        run(String.format("cc.IAPHelper.onFailure(\"%s\", \"%s\")", productId, error));
    }

    static void nativeOnPurchaseSuccess(String productId) {
        run(String.format("cc.IAPHelper.onSuccess(\"%s\")", productId));
    }

    static void nativeOnRestoreCompleted(boolean restoreSuccess, String error) {
        // %b prints true or false; for example, the call becomes
        // cc.IAPHelper.onRestoreCompleted(true, "").
        run(String.format("cc.IAPHelper.onRestoreCompleted(%b, \"%s\")", restoreSuccess, error));
    }

    static void nativeOnRestored(String productId) {
        run(String.format("cc.IAPHelper.onRestored(\"%s\")", productId));
    }

    static void nativeOnSubscriptionNotValid(String productId) {
        run(String.format("cc.IAPHelper.onSubscriptionNotValid(\"%s\")", productId));
    }

    public static void purchaseItem(final String productId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iap.purchase(productId);
            }
        });
    }

    public static void restore() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iap.restore();
            }
        });
    }

    /**
     * Returns at once. The script is evaluated later on the GL thread, and the callers get no
     * result.
     */
    private static void run(final String script) {
        ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("IAP", "call func " + script);
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    private static void runOnUiThread(Runnable action) {
        ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnUiThread(action);
    }
}
