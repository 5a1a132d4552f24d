/*
 * A Robolectric test of the notification opt-in prompt on the main screen. The first start must
 * show it; Agree requests POST_NOTIFICATIONS with request code 124; and a second main screen built
 * in the same test must not show it. optInPrompt scans every dialog shown so far for a visible one
 * holding the agree view.
 */
package com.sellavo.seqvence.editors.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsService;

import com.sellavo.seqvence.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The main screen's onboarding: the notification opt-in prompt. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Returns the first showing dialog that holds agreeIconDialogView, or null if none does.
     */
    private static AlertDialog optInPrompt() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.agreeIconDialogView) != null) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** The first start asks; Agree asks the system for the permission, and the next start does not ask again. */
    @Test
    public void optInPromptAsksOnceAndAgreeRequestsThePermission() {
        // Makes binding for the custom tabs action fail, so the main screen's bind attempt does
        // not connect.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Three seconds of looper time give any delayed prompt time to appear.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AlertDialog prompt = optInPrompt();
        assertNotNull(prompt);

        // The positive button is the Agree answer.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(124, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // Clears the record of shown dialogs so the first prompt cannot be found again below.
        ShadowDialog.reset();
        // A second main screen in the same test; whatever the app kept from the agreement is
        // expected to stop the prompt.
        Robolectric.buildActivity(ActivityMain.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(optInPrompt() == null);
    }
}
