/*
 * Exercises the older MIDI export screens under Robolectric and the free-export count kept in
 * preferences under TRIAL_NAG_COUNTDOWN. Before each test the audio permissions are granted so the
 * application loads its project. Exports and the count are handled off the main thread, so
 * shared() and exportsUsed() poll, alternating 50 ms of looper idling with 10 ms of real sleep for
 * up to 200 rounds. The first test expects each export to raise the count by one; the second
 * presets a count of 10 and expects the upgrade notice in place of a share.
 */
package com.sellavo.seqvence.editors.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.app.SeqvenceApplication;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CountdownTicker;
import unnamed.GrooveboxController;

/** The older export screens write the grid's or a pattern's MIDI and share it, within the free exports. */
@RunWith(RobolectricTestRunner.class)
public class OlderExportScreensTest {

    @Before
    public void startTheProject() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        ((SeqvenceApplication) app).onPermissionsUpdated();
        // Lets the work posted by onPermissionsUpdated() run before any export screen starts.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** The share sheet the screen opened, waiting while the file is written off the main thread. */
    private static Intent shared(Activity screen) throws InterruptedException {
        // The real sleep gives the writing thread time to finish, and the idle runs what it posts
        // back; after 200 rounds null is returned.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Intent started = shadowOf(screen).getNextStartedActivity();
            if (started != null) {
                assertEquals(Intent.ACTION_CHOOSER, started.getAction());
                // The chooser wraps the actual send intent in EXTRA_INTENT, which is returned so
                // its type and stream can be checked.
                return started.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** The free exports used, once the count has reached the expected one (it is written off the main thread). */
    private static int exportsUsed(int expected) throws InterruptedException {
        // Stops as soon as the count matches, and otherwise returns the last count read, so a
        // mismatch shows up in the caller's assertion.
        for (int i = 0; i < 200 && GrooveboxController.get().preferences.preferences.getInt(CountdownTicker.TRIAL_NAG_COUNTDOWN, 0) != expected; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return GrooveboxController.get().preferences.preferences.getInt(CountdownTicker.TRIAL_NAG_COUNTDOWN, 0);
    }

    @Test
    public void aPatternAndTheWholeGridAreExportedAndShared() throws Exception {
        // patternIndex 1 with trackIndex 0; the label must then start with "T01: ", the first
        // track numbered from one.
        Intent cell = new Intent().putExtra("trackIndex", 0).putExtra("patternIndex", 1);
        ActivityExportPattern pattern = Robolectric.buildActivity(ActivityExportPattern.class, cell).setup().get();
        assertTrue(((TextView) pattern.findViewById(R.id.textExportWhat)).getText().toString().startsWith("T01: "));
        pattern.findViewById(R.id.btnExport).performClick();
        Intent send = shared(pattern);
        assertEquals("audio/midi", send.getType());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(".mid"));
        assertEquals(1, exportsUsed(1));

        ActivityExportComb comb = Robolectric.buildActivity(ActivityExportComb.class).setup().get();
        comb.findViewById(R.id.btnExport).performClick();
        send = shared(comb);
        assertEquals("application/zip", send.getType());
        assertEquals(2, exportsUsed(2));
    }

    @Test
    public void onceTheFreeExportsAreUsedUpTheUpgradeNoticeShowsInstead() throws Exception {
        // commit() writes synchronously, so the background read already sees 10, a count the
        // screen must treat as past the free exports.
        GrooveboxController.get().preferences.preferences.edit().putInt(CountdownTicker.TRIAL_NAG_COUNTDOWN, 10).commit();
        ActivityExportComb comb = Robolectric.buildActivity(ActivityExportComb.class).setup().get();
        comb.findViewById(R.id.btnExport).performClick();
        // the count is read off the main thread
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(notice);
        assertEquals(comb.getString(com.sellavo.seqvence.R.string.comb_trial_title),
                ((TextView) notice.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // No share sheet may have been started when the notice appears.
        assertNull(shadowOf(comb).getNextStartedActivity());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The notice's positive button must open the paywall screen.
        assertEquals("com.sellavo.seqvence.editors.fragment_paywall.ActivityPaywall", shadowOf(comb).getNextStartedActivity().getComponent().getClassName());
    }
}
