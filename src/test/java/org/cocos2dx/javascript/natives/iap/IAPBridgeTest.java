package org.cocos2dx.javascript.natives.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.c;
import com.android.billingclient.api.j;
import com.android.billingclient.api.l;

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
    private static final long DAY = 24L * 60 * 60 * 1000;
    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        IAPBridge.init();
    }

    @After
    public void answerUnpaidAgain() {
        c.setPurchasesGoThrough(false);
    }

    /** Fetches the given products, and returns the scripts handed on after init. */
    private static List<String> fetch(String productsJson) {
        IAPBridge.fetchItemsByString(productsJson);
        List<String> scripts = TestSupport.scripts();
        assertEquals("cc.IAPHelper.onInitComplete()", scripts.get(0));
        return scripts.subList(1, scripts.size());
    }

    /** The store's record of an owned purchase, or null. */
    private j owned(String type, String sku) {
        for (j purchase : c.a(activity).b().a(type).a()) {
            if (purchase.a().equals(sku)) return purchase;
        }
        return null;
    }

    @Test
    public void fetchHandsTheProductListOnThenRestores() {
        c.addSkuDetails("inapp", new l("coins_100", null));
        c.addSkuDetails("subs", new l("vip_week", "P1W"));
        assertEquals(List.of("cc.IAPHelper.onProductRequestSuccess('[{ packId: \"coins_100\" },{ packId: \"vip_week\" }]')",
                        "cc.IAPHelper.onSubscriptionNotValid(\"vip_week\")",
                        "cc.IAPHelper.onRestoreCompleted(true, \"\")"),
                fetch("[{\"id\": \"coins_100\", \"type\": \"Cons\"}, {\"id\": \"vip_week\", \"type\": \"Subs\"}]"));
    }

    @Test
    public void purchaseConsumesAConsumableAndAcknowledgesTheOthers() {
        c.addSkuDetails("inapp", new l("coins_500", null));
        c.addSkuDetails("inapp", new l("no_ads", null));
        fetch("[{\"id\": \"coins_500\", \"type\": \"Cons\"}, {\"id\": \"no_ads\", \"type\": \"NonCons\"}]");
        c.setPurchasesGoThrough(true);
        IAPBridge.purchaseItem("coins_500");
        IAPBridge.purchaseItem("no_ads");
        List<String> scripts = TestSupport.scripts();
        assertEquals(List.of("cc.IAPHelper.onSuccess(\"coins_500\")", "cc.IAPHelper.onSuccess(\"no_ads\")"),
                scripts.subList(scripts.size() - 2, scripts.size()));
        assertTrue(owned("inapp", "no_ads").e());
        assertNull(owned("inapp", "coins_500"));
    }

    @Test
    public void theStoreAnswersUnpaidAndAnUnknownProductFails() {
        c.addSkuDetails("inapp", new l("gems_10", null));
        fetch("[{\"id\": \"gems_10\", \"type\": \"Cons\"}]");
        IAPBridge.purchaseItem("gems_10");
        IAPBridge.purchaseItem("unknown_pack");
        List<String> scripts = TestSupport.scripts();
        assertEquals(List.of("cc.IAPHelper.onFailure(\"\", \"1\")", "cc.IAPHelper.onFailure(\"unknown_pack\", \"-1\")"),
                scripts.subList(scripts.size() - 2, scripts.size()));
    }

    @Test
    public void restoreHandsOnOwnedPurchasesAndChecksSubscriptionPeriods() {
        long now = System.currentTimeMillis();
        c.addSkuDetails("inapp", new l("remove_ads", null));
        c.addSkuDetails("subs", new l("vip_month", "P1M"));
        c.addSkuDetails("subs", new l("vip_year", "P1Y"));
        c.addOwnedPurchase("inapp", new j("remove_ads", now, "token-remove-ads", 1, true));
        c.addOwnedPurchase("subs", new j("vip_month", now - 40 * DAY, "token-month", 1, true));
        c.addOwnedPurchase("subs", new j("vip_year", now - 40 * DAY, "token-year", 1, true));
        List<String> scripts = fetch("[{\"id\": \"remove_ads\", \"type\": \"NonCons\"},"
                + " {\"id\": \"vip_month\", \"type\": \"Subs\"}, {\"id\": \"vip_year\", \"type\": \"Subs\"}]");
        assertEquals(List.of("cc.IAPHelper.onRestored(\"remove_ads\")",
                "cc.IAPHelper.onSubscriptionNotValid(\"vip_month\")",
                "cc.IAPHelper.onRestored(\"vip_year\")",
                "cc.IAPHelper.onRestoreCompleted(true, \"\")"), scripts.subList(1, scripts.size()));
    }
}
