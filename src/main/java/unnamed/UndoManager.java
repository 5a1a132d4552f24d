package unnamed;

import java.util.ArrayList;

/**
 * The track source Playback plays in the combinator (GrooveboxController.trackController). Its
 * length is the longest pattern of the tracks' active slots, its tempo and time signature the
 * chart's; for every tick it plays it hands out a FrameIdEvent, which moves the editors'
 * playhead. A change of the tracks tells the listener (Playback updates its loop).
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

    @Override
    public final void addRange(int start, int end, boolean selected, ArrayList output) {
        FrameIdEvent.addStepMarkers(start, end, output);
    }

    @Override
    public final void onModelChanged(Observable observable, int changeType, Object arg) {
        if (observable == this.trackManager && this.listener != null) {
            this.listener.onSourceChanged();
        }
    }
}
