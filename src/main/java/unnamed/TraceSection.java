/*
 * Times one traced section and reports it once. start records the start time, recordError keeps a
 * throwable, and finish reports the depth index, duration and error to the listener. After finish,
 * each of the three methods goes to throwIllegalState instead.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TraceSection {
    public final AtomicBoolean finished;

    public final short depth;
    public final ResultCallback listener;
    public long startTimeMillis;
    public long endTimeMillis;
    public Throwable error;

    public TraceSection(int depth, ResultCallback listener) {
        this.finished = new AtomicBoolean(false);
        this.startTimeMillis = -1L;
        this.endTimeMillis = -1L;
        this.error = null;
        this.depth = (short)depth;
        this.listener = listener;
    }

    public final void start() {
        if (!this.finished.get()) {
            this.startTimeMillis = SystemClock.uptimeMillis();
        } else {
            TaggedDispatcher.throwIllegalState("Finished trace.");
        }

    }

    public final void recordError(Throwable th) {
        if (!this.finished.get()) {
            this.error = th;
        } else {
            TaggedDispatcher.throwIllegalState("Finished trace.");
        }

    }

    public final void finish() {
        // getAndSet lets only the first caller of finish report, even across threads.
        if (!this.finished.getAndSet(true)) {
            this.endTimeMillis = SystemClock.uptimeMillis();
            // finished is already true here, so the duration is end minus start, for example 1250
            // - 1000 = 250. If start was never called, the start time is still -1.
            long durationMillis = this.finished.get() ? this.endTimeMillis - this.startTimeMillis : -1L;
            ResultCallback listener = this.listener;
            // Depth is reported zero-based, so depth 1 becomes 0.
            int depthIndex = this.depth - 1;
            Throwable error = this.error;
            listener.report(depthIndex, durationMillis, error, null);
        } else {
            TaggedDispatcher.throwIllegalState("Finished trace.");
        }

    }
}
