package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Itero's view model: the instrument tab (the project's track 0 to 5) and the pattern (A, B, C: the
 * track's slots 0 to 2) shown, and the 16 steps of that pattern, a beat (24 ticks) each.
 */
public final class InstrumentTabsViewModel extends ViewModel {
    public static final int STEP_TICKS = 24;

    public final MutableLiveData selectedTab = new MutableLiveData(0);
    public final MutableLiveData selectedPattern = new MutableLiveData(0);

    public final CombTrack track() {
        Integer tab = (Integer) selectedTab.getValue();
        return GrooveboxController.get().sequencerState.trackManager.getTrackAt(tab != null ? tab : 0);
    }

    /** The note buffer of the selected pattern, or null. */
    public final SortedRecordBuffer buffer() {
        CombTrack track = track();
        Integer slot = (Integer) selectedPattern.getValue();
        CombPattern pattern = track != null ? track.getPattern(slot != null ? slot : 0) : null;
        return pattern != null ? GrooveboxController.get().sequencerState.patterns.findBuffer(pattern.bufferIndex) : null;
    }

    /** Pattern A, B or C (0..2): shown, and the one the track plays. */
    public final void selectPattern(int slot) {
        selectedPattern.setValue(slot);
        CombTrack track = track();
        CombPattern pattern = track != null ? track.getPattern(slot) : null;
        if (pattern != null) {
            pattern.active = true;
            track.setChannel(slot);
            GrooveboxController.get().sequencerState.trackManager.refreshMarkers();
        }
    }

    /** A step with a note loses it (its note-on and note-off); an empty step gets a note for half its beat. */
    public final void toggleStep(int step) {
        SortedRecordBuffer buffer = buffer();
        if (buffer == null) {
            return;
        }
        int start = step * STEP_TICKS;
        boolean removed = false;
        Iterator it = new ArrayList(buffer.entries).iterator();
        while (it.hasNext()) {
            NoteEvent event = (NoteEvent) it.next();
            if (event.status == 144 && event.time >= start && event.time < start + STEP_TICKS) {
                // The step's note goes with its own note-off (the first of its note after it); the other notes stay whole.
                buffer.entries.remove(event);
                buffer.entries.stream().filter(off -> ((NoteEvent) off).status == 128 && ((NoteEvent) off).note == event.note
                        && ((NoteEvent) off).time > event.time).findFirst().ifPresent(buffer.entries::remove);
                removed = true;
            }
        }
        if (!removed) {
            buffer.insertEntry(new NoteEvent(start, 144, MixerController.DEFAULT_NOTE, 100, 0));
            buffer.insertEntry(new NoteEvent(start + STEP_TICKS / 2, 128, MixerController.DEFAULT_NOTE, 0, 0));
            if (buffer.blockSize < 16 * STEP_TICKS) {
                buffer.setBlockSize(16 * STEP_TICKS);
            }
        }
        GrooveboxController.get().sequencerState.trackManager.notifyTracksLoaded();
        selectedPattern.setValue(selectedPattern.getValue());
    }
}
