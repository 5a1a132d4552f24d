/*
 * Robolectric checks of the drums, synth, sampler and rompler editors against the Starter
 * template's tracks. Before each check the audio permissions are granted and the shared
 * GrooveboxController is fetched. Most checks start an editor by track index, dispatch synthetic
 * touches to pads or keys, then advance DeviceClock so queued work runs. To see what reached the
 * engine, a check registers an observer on controller.soundEvents and collects each GeneratorEvent
 * it is notified with. Recording checks arm record and start through the transport fragment, then
 * compare the pattern buffer's entry count, both before and after an undo on the command bus.
 */
package com.sellavo.seqvence.editors.feature_super_editors.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsService;
import androidx.fragment.app.Fragment;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.module_defines.ModuleAddresses;
import com.sellavo.seqvence.editors.activities.ActivityMain;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewPadsP;
import com.sellavo.seqvence.editors.feature_super_editors.fragment_transport.FragmentTransport;
import com.sellavo.seqvence.editors.keyboard.KeyboardView;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import r5.PresetsSheet;
import s4.SuperEditorActivity;
import unnamed.AddTrackCommand;
import unnamed.CombTrack;
import unnamed.DrumKitCategory;
import unnamed.GeneratorEvent;
import unnamed.GrooveboxController;
import unnamed.SortedRecordBuffer;

/** The four super editors on the tracks of the Starter template (drums 201, synth 202, sampler 203, rompler 204). */
@RunWith(RobolectricTestRunner.class)
public class SuperEditorsTest {

    /**
     * Set before each check. The sound-event observable, sequencer state, playback engine and
     * command bus are all reached through it.
     */
    private GrooveboxController controller;

    @Before
    public void openTheTemplate() {
        SeqvenceApplication app = (SeqvenceApplication) RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        app.onPermissionsUpdated();
        controller = GrooveboxController.get();
    }

    /**
     * Unlike the tutorials' helper, this one puts no patternIndex extra in the intent, and it
     * idles only 100 ms after setup.
     */
    private static <T extends AppCompatActivity> T start(Class<T> editor, int trackIndex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor).putExtra("trackIndex", trackIndex);
        T activity = Robolectric.buildActivity(editor, intent).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return activity;
    }

    /**
     * A single-pointer event at (1, 1), the view's top-left corner. Its down time and event time
     * are both now, and it is recycled once dispatched.
     */
    private static void touch(android.view.View view, int action) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1f, 1f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void eachEditorOpensOnItsTrackWithTheFreeLayoutWhileUnpaid() {
        // Each row holds the editor class, track index, expected toolbar title and container id.
        // The title number is the index plus one in two digits: index 3 gives "T04".
        Object[][] editors = {
                {ActivitySuperDrums.class, 0, "T01", R.id.drumsContainer},
                {ActivitySuperSynth.class, 1, "T02", R.id.synthContainer},
                {ActivitySuperSampler.class, 3, "T04", R.id.samplerContainer},
                {ActivitySuperRompler.class, 4, "T05", R.id.romplerContainer},
        };
        for (Object[] editor : editors) {
            // The cast to SuperEditorActivity gives access to its binding. The raw Class cast lets
            // one loop start all four editor types.
            SuperEditorActivity activity = (SuperEditorActivity) start((Class<AppCompatActivity>) editor[0], (Integer) editor[1]);
            assertEquals(editor[2], ((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString());
            assertNotNull(activity.findViewById((Integer) editor[3]));
            assertNotNull(activity.findViewById(R.id.fragmentTransport).findViewById(R.id.buttonStart));
            // Billing answers unpaid: the free layout, with its banner.
            assertNotNull(activity.binding.adContainer);
            // The banner is expected to be the ad container's only child.
            assertEquals(1, activity.binding.adContainer.getChildCount());
        }
        // The drum pads and the keyboard are the containers' contents.
        assertNotNull(start(ActivitySuperDrums.class, 0).findViewById(R.id.pads_view));
        assertNotNull(start(ActivitySuperRompler.class, 4).findViewById(R.id.viewKeyboardSetKeys));
    }

    @Test
    public void aPadTapReachesTheEngineAndThePadLightsUp() {
        // The app starts on the main screen, whose resume starts the frame clock; the editor runs in front of it.
        DeviceClock.start();
        // Under Robolectric a bindService call for the custom-tabs connection action now returns
        // false, for any caller in this check.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        Robolectric.buildActivity(ActivityMain.class).setup();
        ActivitySuperDrums activity = start(ActivitySuperDrums.class, 0);
        ViewPadsP pads = activity.findViewById(R.id.pads_view);
        List<GeneratorEvent> played = new ArrayList<>();
        // The observer casts every notified argument to GeneratorEvent, so any other argument type
        // would throw a ClassCastException inside the notification.
        controller.soundEvents.registerObserver((observable, code, arg) -> played.add((GeneratorEvent) arg));

        // Index 2 is the third pad.
        touch(pads.pads[2].padButton, MotionEvent.ACTION_DOWN);
        // Advancing the clock 100 ms lets the queued note and the pad's light run before the
        // assertions.
        DeviceClock.play(100);

        // The engine got a note-on of pad 3 (note 38) for the drum track's module.
        assertEquals(1, played.size());
        // Only the low byte of destId is compared. 201 is the drums module from the class comment;
        // any higher bits are ignored.
        assertEquals(201, played.get(0).destId & 0xFF);
        // 144 is 0x90, the MIDI note-on status on the first channel; 128, used below, is the
        // matching note-off.
        assertEquals(144, played.get(0).status);
        assertEquals(38, played.get(0).noteNumber);
        // A positive remainingFrames on a pad's background is what counts as lit. The neighbouring
        // pad must stay dark, so only the touched pad lights.
        assertTrue(pads.pads[2].padBackground.remainingFrames > 0);
        assertFalse(pads.pads[3].padBackground.remainingFrames > 0);
    }

    @Test
    public void aKeyTapPlaysTheTracksInstrument() {
        ActivitySuperSynth activity = start(ActivitySuperSynth.class, 1);
        KeyboardView keys = activity.findViewById(R.id.keysLow);
        List<GeneratorEvent> played = new ArrayList<>();
        controller.soundEvents.registerObserver((observable, code, arg) -> played.add((GeneratorEvent) arg));

        // The first white key of the lower keyboard, at octave 3.
        touch(keys, MotionEvent.ACTION_DOWN);
        DeviceClock.play(100);

        assertEquals(1, played.size());
        assertEquals(202, played.get(0).destId & 0xFF);
        assertEquals(36, played.get(0).noteNumber);
        // pointerStates is indexed by note number; a nonzero entry marks the key as held.
        assertTrue(keys.pointerStates[36] > 0);
    }

    @Test
    public void aCancelledGestureReleasesEveryHeldKey() {
        ActivitySuperSynth activity = start(ActivitySuperSynth.class, 1);
        KeyboardView keys = activity.findViewById(R.id.keysLow);
        List<GeneratorEvent> played = new ArrayList<>();
        controller.soundEvents.registerObserver((observable, code, arg) -> played.add((GeneratorEvent) arg));

        // Two fingers hold the first and the fourth white key (notes 36 and 41), then the gesture is cancelled.
        touch(keys, MotionEvent.ACTION_DOWN);
        // The pointer index 1, shifted into the action's index bits, marks the second finger going
        // down.
        twoFingers(keys, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        twoFingers(keys, MotionEvent.ACTION_CANCEL);
        DeviceClock.play(100);

        assertEquals(0, keys.pointerStates[36]);
        assertEquals(0, keys.pointerStates[41]);
        // One note-off per held key: cancelling releases both fingers, not just the last one.
        assertEquals(2, played.stream().filter(event -> event.status == 128).count());
    }

    /**
     * Builds a two-pointer event. Pointer 0 sits where touch() presses; pointer 1 is placed from
     * the view's measured width and height, so the keyboard must already be laid out. The trailing
     * obtain arguments are meta state, button state, x and y precision, device id, edge flags,
     * source and flags.
     */
    private static void twoFingers(KeyboardView keys, int action) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[0].id = 0;
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 1f;
        coords[0].y = 1f;
        coords[1].x = keys.getWidth() * 0.5f;
        coords[1].y = keys.getHeight() * 0.9f;
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        keys.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aNoteTappedWhileRecordingLandsInThePatternAndUndoTakesItBack() {
        ActivitySuperDrums activity = start(ActivitySuperDrums.class, 0);
        FragmentTransport transport = (FragmentTransport) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentTransport);
        ViewPadsP pads = activity.findViewById(R.id.pads_view);
        CombTrack drums = controller.sequencerState.trackManager.getTrackAt(0);
        // The pattern is found through the drum track's active slot and its buffer index: the
        // buffer the grid plays.
        SortedRecordBuffer pattern = controller.sequencerState.patterns.findBuffer(drums.getPattern(drums.activeSlot).bufferIndex);
        // The check compares counts against this baseline, so notes the template already holds do
        // not matter.
        int before = pattern.entries.size();

        // Record is armed through the button's listener before start is clicked, so the engine is
        // both started and recording when the assertion runs.
        transport.binding.recordButton.clickedListener.invoke();
        transport.binding.startButton.performClick();
        assertTrue(controller.playbackEngine.started && controller.playbackEngine.isRecording());
        // The first tick plays a little after the start.
        DeviceClock.play(500);
        // The pad is held for 200 ms of clock time, then released, giving one note-on and one
        // note-off.
        touch(pads.pads[4].padButton, MotionEvent.ACTION_DOWN);
        DeviceClock.play(200);
        touch(pads.pads[4].padButton, MotionEvent.ACTION_UP);
        DeviceClock.play(100);

        // Its note-on and note-off are in the pattern the grid plays.
        assertEquals(before + 2, pattern.entries.size());
        // Transport is stopped before the undo. The buffer is then looked up again, so the check
        // reads whatever buffer the slot refers to after the undo.
        transport.binding.stopButton.performClick();
        controller.commandBus.undo();
        SortedRecordBuffer restored = controller.sequencerState.patterns.findBuffer(drums.getPattern(drums.activeSlot).bufferIndex);
        assertEquals(before, restored.entries.size());
    }

    @Test
    public void aPadNoteTheEngineReportsOnTheMixerStripOfAKitAtModuleZeroIsRecorded() {
        // A drum kit at module 0 is added as a new track named "Kit", then found by id 0 so that
        // its own pattern buffer is watched.
        AddTrackCommand.addTrack(new DrumKitCategory(0, 0L), "Kit");
        CombTrack kit = controller.sequencerState.trackManager.findTrackById(0);
        SortedRecordBuffer pattern = controller.sequencerState.patterns.findBuffer(kit.getPattern(kit.activeSlot).bufferIndex);
        // The drums editor is still opened on track index 0; the notes below come only through the
        // sound-event observable, not through pads.
        FragmentTransport transport = (FragmentTransport) start(ActivitySuperDrums.class, 0).getSupportFragmentManager().findFragmentById(R.id.fragmentTransport);
        transport.binding.recordButton.clickedListener.invoke();
        transport.binding.startButton.performClick();
        DeviceClock.play(500);
        // A note-on and then a note-off for note 40 are fed as if the engine reported them on
        // mixer strip 0. Each carries the engine's current streaming frame as its timestamp, and
        // 200 ms passes after each.
        for (int status : new int[]{144, 128}) {
            GeneratorEvent note = new GeneratorEvent();
            note.type = 1;
            note.destId = ModuleAddresses.mixerStripDestIdFromPinIndex(0);
            note.status = status;
            note.noteNumber = 40;
            note.timestamp = NativeApi.NAGetStreamingProgressFrames();
            controller.soundEvents.notifyObservers(4, note, null);
            DeviceClock.play(200);
        }
        // An absolute count: both reported notes must land in the kit's pattern as its only two
        // entries.
        assertEquals(2, pattern.entries.size());
        transport.binding.stopButton.performClick();
    }

    @Test
    public void aPresetFromTheSheetLoadsIntoTheInstrument() {
        ActivitySuperSynth activity = start(ActivitySuperSynth.class, 1);
        // The first button opens the presets sheet, found below by its fragment tag after the
        // looper idles.
        activity.findViewById(R.id.firstButton).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("SheetSynthPresets");
        ListView list = sheet.getView().findViewById(R.id.presetsList);
        // The list for module 202 must hold exactly these two names in this order, so position 0
        // below is "Bass".
        assertEquals(PresetsSheet.list(activity, 202), java.util.Arrays.asList("Bass", "Soft Pad"));

        // The row view for position 0 is built from the adapter and clicked with id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ApiParams params = new ApiParams();
        // The instrument's parameters are read back from the engine after the load; indices 2 and
        // 4 are compared with a 1e-6 tolerance.
        NativeApi.GetParams(202, params);
        // The Bass preset's parameters, as its asset gives them.
        assertEquals(0.6f, params.values.get(2), 1e-6f);
        assertEquals(0.8f, params.values.get(4), 1e-6f);
    }
}
