/*
 * Robolectric tests that open the paywall the way the main screen does and check its plan rows,
 * the purchase failure dialog, restore, close, and that setting premium closes it. Both tests go
 * through openFromTheMainScreen, which asserts the started intent targets ActivityPaywall and then
 * builds that activity from the same intent. The @Before method makes the custom tabs connection
 * action unbindable on the shadow application, so no browser service is bound while the screens
 * run.
 */
package com.sellavo.seqvence.editors.fragment_paywall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsService;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.activities.ActivityMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BillingManager;
import unnamed.GrooveboxController;

/** The paywall, with the billing stand-in unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPaywallTest {

    @Before
    public void noBrowser() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
    }

    /** The main screen's paywall (the startup rule's) as the remote config lays it out. */
    private static ActivityPaywall openFromTheMainScreen() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // openPaywall only records a started intent in Robolectric; the paywall is then built from
        // it by hand.
        main.openPaywall();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityPaywall.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityPaywall.class, next).setup().get();
    }

    /** The plans show; buying answers with the failure dialog, restoring unlocks nothing, and close goes back. */
    @Test
    public void plansShowBuyFailsRestoreFindsNothingCloseGoesBack() {
        ActivityPaywall paywall = openFromTheMainScreen();
        // The monthly, yearly and one-time rows show, while the lifetime row does not.
        for (int row : new int[] {R.id.monthlyOption, R.id.yearlyOption, R.id.onetimeOption}) {
            assertTrue(paywall.findViewById(row).isShown());
        }
        assertFalse(paywall.findViewById(R.id.lifetimeOption).isShown());

        paywall.findViewById(R.id.purchaseButton).performClick();
        // Idling the main looper lets the posted purchase result show its dialog before it is
        // read.
        ShadowLooper.idleMainLooper();
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title is read through appcompat's alertTitle id and compared with the paywall's
        // failure title string.
        assertEquals(paywall.getString(R.string.paywall_failed_title),
                ((TextView) failed.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The dialog is dismissed before restoring, so it does not stay open for the later checks.
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        BillingManager billing = GrooveboxController.get().billing;
        billing.restorePurchases();
        ShadowLooper.idleMainLooper();
        // Restore leaves the user unpaid, and the paywall stays open.
        assertFalse(billing.isPremium());
        assertFalse(paywall.isFinishing());

        paywall.findViewById(R.id.closeButton).performClick();
        assertTrue(paywall.isFinishing());
    }

    /** Once the user owns the full version (set here by the test), the open paywall closes. */
    @Test
    public void premiumClosesThePaywall() {
        ActivityPaywall paywall = openFromTheMainScreen();
        GrooveboxController.get().billing.setPremium(true);
        // After the looper runs what setPremium posted, the paywall finishes itself without any
        // click.
        ShadowLooper.idleMainLooper();
        assertTrue(paywall.isFinishing());
    }
}
