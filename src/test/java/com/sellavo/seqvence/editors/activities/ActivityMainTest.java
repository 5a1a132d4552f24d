/*
 * Starts ActivityMain under Robolectric and checks its launch and drawer behaviour. It is the
 * package's launcher and opens the template project once permissions are granted. Each drawer
 * entry starts its screen or shows its dialog. Startup requests permissions, connects billing,
 * places the banner and logs a screen view. Other tests cover premium state, the compact layout
 * taken from a stored preference, the startup paywall's launch count and daily limit, the
 * forced-update dialog, and a launched grid cell sending notes to the engine bar after bar.
 * start() builds the screen and runs three seconds of looper time, and startedScreens drains the
 * queue of started intents. Within one test, stored preferences and the GrooveboxController
 * singleton carry state from one start() to the next.
 */
package com.sellavo.seqvence.editors.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsService;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.editors.feature_super_editors.arranger.ActivityArrangerEditor;
import com.sellavo.seqvence.editors.fragment_aurora.ActivityPerformance;
import com.sellavo.seqvence.editors.fragment_guitar.ActivityGuitarLab;
import com.sellavo.seqvence.editors.fragment_guitar.ActivityGuitarPerformance;
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2;
import com.sellavo.seqvence.editors.fragment_paywall.ActivityPaywall;
import com.sellavo.seqvence.editors.fragment_simplicity.ActivitySimplicity;
import com.sellavo.seqvence.ui.store.expansion.ActivityExpansionStore;
import com.sellavo.seqvence.tools.DeviceClock;
import com.sellavo.seqvence.ui.store.project.ActivityProjectStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.AddTrackCommand;
import unnamed.BillingManager;
import unnamed.ChartState;
import unnamed.ColumnView;
import unnamed.EffectStateWithTiming;
import unnamed.GrooveboxController;
import unnamed.MidiEvent;
import unnamed.NoteEvent;
import unnamed.Playback;
import unnamed.ScriptUtils;
import unnamed.SortedRecordBuffer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The main screen: launcher, drawer, startup paywall and the forced-update dialog. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    /**
     * Runs before every test here, since each one builds ActivityMain.
     */
    @Before
    public void noBrowser() {
        // Robolectric connects every bound service with a null binder; no browser serves custom tabs here.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
    }

    /** Starts the main screen and lets its startup work (billing, startup tasks) run. */
    private static ActivityMain start() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Three seconds of main-looper time let delayed posts from startup (billing, the paywall
        // check, dialogs) run before the test looks.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        return activity;
    }

    private static List<String> startedScreens(ActivityMain activity) {
        List<String> names = new ArrayList<>();
        Intent next;
        // Each getNextStartedActivity call removes the intent it returns, so the list holds only
        // starts not yet read. Intents with no component, such as choosers and views, are recorded
        // by their action.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            names.add(next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
        }
        return names;
    }

    @Test
    public void launcherIsTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher entry rather than naming the class, so a changed
        // launcher would fail here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ActivityMain.class.getName(), launch.getComponent().getClassName());
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class, launch).setup().get();
        assertNotNull(activity.findViewById(R.id.navView));
        assertNotNull(activity.getSupportActionBar());
        // The user grants what the screen asks for; the Application then opens the template project.
        String[] asked = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO};
        shadowOf(app).grantPermissions(asked);
        // 123 is the request code the startup test sees the screen use, and 0 is
        // PERMISSION_GRANTED for both permissions.
        activity.onRequestPermissionsResult(123, asked, new int[] {0, 0});
        // The template project opens from posted work, so the looper runs before the grid is read.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        // The grid's first column heads the template's first track, with its instrument's title.
        View column = activity.findViewById(R.id.viewComb2Column0);
        assertEquals("T01", ((TextView) column.findViewById(R.id.textTrackTitle)).getText().toString());
    }

    @Test
    public void everyDrawerEntryOpensItsScreen() {
        ActivityMain activity = start();
        // Discards what startup started, such as the paywall, so each entry's next intent below is
        // that entry's own screen.
        startedScreens(activity);
        Object[][] entries = {
                {R.id.nav_super_editors, ActivityArrangerEditor.class},
                {R.id.nav_song, ActivitySongs.class},
                {R.id.nav_settings, ActivityAppSettings.class},
                {R.id.nav_scale_patch, ActivityUserProjects.class},
                {R.id.nav_projects_store, ActivityProjectStore.class},
                {R.id.nav_project_settings, ActivityProjectSettings.class},
                {R.id.nav_performance, ActivityPerformance.class},
                {R.id.nav_new_project, ActivityNewProject.class},
                {R.id.nav_guitar_chord_lab, ActivityGuitarLab.class},
                {R.id.nav_expansion, ActivityExpansionStore.class},
                {R.id.nav_atelier, ActivityGuitarPerformance.class},
                {R.id.nav_new_song, ActivitySimplicity.class},
        };
        for (Object[] entry : entries) {
            // performIdentifierAction returns true only when the item's action was handled.
            assertTrue(activity.navView.getMenu().performIdentifierAction((Integer) entry[0], 0));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            // Each started screen shows.
            Robolectric.buildActivity(((Class<?>) entry[1]).asSubclass(android.app.Activity.class), next).setup();
        }

        activity.navView.getMenu().performIdentifierAction(R.id.nav_send_feedback, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The feedback entry wraps a SENDTO intent in a chooser under EXTRA_INTENT.
        assertEquals(Intent.ACTION_SENDTO, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        activity.navView.getMenu().performIdentifierAction(R.id.nav_drum_tutorial, 0);
        Intent guide = shadowOf(activity).getNextStartedActivity();
        // The tutorial entry starts a view intent whose data is the user's guide page.
        assertEquals("https://docs.example/users_guide.html", guide.getDataString());

        activity.navView.getMenu().performIdentifierAction(R.id.nav_about, 0);
        // The about dialog appears on a later looper turn.
        ShadowLooper.idleMainLooper();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals(activity.getString(R.string.info_message),
                ((TextView) about.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void startupWorkAsksPermissionsConnectsBillingShowsTheBannerAndLogsTheScreen() {
        ActivityMain activity = start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        BillingManager billing = SeqvenceApplication.getBillingManager();
        // isReady holds only once the billing connection has completed, which start()'s idle
        // allows.
        assertTrue(billing.billingClient.isReady());
        // A fresh install has no purchase, so the user is not premium.
        assertFalse(billing.isPremium());
        // In the full layout the banner is a direct child of adContainer.
        assertSame(activity.adContainer, activity.adView.getParent());
        assertEquals(View.VISIBLE, activity.contentFrame.getVisibility());
        // Analytics logs each event under the FirebaseAnalytics tag; a line starting with "event
        // screen_view" proves the screen was logged.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("event screen_view")));
    }

    @Test
    public void premiumHidesTheAdFrameAndThePassEntry() {
        ActivityMain activity = start();
        // The premium change reaches the screen through posted work, and the idle delivers it
        // before visibility is read.
        SeqvenceApplication.getBillingManager().setPremium(true);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.contentFrame.getVisibility());
        assertEquals(View.GONE, activity.navView.getHeaderView(0).findViewById(R.id.menuItemInAppPass).getVisibility());
    }

    @Test
    public void theStoredLandscapeChoiceIsTheCompactLayoutWithoutBanner() {
        // With no stored choice, the layout is not compact.
        assertFalse(start().isCompactLayout);
        // commit writes synchronously, so the next start() reads the preference.
        RuntimeEnvironment.getApplication().getSharedPreferences("appprefs", 0).edit().putBoolean("LANDSCAPE_LAYOUT", true).commit();
        ActivityMain activity = start();
        assertTrue(activity.isCompactLayout);
        // The compact layout creates no banner view at all, and it still holds the combinator
        // fragment.
        assertNull(activity.adView);
        assertNotNull(activity.findViewById(R.id.fragmentCombinator));
    }

    @Test
    public void startupPaywallFromTheFourthLaunchAtMostOnceADay() {
        String paywall = ActivityPaywall.class.getName();
        // Launches one to three show no paywall; each start() counts as a launch through stored
        // preferences.
        for (int launch = 1; launch <= 3; launch++) {
            assertTrue(!startedScreens(start()).contains(paywall));
        }
        // The fourth launch shows the paywall and the fifth does not, because the last showing is
        // from the same day.
        assertTrue(startedScreens(start()).contains(paywall));
        assertTrue(!startedScreens(start()).contains(paywall));
        // A day later (the app reads the wall clock, which Robolectric does not move): the last showing is 24 h back.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("startup_paywall_prefs", 0);
        // 86400000 ms is 24 × 60 × 60 × 1000, so moving the stored time back by it makes the last
        // showing a full day old.
        prefs.edit().putLong("key_last_show_timestamp", prefs.getLong("key_last_show_timestamp", 0L) - 86400000L).commit();
        assertTrue(startedScreens(start()).contains(paywall));
    }

    @Test
    public void forcedUpdateDialogShowsOverTheMainScreen() {
        start();
        // The update dialog is the last dialog shown, so it sits over anything shown earlier
        // during startup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog);
        assertTrue(dialog.isShowing());
        assertEquals("Update Required",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
        public void aLaunchedCellsNotesGoToTheEngineBarAfterBar() {
        // Starts the device clock that DeviceClock.play advances below.
        DeviceClock.start();
        // Keys' first cell: one bar with a note at its start; 240 BPM, a bar a second.
        ChartState chart = GrooveboxController.get().sequencerState;
        // reset empties the chart before the tempo and the Keys track are set, so the screen built
        // afterwards shows only this track.
        chart.reset();
        chart.tempo = 240;
        AddTrackCommand.addTrack(new EffectStateWithTiming(5, 0L), "Keys");
        chart.trackManager.flagSlot(5, 0);
        SortedRecordBuffer pattern = chart.patterns.findBuffer(chart.trackManager.getTrackAt(0).getPattern(0).bufferIndex);
        pattern.replaceEntries(new ArrayList<>(List.of(new NoteEvent(0, 0x90, 60, 100, 0))));
        // Block size equal to one bar makes the pattern repeat every bar, placing one note at each
        // bar start.
        pattern.setBlockSize(chart.clock.barLength);
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The grid fragment gives access to the cell buttons of each column.
        FragmentCombinator2 grid = (FragmentCombinator2) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentCombinator);

        // After each tick of the app's timer, the note events that Playback has handed the engine (Playback.flushEvents).
        Playback playback = GrooveboxController.get().playbackEngine;
        // A TreeSet keeps the frames sorted and drops a frame seen on more than one tick.
        TreeSet<Long> frames = new TreeSet<>();
        GrooveboxController.get().eventListenerList.addListener(() -> {
            for (Object event : playback.generatedEvents) {
                // Keeps engine events for address 5, the track's address, whose track field is 60,
                // the number given to the note above.
                if (event instanceof MidiEvent && ((MidiEvent) event).address == 5 && ((MidiEvent) event).track == 60) {
                    frames.add(((MidiEvent) event).absFramePos);
                }
            }
        });

        ((ColumnView) grid.columns.get(0)).getCells().get(0).findViewById(R.id.btnCell).performClick();
        // Three seconds of clock time at one bar a second give at least three bar starts.
        DeviceClock.play(3000);

        // The note at the start of each bar: a second of the engine's frames apart.
        long bar = (long) ScriptUtils.sScale;
        // The frame list is the failure message, so a short run shows what was collected.
        assertTrue(frames.toString(), frames.size() >= 3);
        long previous = frames.first();
        // Walks the frames after the first and checks each gap within one frame; if bar were
        // 48000, the frames 0, 48000 and 96000 would pass.
        for (long frame : frames.tailSet(previous, false)) {
            assertEquals(bar, frame - previous, 1);
            previous = frame;
        }
    }
}
