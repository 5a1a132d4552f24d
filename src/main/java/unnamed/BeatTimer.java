package unnamed;

public final class BeatTimer {
    public int beatIndex = 0;
    public boolean pendingReset = false;
    public long beatStartTime = -1L;

    public BeatTimer() {
        this.reset();
    }

    public final void reset() {
        this.beatIndex = 0;
        this.pendingReset = false;
        this.beatStartTime = -1L;
    }

    public final void restartAtBeat(int beat) {
        this.beatIndex = beat;
        this.pendingReset = true;
    }

    /**
     * A start time is recorded only when a pending restart lands on a multiple of sig.numerator.
     * Without one, defaultBeat is returned. Progress stops after one beat: at 120 bpm, 250 ms from
     * beat 4 in 4/4 gives 4 + 0.5 × 4 = 6.0.
     */
    public final float computeBeatPosition(double bpm, ClockState sig, int defaultBeat) {
        float result;
        if (this.pendingReset) {
            if (this.beatIndex % sig.numerator == 0) {
                this.beatStartTime = System.currentTimeMillis();
            }
            this.pendingReset = false;
        }

        if (this.beatStartTime > 0) {
            long currentTime = System.currentTimeMillis();
            long elapsedMs = currentTime - this.beatStartTime;
            double ticks = elapsedMs / (60.0 / bpm * 1000.0);
            double t = Math.min(ticks, 1.0);
            result = (float) ((double) this.beatIndex + t * (double) sig.numerator);
        } else {
            result = defaultBeat;
        }
        return result;
    }
}
