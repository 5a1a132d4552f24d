/*
 * Keeps a pattern edit as two copies of the sequencer state: the note and automation buffers plus
 * every combinator track's notes and patterns. begin() and end() take the copies, and undo or redo
 * writes one of them back. Both must run before undo() or redo(); otherwise the needed snapshot is
 * null.
 */
package unnamed;

import java.util.ArrayList;

/**
 * An undoable edit of the combinator's patterns, recorded as two snapshots of the project: begin()
 * before the change, end() after it. Undo puts the first snapshot back, redo the second. A snapshot
 * holds the note and automation buffers and, per track, its note names and its patterns.
 */
public final class TraceBuilder implements UndoableEdit {
    public final String name;
    private Snapshot before;
    private Snapshot after;

    public TraceBuilder(String name) {
        this.name = name;
    }

    /**
     * The category and size are ignored; only the name is kept.
     */
    public TraceBuilder(String name, TraceCategory category, ChangeSize size) {
        this(name);
    }

    public void begin() {
        this.before = new Snapshot(GrooveboxController.get().sequencerState);
    }

    public void end() {
        this.after = new Snapshot(GrooveboxController.get().sequencerState);
    }

    @Override
    public void undo() {
        this.before.restore(GrooveboxController.get().sequencerState);
    }

    @Override
    public void redo() {
        this.after.restore(GrooveboxController.get().sequencerState);
    }

    private static final class Snapshot {
        private final ArrayList buffers;
        private final ArrayList<TrackCopy> tracks = new ArrayList<>();

        Snapshot(ChartState state) {
            this.buffers = state.storage.toSnapshots();
            // Each track item is cast to CombTrack, so an item of another type throws
            // ClassCastException.
            for (Object item : state.trackManager.tracks) {
                this.tracks.add(new TrackCopy((CombTrack) item));
            }
        }

        void restore(ChartState state) {
            state.storage.updateBundles(this.buffers);
            for (TrackCopy copy : this.tracks) {
                // Tracks are matched by id. A track removed since the snapshot is skipped, and a
                // track added since keeps its current content.
                CombTrack track = state.trackManager.findTrackById(copy.id);
                if (track != null) {
                    copy.restore(track);
                }
            }
            // Markers are refreshed and observers notified only after every track is restored, so
            // they see the whole snapshot.
            state.trackManager.refreshMarkers();
            state.trackManager.notifyTracksLoaded();
        }
    }

    private static final class TrackCopy {
        final int id;
        final ArrayList notes;
        final ArrayList<CombPattern> patterns = new ArrayList<>();

        TrackCopy(CombTrack track) {
            this.id = track.id;
            // This is a new list holding the same note objects. Later adds or removes on the track
            // leave it alone, but changes inside a note would show.
            this.notes = new ArrayList(track.notes);
            for (Object item : track.patterns) {
                this.patterns.add(copyOf((CombPattern) item));
            }
        }

        void restore(CombTrack track) {
            track.notes.clear();
            track.notes.addAll(this.notes);
            track.patterns.clear();
            for (CombPattern pattern : this.patterns) {
                // Each restore hands the track fresh copies, so edits made after an undo can't
                // alter the snapshot, and a later undo or redo still brings back the recorded
                // state.
                track.patterns.add(copyOf(pattern));
            }
        }

        static CombPattern copyOf(CombPattern pattern) {
            CombPattern copy = new CombPattern();
            copy.name = pattern.name;
            copy.active = pattern.active;
            copy.changed = pattern.changed;
            // The copy is bound to the same track and buffer index as the source. refresh runs
            // last, after the name, flags, binding and notes are in place.
            copy.bind(pattern.trackId, pattern.bufferIndex);
            copy.notes.addAll(pattern.notes);
            copy.refresh();
            return copy;
        }
    }
}
