/*
 * Hosts the main screen's combinator grid in a plain AppCompatActivity and drives it as a user
 * would: cell taps, the cell menu through CellMenuListener and the view model, the add-track row
 * and its popup, the track dialog, and drops built by reflection. The @Before method resets the
 * controller's chart, event registry, transport mode and billing, then adds a Keys track (id 5)
 * with slots 0 and 1 flagged, so each test starts from the same project. Each test calls start()
 * only after any changes to that project, because the fragment builds its columns from the state
 * it finds. The billing flag is read both when columns are built and at each add or drop.
 */
package com.sellavo.seqvence.editors.fragment_combinator2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.fragment_paywall.ActivityPaywall;
import com.sellavo.seqvence.tools.DeviceClock;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AddTrackCommand;
import unnamed.CellMenuListener;
import unnamed.CellMenuRequest;
import unnamed.ChartState;
import unnamed.ClipboardHolder;
import unnamed.ColorPickerDialog;
import unnamed.ColumnView;
import unnamed.CombCellDragListener;
import unnamed.CombTrack;
import unnamed.EffectStateWithTiming;
import unnamed.Event;
import unnamed.GridMarker;
import unnamed.GrooveboxController;
import unnamed.PatternMarker;
import unnamed.Playback;
import unnamed.SlotEvent;
import unnamed.TrackColorPickerDialog;

/**
 * The combinator grid of the main screen, hosted as the main screen hosts it (the activity's view
 * model shared), on the app's graph: cells launch patterns, tracks come and go, free limits hold.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentCombinator2Test {

    /**
     * The shared sequencer state that tests change directly and check against.
     */
    private ChartState chart;
    /**
     * Set by start(); the paywall test reads the activities started from it.
     */
    private AppCompatActivity activity;

    /** One synth track ("Keys", id 5) with patterns in its first two slots; the transport stopped. */
    @Before
    public void project() {
        // Resetting these first keeps one test's tracks, queued slot events or transport state
        // from reaching the next test.
        chart = GrooveboxController.get().sequencerState;
        chart.reset();
        GrooveboxController.get().eventRegistry.clear();
        GrooveboxController.get().playbackEngine.mode.reset();
        // Free mode, so the column, row and track limits apply unless a test turns premium on.
        GrooveboxController.get().billing.setPremium(false);
        AddTrackCommand.addTrack(new EffectStateWithTiming(5, 0L), "Keys");
        chart.trackManager.flagSlot(5, 0);
        chart.trackManager.flagSlot(5, 1);
    }

    /**
     * Hosts a new FragmentCombinator2 in a fresh activity; commitNow makes the fragment's view
     * exist on return, and 500 ms of idling lets its posted layout work run.
     */
    private FragmentCombinator2 start() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentCombinator2 fragment = new FragmentCombinator2();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(500);
        return fragment;
    }

    /**
     * Advances the main looper by the given time, running whatever it has posted up to then.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static void tapCell(FragmentCombinator2 fragment, int column, int cell) {
        ((ColumnView) fragment.columns.get(column)).getCells().get(cell).findViewById(R.id.btnCell).performClick();
        // A single tap is told from a double tap after the double-tap timeout.
        DeviceClock.play(600);
    }

    @Test
    public void tapLaunchesTheCellStoppedAndQueuesItForTheNextBarWhilePlaying() {
        // The device clock is started before the fragment, so the DeviceClock.play calls that
        // follow move the transport forward.
        DeviceClock.start();
        FragmentCombinator2 fragment = start();
        Playback playback = GrooveboxController.get().playbackEngine;
        CombTrack track = chart.trackManager.getTrackAt(0);

        tapCell(fragment, 0, 0);
        assertTrue(playback.started);
        assertEquals(0, track.activeSlot);
        assertEquals(0, track.start);
        // The first marker's payload is the pattern now playing; its buffer index ties it to slot
        // 0 of the track.
        PatternMarker playing = (PatternMarker) ((GridMarker) chart.trackManager.markers.get(0)).payload;
        assertEquals(track.getPattern(0).bufferIndex, playing.bufferIndex);

        tapCell(fragment, 0, 1);
        // Queued in the registry Playback reads; the track keeps playing its cell until then.
        SlotEvent queued = (SlotEvent) GrooveboxController.get().eventRegistry.items.get(0);
        assertEquals(0, queued.trackIndex);
        assertEquals(1, queued.cellIndex);
        assertEquals(0, track.activeSlot);

        // The next bar: 2 s at 120 BPM in 4/4.
        for (int i = 0; i < 30 && track.activeSlot == 0; i++) {
            DeviceClock.play(100);
        }
        assertEquals(1, track.activeSlot);
        // Applying the queued slot change removes it from the registry.
        assertTrue(GrooveboxController.get().eventRegistry.items.isEmpty());
    }

    @Test
    public void aCopiedCellOffersPasteOnAnEmptyCellAndPastesItsPatternThere() {
        FragmentCombinator2 fragment = start();
        // Cleared so that only this test's Copy fills the clipboard.
        ClipboardHolder.current = null;
        new CellMenuListener(fragment, new CellMenuRequest(0, 0, Collections.emptyList(), Collections.emptyList(), true)).onSelected(3, "Copy");

        // Slot 2 was never flagged, so this is a tap on an empty cell; the menu request it
        // publishes is read with peekContent, which leaves the event unconsumed.
        fragment.getViewModel().onCellClicked(0, 2);
        CellMenuRequest menu = (CellMenuRequest) ((Event) fragment.getViewModel().cellSettingsSubject.getValue()).peekContent();
        // The empty cell offers option 4, Paste, only because something was copied.
        assertEquals(Arrays.asList(0, 4), menu.optionIds);
        new CellMenuListener(fragment, menu).onSelected(4, "Paste");
        assertTrue(chart.trackManager.getTrackAt(0).getPattern(2).active);
    }

    @Test
    public void tracksAreAddedUpToTheFreeLimitThenTheUpgradeLeadsToThePaywall() {
        FragmentCombinator2 fragment = start();
        // Starting from the setup's one track, four add attempts are made; the track count and the
        // column count both end at four.
        for (int count = 1; count <= 4; count++) {
            addSynthTrack(fragment, count);
            idle(500);
        }
        assertEquals(4, chart.trackManager.tracks.size());
        assertEquals(4, fragment.columns.size());

        // The add row is still there after the fourth column; a fifth track needs the full version.
        addSynthTrack(fragment, 4);
        assertEquals(4, chart.trackManager.tracks.size());
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ActivityPaywall.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Clicks the first child of the add row at the given column index, then the popup button that
     * the comment below identifies as the synth entry.
     */
    private static void addSynthTrack(FragmentCombinator2 fragment, int columns) {
        FrameLayout row = fragment.getView().findViewById(fragment.rowViewIds[columns]);
        row.getChildAt(0).performClick();
        // The popup lists the instruments in InstrumentInfo order: drums, sampler, synth, rompler.
        fragment.menuPopup.getContentView().findViewById(R.id.btn_view_overwrite).performClick();
    }

    @Test
    public void theTrackDialogRenamesRecoloursAndRemovesTheTrack() {
        FragmentCombinator2 fragment = start();
        CombTrack track = chart.trackManager.getTrackAt(0);

        TrackColorPickerDialog dialog = openTrackDialog(fragment);
        // The label opens a rename AlertDialog; the new name is applied only on its positive
        // button.
        dialog.binding.dateOriginLabel.performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextInputEditText) rename.findViewById(R.id.text_edit_input)).setText("Bass");
        idle(100);
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals("Bass", track.name);

        dialog.binding.colorOriginBlock.performClick();
        idle(100);
        ColorPickerDialog picker = (ColorPickerDialog) dialog.getChildFragmentManager().findFragmentByTag("TrackColorPicker");
        GridLayout swatches = findGrid(picker.getDialog().getWindow().getDecorView());
        // The picked swatch's index is what the track stores: child 9 gives color 9.
        swatches.getChildAt(9).performClick();
        idle(100);
        assertEquals(9, track.color);

        // Removing the track also removes its instrument and its grid column.
        dialog.binding.colorOriginValue.performClick();
        idle(100);
        assertNull(chart.trackManager.findTrackById(5));
        assertNull(chart.instruments.getInstrument(5));
        assertTrue(fragment.columns.isEmpty());
    }

    /**
     * Long-clicks a view in the first column and returns the dialog the fragment shows under the
     * tag "TrackColorPickerDialog"; the not-null check fails here if no dialog appeared.
     */
    private TrackColorPickerDialog openTrackDialog(FragmentCombinator2 fragment) {
        ColumnView column = (ColumnView) fragment.columns.get(0);
        column.findViewById(2131297480).performLongClick();
        idle(100);
        TrackColorPickerDialog dialog = (TrackColorPickerDialog) fragment.getChildFragmentManager().findFragmentByTag("TrackColorPickerDialog");
        assertNotNull(dialog);
        return dialog;
    }

    /**
     * Depth-first search that returns the first GridLayout in child order, or null if the tree has
     * none.
     */
    private static GridLayout findGrid(View view) {
        if (view instanceof GridLayout) {
            return (GridLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridLayout found = findGrid(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void freeVersionRefusesToDropAPatternBeyondTheFourthColumnOrRow() throws Exception {
        // Four more tracks (ids 6 to 9) give five columns in all.
        for (int id = 6; id <= 9; id++) {
            AddTrackCommand.addTrack(new EffectStateWithTiming(id, 0L), "T" + id);
        }
        // Five columns show while the full version is owned; then it is no longer.
        GrooveboxController.get().billing.setPremium(true);
        FragmentCombinator2 fragment = start();
        GrooveboxController.get().billing.setPremium(false);
        ColumnView fifthColumn = (ColumnView) fragment.columns.get(4);
        ColumnView firstColumn = (ColumnView) fragment.columns.get(0);

        // Both drops are refused: the fifth column in row 0, and the fifth cell (index 4) of the
        // first column.
        drop(fifthColumn.getCells().get(0), "copy:0:0");
        drop(firstColumn.getCells().get(4), "copy:0:0");
        assertFalse(chart.trackManager.getTrackAt(4).getPattern(0).active);
        assertFalse(chart.trackManager.getTrackAt(0).getPattern(4).active);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // The fourth cell is within the free rows, so this drop goes through; afterwards slot 3 is
        // active and slot 0 no longer is.
        drop(firstColumn.getCells().get(3), "copy:0:0");
        assertTrue(chart.trackManager.getTrackAt(0).getPattern(3).active);
        assertFalse(chart.trackManager.getTrackAt(0).getPattern(0).active);
    }

    /** A drop of the clip a cell's drag carries ("copy:<track>:<pattern>") on a cell. */
    private static void drop(View cell, String clip) throws Exception {
        // DragEvent has no public factory, so the obtain overload with the most parameters is
        // found by reflection.
        Method obtain = null;
        for (Method m : DragEvent.class.getDeclaredMethods()) {
            if (m.getName().equals("obtain") && (obtain == null || m.getParameterCount() > obtain.getParameterCount())) {
                obtain = m;
            }
        }
        Class<?>[] types = obtain.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean actionSet = false;
        // Fills arguments by type: the first int is the action, ACTION_DROP, and later ints are 0;
        // floats are 0 and booleans false. The clip and its description carry plain text, and
        // parameters of any other type stay null.
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                args[i] = actionSet ? 0 : DragEvent.ACTION_DROP;
                actionSet = true;
            } else if (types[i] == float.class) {
                args[i] = 0f;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            } else if (types[i] == ClipData.class) {
                args[i] = ClipData.newPlainText("pattern", clip);
            } else if (types[i] == ClipDescription.class) {
                args[i] = new ClipDescription("pattern", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN});
            }
        }
        // Needed because obtain is not public.
        obtain.setAccessible(true);
        DragEvent event = (DragEvent) obtain.invoke(null, args);
        // Each cell's drag listener is a CombCellDragListener of its own (ColumnView sets it).
        new CombCellDragListener().onDrag(cell, event);
    }
}
