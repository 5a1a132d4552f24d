/*
 * Scheduler backed by one single-thread scheduled executor: postDelayed queues the runnable to run
 * after delayMs milliseconds on that one thread, and cancel does nothing, so posted tasks still
 * run.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DelayedScheduler implements Scheduler {
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    @Override
    public final void cancel() {
    }

    @Override
    public final void postDelayed(Runnable runnable, long delayMs) {
        this.executor.schedule(runnable, delayMs, TimeUnit.MILLISECONDS);
    }
}
