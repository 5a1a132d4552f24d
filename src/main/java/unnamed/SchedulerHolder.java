/*
 * Holds an executor and a scheduled executor service, with a running flag that starts true and is
 * volatile, so other threads see changes to it.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerHolder {
    public final Executor2 executor;
    public final ScheduledExecutorService scheduler;
    public volatile boolean running = true;

    public SchedulerHolder(Executor2 executor, ScheduledExecutorService scheduler, ScheduleOptions options) {
        this.executor = executor;
        this.scheduler = scheduler;
    }
}
