/*
 * Launches the activity and calls IAPBridge.init before each test. It then sets the products and
 * owned purchases that BillingClient reports and drives fetch, purchase and restore, checking the
 * scripts passed to IAPHelper. A fetch always reports onInitComplete first. Then come the product
 * list, one status script for each subscription or owned item, and the restore result.
 */
package org.cocos2dx.javascript.natives.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.TestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IAPBridgeTest {
    /**
     * One day in milliseconds is 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        IAPBridge.init();
    }

    @After
    public void answerUnpaidAgain() {
        // The purchase setting is static, so it is reset after each test to keep the next test
        // seeing unpaid answers.
        BillingClient.setPurchasesGoThrough(false);
    }

    /** Fetches the given products, and returns the scripts handed on after init. */
    private static List<String> fetch(String productsJson) {
        IAPBridge.fetchItemsByString(productsJson);
        List<String> scripts = TestSupport.scripts();
        assertEquals("cc.IAPHelper.onInitComplete()", scripts.get(0));
        // Drops the onInitComplete entry that was checked above.
        return scripts.subList(1, scripts.size());
    }

    /** The store's record of an owned purchase, or null. */
    private Purchase owned(String type, String sku) {
        // A fresh client queries the store, so a consumed purchase no longer appears.
        for (Purchase purchase : BillingClient.newBuilder(activity).build().queryPurchases(type).getPurchasesList()) {
            if (purchase.getSku().equals(sku)) return purchase;
        }
        return null;
    }

    @Test
    public void fetchHandsTheProductListOnThenRestores() {
        BillingClient.addSkuDetails("inapp", new SkuDetails("coins_100", null));
        BillingClient.addSkuDetails("subs", new SkuDetails("vip_week", "P1W"));
        // The product ids are joined into a single-quoted JavaScript string. vip_week has no owned
        // purchase, so it is reported as not valid before the restore completes.
        assertEquals(List.of("cc.IAPHelper.onProductRequestSuccess('[{ packId: \"coins_100\" },{ packId: \"vip_week\" }]')",
                        "cc.IAPHelper.onSubscriptionNotValid(\"vip_week\")",
                        "cc.IAPHelper.onRestoreCompleted(true, \"\")"),
                fetch("[{\"id\": \"coins_100\", \"type\": \"Cons\"}, {\"id\": \"vip_week\", \"type\": \"Subs\"}]"));
    }

    @Test
    public void purchaseConsumesAConsumableAndAcknowledgesTheOthers() {
        BillingClient.addSkuDetails("inapp", new SkuDetails("coins_500", null));
        BillingClient.addSkuDetails("inapp", new SkuDetails("no_ads", null));
        fetch("[{\"id\": \"coins_500\", \"type\": \"Cons\"}, {\"id\": \"no_ads\", \"type\": \"NonCons\"}]");
        // Purchases only succeed after this is turned on.
        BillingClient.setPurchasesGoThrough(true);
        IAPBridge.purchaseItem("coins_500");
        IAPBridge.purchaseItem("no_ads");
        List<String> scripts = TestSupport.scripts();
        assertEquals(List.of("cc.IAPHelper.onSuccess(\"coins_500\")", "cc.IAPHelper.onSuccess(\"no_ads\")"),
                scripts.subList(scripts.size() - 2, scripts.size()));
        // The non-consumable is kept and acknowledged.
        assertTrue(owned("inapp", "no_ads").isAcknowledged());
        // The consumable was consumed, so the store no longer lists it as owned.
        assertNull(owned("inapp", "coins_500"));
    }

    @Test
    public void theStoreAnswersUnpaidAndAnUnknownProductFails() {
        BillingClient.addSkuDetails("inapp", new SkuDetails("gems_10", null));
        fetch("[{\"id\": \"gems_10\", \"type\": \"Cons\"}]");
        IAPBridge.purchaseItem("gems_10");
        IAPBridge.purchaseItem("unknown_pack");
        List<String> scripts = TestSupport.scripts();
        // An unpaid answer fails with an empty id and "1". An id that was never fetched fails with
        // its own id and "-1".
        assertEquals(List.of("cc.IAPHelper.onFailure(\"\", \"1\")", "cc.IAPHelper.onFailure(\"unknown_pack\", \"-1\")"),
                scripts.subList(scripts.size() - 2, scripts.size()));
    }

    @Test
    public void restoreHandsOnOwnedPurchasesAndChecksSubscriptionPeriods() {
        long now = System.currentTimeMillis();
        BillingClient.addSkuDetails("inapp", new SkuDetails("remove_ads", null));
        BillingClient.addSkuDetails("subs", new SkuDetails("vip_month", "P1M"));
        BillingClient.addSkuDetails("subs", new SkuDetails("vip_year", "P1Y"));
        BillingClient.addOwnedPurchase("inapp", new Purchase("remove_ads", now, "token-remove-ads", Purchase.PurchaseState.PURCHASED, true));
        // Both subscriptions were bought 40 days ago. That is past one month (P1M), so vip_month
        // is not valid, but within one year (P1Y), so vip_year is restored.
        BillingClient.addOwnedPurchase("subs", new Purchase("vip_month", now - 40 * DAY, "token-month", Purchase.PurchaseState.PURCHASED, true));
        BillingClient.addOwnedPurchase("subs", new Purchase("vip_year", now - 40 * DAY, "token-year", Purchase.PurchaseState.PURCHASED, true));
        List<String> scripts = fetch("[{\"id\": \"remove_ads\", \"type\": \"NonCons\"},"
                + " {\"id\": \"vip_month\", \"type\": \"Subs\"}, {\"id\": \"vip_year\", \"type\": \"Subs\"}]");
        // Status scripts follow the order of the products in the fetched JSON.
        assertEquals(List.of("cc.IAPHelper.onRestored(\"remove_ads\")",
                "cc.IAPHelper.onSubscriptionNotValid(\"vip_month\")",
                "cc.IAPHelper.onRestored(\"vip_year\")",
                "cc.IAPHelper.onRestoreCompleted(true, \"\")"), scripts.subList(1, scripts.size()));
    }
}
