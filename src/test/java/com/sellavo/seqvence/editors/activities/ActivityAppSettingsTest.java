/*
 * Drives the app-settings screen under Robolectric along two paths. The first opens the screen
 * from the main screen's drawer, switches and saves the audio driver, and carries the result back
 * by hand with receiveResult. It then reruns the Application's onCreate to rebuild the engine. The
 * second seeds a track and a controller mapping in the shared GrooveboxController singleton, feeds
 * raw MIDI bytes to a fresh input parser, and reads the parameter back from the engine through
 * NativeApi.
 */
package com.sellavo.seqvence.editors.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsService;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.module_defines.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.GrooveboxController;
import unnamed.MidiConnector;

/** App settings (drawer entry nav_settings): the audio driver and the MIDI input. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAppSettingsTest {

    /** AAudio and Save from the drawer's settings: the main screen offers the restart, and the restarted app runs the engine on AAudio. */
    @Test
    public void changedDriverRestartsTheEngineOnIt() {
        // Same custom-tabs guard as the other main-screen tests; ActivityMain's startup otherwise
        // meets the null binder Robolectric hands out.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.navView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // The drawer starts settings for a result; this intent is reused in receiveResult so the
        // main screen sees an answer to its own request.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity settings = Robolectric.buildActivity(ActivityAppSettings.class, open).setup().get();
        // Driver type before any change; the 5 asserted after the rerun proves the stored choice
        // replaced this 4.
        assertEquals(4, GrooveboxController.get().soundGenerator.getDriverType());

        settings.findViewById(R.id.drvaaudio).performClick();
        // Save finishes the screen with a result only after a driver was picked above.
        settings.findViewById(R.id.save).performClick();
        assertTrue(settings.isFinishing());
        Intent answer = shadowOf(settings).getResultIntent();
        // KEY_WHAT_CHANGED tells the main screen which setting changed; the value DRIVER is what
        // leads it to offer a restart.
        assertEquals("DRIVER", answer.getStringExtra("KEY_WHAT_CHANGED"));

        shadowOf(main).receiveResult(open, Activity.RESULT_OK, answer);
        // The result handler posts the dialog, so the looper must run before getLatestDialog can
        // return it.
        ShadowLooper.idleMainLooper();
        AlertDialog restart = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.restart_now), restart.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        // The restart runs the Application's start again, which builds the engine on the stored driver.
        ((SeqvenceApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(5, GrooveboxController.get().soundGenerator.getDriverType());
    }

    /** A CC from a MIDI input sets the parameter the project maps to that controller, in the engine. */
    @Test
    public void midiCcReachesTheMappedParameter() throws Exception {
        Activity settings = Robolectric.buildActivity(ActivityAppSettings.class).setup().get();
        // Robolectric reports no MIDI devices, so the title shows the empty state.
        assertEquals("No MIDI devices connected", ((TextView) settings.findViewById(R.id.text_title)).getText().toString());

        GrooveboxController controller = GrooveboxController.get();
        controller.sequencerState.trackManager.addTrack(201, "T01");
        // The same id is used for the mapping below and for reading the engine's values back.
        int destId = Address.make(201, 0, 0, 0);
        // Parameter index 3 of that destination is the one read back below; 74 matches the
        // controller number in the bytes sent next.
        controller.sceneStateHolder.putParamValue(destId, 3, 74, "Cutoff");

        MidiConnector connector = (MidiConnector) controller.midiController.midiConnector;
        // Per MIDI, 0xB0 is a control change on the first channel, here controller 74 with value
        // 127, the top of the 7-bit range; offset 0, length 3, timestamp 0.
        connector.newInputParser().send(new byte[] {(byte) 0xB0, 74, 127}, 0, 3, 0L);

        ApiParams params = new ApiParams();
        NativeApi.GetParams(destId, params);
        // The full controller value 127 is expected to arrive as 1.0 in parameter 3, within
        // 0.0001.
        assertEquals(1.0f, params.values.get(3), 0.0001f);
    }
}
