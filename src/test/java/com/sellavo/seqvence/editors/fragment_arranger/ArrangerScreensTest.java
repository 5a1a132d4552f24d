package com.sellavo.seqvence.editors.fragment_arranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.browser.customtabs.CustomTabsService;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.activities.ActivityArrangerComplex;
import com.sellavo.seqvence.editors.activities.ActivityArrangerSong;
import com.sellavo.seqvence.editors.activities.ActivityMain;
import com.sellavo.seqvence.tools.DeviceClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AddTrackCommand;
import unnamed.ChartState;
import unnamed.EffectStateWithTiming;
import unnamed.GrooveboxController;
import unnamed.MidiEvent;
import unnamed.NoteEvent;
import unnamed.Playback;
import unnamed.Range;
import unnamed.ViewMode;

/**
 * The older arranger screens (song: a row per track; complex: one track): clips placed, moved and
 * deleted through the floating menu change the arrangement the song plays, a drag along the ruler
 * sets the loop range, and the transport bar's song play plays the arrangement under the playhead.
 */
@RunWith(RobolectricTestRunner.class)
public class ArrangerScreensTest {

    private ChartState chart;
    private Playback playback;
    private int bar;
    private float dp;
    private long downTime;

    /** Drums (id 5) and Keys (id 6); each track's first pattern is a bar long with a note at its start. */
    @Before
    public void project() {
        chart = GrooveboxController.get().sequencerState;
        playback = GrooveboxController.get().playbackEngine;
        playback.mode.reset();
        playback.mode.clearLoopRange();
        chart.reset();
        AddTrackCommand.addTrack(new EffectStateWithTiming(5, 0L), "Drums");
        AddTrackCommand.addTrack(new EffectStateWithTiming(6, 0L), "Keys");
        bar = chart.clock.barLength;
        for (int row = 0; row < 2; row++) {
            chart.patterns.findBuffer(chart.trackManager.getTrackAt(row).getPattern(0).bufferIndex)
                    .replaceEntries(new ArrayList<>(List.of(new NoteEvent(0, 0x90, 60 + row, 100, 0))));
            chart.patterns.findBuffer(chart.trackManager.getTrackAt(row).getPattern(0).bufferIndex).setBlockSize(bar);
        }
    }

    private <T extends Activity> ArrangerView start(Class<T> screen, int trackIndex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("trackIndex", trackIndex);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ArrangerView arranger = activity.findViewById(R.id.arrangerView);
        dp = arranger.getResources().getDimension(R.dimen.onedp);
        return arranger;
    }

    /** Inside the bar (64 dp each). */
    private float x(int barIndex) {
        return (barIndex * 64 + 10) * dp;
    }

    /** The middle of the row (48 dp each, under the 24 dp ruler); row -1 is the ruler. */
    private float y(int row) {
        return (24 + 48 * row + 24) * dp;
    }

    private void touch(View view, int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    private void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        for (int step = 1; step <= 10; step++) {
            touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / 10, y0 + (y1 - y0) * step / 10);
        }
        touch(view, MotionEvent.ACTION_UP, x1, y1);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** The floating menu's button at the position (the actions in the order the arranger offers them). */
    private static void menu(View arranger, int position) {
        int[] buttons = {R.id.action_placeholder_0, R.id.action_placeholder_1};
        View button = arranger.getRootView().findViewById(buttons[position]);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
    }

    private ArrayList<Range> regions() {
        return new ArrayList<>((ArrayList) chart.arrangement.regions);
    }

    private static void assertRange(Range range, int first, int length, int trackId) {
        assertEquals(first + ":" + length + ":" + trackId, range.first + ":" + range.length + ":" + range.trackId);
    }

    /** The ticks of the notes the playing source hands the engine over the first bars. */
    private List<String> notesPlayed() {
        ArrayList events = new ArrayList();
        playback.trackSource.addRange(0, 4 * bar, true, events);
        List<String> notes = new ArrayList<>();
        for (Object event : events) {
            if (event instanceof MidiEvent) {
                notes.add(((MidiEvent) event).ppq + "=" + ((MidiEvent) event).track);
            }
        }
        return notes;
    }

    @Test
    public void aClipAddedOnTheSongArrangerIsPartOfTheSong() {
        ArrangerView arranger = start(ActivityArrangerSong.class, 0);

        tap(arranger, x(2), y(1));
        menu(arranger, 0);

        assertEquals(1, regions().size());
        assertRange(regions().get(0), 2 * bar, bar, 6);
        assertSame(regions().get(0), arranger.getSelected());
        assertEquals(3 * bar, GrooveboxController.get().patternSource.getLength());
    }

    @Test
    public void aSelectedClipDraggedMovesToTheBarAndTrackAndItsMenuDeletesIt() {
        chart.arrangement.addRegion(new Range(0, bar, 5));
        ArrangerView arranger = start(ActivityArrangerSong.class, 0);

        tap(arranger, x(0), y(0));
        drag(arranger, x(0), y(0), x(1), y(1));
        assertRange(regions().get(0), bar, bar, 6);

        tap(arranger, x(1), y(1));
        menu(arranger, 1);
        assertTrue(regions().isEmpty());
        // Each edit is a step of the undo history.
        GrooveboxController.get().commandBus.undo();
        assertRange(regions().get(0), bar, bar, 6);
    }

    @Test
    public void aDragAlongTheRulerLoopsItsBarsAndATapEndsTheLoop() {
        ArrangerView arranger = start(ActivityArrangerSong.class, 0);

        drag(arranger, x(1), y(-1), x(2), y(-1));
        assertTrue(playback.manualLoopEnabled);
        assertEquals(bar + ".." + 3 * bar, playback.loopStart + ".." + playback.loopLength);

        // The song plays the loop: switching to it keeps the range.
        View songPlay = arranger.getRootView().findViewById(R.id.btnPlaySong);
        songPlay.performClick();
        assertEquals(bar + ".." + 3 * bar, playback.loopStart + ".." + playback.loopLength);
        assertEquals(bar, playback.startCursor.step);
        songPlay.performClick();

        tap(arranger, x(0), y(-1));
        assertFalse(playback.manualLoopEnabled);
    }

    @Test
    public void theSongPlayButtonPlaysTheArrangementUnderThePlayhead() {
        chart.arrangement.addRegion(new Range(0, 2 * bar, 6));
        chart.arrangement.addRegion(new Range(bar, bar, 5));
        // The app starts on the main screen, whose resume starts the frame clock; the arranger runs in front of it.
        DeviceClock.start();
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        Robolectric.buildActivity(ActivityMain.class).setup();
        ArrangerView arranger = start(ActivityArrangerSong.class, 0);
        View root = arranger.getRootView();

        root.findViewById(R.id.btnSceneSong).performClick();
        root.findViewById(R.id.btnPlaySong).performClick();
        assertTrue(playback.started);
        assertEquals(ViewMode.SONG, chart.playMode);
        // Keys' note at each of its clip's bars, Drums' at its clip's.
        assertEquals(List.of("0=61", bar + "=61", bar + "=60"), notesPlayed());

        // 120 BPM, 24 ticks a beat: 48 ticks a second, less the start's lead.
        DeviceClock.play(2000);
        // The host's frames lay views out but draw none on a screen: drawn here as the frame would.
        arranger.draw(new Canvas(Bitmap.createBitmap(arranger.getWidth(), arranger.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(arranger.playheadTick + "", arranger.playheadTick > 48 && arranger.playheadTick <= 96);

        root.findViewById(R.id.btnPlaySong).performClick();
        assertFalse(playback.started);
    }

    @Test
    public void theComplexArrangerPlacesClipsOnItsTrack() {
        chart.arrangement.addRegion(new Range(0, bar, 5));
        ArrangerView arranger = start(ActivityArrangerComplex.class, 1);

        // Drums' clip is not on Keys' row: the place is empty.
        tap(arranger, x(0), y(0));
        menu(arranger, 0);

        assertEquals(2, regions().size());
        assertTrue(regions().stream().anyMatch(range -> range.first == 0 && range.length == bar && range.trackId == 6));
    }
}
