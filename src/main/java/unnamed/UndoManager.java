package unnamed;

import java.util.ArrayList;

/**
 * The track source Playback plays in the combinator (GrooveboxController.trackController). Its
 * length is the longest pattern of the tracks' active slots, its tempo and time signature the
 * chart's; for every tick it plays it hands out a FrameIdEvent, which moves the editors'
 * playhead, with the notes and automation its tracks' active slots play at that tick. A change of
 * the tracks tells the listener (Playback updates its loop).
 */
public final class UndoManager implements TrackSource, ChangeObserver {
    public final TrackManager trackManager;
    public final ChartState chart;
    public TrackListener listener;

    public UndoManager(TrackManager trackManager, ChartState chart) {
        this.trackManager = trackManager;
        this.chart = chart;
    }

    @Override
    public final boolean isEnabled() {
        return !this.trackManager.tracks.isEmpty();
    }

    @Override
    public final int getIndex() {
        return this.chart.tempo;
    }

    @Override
    public final ClockState getState() {
        return this.chart.clock;
    }

    @Override
    public final int getLength() {
        int length = 0;
        for (Object item : this.trackManager.markers) {
            length = Math.max(length, ((GridMarker) item).step);
        }
        return length;
    }

    @Override
    public final void setListener(TrackListener listener) {
        this.listener = listener;
        listener.onSourceChanged();
    }

    @Override
    public final int getCount() {
        return this.trackManager.tracks.size();
    }

    /**
     * The step markers of [start, end), then what the tracks' active slots play there (their
     * markers): each note event of a pattern buffer as a MIDI event to the track's instrument, each
     * automation point of a clip buffer as a parameter change (EventModify) of its destination.
     * A slot loops over its length from the track's start tick.
     */
    @Override
    public final void addRange(int start, int end, boolean selected, ArrayList output) {
        FrameIdEvent.addStepMarkers(start, end, output);
        for (Object item : this.trackManager.markers) {
            GridMarker marker = (GridMarker) item;
            if (marker.step <= 0 || marker.start < 0) {
                continue;
            }
            for (int tick = Math.max(start, marker.start); tick < end; tick++) {
                int local = (tick - marker.start) % marker.step;
                if (marker.payload instanceof PatternMarker) {
                    PatternMarker pattern = (PatternMarker) marker.payload;
                    CombTrack track = this.trackManager.findTrackById(pattern.trackId);
                    if (track != null && track.muted) {
                        // A muted track (the grid's track dialog, the launcher's track label) plays no notes.
                        continue;
                    }
                    addNotes(this.chart.patterns.findBuffer(pattern.bufferIndex), local, tick, pattern.trackId, output);
                } else if (marker.payload instanceof ClipMarker) {
                    ClipMarker clip = (ClipMarker) marker.payload;
                    SortedRecordBuffer buffer = this.chart.clips.findBuffer(clip.bufferIndex);
                    if (buffer == null) {
                        continue;
                    }
                    for (Object entry : buffer.entries) {
                        RecordEntry point = (RecordEntry) entry;
                        if (point.key == local) {
                            EventModify event = new EventModify();
                            event.ppq = tick;
                            event.address = clip.address;
                            event.paramId = clip.param;
                            event.value = point.weight;
                            output.add(event);
                        }
                    }
                }
            }
        }
    }

    /** The notes of the pattern's buffer (if any) at its tick local, played at tick on the track. */
    public static void addNotes(SortedRecordBuffer buffer, int local, int tick, int trackId, ArrayList output) {
        if (buffer == null) {
            return;
        }
        for (Object entry : buffer.entries) {
            NoteEvent note = (NoteEvent) entry;
            if (note.time == local) {
                MidiEvent event = new MidiEvent();
                event.ppq = tick;
                event.address = trackId;
                event.opcode = note.status;
                event.track = note.note;
                event.data1 = note.velocity;
                output.add(event);
            }
        }
    }

    @Override
    public final void onModelChanged(Observable observable, int changeType, Object arg) {
        if (observable == this.trackManager && this.listener != null) {
            this.listener.onSourceChanged();
        }
    }
}
