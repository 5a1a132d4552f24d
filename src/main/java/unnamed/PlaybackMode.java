package unnamed;

/**
 * The transport of a Playback: starts and stops it and runs its schedule on each timer tick.
 * Playback holds two, playMode (kind 1) and recordMode (kind 0), and uses the one setMode picked.
 */
public final class PlaybackMode {
    public final Playback owner;
    public final byte kind;

    public PlaybackMode(Playback owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Starts from loopStart. The first tick plays resetCursors' 15000 frames after the current
     * stream position; startTime is that moment in stream milliseconds. Observers get code 1, as
     * on stop.
     */
    public final void start() {
        Playback playback = this.owner;
        if (playback.started) {
            return;
        }

        playback.updateProgress();
        if (!playback.manualLoopEnabled) {
            playback.updateLoopLength();
        }
        playback.startCursor.step = playback.loopStart;
        playback.resetCursors();
        playback.clickPending = true;
        float sampleRate = ScriptUtils.sScale;
        long framesAhead = playback.scheduleOffsetFrames - playback.framePosition;
        playback.startTime = playback.streamingProgressMillis + (long)((double)framesAhead / (double)sampleRate * 1000.0);
        playback.beatIndex = -1;
        playback.started = true;
        playback.notifyBeat();
    }

    /**
     * Stops: nothing more is scheduled, and events the generator and the frame dispatcher still
     * hold are dropped.
     */
    public final void reset() {
        Playback playback = this.owner;
        if (!playback.started) {
            return;
        }

        playback.started = false;
        playback.pendingEvents.clear();
        playback.frameDispatcher.pendingEvents.clear();
        playback.generator.clearMidiEvents();
        playback.notifyBeat();
    }

    /**
     * Moves the cursor to the stream position, schedules the next lookahead and hands it to the
     * generator.
     */
    public final void onTick() {
        Playback playback = this.owner;
        if (!playback.started) {
            return;
        }

        playback.updateProgress();
        playback.advanceCursor();
        playback.buildSchedule();
        playback.flushEvents();
        playback.advanceCounter();
    }

    /**
     * Loops start .. end (ticks) until clearLoopRange.
     */
    public final void setLoopRange(int start, int end) {
        Playback playback = this.owner;
        playback.manualLoopEnabled = true;
        playback.loopStart = start;
        playback.loopLength = end;
        playback.notifyObservers(4, null, null);
    }

    public final void clearLoopRange() {
        Playback playback = this.owner;
        playback.manualLoopEnabled = false;
        playback.updateLoopLength();
    }
}
