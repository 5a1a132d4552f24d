/*
 * Removes a track from the shared sequencer state and puts it back. prepare must run while the
 * track still exists: it records the track, its index, its instrument, and for each pattern its
 * buffer index, buffer and a copy of its notes. redo hands removal to AddTrackCommand.removeTrack.
 * undo restores buffers, rebinds patterns, restores notes, instrument and track position, then
 * notifies observers.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Removes a track, its instrument and its patterns' buffers from the combinator. Undo puts them
 * back at the same place.
 */
public final class RemoveTrackCommand implements UndoableEdit {
    public final int trackId;
    public CombTrack track;
    public int position;
    public Instrument instrument;
    /**
     * This list runs parallel to track.patterns. Each entry is an Object[] of the buffer index and
     * the buffer found then, or null.
     */
    public final ArrayList savedBuffers = new ArrayList();
    public final ArrayList savedClips = new ArrayList();

    public RemoveTrackCommand(int trackId) {
        this.trackId = trackId;
    }

    /** Remembers the track, its instrument and its buffers before they go. */
    public void prepare() {
        ChartState state = GrooveboxController.get().sequencerState;
        track = state.trackManager.findTrackById(trackId);
        position = state.trackManager.indexOfTrackId(trackId);
        instrument = state.instruments.getInstrument(trackId);
        savedBuffers.clear();
        savedClips.clear();
        if (track != null) {
            for (Object item : track.patterns) {
                CombPattern pattern = (CombPattern) item;
                savedBuffers.add(new Object[]{pattern.bufferIndex, state.patterns.findBuffer(pattern.bufferIndex)});
                // The copy keeps the saved notes apart from later changes to pattern.notes.
                savedClips.add(new ArrayList(pattern.notes));
            }
        }
    }

    @Override
    public void redo() {
        AddTrackCommand.removeTrack(trackId);
    }

    @Override
    public void undo() {
        // If prepare found no track, there is nothing to restore.
        if (track == null) {
            return;
        }
        ChartState state = GrooveboxController.get().sequencerState;
        for (int i = 0; i < track.patterns.size(); i++) {
            CombPattern pattern = (CombPattern) track.patterns.get(i);
            Object[] saved = (Object[]) savedBuffers.get(i);
            int bufferIndex = (Integer) saved[0];
            // A buffer that was null at prepare time is not put back, but the pattern is still
            // bound to its index.
            if (saved[1] != null) {
                state.patterns.put(bufferIndex, (SortedRecordBuffer) saved[1]);
            }
            pattern.bind(track.id, bufferIndex);
            pattern.notes.addAll((ArrayList) savedClips.get(i));
        }
        if (instrument != null) {
            state.instruments.instruments.add(instrument);
        }
        // The index is clamped: position 5 with 3 tracks appends at 3, and a negative position
        // inserts at 0.
        state.trackManager.tracks.add(Math.max(0, Math.min(position, state.trackManager.tracks.size())), track);
        state.trackManager.refreshMarkers();
        // Observers are told only after every list has been restored.
        state.trackManager.notifyObservers(501, null, null);
        state.instruments.notifyObservers(1, instrument, null);
    }
}
