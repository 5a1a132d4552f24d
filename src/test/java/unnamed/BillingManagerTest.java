/*
 * Tests BillingManager under Robolectric with fixed subscription and one-time product ids,
 * checking the premium flag after connect, restore or a purchase update. The flag is cached in the
 * "billing_manager" shared preferences, so a value stored before construction is what isPremium
 * reports until a connect replaces it.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

/** BillingManager against the billing stand-in, which connects and answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private BillingManager newManager() {
        // The second constructor argument is null, and the product id sets are assigned directly
        // afterwards; LinkedHashSet keeps the ids in the order given.
        BillingManager manager = new BillingManager(app, null);
        manager.subscriptionIds = new LinkedHashSet<>(Arrays.asList("monthly_2026_4", "yearly_trial_2026_30"));
        manager.inAppIds = new LinkedHashSet<>(Collections.singletonList("onetime_2026_50"));
        return manager;
    }

    @Test
    public void staysUnpaidAfterConnectAndRestore() {
        BillingManager manager = newManager();
        manager.connect();
        manager.restorePurchases();

        assertTrue(manager.billingClient.isReady());
        assertFalse(manager.isPremium());
    }

    @Test
    public void restoreWithoutPurchasesDropsACachedPremiumFlag() {
        // commit() writes synchronously, so the flag is stored before the manager is built, and
        // the next assertion shows the manager reads it at construction.
        app.getSharedPreferences("billing_manager", Context.MODE_PRIVATE).edit().putBoolean("premium", true).commit();
        BillingManager manager = newManager();
        assertTrue(manager.isPremium());

        // There is no restorePurchases call here: the test expects connect by itself to clear the
        // cached flag when no purchases come back.
        manager.connect();

        assertFalse(manager.isPremium());
    }

    @Test
    public void purchaseWithBadSignatureIsRejected() throws Exception {
        BillingManager manager = newManager();
        // The signature given is expected to fail verification against this purchase JSON, and the
        // next line asserts exactly that.
        Purchase purchase = new Purchase("{\"productId\":\"onetime_2026_50\",\"purchaseState\":0,\"purchaseToken\":\"t\"}", "AAAA");

        assertFalse(manager.verifySignature(purchase));
        // A success code of 0 still must not let the unverified purchase through: neither
        // purchasesByProduct nor the premium flag may change.
        manager.onPurchasesUpdated(new BillingResponse(0, ""), Collections.singletonList(purchase));

        assertFalse(manager.isPremium());
        assertTrue(manager.purchasesByProduct.isEmpty());
    }
}
