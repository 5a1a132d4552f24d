/*
 * Robolectric tests that drive the guitar lab and guitar performance screens on the controller
 * singleton's chart, then read back fingerings, native engine events and pattern contents. The
 * @Before method resets the chart, the event registry and the playback mode, then adds Keys
 * (engine id 5) and Guitar (engine id 6), so the guitar is track index 1. It also drains the
 * native event queue, so events left by earlier tests never reach the assertions. Notes are
 * compared by pitch class, so the octave a voicing picks does not matter.
 */
package com.sellavo.seqvence.editors.fragment_guitar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.tools.DeviceClock;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActiveGuitarChord;
import unnamed.AddTrackCommand;
import unnamed.ChartState;
import unnamed.ChordEvent;
import unnamed.ChordLogger;
import unnamed.ChordPresets;
import unnamed.EffectStateWithTiming;
import unnamed.Fingering;
import unnamed.FingeringResult;
import unnamed.FingerpickingSource;
import unnamed.GeneratorEvent;
import unnamed.GrooveboxController;
import unnamed.NoteEvent;
import unnamed.Playback;
import unnamed.SortedRecordBuffer;
import unnamed.ViewMode;

/**
 * The guitar lab and the guitar performance as the drawer opens them, on a chart whose second track
 * is the guitar: chords get their fingerings on the fretboard, notes sound on the guitar track, and
 * a pad's chord is put into that track's pattern by the transport.
 */
@RunWith(RobolectricTestRunner.class)
public class GuitarTest {

    private ChartState chart;

    @Before
    public void chart() {
        // Resets come before the tracks are added, so the two addTrack calls below land at indexes
        // 0 and 1 of an empty chart.
        chart = GrooveboxController.get().sequencerState;
        chart.reset();
        GrooveboxController.get().eventRegistry.clear();
        GrooveboxController.get().playbackEngine.mode.reset();
        AddTrackCommand.addTrack(new EffectStateWithTiming(5, 0L), "Keys");
        // Adding Guitar second makes it getTrackAt(1), and its id 6 is the destId that the lab's
        // note events must carry.
        AddTrackCommand.addTrack(new EffectStateWithTiming(6, 0L), "Guitar");
        // Flags slot 0 of the guitar track; the pad test expects the chord in that track's pattern
        // 0.
        chart.trackManager.flagSlot(6, 0);
        GeneratorEvent drained = new GeneratorEvent();
        // Pops engine events until the queue reports none; the empty body is deliberate.
        while (NativeApi.NAGetNextEngineEvent(drained)) {
            // Drops what earlier tests left.
        }
    }

    /**
     * Reduces MIDI notes to pitch classes 0..11, merging duplicates; for example 57 and 69 both
     * give 9, so a six-string chord of three distinct pitches becomes a set of three.
     */
    private static Set<Integer> pitchClasses(List<Integer> notes) {
        Set<Integer> classes = new HashSet<>();
        for (int note : notes) {
            classes.add(note % 12);
        }
        return classes;
    }

    @Test
    public void theLabShowsAChordsFingeringAndItsNotesSoundOnTheGuitarTrack() {
        // Builds the lab activity through setup (create, start, resume) and finds its fragment by
        // container id.
        GuitarLabFragment lab = (GuitarLabFragment) Robolectric.buildActivity(ActivityGuitarLab.class).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container_guitar_lab);
        // The lab opens on an Am barre at fret 5, one fret per string; the label joins the chord
        // name and the frets.
        assertEquals(Arrays.asList(5, 7, 7, 5, 5, 5), lab.fretboard.fingering.frets);
        assertEquals("Am  ·  5-7-7-5-5-5", lab.fretboard.chordName);

        lab.requireView().findViewById(R.id.btnChordF).performClick();
        Fingering f = lab.fretboard.fingering;
        // F major is F, A and C, which are pitch classes 5, 9 and 0.
        assertEquals(new HashSet<>(Arrays.asList(5, 9, 0)), pitchClasses(f.notes()));
        assertTrue(lab.fretboard.chordName.startsWith("F  ·  "));

        // The fourth note button: the note of the fourth string.
        LinearLayout buttons = lab.noteButtons;
        // One button per string, each labelled with the MIDI note that string sounds.
        assertEquals(6, buttons.getChildCount());
        int note = f.noteAt(3);
        assertEquals(String.valueOf(note), ((TextView) buttons.getChildAt(3)).getText().toString());
        long now = SystemClock.uptimeMillis();
        // A down touch at (5, 5) falls inside the button and starts the note.
        buttons.getChildAt(3).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        GeneratorEvent played = new GeneratorEvent();
        assertTrue(NativeApi.NAGetNextEngineEvent(played));
        assertEquals(6, played.destId);
        // 144 is MIDI note-on on channel 1, sent to destination 6, the guitar track.
        assertEquals(144, played.status);
        assertEquals(note, played.noteNumber);
        // fretCounts counts presses per sounding note, so one held press gives 1.
        assertEquals(Integer.valueOf(1), lab.fretboard.fretCounts.get(note));

        buttons.getChildAt(3).dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(NativeApi.NAGetNextEngineEvent(played));
        // 128 is MIDI note-off; the key is removed from fretCounts rather than left at 0.
        assertEquals(128, played.status);
        assertFalse(lab.fretboard.fretCounts.containsKey(note));
    }

    /**
     * Mean fret of fretted strings only; muted (null) and open (0) strings are skipped. For
     * 5-7-7-5-5-5 it gives 34 / 6 ≈ 5.67, and a shape with no fretted string gives 0 instead of
     * NaN.
     */
    private static double averageFret(Fingering fingering) {
        double sum = 0;
        int count = 0;
        for (Integer fret : fingering.frets) {
            if (fret != null && fret > 0) {
                sum += fret;
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    @Test
    public void fingeringsHoldTheChordWithinFourFretsAndTheVoicingStaysNearTheShapeShown() {
        ChordLogger generator = GrooveboxController.get().sequencerSource.generator;
        Fingering barre = new Fingering(Arrays.asList(5, 7, 7, 5, 5, 5));
        // Asks for voicings of the same chord twice, once with no previous shape and once
        // following the Am barre, so the only difference is that context.
        List alone = generator.generateProgressions(ChordPresets.fourth, null, 3);
        List after = generator.generateProgressions(ChordPresets.fourth, barre, 3);
        assertFalse(alone.isEmpty());
        for (Object shape : alone) {
            Fingering fingering = (Fingering) shape;
            // ChordPresets.fourth is C here, so each voicing must sound exactly C, E and G.
            assertEquals(new HashSet<>(Arrays.asList(0, 4, 7)), pitchClasses(fingering.notes()));
            // low starts at 99 so the first fretted string replaces it; first and last track the
            // outermost non-muted strings.
            int low = 99;
            int high = 0;
            int first = -1;
            int last = -1;
            for (int string = 0; string < 6; string++) {
                Integer fret = fingering.frets.get(string);
                if (fret != null) {
                    first = first < 0 ? string : first;
                    last = string;
                    if (fret > 0) {
                        low = Math.min(low, fret);
                        high = Math.max(high, fret);
                    }
                }
            }
            // The fretted span fits in four frets; high == 0 covers an all-open shape, where low
            // stays 99.
            assertTrue(high - low <= 4 || high == 0);
            // No muted string between two played ones.
            for (int string = first; string <= last; string++) {
                assertTrue(fingering.frets.get(string) != null);
            }
        }
        // The voicing chosen after the barre must sit nearer its 5.67 mean fret than the voicing
        // chosen with no context.
        double barreFret = averageFret(barre);
        assertTrue(Math.abs(averageFret((Fingering) after.get(0)) - barreFret)
                < Math.abs(averageFret((Fingering) alone.get(0)) - barreFret));
    }

    @Test
    public void aControllerChangeInTheFingerpickingKeepsItsControllerNumber() {
        FingerpickingSource am = FingerpickingSource.defaultSource();
        am.events.add(1, new NoteEvent(0, 176, 64, 127, 0)); // sustain pedal down
        FingeringResult onC = ChordLogger.computeFingering(GrooveboxController.get().sequencerSource.generator, am, ChordPresets.fourth);
        // The pedal event keeps index 1 after the remap onto C, and its status, controller and
        // value pass through unchanged; moving 64 as if it were a pitch would fail this.
        NoteEvent pedal = (NoteEvent) onC.events.get(1);
        assertEquals("176:64:127", pedal.status + ":" + pedal.note + ":" + pedal.velocity);
    }

    @Test
    public void aPadPutsTheFingerpickingOnItsChordIntoTheGuitarTrackPattern() {
        ActivityGuitarPerformance activity = Robolectric.buildActivity(ActivityGuitarPerformance.class).setup().get();
        TextView pad = activity.findViewById(R.id.chordPad3);
        assertEquals("C", pad.getText().toString());
        assertEquals("Am barre fingerpicking", ((TextView) activity.findViewById(R.id.chordSwitch)).getText().toString());

        Playback playback = GrooveboxController.get().playbackEngine;
        // The transport runs in COMBINATOR mode when the pad is clicked, and the click leaves a
        // ChordEvent first in the registry that @Before cleared.
        GrooveboxController.get().setMode(ViewMode.COMBINATOR);
        playback.mode.start();
        pad.performClick();
        ChordEvent queued = (ChordEvent) GrooveboxController.get().eventRegistry.items.get(0);
        SortedRecordBuffer pattern = chart.patterns.findBuffer(queued.targetId);
        // The queued event targets the buffer of the guitar track's pattern 0.
        assertEquals(chart.trackManager.getTrackAt(1).getPattern(0).bufferIndex, queued.targetId);

        // Advancing the device clock 100 ms lets the queued chord be written; the pattern then
        // holds 16 entries, all on C, E or G.
        DeviceClock.play(100);
        assertEquals(16, pattern.entries.size());
        Set<Integer> notes = new HashSet<>();
        for (Object item : pattern.entries) {
            notes.add(((NoteEvent) item).note % 12);
        }
        assertEquals(new HashSet<>(Arrays.asList(0, 4, 7)), notes);
        // The session now holds C as the active chord, the fretboard shows C, and the pad is
        // marked selected.
        ActiveGuitarChord active = (ActiveGuitarChord) GrooveboxController.get().sessionStorage.regions;
        assertEquals(ChordPresets.fourth, active.chord);
        assertEquals("C", ((GuitarFretboardView) activity.findViewById(R.id.guitarFretboard)).chordName);
        assertTrue(pad.isSelected());
        // Stops the transport so the next test does not start with it running.
        playback.mode.reset();
    }
}
