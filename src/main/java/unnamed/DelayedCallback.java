/*
 * Arms an optional timeout for a pending callback and lets the caller cancel it. The constructor
 * schedules a TimeoutTask that holds this object, the callback and the payload. cancel reports the
 * payload to the callback with false at most once, guarded by done.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DelayedCallback
{
    public final AtomicBoolean done;
    public final Payload payload;
    public final Callback callback;
    public volatile ScheduledFuture future;

    public DelayedCallback(final Callback callback,
                           final ScheduledExecutorService executor,
                           final long calculatedTimeout,
                           final Payload payload)
    {
        this.done = new AtomicBoolean(false);
        this.payload = payload;
        this.callback = callback;
        // A timeout of zero or less schedules nothing and leaves future null, which is why cancel
        // checks for null.
        if (calculatedTimeout > 0)
            this.future = executor.schedule(new TimeoutTask(this, callback, payload, (byte) 27), calculatedTimeout, TimeUnit.MILLISECONDS);
    }

    public final void cancel()
    {
        // Only the first call stops the timer and reports to the callback.
        if (this.done.compareAndSet(false, true))
        {
            if (this.future != null)
                this.future.cancel(false);
            this.callback.onResult(this.payload, false);
        }
    }
}
