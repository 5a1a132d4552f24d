/*
 * Sets up a fresh chart with one track whose pattern holds a note-on and a note-off, launches it,
 * and counts the MIDI events that the playback engine's track source yields at that track's
 * address over positions 0 to 96, expecting 2, then 0 while muted, then 2 again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A muted track: what Playback hands the engine carries none of its notes until it is unmuted. */
@RunWith(RobolectricTestRunner.class)
public class TrackMuteTest {

    private static int notesOf(int trackId) {
        ArrayList range = new ArrayList();
        // A new list each call, so every count is taken from one fresh pass of addRange.
        GrooveboxController.get().playbackEngine.trackSource.addRange(0, 96, true, range);
        int count = 0;
        for (Object event : range) {
            // Events that are not MidiEvent, or that carry another address, are skipped, so only
            // the track given by trackId is counted.
            if (event instanceof MidiEvent && ((MidiEvent) event).address == trackId) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void aMutedTracksNotesDoNotReachTheEngine() {
        ChartState chart = GrooveboxController.get().sequencerState;
        // The chart, event registry and engine mode are reset first, so that tracks or events left
        // by another test do not add to the counts.
        chart.reset();
        GrooveboxController.get().eventRegistry.clear();
        GrooveboxController.get().playbackEngine.mode.reset();
        // Track id 5 is the address that notesOf matches.
        AddTrackCommand.addTrack(new EffectStateWithTiming(5, 0L), "Keys");
        chart.trackManager.flagSlot(5, 0);
        CombTrack track = chart.trackManager.getTrackAt(0);
        // Both notes, at 0 and 24, lie inside the 0 to 96 range, so an unmuted track yields 2.
        chart.patterns.findBuffer(track.getPattern(0).bufferIndex).replaceEntries(new ArrayList<>(Arrays.asList(
                new NoteEvent(0, 0x90, 60, 100, 0), new NoteEvent(24, 0x80, 60, 0, 0))));
        TrackEditorFragment.launchOrQueue(0, 0);
        assertEquals(2, notesOf(5));

        // The grid's track dialog switch (and the launcher's track label) set the flag.
        track.muted = true;
        // No relaunch happens between these checks, so the muted flag is read each time the range
        // is built.
        assertEquals(0, notesOf(5));
        track.muted = false;
        assertEquals(2, notesOf(5));
    }
}
