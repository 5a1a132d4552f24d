package unnamed;

import java.util.ArrayList;

/**
 * GrooveboxController.songRecorder: the song recorder (the transport bar's "synchro"). Armed
 * from the bar, it records while the transport plays: each track's launched cell becomes a clip of
 * the arrangement (a Range on the track) from the bar it started on to the bar it stopped or
 * changed on. The song position counts the ticks played (the frame clock's code 2) across the
 * combinator's loop. A stop asked while recording ends the recording at the next bar: the recorded
 * clips become the arrangement, the transport stops, and the recording goes on the undo history
 * (the command bus) as a RecordSongTask. Observers get code 1 on each change of state, and code 2
 * when a recording ends, with its RecordSongTask (null when no clip was recorded).
 */
public final class StateSynchronizer extends Observable implements ChangeObserver {
    public final UndoManager trackController;
    public final RegionList statePublisher;
    public final ChartState sequencerState;
    public final Playback playback;
    public final CommandBus commandBus;
    public RecordingState state = RecordingState.OFF;
    /** Ticks played since the recording started. */
    public int songTick;
    private int lastTick;
    private int stopTick = -1;
    /** The clips still open: {track id, slot, first tick}. */
    private final ArrayList<int[]> open = new ArrayList<>();
    private final ArrayList<Range> recorded = new ArrayList<>();
    private RecordSongTask task;

    public StateSynchronizer(UndoManager trackController, RegionList statePublisher, ChartState sequencerState, Playback playback, CommandBus commandBus) {
        this.trackController = trackController;
        this.statePublisher = statePublisher;
        this.sequencerState = sequencerState;
        this.playback = playback;
        this.commandBus = commandBus;
    }

    public boolean isRunning() {
        return state == RecordingState.RECORDING || state == RecordingState.STOPPING;
    }

    public void arm() {
        if (state == RecordingState.OFF) {
            setState(RecordingState.ARMED);
        }
    }

    public void disarm() {
        if (state == RecordingState.ARMED) {
            setState(RecordingState.OFF);
        }
    }

    /** Armed: records from song tick 0 on, starting the transport (in its record mode) when it is stopped. */
    public void start() {
        if (state != RecordingState.ARMED) {
            return;
        }
        task = new RecordSongTask();
        task.albumTitle = RecordSongTask.snapshot(statePublisher);
        task.albumIds = sequencerState.trackManager.getActiveSlots();
        open.clear();
        recorded.clear();
        songTick = 0;
        lastTick = -1;
        stopTick = -1;
        state = RecordingState.RECORDING;
        playback.setMode(1);
        if (!playback.started) {
            new TransportController(playback).play();
        }
        sequencerState.trackManager.registerObserver(this);
        playback.frameDispatcher.registerObserver(this);
        poll();
        notifyObservers(1, null, null);
    }

    /** The recording ends on the next bar (at once when the transport does not run). */
    public void requestStop() {
        if (state != RecordingState.RECORDING) {
            return;
        }
        int bar = sequencerState.clock.barLength;
        stopTick = (songTick + bar - 1) / bar * bar;
        setState(RecordingState.STOPPING);
        if (!playback.started || songTick >= stopTick) {
            finish();
        }
    }

    @Override
    public final void onModelChanged(Observable observable, int changeType, Object arg) {
        if (!isRunning()) {
            return;
        }
        if (observable == playback.frameDispatcher && changeType == 2) {
            int tick = (Integer) arg;
            if (lastTick >= 0) {
                songTick += tick >= lastTick ? tick - lastTick : tick + playback.loopLength - lastTick;
            }
            lastTick = tick;
            poll();
            if (stopTick >= 0 && songTick >= stopTick) {
                finish();
            }
        } else if (observable == sequencerState.trackManager && changeType == 701) {
            poll();
        } else if (observable == playback && changeType == 1 && !playback.started) {
            // The transport was stopped some other way: the recording ends where it is.
            finish();
        }
    }

    /** A track whose running slot changed closes its clip and opens one for the new slot, on the nearest bar. */
    private void poll() {
        int bar = sequencerState.clock.barLength;
        int at = (songTick + bar / 2) / bar * bar;
        for (Object item : sequencerState.trackManager.tracks) {
            CombTrack track = (CombTrack) item;
            int slot = track.start >= 0 ? track.activeSlot : -1;
            int[] clip = findOpen(track.id);
            if (clip != null && clip[1] == slot) {
                continue;
            }
            if (clip != null) {
                close(clip, at);
            }
            if (slot >= 0) {
                open.add(new int[] {track.id, slot, at});
            }
        }
    }

    private int[] findOpen(int trackId) {
        for (int[] clip : open) {
            if (clip[0] == trackId) {
                return clip;
            }
        }
        return null;
    }

    private void close(int[] clip, int end) {
        open.remove(clip);
        if (end > clip[2]) {
            recorded.add(new Range(clip[2], end - clip[2], clip[0]));
        }
    }

    private void finish() {
        int bar = sequencerState.clock.barLength;
        int end = stopTick >= 0 ? stopTick : (songTick + bar - 1) / bar * bar;
        while (!open.isEmpty()) {
            close(open.get(0), end);
        }
        sequencerState.trackManager.unregisterObserver(this);
        playback.frameDispatcher.unregisterObserver(this);
        state = RecordingState.OFF;
        playback.setMode(0);
        new TransportController(playback).stop();
        RecordSongTask result = null;
        if (!recorded.isEmpty()) {
            statePublisher.setRegions(recorded);
            task.songTitle = RecordSongTask.snapshot(statePublisher);
            task.songIds = sequencerState.trackManager.getActiveSlots();
            commandBus.push(task);
            result = task;
        }
        notifyObservers(1, null, null);
        notifyObservers(2, result, null);
    }

    private void setState(RecordingState next) {
        state = next;
        notifyObservers(1, null, null);
    }
}
