/*
 * Robolectric tests of the Simplicity screen on the controller singleton's chart. The @Before
 * method resets the chart and the playback mode, adds Keys (engine id 5) and Bass (engine id 6) as
 * tracks 0 and 1, builds the activity and looks up its fragment, whose view model holds the
 * selected track, bar and sound state. Tests send synthetic touches placed by the views' own
 * layout geometry, click buttons, then read pattern buffers through MixerController.patternBuffer,
 * the views' public state and the native engine's parameters.
 */
package com.sellavo.seqvence.editors.fragment_simplicity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsService;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.activities.ActivityMain;
import com.sellavo.seqvence.editors.fragment_aurora.ActivityBigMixer;
import com.sellavo.seqvence.tools.DeviceClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ActiveStep;
import unnamed.AddTrackCommand;
import unnamed.ChartState;
import unnamed.EffectStateWithTiming;
import unnamed.GrooveboxController;
import unnamed.MixerController;
import unnamed.NoteEvent;
import unnamed.SortedRecordBuffer;

/**
 * The Simplicity song maker as the drawer opens it, on two synth tracks of the app's chart: steps
 * and piano roll notes go into the selected track's first pattern, the selector bar switches the
 * track, play starts the transport that the bar progress follows, the mixer button opens the mixer.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitySimplicityTest {

    private ChartState chart;
    private ActivitySimplicity activity;
    private FragmentSimplicity fragment;

    @Before
    public void start() {
        chart = GrooveboxController.get().sequencerState;
        chart.reset();
        GrooveboxController.get().playbackEngine.mode.reset();
        AddTrackCommand.addTrack(new EffectStateWithTiming(5, 0L), "Keys");
        AddTrackCommand.addTrack(new EffectStateWithTiming(6, 0L), "Bass");
        activity = Robolectric.buildActivity(ActivitySimplicity.class).setup().get();
        fragment = (FragmentSimplicity) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_simplicity);
    }

    /**
     * A down and an up 50 ms later at one point, which the views treat as a tap.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the step (0..15) at the centre of its cell, in StepSequencerView's 2 x 8 grid. */
    private static void tapStep(StepSequencerView view, int step) {
        // 12 px padding on each side (24) and 7 gaps of 12 px between 8 columns; 2 rows share one
        // gap. With a 1000 x 400 view, cellW = 892 / 8 = 111.5 and cellH = 182, so step 10 (column
        // 2, row 1) is tapped at about (314.75, 297).
        float cellW = (view.getWidth() - 24f - 7 * 12f) / 8;
        float cellH = (view.getHeight() - 24f - 12f) / 2;
        tap(view, 12 + (step % 8) * (cellW + 12) + cellW / 2, 12 + (step / 8) * (cellH + 12) + cellH / 2);
    }

    /**
     * Returns the first note-on at exactly that tick in the track's pattern buffer, or null when
     * there is none.
     */
    private NoteEvent noteOnAt(int trackIndex, int tick) {
        SortedRecordBuffer buffer = MixerController.patternBuffer(trackIndex);
        for (Object item : buffer.entries) {
            NoteEvent event = (NoteEvent) item;
            if (event.status == 144 && event.time == tick) {
                return event;
            }
        }
        return null;
    }

    @Test
    public void tappingAStepPutsANoteInTheTrackPatternAndTappingAgainTakesItOut() {
        StepSequencerView steps = activity.findViewById(R.id.stepSequencer);
        // Step 10 starts 10 steps of ticksPerStep into the pattern.
        int tick = 10 * chart.clock.ticksPerStep;

        tapStep(steps, 10);
        assertEquals(MixerController.DEFAULT_NOTE, noteOnAt(0, tick).note);
        assertTrue(steps.states[10] instanceof ActiveStep);

        tapStep(steps, 10);
        assertEquals(null, noteOnAt(0, tick));
        // The buffer ends fully empty, so the second tap removed the note-off as well as the
        // note-on.
        assertTrue(MixerController.patternBuffer(0).entries.isEmpty());
    }

    @Test
    public void thePianoRollSetsTheNoteOfTheTappedStep() {
        // The mode button swaps the step selector row for the piano roll.
        activity.findViewById(R.id.btnSimplicityMode).performClick();
        SimplicityPianoRollView roll = activity.findViewById(R.id.pianoRollGrid);
        assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.pianoRoll)).getVisibility());
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.stepSelectorLayout)).getVisibility());
        // Idles the main looper so anything the mode switch posted has run before the roll's size
        // is read.
        ShadowLooper.idleMainLooper();
        // 16 columns are the steps and 13 rows span C4 (60) to C5 (72), drawn highest first, so a
        // note's row from the top is 12 − (note − 60).
        float cellW = roll.getWidth() / 16f;
        float cellH = roll.getHeight() / 13f;

        // Step 4, the row of E4 (64): four rows above the roll's lowest note C4.
        tap(roll, 4.5f * cellW, (12 - 4 + 0.5f) * cellH);
        assertEquals(64, noteOnAt(0, 4 * chart.clock.ticksPerStep).note);
        // roll.notes maps a step to its note.
        assertEquals(Integer.valueOf(64), roll.notes.get(4));
    }

    @Test
    public void theSelectorBarSwitchesTheEditedTrack() {
        // Puts note 40 (E2, counting C4 as 60) at tick 0 of track 1, so its step 0 shows a note
        // once the bar switches to it.
        MixerController.patternBuffer(1).insertEntry(new NoteEvent(0, 144, 40, 90, 0));
        TrackSelectorBar bar = activity.findViewById(R.id.trackSelector);

        bar.trackItems.get(1).findViewById(R.id.txt_track_name).performClick();
        // Clicking the second item's name sets the view model's selected track to 1.
        assertEquals(Integer.valueOf(1), fragment.getViewModel().selectedTrack.getValue());
        StepSequencerView steps = activity.findViewById(R.id.stepSequencer);
        assertEquals("E2", ((ActiveStep) steps.states[0]).note);
        assertEquals("Synth", ((TextView) activity.findViewById(R.id.btnTrackType)).getText().toString());

        tapStep(steps, 1);
        // The new step lands at tick ticksPerStep of track 1 while track 0 stays empty, so edits
        // follow the selector.
        assertEquals(MixerController.DEFAULT_NOTE, noteOnAt(1, chart.clock.ticksPerStep).note);
        assertTrue(MixerController.patternBuffer(0).entries.isEmpty());
    }

    @Test
    public void playStartsTheTransportAndTheBarProgressFollowsThePlayhead() {
        // The main screen that the drawer opened it from runs the frame clock from its resume on.
        DeviceClock.start();
        // Building ActivityMain below would otherwise try to bind a custom tabs service.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        Robolectric.buildActivity(ActivityMain.class).setup();
        // Keys' first pattern is a cell on the grid (play starts each track's first cell); two bars, then play.
        chart.trackManager.flagSlot(5, 0);
        activity.findViewById(R.id.btnSimplicityBars).performClick();
        // The bars button sets Keys' pattern to two bars, so its block size is twice barLength.
        assertEquals(2 * chart.clock.barLength, MixerController.patternBuffer(0).blockSize);
        activity.findViewById(R.id.btnTransportPlay).performClick();
        assertTrue(GrooveboxController.get().playbackEngine.started);

        // 120 BPM: the second bar plays from two seconds on (after the start's lead of a third of a second).
        DeviceClock.play(3000);
        BarProgressIndicatorView progress = activity.findViewById(R.id.circularProgressBar);
        // Three seconds in, the second bar (index 1) is playing, and the step view shows no
        // playhead (−1) before the selected bar is set to it.
        assertEquals(1, progress.playingBar);
        assertEquals(-1, ((StepSequencerView) activity.findViewById(R.id.stepSequencer)).playhead);

        // Selecting the playing bar and advancing 50 ms lets the step view follow the playhead.
        fragment.getViewModel().selectedBar.setValue(1);
        DeviceClock.play(50);
        // The step just played in the second bar (the screen polls the frame clock each 16 ms: a step's edge may lie between).
        int step = (GrooveboxController.get().playbackClock.lastFrameId - chart.clock.barLength) / chart.clock.ticksPerStep;
        assertEquals(step, ((StepSequencerView) activity.findViewById(R.id.stepSequencer)).playhead, 1);

        // A second click on play stops the transport.
        activity.findViewById(R.id.btnTransportPlay).performClick();
        assertTrue(!GrooveboxController.get().playbackEngine.started);
    }

    @Test
    public void theMixerButtonOpensTheBigMixer() {
        activity.findViewById(R.id.btnSimplicityMixer).performClick();
        // The mixer button starts ActivityBigMixer, read back from the shadow's next started
        // intent.
        assertEquals(ActivityBigMixer.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSoundSelectorLoadsTheSteppedPresetIntoTheTracksInstrument() throws Exception {
        SimplicitySoundSelectorView selector = activity.findViewById(R.id.soundSelector);
        // Clicks a view inside the selector found by a numeric resource id, then idles the looper
        // so what the click posted runs before the sound state is read.
        selector.findViewById(2131296539).performClick();
        ShadowLooper.idleMainLooper();

        // selectedPresetId is the asset path of the preset's JSON, whose params array holds the
        // expected values.
        String preset = ((unnamed.SoundState) fragment.getViewModel().soundState.getValue()).selectedPresetId;
        org.json.JSONArray expected;
        try (java.io.InputStream in = activity.getAssets().open(preset)) {
            expected = new org.json.JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray("params");
        }
        com.sellavo.seqvence.audioprocess.ApiParams engine = new com.sellavo.seqvence.audioprocess.ApiParams();
        // Reads the engine's current parameters for destination 5, Keys, the track selected by
        // default.
        com.sellavo.seqvence.audioprocess.NativeApi.GetParams(5, engine);
        // Only the first params.length engine values are compared, each within 1e-6.
        for (int i = 0; i < expected.length(); i++) {
            assertEquals(expected.getDouble(i), engine.values.get(i), 1e-6);
        }
    }
}
