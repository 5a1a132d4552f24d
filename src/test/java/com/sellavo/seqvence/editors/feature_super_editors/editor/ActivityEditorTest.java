/*
 * Robolectric checks of the pattern editor as the grid opens it, editing the same pattern buffer
 * the grid plays. Before each check the shared ChartState, undo and redo stacks and clipboard are
 * cleared, and a synth track with one note is added. openFromGrid hosts the grid fragment,
 * double-clicks its first cell and builds the editor from the intent that started. pixel maps a
 * (tick, key) chart point to view coordinates through the fragment's sceneTransform. The tap,
 * longPress and drag helpers then send touch sequences at those points, with looper idles. notesOf
 * turns the buffer into "time:status:note" strings, which the checks compare together with undo
 * stack sizes.
 */
package com.sellavo.seqvence.editors.feature_super_editors.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import android.content.DialogInterface;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2;
import com.sellavo.seqvence.tools.DeviceClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.NativeApi;

import unnamed.AddTrackCommand;
import unnamed.AutomationEditorFragment;
import unnamed.AutomationInfo;
import unnamed.CombPattern;
import unnamed.CombTrack;
import unnamed.DrumKitCategory;
import unnamed.MacroRange;
import unnamed.PatternNote;
import unnamed.RecordEntry;
import unnamed.TransportController;
import unnamed.ChartLayout;
import unnamed.ClipboardHolder;
import unnamed.SequencerUtils;
import unnamed.ChartState;
import unnamed.ColumnView;
import unnamed.EffectStateWithTiming;
import unnamed.GrooveboxController;
import unnamed.NoteEvent;
import unnamed.NotesEditorFragment;
import unnamed.PianoRollEditor;
import unnamed.SortedRecordBuffer;
import unnamed.TransposeDialogFragment;

/**
 * The pattern editor, opened from the grid as the main screen opens it, editing the pattern buffer
 * the grid plays; each edit one step of the app's undo history.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityEditorTest {

    /**
     * The controller's sequencer state, reset before each check.
     */
    private ChartState chart;

    /** One synth track ("Keys", id 5) whose first pattern holds one note: key 60 from tick 0 to 23. */
    @Before
    public void project() {
        chart = GrooveboxController.get().sequencerState;
        chart.reset();
        // With both stacks emptied, each undoStack size below counts only the edits made within
        // that check.
        GrooveboxController.get().commandBus.undoStack.clear();
        GrooveboxController.get().commandBus.redoStack.clear();
        ClipboardHolder.current = null;
        AddTrackCommand.addTrack(new EffectStateWithTiming(5, 0L), "Keys");
        chart.trackManager.flagSlot(5, 0);
        SortedRecordBuffer buffer = pattern();
        // Each NoteEvent's arguments run time, status, note, velocity and a last 0. Here 144 is
        // the note-on at tick 0 and 128 the note-off at tick 23 for key 60, velocity 100.
        buffer.replaceEntries(new ArrayList(List.of(new NoteEvent(0, 144, 60, 100, 0), new NoteEvent(23, 128, 60, 0, 0))));
        // The pattern is 96 ticks long.
        buffer.setBlockSize(96);
    }

    /**
     * Looked up afresh through track 0's first pattern on every call, so checks made after edits
     * or undo read whatever buffer that pattern refers to then.
     */
    private SortedRecordBuffer pattern() {
        return chart.patterns.findBuffer(chart.trackManager.getTrackAt(0).getPattern(0).bufferIndex);
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The grid's open-editor gesture (a double tap on a used cell) and the editor it starts. */
    private static ActivityEditor openFromGrid() {
        // A plain AppCompatActivity hosts the grid, so the intent the double-click starts can be
        // read from its shadow instead of being launched.
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentCombinator2 grid = new FragmentCombinator2();
        // commitNow attaches the grid at once; the 500 ms idle lets its columns and cells get
        // built.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        idle(500);
        View cell = ((ColumnView) grid.columns.get(0)).getCells().get(0).findViewById(R.id.btnCell);
        // Two clicks in a row on the used cell form the double tap that opens the editor.
        cell.performClick();
        cell.performClick();
        idle(100);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityEditor.class.getName(), intent.getComponent().getClassName());
        ActivityEditor editor = Robolectric.buildActivity(ActivityEditor.class, intent).setup().get();
        idle(500);
        return editor;
    }

    private static NotesEditorFragment notes(ActivityEditor activity) {
        return (NotesEditorFragment) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.editor_content_container);
    }

    /** The pixel of a chart point (tick, key) of the piano roll: mid-row of the key. */
    private static float[] pixel(NotesEditorFragment fragment, float tick, int key) {
        PianoRollEditor editor = fragment.getNotesViewModel();
        // Rows count down from the top: y = noteRange - (key - noteStart) - 0.5 is the middle of
        // the key's row. For instance, with noteStart 48 and noteRange 36, key 60 gives 36 - 12 -
        // 0.5 = 23.5.
        float[] point = {tick, editor.editContext.noteRange - (key - editor.editContext.noteStart) - 0.5f};
        ChartLayout layout = fragment.sceneTransform;
        // The point is rewritten in place, and the callers use the two mapped values as view pixel
        // coordinates.
        layout.mapPointsToChart(point, 2);
        return point;
    }

    /**
     * down is the gesture's start time; each event's time is now, so events of one gesture share
     * their down time.
     */
    private static void touch(View view, int action, long down, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Down and up at the same pixel, then 400 ms of idle so work posted after the tap runs before
     * the caller checks.
     */
    private static void tap(View view, float[] at) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, down, at[0], at[1]);
        touch(view, MotionEvent.ACTION_UP, down, at[0], at[1]);
        idle(400);
    }

    /**
     * The 700 ms idle between down and up lets a long-press timeout fire while the finger is still
     * down.
     */
    private static void longPress(View view, float[] at) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, down, at[0], at[1]);
        idle(700);
        touch(view, MotionEvent.ACTION_UP, down, at[0], at[1]);
        idle(100);
    }

    /**
     * Four evenly spaced moves, at a quarter, half, three quarters and all of the way, then the up
     * at the end point.
     */
    private static void drag(View view, float[] from, float[] to) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, down, from[0], from[1]);
        for (int step = 1; step <= 4; step++) {
            float f = step / 4.0f;
            touch(view, MotionEvent.ACTION_MOVE, down, from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f);
        }
        touch(view, MotionEvent.ACTION_UP, down, to[0], to[1]);
        idle(100);
    }

    /**
     * Every entry is cast to NoteEvent; entries are kept in buffer order, so list equality also
     * checks order.
     */
    private List<String> notesOf(SortedRecordBuffer buffer) {
        List<String> notes = new ArrayList<>();
        for (Object item : buffer.entries) {
            NoteEvent event = (NoteEvent) item;
            notes.add(event.time + ":" + event.status + ":" + event.note);
        }
        return notes;
    }

    @Test
    public void theGridOpensTheEditorOnTheCellsPatternWithItsNotes() {
        ActivityEditor activity = openFromGrid();
        NotesEditorFragment fragment = notes(activity);
        assertNotNull(fragment);
        PianoRollEditor editor = fragment.getNotesViewModel();
        // The piano roll edits the buffer of the cell's pattern: its patId equals that pattern's
        // bufferIndex.
        assertEquals(chart.trackManager.getTrackAt(0).getPattern(0).bufferIndex, editor.editContext.patId);
        // The pattern's one note is what the piano roll draws.
        assertEquals(1, editor.selectionState.notes.size());
        // Each drawn note is an int array read as start tick, key and end tick, here built from
        // the note-on at 0 and the note-off at 23.
        int[] note = (int[]) editor.selectionState.notes.get(0);
        assertEquals("0 60 23", note[0] + " " + note[1] + " " + note[2]);
    }

    @Test
    public void aTapAddsANoteToThePatternTheGridPlaysAndUndoTakesItBack() {
        ActivityEditor activity = openFromGrid();
        NotesEditorFragment fragment = notes(activity);
        PianoRollEditor editor = fragment.getNotesViewModel();
        int unit = editor.unitWidth;
        List<String> before = notesOf(pattern());

        tap(fragment.binding.viewEditorNotes, pixel(fragment, 49, 64));
        // The tap's tick is floored to the grid: with unit 6, 49 / 6 * 6 = 48. The new note ends
        // unit - 1 ticks later, at 53.
        int tick = 49 / unit * unit;
        assertTrue(notesOf(pattern()).toString(), notesOf(pattern()).contains(tick + ":144:64"));
        assertTrue(notesOf(pattern()).contains((tick + unit - 1) + ":128:64"));
        // The added note must be one undo step.
        assertEquals(1, GrooveboxController.get().commandBus.undoStack.size());

        activity.findViewById(R.id.editor_action_undo).performClick();
        idle(100);
        assertEquals(before, notesOf(pattern()));
    }

    @Test
    public void aDragMovesTheNoteItStartsOn() {
        ActivityEditor activity = openFromGrid();
        NotesEditorFragment fragment = notes(activity);
        int unit = fragment.getNotesViewModel().unitWidth;

        // The drag starts at tick 6 on key 60, inside the 0-23 note, and ends two units later on
        // key 62. The note keeps its 23-tick length: with unit 6 it becomes 12:144:62 and
        // 35:128:62.
        drag(fragment.binding.viewEditorNotes, pixel(fragment, 6, 60), pixel(fragment, 6 + 2 * unit, 62));
        assertEquals(List.of((2 * unit) + ":144:62", (2 * unit + 23) + ":128:62"), notesOf(pattern()));
    }

    @Test
    public void transposeFromThePatternMenuShiftsTheSelectedNotesOnly() {
        // A second note, key 64 from tick 48 to 71, is added before the editor opens, so only the
        // tapped one is selected.
        pattern().entries.addAll(List.of(new NoteEvent(48, 144, 64, 100, 0), new NoteEvent(71, 128, 64, 0, 0)));
        ActivityEditor activity = openFromGrid();
        NotesEditorFragment fragment = notes(activity);
        // A tap on the first note selects it.
        tap(fragment.binding.viewEditorNotes, pixel(fragment, 6, 60));

        activity.findViewById(R.id.editor_bar_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.editor_menu_transpose));
        idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The same dialog control is clicked twice before the positive button confirms. The
        // expected result moves the selected note from key 60 to 62 and leaves key 64 unchanged.
        dialog.findViewById(2131296564).performClick();
        dialog.findViewById(2131296564).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);

        assertEquals(List.of("0:144:62", "23:128:62", "48:144:64", "71:128:64"), notesOf(pattern()));
    }

    @Test
    public void anAutomationPointDrawnInTheLaneReachesTheEngineWhenThePatternPlays() {
        // The pattern automates parameter 3 of the track's instrument (module 5) from clip buffer 7.
        CombTrack track = chart.trackManager.getTrackAt(0);
        // The track and its first pattern are both given module 5, parameter 3; the pattern's
        // entry also names clip buffer 7. refresh and ensureSlotsBound run before the editor opens
        // so it sees the lane.
        track.notes.add(new PatternNote(5, 3, "Keys", "Cutoff", "CUT"));
        CombPattern slot = track.getPattern(0);
        slot.notes.add(new AutomationInfo(5, 3, 7));
        slot.refresh();
        chart.trackManager.ensureSlotsBound();
        DeviceClock.start();
        ActivityEditor activity = openFromGrid();

        // The lane chooser of the toolbar: Notes, then the pattern's automation lanes.
        activity.findViewById(R.id.editor_topbar_menu).performClick();
        PopupMenu lanes = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item with id 1 is chosen and the 500 ms idle lets the automation fragment
        // replace the notes fragment.
        shadowOf(lanes).getOnMenuItemClickListener().onMenuItemClick(lanes.getMenu().findItem(1));
        idle(500);
        AutomationEditorFragment lane = (AutomationEditorFragment) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.editor_content_container);

        // A tap a quarter down the lane at tick 24: value 0.75, also held from tick 0.
        float[] at = {24.0f, 0.25f};
        // Mapped in place from chart point (tick, lane fraction) to view pixels before the tap.
        lane.sceneTransform.mapPointsToChart(at, 2);
        tap(lane.binding.editorParamsView, at);
        List<String> points = new ArrayList<>();
        for (Object item : chart.clips.findBuffer(7).entries) {
            points.add(((RecordEntry) item).key + "=" + ((RecordEntry) item).weight);
        }
        // The clip buffer holds exactly two points, at ticks 0 and 24, both with weight 0.75.
        assertEquals(List.of("0=0.75", "24=0.75"), points);

        // Played for one second of clock time, after which the engine's value for parameter 3 of
        // module 5 must be within 0.001 of 0.75.
        new TransportController(GrooveboxController.get().playbackEngine).play();
        DeviceClock.play(1000);
        ApiParams params = new ApiParams();
        NativeApi.GetParams(5, params);
        assertEquals(0.75f, params.values.get(3), 0.001f);
        // The lane's playhead shows while the pattern plays.
        assertTrue(lane.binding.progressRangeView.hasMarker);
        // Stopped so the transport does not keep running.
        new TransportController(GrooveboxController.get().playbackEngine).stop();
    }

    /** A bar toggle's button (editor_bar_header: the tool band; editor_bar_velocity: the velocity band). */
    private static void toggle(ActivityEditor activity, int id) {
        // The button is found by a raw resource id inside the given bar, and 100 ms of idle lets
        // the band's toggle take effect.
        activity.findViewById(id).findViewById(2131296426).performClick();
        idle(100);
    }

    @Test
    public void theToolBandMovesTheDrumHitsOfTheTimeRangeItLassoes() {
        NotesEditorFragment fragment = lassoTwoDrumHits(1, 30);
        PianoRollEditor editor = fragment.getNotesViewModel();
        assertTrue(editor.selectionState.shape instanceof MacroRange);
        // Four selected entries: the note-on and note-off of both hits.
        assertEquals(4, editor.selectionState.selectedNotes.size());

        // A drag inside the range moves its hits by whole steps, as one undo step.
        View view = fragment.binding.viewEditorNotes;
        ChartLayout layout = fragment.sceneTransform;
        // The same band height the lasso helper presses at.
        float bandY = layout.topMargin + layout.bottomMargin / 2;
        int unit = editor.unitWidth;
        float[] start = {2, 0};
        // The drag covers 2.5 units but the expected shift is 2 whole units. With unit 6:
        // 12:144:36, 17:128:36, 36:144:38, 41:128:38.
        float[] end = {2 + 2.5f * unit, 0};
        layout.mapPointsToChart(start, 2);
        layout.mapPointsToChart(end, 2);
        drag(view, new float[]{start[0], bandY}, new float[]{end[0], bandY});
        int moved = 2 * unit;
        assertEquals(List.of(moved + ":144:36", (moved + 5) + ":128:36", (moved + 24) + ":144:38", (moved + 29) + ":128:38"), notesOf(pattern()));
        // All four moved entries count as a single undo step.
        assertEquals(1, GrooveboxController.get().commandBus.undoStack.size());
    }

    @Test
    public void theToolBandLassoesTheHitsOfARangeDrawnToTheLeft() {
        // The range is drawn from after both hits back across them.
        PianoRollEditor editor = lassoTwoDrumHits(30, 1).getNotesViewModel();
        assertTrue(editor.selectionState.shape instanceof MacroRange);
        assertEquals(4, editor.selectionState.selectedNotes.size());
    }

    /**
     * A drum pattern with two hits (ticks 0 and 24) open in the editor with its tool band shown; a
     * long press in the band at fromTick, then a drag to toTick, lassoes that time range.
     */
    private NotesEditorFragment lassoTwoDrumHits(float fromTick, float toTick) {
        // Reset again so the Keys track from the shared setup is replaced by a drum kit at module
        // 3 as track 0.
        chart.reset();
        AddTrackCommand.addTrack(new DrumKitCategory(3, 0L), "Drums");
        chart.trackManager.flagSlot(3, 0);
        pattern().replaceEntries(new ArrayList(List.of(new NoteEvent(0, 144, 36, 100, 0), new NoteEvent(5, 128, 36, 0, 0),
                new NoteEvent(24, 144, 38, 100, 0), new NoteEvent(29, 128, 38, 0, 0))));
        pattern().setBlockSize(96);
        ActivityEditor activity = openFromGrid();
        NotesEditorFragment fragment = notes(activity);
        toggle(activity, R.id.editor_bar_header);
        View view = fragment.binding.viewEditorNotes;
        ChartLayout layout = fragment.sceneTransform;
        float bandY = layout.topMargin + layout.bottomMargin / 2;
        float[] from = {fromTick, 0};
        float[] to = {toTick, 0};
        layout.mapPointsToChart(from, 2);
        layout.mapPointsToChart(to, 2);

        long down = SystemClock.uptimeMillis();
        // Down in the band, 700 ms of holding to start the lasso, then one move to the end tick
        // and the up there.
        touch(view, MotionEvent.ACTION_DOWN, down, from[0], bandY);
        idle(700);
        touch(view, MotionEvent.ACTION_MOVE, down, to[0], bandY);
        touch(view, MotionEvent.ACTION_UP, down, to[0], bandY);
        idle(100);
        return fragment;
    }

    @Test
    public void theDrumEditorNamesEachPadRowBySample() {
        chart.reset();
        DrumKitCategory kit = new DrumKitCategory(3, 0L);
        AddTrackCommand.addTrack(kit, "Drums");
        chart.trackManager.flagSlot(3, 0);
        pattern().setBlockSize(96);
        ((DrumKitCategory) chart.instruments.getInstrument(3)).samplerState =
                ApiSamplerState2.createDrumStateFromSamplePath(36, "Samples/kick_01.wav");
        NotesEditorFragment fragment = notes(openFromGrid());

        // Each frame fills the pad rows (ImageTintHolder kind 5) from the kit: the sample's short
        // name on its pad's row, which counts as a pad with a sample.
        fragment.binding.viewEditorNotes.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        assertEquals("kic", ((String[]) fragment.gestureState.secondary)[0]);
        // The first pad counts as having a sample and the second does not.
        assertEquals(Boolean.TRUE, ((Boolean[]) fragment.gestureState.primary)[0]);
        assertEquals(Boolean.FALSE, ((Boolean[]) fragment.gestureState.primary)[1]);
    }

    @Test
    public void aDragInTheVelocityBandSetsTheNotesVelocityAsOneUndoStep() {
        ActivityEditor activity = openFromGrid();
        NotesEditorFragment fragment = notes(activity);
        toggle(activity, R.id.editor_bar_velocity);
        ChartLayout layout = fragment.sceneTransform;
        RectF band = new RectF();
        // computeTopRect fills band with the velocity band's bounds in view pixels.
        layout.computeTopRect(band);
        float[] at = {0, 0};
        layout.mapPointsToChart(at, 2);
        // The band's lines run from its bottom (0) up to six line widths under its top (127).
        float top = band.top + 6 * fragment.getResources().getDimensionPixelSize(2131166320);
        // The drag starts 2 px above the band's bottom and ends three quarters of the way up to
        // the top line: 0.75 × 127 = 95.25, stored as 95.
        drag(fragment.binding.viewEditorNotes, new float[]{at[0], band.bottom - 2}, new float[]{at[0], band.bottom - 0.75f * (band.bottom - top)});
        assertEquals(95, ((NoteEvent) pattern().entries.get(0)).velocity);
        assertEquals(1, GrooveboxController.get().commandBus.undoStack.size());

        activity.findViewById(R.id.editor_action_undo).performClick();
        idle(100);
        // Undo brings back the velocity of 100 set in the shared setup.
        assertEquals(100, ((NoteEvent) pattern().entries.get(0)).velocity);
    }

    @Test
    public void theSelectionMenuCopiesANoteAndPastesItWhereALongPressPoints() {
        ActivityEditor activity = openFromGrid();
        NotesEditorFragment fragment = notes(activity);
        View view = fragment.binding.viewEditorNotes;
        // A tap selects the note and opens the selection's menu: its first button copies.
        tap(view, pixel(fragment, 6, 60));
        // The popup's button is the copy action here, as the comment above states.
        fragment.popupWindow.getContentView().findViewById(R.id.btn_create_preset).performClick();
        idle(100);
        // Copying leaves the selection empty.
        assertTrue(fragment.getNotesViewModel().selectionState.selectedNotes.isEmpty());

        // A long press on an empty spot offers the paste, which lands the copy there.
        longPress(view, pixel(fragment, 48, 64));
        fragment.popupWindow.getContentView().findViewById(R.id.btn_create_preset).performClick();
        idle(100);
        List<String> notes = notesOf(pattern());
        assertEquals(notes.toString(), 4, notes.size());
        // Two original entries plus the pasted pair; the entry at index 2 must be a note-on of key
        // 64, the key pressed.
        assertTrue(notes.toString(), notes.contains("0:144:60") && notes.get(2).endsWith(":144:64"));
    }

    @Test
    public void aPatternCopiedInTheGridPastesIntoThePianoRollWhereALongPressPoints() {
        // What the grid's Copy of the cell holds (CellMenuListener's option 3).
        ClipboardHolder.current = SequencerUtils.buildPatternData(chart.trackManager.getTrackAt(0), 0);
        ActivityEditor activity = openFromGrid();
        NotesEditorFragment fragment = notes(activity);
        longPress(fragment.binding.viewEditorNotes, pixel(fragment, 48, 64));
        fragment.popupWindow.getContentView().findViewById(R.id.btn_create_preset).performClick();
        idle(100);
        // The notes keep their keys and start where the press was (their bounds: StringUtils).
        int tick = 48 / fragment.getNotesViewModel().unitWidth * fragment.getNotesViewModel().unitWidth;
        assertEquals(List.of("0:144:60", "23:128:60", tick + ":144:60", (tick + 23) + ":128:60"), notesOf(pattern()));
    }
}
