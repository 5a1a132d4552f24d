/*
 * Drives the app's older editor activities under Robolectric and checks that each gesture reaches
 * either the live model or the native engine. Model state is reached through
 * GrooveboxController.get() rather than through the screens, so each test first builds the state
 * it checks. starter() grants the audio permissions so the application loads its Starter template,
 * and keysTrack() resets the chart to a single synth track with a 96-tick pattern. start(),
 * touch() and tap() open a screen and feed it synthesized gestures. Results are read back from the
 * pattern's record buffer, a clip buffer, or NativeApi.GetParams through engineParam().
 */
package com.sellavo.seqvence.editors.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.module_defines.ModuleAddresses;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewPadsP;
import com.sellavo.seqvence.editors.fragment_itero_sequencer.ViewIteroSequencer;
import com.sellavo.seqvence.editors.view.ViewKnobClean;
import com.sellavo.seqvence.tools.DeviceClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AddTrackCommand;
import unnamed.AutomationEditorFragment;
import unnamed.AutomationInfo;
import unnamed.ChartState;
import unnamed.CombPattern;
import unnamed.CombTrack;
import unnamed.DetailFragment;
import unnamed.EffectStateWithTiming;
import unnamed.GeneratorEvent;
import unnamed.GrooveboxController;
import unnamed.NoteEvent;
import unnamed.NotesEditorFragment;
import unnamed.PatternNote;
import unnamed.PianoRollEditor;
import unnamed.RecordEntry;
import unnamed.SortedRecordBuffer;

/** The older editing screens (editors/activities), each on the live model that the grid plays. */
@RunWith(RobolectricTestRunner.class)
public class OlderEditingScreensTest {

    /** The synth module of the Starter template (track T02). */
    private static final int SYNTH = 202;

    /**
     * Advances Robolectric's paused main looper by this much time, running posted and delayed work
     * that falls due in that window, such as long-press timeouts and work posted during setup.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * patternIndex is always 0, so every screen opened this way edits the track's first pattern,
     * the one that pattern() reads back.
     */
    private static <T extends Activity> T start(Class<T> screen, int trackIndex, int editorIndex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("trackIndex", trackIndex).putExtra("patternIndex", 0).putExtra("editorIndex", editorIndex);
        // setup() takes the activity through create, start and resume, so its views exist but work
        // it posted may not have run yet.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The 300 ms idle lets layout passes and posted bindings finish before a test reads view
        // sizes or fragments.
        idle(300);
        return activity;
    }

    private static void touch(View view, int action, long down, float x, float y) {
        // eventTime is the current time while downTime is passed in, so DOWN, MOVE and UP events
        // sharing one down value form a single gesture; metaState is 0.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event came from the MotionEvent pool via obtain(), so it is returned once the view
        // has handled it.
        event.recycle();
    }

    /**
     * DOWN and UP land at the same point with no time between them, then 400 ms of idling lets
     * anything the view posts on release run before the test asserts.
     */
    private static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, down, x, y);
        touch(view, MotionEvent.ACTION_UP, down, x, y);
        idle(400);
    }

    /** The Starter template, which the app opens once the audio permissions are granted (drums T01). */
    private static void starter() {
        SeqvenceApplication app = (SeqvenceApplication) RuntimeEnvironment.getApplication();
        // The grant must come before onPermissionsUpdated() so that the application sees both
        // permissions when it reacts.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        app.onPermissionsUpdated();
    }

    /** One synth track ("Keys", id 5) with an empty first pattern a bar long. */
    private static ChartState keysTrack() {
        ChartState chart = GrooveboxController.get().sequencerState;
        // Resetting before adding makes the new Keys track the one at index 0, which pattern() and
        // the screens' trackIndex 0 look up.
        chart.reset();
        AddTrackCommand.addTrack(new EffectStateWithTiming(5, 0L), "Keys");
        chart.trackManager.flagSlot(5, 0);
        // 96 ticks hold four 24-tick steps, so the step sequencer's cell 3 starts at tick 72.
        pattern(chart).setBlockSize(96);
        return chart;
    }

    /** Opens the automation editor on the track's pattern, which automates parameter 3 of module 5 from clip buffer 7. */
    private static AutomationEditorFragment automationLane(ChartState chart) {
        CombTrack track = chart.trackManager.getTrackAt(0);
        // Adds the parameter description for module 5, parameter 3 to the track, matching the
        // AutomationInfo that the pattern gets below.
        track.notes.add(new PatternNote(5, 3, "Keys", "Cutoff", "CUT"));
        CombPattern slot = track.getPattern(0);
        slot.notes.add(new AutomationInfo(5, 3, 7));
        // refresh() and ensureSlotsBound() run before the screen starts, so the editor is created
        // with the new lane already bound to the pattern.
        slot.refresh();
        chart.trackManager.ensureSlotsBound();
        ActivityAutomationEditor activity = start(ActivityAutomationEditor.class, 0, 1);
        // The fragment is returned rather than the activity, because the tests need its
        // sceneTransform, binding and view model.
        return (AutomationEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentAutomationClips");
    }

    private static SortedRecordBuffer pattern(ChartState chart) {
        // Follows track 0's first pattern to its bufferIndex and looks that index up in
        // chart.patterns; the editors write note events into this buffer.
        return chart.patterns.findBuffer(chart.trackManager.getTrackAt(0).getPattern(0).bufferIndex);
    }

    @Test
    public void padsPlayTheDrumTrackAndTheTransportBarPlaysAndStops() {
        starter();
        GrooveboxController controller = GrooveboxController.get();
        ActivityPad activity = start(ActivityPad.class, 0, 0);
        List<GeneratorEvent> played = new ArrayList<>();
        // Registered after the screen has started, so only events caused by the touches below are
        // counted.
        controller.soundEvents.registerObserver((observable, code, arg) -> played.add((GeneratorEvent) arg));

        ViewPadsP pads = activity.findViewById(R.id.pads_view);
        // Only ACTION_DOWN is sent: the press alone must produce the sound, with no release
        // needed.
        touch(pads.pads[2].padButton, MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis(), 1f, 1f);
        DeviceClock.play(100);
        // Counted after DeviceClock.play(100), and exactly one event is expected by then.
        assertEquals(1, played.size());
        // destId is masked to its low byte, which must be 201, the drum module's address also used
        // as dest_id in the drum sample test.
        assertEquals(201, played.get(0).destId & 0xFF);
        assertEquals(38, played.get(0).noteNumber);

        View play = activity.findViewById(R.id.btnPlay);
        // The same btnPlay view toggles the transport: the first click starts it and the second
        // stops it.
        play.performClick();
        assertTrue(controller.playbackEngine.started);
        play.performClick();
        assertFalse(controller.playbackEngine.started);
    }

    @Test
    public void leavingThePadsWhileRecordingStopsTheTransport() {
        starter();
        GrooveboxController controller = GrooveboxController.get();
        org.robolectric.android.controller.ActivityController<ActivityPad> screen = Robolectric.buildActivity(ActivityPad.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityPad.class).putExtra("trackIndex", 0)).setup();
        ActivityPad activity = screen.get();
        // Record is clicked before Play, so the transport starts in recording mode, as the
        // assertion checks.
        activity.findViewById(R.id.btnRecord).performClick();
        activity.findViewById(R.id.btnPlay).performClick();
        assertTrue(controller.playbackEngine.started && controller.playbackEngine.isRecording());

        // Pausing the activity alone must stop the transport and raise the recording-stopped
        // toast.
        screen.pause();
        assertFalse(controller.playbackEngine.started);
        assertEquals(activity.getString(R.string.recording_stopped), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChromaticPianoRollAddsATappedNoteToThePatternAndTheToggleSwitchesEditors() {
        ChartState chart = keysTrack();
        ActivityPianoRollToggle activity = start(ActivityPianoRollToggle.class, 0, 0);
        NotesEditorFragment fragment = (NotesEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("fragmentPianoRoll");
        PianoRollEditor editor = fragment.getNotesViewModel();
        // x is tick 24; y falls in the middle of the row for note 64, counting rows down from the
        // top of the range, e.g. noteStart 36 and noteRange 60 give 60 - 28 - 0.5 = 31.5.
        float[] at = {24f, editor.editContext.noteRange - (64 - editor.editContext.noteStart) - 0.5f};
        // Rewrites the array in place into the view coordinates that tap() dispatches.
        fragment.sceneTransform.mapPointsToChart(at, 2);
        tap(fragment.binding.viewEditorNotes, at[0], at[1]);
        NoteEvent on = (NoteEvent) pattern(chart).entries.get(0);
        // The expected tick is 24 rounded down to a multiple of unitWidth by integer division
        // (unitWidth 16 gives 24 / 16 * 16 = 16), and 144 is the MIDI note-on status on channel 1.
        assertEquals(24 / editor.unitWidth * editor.unitWidth + ":144:64", on.time + ":" + on.status + ":" + on.note);

        // The toggle restarts the screen with the same extras on the other editor.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_toggle_pianoroll));
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(0, again.getIntExtra("trackIndex", -1));
        ActivityPianoRollToggle scale = Robolectric.buildActivity(ActivityPianoRollToggle.class, again).setup().get();
        // The relaunched screen keeps the same fragment tag but now holds a DetailFragment, so the
        // tag names whichever editor is active.
        assertTrue(scale.getSupportFragmentManager().findFragmentByTag("fragmentPianoRoll") instanceof DetailFragment);
    }

    @Test
    public void aStepSwitchedOnInTheStepSequencerLandsInTheTracksPattern() {
        ChartState chart = keysTrack();
        ActivityStepSequencer activity = start(ActivityStepSequencer.class, 0, 0);
        // The grid is found by walking the content view for the first ViewIteroSequencer, not by
        // id.
        ViewIteroSequencer grid = (ViewIteroSequencer) find(activity.findViewById(android.R.id.content), ViewIteroSequencer.class);
        RectF cell = grid.cells[3];
        tap(grid, cell.centerX(), cell.centerY());
        NoteEvent on = (NoteEvent) pattern(chart).entries.get(0);
        assertEquals(144, on.status);
        // Cell 3 at 24 ticks per step gives time 3 * 24 = 72.
        assertEquals(3 * 24, on.time);
    }

    @Test
    public void aPointDrawnInTheAutomationEditorReachesThePatternsLane() {
        ChartState chart = keysTrack();
        AutomationEditorFragment lane = automationLane(chart);

        // Tick 24 with value 0.25 on the lane's vertical axis, before mapping to view coordinates.
        float[] at = {24.0f, 0.25f};
        lane.sceneTransform.mapPointsToChart(at, 2);
        tap(lane.binding.editorParamsView, at[0], at[1]);
        List<String> points = new ArrayList<>();
        for (Object item : chart.clips.findBuffer(7).entries) {
            points.add(((RecordEntry) item).key + "=" + ((RecordEntry) item).weight);
        }
        // A single tap yields two points, at ticks 0 and 24, and the value 0.25 taken from the top
        // comes out as weight 1 - 0.25 = 0.75.
        assertEquals(List.of("0=0.75", "24=0.75"), points);
    }

    @Test
    public void theAutomationLanesLassoGoesWhenTheFingerLifts() {
        ChartState chart = keysTrack();
        AutomationEditorFragment lane = automationLane(chart);

        // A long press at tick 8, then a drag to tick 40: the lasso shows while the finger moves.
        float[] from = {8.0f, 0.5f};
        float[] to = {40.0f, 0.1f};
        lane.sceneTransform.mapPointsToChart(from, 2);
        lane.sceneTransform.mapPointsToChart(to, 2);
        View view = lane.binding.editorParamsView;
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, down, from[0], from[1]);
        // Idling 700 ms with the finger still down lets the long-press timeout fire before any
        // move arrives.
        idle(700);
        for (int step = 1; step <= 4; step++) {
            // Each move lies a further quarter of the way along the line between the mapped
            // points, so step 2 sits halfway and step 4 at the end.
            touch(view, MotionEvent.ACTION_MOVE, down, from[0] + (to[0] - from[0]) * step / 4, from[1] + (to[1] - from[1]) * step / 4);
        }
        assertTrue(lane.getViewModel().lassoRect != null);
        touch(view, MotionEvent.ACTION_UP, down, to[0], to[1]);
        // The lasso is checked only after the UP event and an idle, so anything posted on release
        // has run.
        idle(100);
        assertTrue(lane.getViewModel().lassoRect == null);
    }

    @Test
    public void theLargeMixersTrackFaderSetsTheTracksVolume() {
        keysTrack();
        Activity activity = start(ActivityLargeMixer.class, 0, 0);
        View mixer = activity.findViewById(R.id.mixer_view);
        long now = SystemClock.uptimeMillis();
        // Two pixels from the right edge at the bottom of the view, which must set the track's
        // volume to 0.
        float trackX = mixer.getWidth() - 2f;
        touch(mixer, MotionEvent.ACTION_DOWN, now, trackX, mixer.getHeight());
        touch(mixer, MotionEvent.ACTION_UP, now, trackX, mixer.getHeight());
        ApiParams params = new ApiParams();
        // The strip address is derived from module 5's mixer pin index; parameter 0 is the strip
        // volume, the same index that the mixer-strip test's volume knob sets.
        NativeApi.GetParams(ModuleAddresses.mixerStripDestIdFromPinIndex(ModuleAddresses.mixerPinIndexOfModule(5)), params);
        assertEquals(0f, params.values.get(0), 0f);
    }

    /**
     * Fetches every parameter of the module at address into ApiParams and returns the value at
     * index paramId.
     */
    private static float engineParam(int address, int paramId) {
        ApiParams params = new ApiParams();
        NativeApi.GetParams(address, params);
        return params.values.get(paramId);
    }

    /** The knob of the page at the pager's position that bears the name. */
    private static ViewKnobClean knob(Activity screen, int position, String name) {
        ViewPager pager = screen.findViewById(R.id.container);
        // instantiateItem hands back the fragment that the adapter holds for that position;
        // requireView() throws if its view has not been created.
        ViewGroup page = (ViewGroup) ((Fragment) pager.getAdapter().instantiateItem(pager, position)).requireView();
        List<View> knobs = new ArrayList<>();
        collect(page, knobs);
        // Returns the first knob whose label equals the name exactly; a missing knob fails the
        // test with an AssertionError.
        for (View view : knobs) {
            if (name.equals(((ViewKnobClean) view).label)) {
                return (ViewKnobClean) view;
            }
        }
        throw new AssertionError("no knob " + name);
    }

    /**
     * Depth-first in child order, without descending into a knob, so the list follows layout
     * order, which the mixer-strip test relies on for volume then pan.
     */
    private static void collect(View root, List<View> knobs) {
        if (root instanceof ViewKnobClean) {
            knobs.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), knobs);
            }
        }
    }

    @Test
    public void theSynthPagesKnobsSetItsParametersAndAPresetPickedInThePresetsScreenLoads() {
        starter();
        ActivitySynthProperties1 activity = Robolectric.buildActivity(ActivitySynthProperties1.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySynthProperties1.class).putExtra("dest_id", SYNTH)).setup().get();
        idle(200);
        ViewKnobClean cutoff = knob(activity, 0, "Filter Frequency");
        // The listener is called directly with the normalized value instead of dragging; parameter
        // 6 of the synth must then read exactly 0.25.
        cutoff.knobListener.onKnobValueChanged(cutoff, 0.25);
        assertEquals(0.25f, engineParam(SYNTH, 6), 1e-6f);

        // The presets button opens the synth presets for the module; the picked one loads and answers OK.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_synth_presets));
        // The presets screen is started for a result, so its reply only reaches the synth page
        // through receiveResult below.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SYNTH, request.getIntExtra("dest_id", -1));
        ActivityPresetsSynth presets = Robolectric.buildActivity(ActivityPresetsSynth.class, request).setup().get();
        idle(600);
        ViewPager pager = presets.findViewById(R.id.container);
        ListView factory = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).requireView().findViewById(R.id.listPresets);
        // Clicking the first factory preset sets the presets screen's result code and intent.
        shadowOf(factory).performItemClick(0);
        // Robolectric does not deliver results between activities, so the presets screen's result
        // is handed back to the synth page by hand.
        shadowOf(activity).receiveResult(request, shadowOf(presets).getResultCode(), shadowOf(presets).getResultIntent());
        // Bass: filter frequency 0.2.
        assertEquals(0.2f, engineParam(SYNTH, 6), 1e-6f);
    }

    @Test
    public void theDrumSamplePagesKnobSetsTheKitsParameter() {
        starter();
        ActivityDrumSampleProperties activity = Robolectric.buildActivity(ActivityDrumSampleProperties.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityDrumSampleProperties.class).putExtra("trackIndex", 0).putExtra("dest_id", 201)).setup().get();
        idle(300);
        ViewKnobClean beat = activity.findViewById(R.id.beat_format_fragment_beat_knob);
        beat.knobListener.onKnobValueChanged(beat, 0.75);
        // The beat knob's value must land on parameter 1 of the drum module 201.
        assertEquals(0.75f, engineParam(201, 1), 1e-6f);
    }

    @Test
    public void leavingThePresetsScreenWithoutAPresetPutsTheSynthsSoundBack() {
        starter();
        ActivitySynthProperties1 activity = Robolectric.buildActivity(ActivitySynthProperties1.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySynthProperties1.class).putExtra("dest_id", SYNTH)).setup().get();
        idle(200);
        ViewKnobClean cutoff = knob(activity, 0, "Filter Frequency");
        cutoff.knobListener.onKnobValueChanged(cutoff, 0.25);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_synth_presets));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A preset tried in the presets screen, which then closes with no choice.
        cutoff.knobListener.onKnobValueChanged(cutoff, 0.9);
        // Cancelled with no data; the synth must return to the 0.25 it had when the presets were
        // requested, not keep the 0.9 tried since.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(0.25f, engineParam(SYNTH, 6), 1e-6f);
    }

    @Test
    public void theMixerStripsKnobsSetTheVolumeAndPanOfTheModulesStrip() {
        starter();
        Activity activity = Robolectric.buildActivity(ActivityMixerStrip.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityMixerStrip.class).putExtra("dest_id", SYNTH)).setup().get();
        idle(200);
        List<View> knobs = new ArrayList<>();
        collect(activity.findViewById(R.id.placeholderContent), knobs);
        // Volume and pan are taken by position in collect() order; only the pan label is checked.
        ViewKnobClean volume = (ViewKnobClean) knobs.get(0);
        ViewKnobClean pan = (ViewKnobClean) knobs.get(1);
        assertEquals("Pan Level", pan.label);
        volume.knobListener.onKnobValueChanged(volume, 0.5);
        pan.knobListener.onKnobValueChanged(pan, 0.3);
        int strip = ModuleAddresses.mixerStripDestIdFromPinIndex(ModuleAddresses.mixerPinIndexOfModule(SYNTH));
        assertEquals(0.5f, engineParam(strip, 0), 1e-6f);
        assertEquals(0.3f, engineParam(strip, 1), 1e-6f);
    }

    /**
     * Depth-first search returning the first view of the type, the root itself included; null if
     * none matches.
     */
    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
