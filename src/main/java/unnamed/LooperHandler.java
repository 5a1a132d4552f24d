package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Kind 2: the clock of a ReviewFlow timer. Each message ticks the timer and queues the next one
 * TICK_MILLIS later: more than the 10 ms that Playback.onTimerTick asks between two ticks before
 * it schedules, so that each tick schedules.
 */
public final class LooperHandler extends Handler {
    public static final long TICK_MILLIS = 20L;
    public final ReviewFlow timer;
    public final byte kind;

    public LooperHandler(ReviewFlow timer, Looper looper, byte kind) {
        super(looper);
        this.timer = timer;
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message message) {
        this.timer.dispatchTick();
        sendEmptyMessageDelayed(0, TICK_MILLIS);
    }
}
