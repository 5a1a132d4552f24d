/*
 * Opens project settings from the main screen's drawer and checks that both of its pages reach the
 * shared ChartState. The key page writes keyName and keyMode straight to the chart on Save. The
 * signature page hands its choice back as a result, which the main screen applies to chart.clock.
 * The clock starts at ClockState(4, 4, 4), so the 6/8 preset is a real change and its Save button
 * appears. The result code and intent go back to the main screen by hand through receiveResult.
 */
package com.sellavo.seqvence.editors.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsService;

import com.sellavo.seqvence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChartState;
import unnamed.ClockState;
import unnamed.GrooveboxController;

/** Project settings (drawer entry nav_project_settings): the key and the time signature reach the chart. */
@RunWith(RobolectricTestRunner.class)
public class ActivityProjectSettingsTest {

    /**
     * D minor and Save set the chart's key; then the 6/8 preset, Save and its confirmation hand the
     * signature back to the main screen, which gives it to the chart.
     */
    @Test
    public void keyAndSignatureReachTheChart() {
        // Same custom-tabs guard as in the other main-screen tests.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        ChartState chart = GrooveboxController.get().sequencerState;
        // A known starting signature, set before the main screen is built.
        chart.clock = new ClockState(4, 4, 4);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.navView.getMenu().performIdentifierAction(R.id.nav_project_settings, 0);
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity activity = Robolectric.buildActivity(ActivityProjectSettings.class, open).setup().get();

        View keyPage = activity.findViewById(R.id.settingsPage2);
        View keySave = keyPage.findViewById(R.id.save);
        // The key page's Save stays hidden while the spinners match the stored key.
        assertEquals("stored key: no Save", View.INVISIBLE, keySave.getVisibility());
        ((Spinner) keyPage.findViewById(R.id.keyname)).setSelection(2);
        ((Spinner) keyPage.findViewById(R.id.keymode)).setSelection(1);
        // Spinner selection callbacks are posted, so the looper runs before Save's visibility is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, keySave.getVisibility());
        keySave.performClick();
        // Spinner positions 2 and 1 are stored as the chart's key name and mode unchanged.
        assertEquals(2, chart.keySettings.keyName);
        assertEquals(1, chart.keySettings.keyMode);
        assertEquals(activity.getString(R.string.settings_key_saved), ShadowToast.getTextOfLatestToast());

        View save = activity.findViewById(R.id.settingsPage1).findViewById(R.id.save);
        assertEquals("unchanged signature: no Save", View.INVISIBLE, save.getVisibility());
        // apply opens the dialog that lists the signature presets.
        activity.findViewById(R.id.apply).performClick();
        ShadowLooper.idleMainLooper();
        ListView presets = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 3 is the preset that gives the 6/8 signature asserted at the end.
        presets.performItemClick(presets.getAdapter().getView(3, null, presets), 3, 3);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("SIGNATURE", result.getStringExtra("KEY_WHAT_CHANGED"));
        // Passes on the settings screen's own result code, so the main screen's handling depends
        // on the code it actually set.
        shadowOf(main).receiveResult(open, shadowOf(activity).getResultCode(), result);
        assertEquals(new ClockState(6, 8, 2), chart.clock);
    }
}
