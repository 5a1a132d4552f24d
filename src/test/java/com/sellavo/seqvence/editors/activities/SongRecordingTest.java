package com.sellavo.seqvence.editors.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsService;

import com.sellavo.seqvence.R;
import unnamed.ColumnView;
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2;
import com.sellavo.seqvence.editors.fragment_paywall.ActivityPaywall;
import com.sellavo.seqvence.tools.DeviceClock;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AddTrackCommand;
import unnamed.ChartState;
import unnamed.EffectStateWithTiming;
import unnamed.FragmentArrangerSheet1;
import unnamed.GrooveboxController;
import unnamed.Playback;
import unnamed.Range;
import unnamed.RecordSongTask;
import unnamed.RecordingState;
import unnamed.ScriptUtils;
import unnamed.StateSynchronizer;

/**
 * Song recording on the main screen: armed and started on the transport bar, it turns the cells
 * launched on the grid into the arrangement's clips; the arranger sheet then exports the song to
 * audio or undoes the recording.
 */
@RunWith(RobolectricTestRunner.class)
public class SongRecordingTest {

    private ChartState chart;
    private Playback playback;
    private StateSynchronizer recorder;
    private ActivityMain activity;

    /** Two tracks (Drums id 5, Keys id 6), each with patterns in its first two cells; nothing plays. */
    @Before
    public void project() throws Exception {
        DeviceClock.start();
        forgetFileProviderRoots();
        // Robolectric connects every bound service with a null binder; no browser serves custom tabs here.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        chart = GrooveboxController.get().sequencerState;
        playback = GrooveboxController.get().playbackEngine;
        recorder = GrooveboxController.get().songRecorder;
        playback.mode.reset();
        chart.reset();
        AddTrackCommand.addTrack(new EffectStateWithTiming(5, 0L), "Drums");
        AddTrackCommand.addTrack(new EffectStateWithTiming(6, 0L), "Keys");
        for (int id = 5; id <= 6; id++) {
            chart.trackManager.flagSlot(id, 0);
            chart.trackManager.flagSlot(id, 1);
        }
        chart.trackManager.getTrackAt(0).schedule(-1, 0);
        chart.trackManager.getTrackAt(1).schedule(-1, 0);
        activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        idle(1000);
    }

    /**
     * FileProvider keeps the roots it read (the app's cache folder) for the whole process; each
     * Robolectric test has a cache folder of its own.
     */
    public static void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map) cache.get(null)).clear();
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        DeviceClock.play(100);
    }

    /** A tap on a grid cell (a single tap once the double-tap timeout has passed); while the transport runs it starts on the next bar. */
    private void launch(int column, int cell) {
        FragmentCombinator2 grid = (FragmentCombinator2) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentCombinator);
        ((ColumnView) grid.columns.get(column)).getCells().get(cell).findViewById(R.id.btnCell).performClick();
        for (int i = 0; i < 300 && chart.trackManager.getTrackAt(column).activeSlot != cell; i++) {
            DeviceClock.play(20);
        }
        assertEquals(cell, chart.trackManager.getTrackAt(column).activeSlot);
    }

    /** Plays until the recording has passed the song tick. */
    private void playPast(int songTick) {
        for (int i = 0; i < 500 && recorder.songTick <= songTick; i++) {
            DeviceClock.play(20);
        }
        assertTrue(recorder.songTick > songTick);
    }

    /** Plays until the recording has ended. */
    private void playToTheEnd() {
        for (int i = 0; i < 500 && recorder.state != RecordingState.OFF; i++) {
            DeviceClock.play(20);
        }
        DeviceClock.play(600);
    }

    private FragmentArrangerSheet1 sheet() {
        return (FragmentArrangerSheet1) activity.getSupportFragmentManager().findFragmentByTag("FragmentArrangerSheet1");
    }

    /** Song recording armed and started: Drums from the second bar, Keys from the third; the stop asked in the third bar ends it at the fourth. */
    private void recordSong() {
        tap(R.id.textTransportStatus);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewSongRecording).getVisibility());
        tap(R.id.btnSongRecord);
        assertTrue(playback.started);
        assertEquals(RecordingState.RECORDING, recorder.state);
        launch(0, 0);
        launch(1, 1);
        playPast(192);
        tap(R.id.btnTransportPlay);
        // The stop waits for the next bar.
        assertTrue(playback.started);
        playToTheEnd();
    }

    @Test
    public void gridLaunchesWhileRecordingBecomeTheSongThatTheSheetExportsOrCancels() throws Exception {
        chart.arrangement.addRegion(new Range(0, 96, 6));
        recordSong();

        ArrayList regions = (ArrayList) chart.arrangement.regions;
        assertEquals(2, regions.size());
        assertRange((Range) regions.get(0), 96, 192, 5);
        assertRange((Range) regions.get(1), 192, 96, 6);
        assertFalse(playback.started);
        assertEquals(RecordingState.OFF, recorder.state);
        // The song source plays the new arrangement.
        assertEquals(288, GrooveboxController.get().patternSource.getLength());
        assertTrue(GrooveboxController.get().commandBus.undoStack.get(GrooveboxController.get().commandBus.undoStack.size() - 1) instanceof RecordSongTask);
        FragmentArrangerSheet1 sheet = sheet();
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }

        sheet.binding.buttonExport.performClick();
        // The trial exports' count is read off the main thread.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().findViewById(R.id.action_save) == null; i++) {
            Thread.sleep(20);
            idle(100);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.action_save).performClick();
        Intent chooser = null;
        for (int i = 0; i < 500 && chooser == null; i++) {
            Thread.sleep(20);
            idle(100);
            Intent next = shadowOf(activity).getNextStartedActivity();
            chooser = next != null && Intent.ACTION_CHOOSER.equals(next.getAction()) ? next : null;
        }

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("audio/wav", share.getType());
        // 288 ticks at 120 BPM, 24 ticks a beat: 6 seconds at the engine's rate, 4 bytes a frame.
        int rate = (int) ScriptUtils.sScale;
        File file = new File(new File(activity.getCacheDir(), "exports"), "song.wav");
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.readFully(header.array());
            assertEquals(44 + 6 * rate * 4, in.length());
        }
        assertEquals(0x46464952, header.getInt(0));
        assertEquals(0x45564157, header.getInt(8));
        assertEquals(2, header.getShort(22));
        assertEquals(rate, header.getInt(24));
        assertEquals(6 * rate * 4, header.getInt(40));

        // Cancel undoes the recording: the arrangement from before comes back.
        sheet.binding.buttonCancel.performClick();
        idle(500);
        regions = (ArrayList) chart.arrangement.regions;
        assertEquals(1, regions.size());
        assertRange((Range) regions.get(0), 0, 96, 6);
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
    }

    @Test
    public void theProButtonsAnswerAFreeUserWithTheUpgradeNotice() {
        GrooveboxController.get().billing.setPremium(false);
        // Drums already plays when the recording starts: its clip runs from the recording's start.
        launch(0, 0);
        tap(R.id.textTransportStatus);
        tap(R.id.btnSongRecord);
        playPast(0);
        tap(R.id.btnTransportPlay);
        playToTheEnd();
        assertRange((Range) ((ArrayList) chart.arrangement.regions).get(0), 0, 96, 5);
        FragmentArrangerSheet1 sheet = sheet();
        assertEquals(View.VISIBLE, sheet.binding.textProHint.getVisibility());
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }

        sheet.binding.buttonExportPro.performClick();
        idle(100);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);

        // No export ran; the upgrade opens the paywall.
        assertFalse(sheet.getArrangementViewModel().isExportRunning());
        assertEquals(ActivityPaywall.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecordingWithoutLaunchesKeepsTheArrangementAndOpensNoSheet() {
        chart.arrangement.addRegion(new Range(0, 96, 6));
        tap(R.id.textTransportStatus);
        tap(R.id.btnSongRecord);
        playPast(0);
        tap(R.id.btnTransportPlay);
        playToTheEnd();

        assertFalse(playback.started);
        assertEquals(1, ((ArrayList) chart.arrangement.regions).size());
        // No song-recording entry in the undo history (the note recorder may add its own, empty one).
        for (Object edit : GrooveboxController.get().commandBus.undoStack) {
            assertFalse(edit instanceof RecordSongTask);
        }
        assertEquals(null, sheet());
    }

    private static void assertRange(Range range, int first, int length, int trackId) {
        assertEquals(first, range.first);
        assertEquals(length, range.length);
        assertEquals(trackId, range.trackId);
    }
}
