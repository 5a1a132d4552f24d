/*
 * Robolectric tests of the Itero step grid on the controller singleton's chart. The first test
 * builds a Keys and Bass chart itself; the second grants record and media permissions and calls
 * onPermissionsUpdated, which the test relies on to load the Starter template. Both pick the
 * second track and pattern B through tabs, locate the grid with findGrid, tap cells at their
 * centres, and read the pattern buffer and the grid's activeCells back.
 */
package com.sellavo.seqvence.editors.fragment_itero_sequencer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.editors.view.FlatTabView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.AddTrackCommand;
import unnamed.ChartState;
import unnamed.CombTrack;
import unnamed.EffectStateWithTiming;
import unnamed.GrooveboxController;
import unnamed.NoteEvent;
import unnamed.PatternMarker;
import unnamed.SortedRecordBuffer;

/**
 * Itero as the start command opens it, on two tracks: an instrument tab and a pattern tab pick the
 * pattern the grid shows and the track plays; a tap on the grid switches a step of it. And on the
 * Starter template, where a step's tap leaves a held chord whole.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityIteroTest {

    @Test
    public void tabsPickTheTrackAndPatternThatTheGridEditsAndTheTrackPlays() {
        ChartState chart = GrooveboxController.get().sequencerState;
        chart.reset();
        // Bass is added second, so it is track index 1 and the label of the second tab.
        AddTrackCommand.addTrack(new EffectStateWithTiming(5, 0L), "Keys");
        AddTrackCommand.addTrack(new EffectStateWithTiming(6, 0L), "Bass");
        ActivityItero activity = Robolectric.buildActivity(ActivityItero.class).setup().get();
        FlatTabView second = activity.findViewById(R.id.tab2);
        assertEquals("Bass", second.getText().toString());

        second.performClick();
        activity.findViewById(R.id.tab_b).performClick();
        assertTrue(((FlatTabView) activity.findViewById(R.id.tab_b)).active);
        CombTrack bass = chart.trackManager.getTrackAt(1);
        // Pattern B is slot 1; slot 0 is A.
        assertEquals(1, bass.activeSlot);
        PatternMarker playing = (PatternMarker) chart.trackManager.findMarkerFor(bass.id).payload;
        // The track's marker payload points at pattern 1's buffer, so the pattern the grid edits
        // is the one the track plays.
        assertEquals(bass.getPattern(1).bufferIndex, playing.bufferIndex);

        ViewIteroSequencer grid = findGrid(activity);
        // cells holds each step's rectangle in view coordinates, so its centre is a point inside
        // that step.
        RectF cell = grid.cells[5];
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cell.centerX(), cell.centerY(), 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, cell.centerX(), cell.centerY(), 0));
        SortedRecordBuffer pattern = chart.patterns.findBuffer(bass.getPattern(1).bufferIndex);
        NoteEvent on = (NoteEvent) pattern.entries.get(0);
        assertEquals(144, on.status);
        // The note-on sits at tick 5 × 24 = 120, so steps are 24 ticks apart.
        assertEquals(5 * 24, on.time);
        assertTrue(grid.activeCells[5]);
        // Pattern A stays empty, so the edit went only to the chosen pattern.
        assertTrue(chart.patterns.findBuffer(bass.getPattern(0).bufferIndex).entries.isEmpty());

        // A lone ACTION_UP with no new down switches step 5 off again and empties the pattern.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, cell.centerX(), cell.centerY(), 0));
        assertTrue(pattern.entries.isEmpty());
        assertFalse(grid.activeCells[5]);
    }

    @Test
    public void aStepTapSwitchesThatStepsNoteAndLeavesAHeldChordWhole() {
        SeqvenceApplication app = (SeqvenceApplication) RuntimeEnvironment.getApplication();
        // Both permissions are granted on the shadow application before onPermissionsUpdated runs.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        // The Starter template: T02's pattern B holds a chord.
        app.onPermissionsUpdated();
        ChartState chart = GrooveboxController.get().sequencerState;
        ActivityItero activity = Robolectric.buildActivity(ActivityItero.class).setup().get();
        activity.findViewById(R.id.tab2).performClick();
        activity.findViewById(R.id.tab_b).performClick();
        // Track index 1 is T02 in the template.
        CombTrack synth = chart.trackManager.getTrackAt(1);
        SortedRecordBuffer pattern = chart.patterns.findBuffer(synth.getPattern(1).bufferIndex);
        // Copies the entries before any tap, so later comparisons use the chord as loaded.
        List chord = new ArrayList(pattern.entries);
        // Three notes on at step 0, off at tick 92, in step 3.
        assertEquals(6, chord.size());
        assertEquals(92, ((NoteEvent) chord.get(5)).time);

        ViewIteroSequencer grid = findGrid(activity);
        // Step 3 covers ticks 72..95, so its note-on at 72 shares the step with the chord's
        // note-offs at 92, which the tap must leave alone.
        tap(grid, 3);
        // Step 3 gets its own note; the chord keeps its note-offs.
        assertEquals(8, pattern.entries.size());
        assertTrue(pattern.entries.containsAll(chord));
        assertTrue(grid.activeCells[3]);
        tap(grid, 3);
        // The second tap restores exactly the original entries in the same order.
        assertEquals(chord, pattern.entries);
        assertFalse(grid.activeCells[3]);
    }

    /**
     * A down and an up 50 ms later at the cell's centre, the same press the first test makes by
     * hand.
     */
    private static void tap(ViewIteroSequencer grid, int step) {
        RectF cell = grid.cells[step];
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cell.centerX(), cell.centerY(), 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, cell.centerX(), cell.centerY(), 0));
    }

    /**
     * Searches only the direct children of content_frame, and fails with a clear message if no
     * step grid is among them.
     */
    private static ViewIteroSequencer findGrid(ActivityItero activity) {
        android.view.ViewGroup frame = activity.findViewById(R.id.content_frame);
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof ViewIteroSequencer) {
                return (ViewIteroSequencer) frame.getChildAt(i);
            }
        }
        throw new AssertionError("no step grid");
    }
}
