package unnamed;

import java.util.ArrayList;

/**
 * Built with (RegionList, ChartState): the track source Playback plays outside the combinator
 * (GrooveboxController.patternSource). Its length is the regions' end, its tempo and time
 * signature the chart's; for every tick it plays it hands out a FrameIdEvent, which moves the
 * editors' playhead, and the notes the regions play. A change of the regions tells the listener
 * (Playback updates its loop).
 * Kind 12 (GrooveboxController.sequencerSource) is the chord library.
 */
public final class FragmentModulePagerBinding implements TrackSource, ChangeObserver {
    public final byte kind;
    public final RegionList regions;
    public final ChartState chart;
    public TrackListener listener;
    /** Kind 12: the chords of the guitar performance's pads, the fingerings found for each, and their generator. */
    public final java.util.List chords;
    public final java.util.LinkedHashMap results = new java.util.LinkedHashMap();
    public final ChordLogger generator = new ChordLogger((byte) 1);

    public FragmentModulePagerBinding(RegionList regions, ChartState chart) {
        this.kind = 0;
        this.regions = regions;
        this.chart = chart;
        this.chords = null;
    }

    public FragmentModulePagerBinding(byte kind) {
        this.kind = kind;
        this.regions = null;
        this.chart = null;
        this.chords = kind == 12 ? java.util.Arrays.asList(ChordPresets.pads) : null;
    }

    @Override
    public final boolean isEnabled() {
        return !((ArrayList) this.regions.regions).isEmpty();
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
        return this.regions.getLength();
    }

    @Override
    public final void setListener(TrackListener listener) {
        this.listener = listener;
        this.regions.registerObserver(this);
        listener.onSourceChanged();
    }

    @Override
    public final int getCount() {
        return ((ArrayList) this.regions.regions).size();
    }

    @Override
    public final void addRange(int start, int end, boolean selected, ArrayList output) {
        FrameIdEvent.addStepMarkers(start, end, output);
        // Each region plays its track's pattern (the one its cell plays) from the region's first tick.
        for (Object item : (ArrayList) this.regions.regions) {
            Range region = (Range) item;
            CombTrack track = this.chart.trackManager.findTrackById(region.trackId);
            CombPattern pattern = track == null || track.muted ? null : track.getPattern(track.activeSlot);
            int length = pattern != null ? pattern.getLength() : 0;
            if (length <= 0) {
                continue;
            }
            SortedRecordBuffer buffer = this.chart.patterns.findBuffer(pattern.bufferIndex);
            for (int tick = Math.max(start, region.first); tick < Math.min(end, region.first + region.length); tick++) {
                UndoManager.addNotes(buffer, (tick - region.first) % length, tick, region.trackId, output);
            }
        }
    }

    @Override
    public final void onModelChanged(Observable observable, int changeType, Object arg) {
        if (observable == this.regions && this.listener != null) {
            this.listener.onSourceChanged();
        }
    }
}
