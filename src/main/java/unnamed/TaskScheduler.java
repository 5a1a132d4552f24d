/*
 * Schedules a callback, returning a future to cancel or inspect it.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface TaskScheduler {
    ScheduledFuture schedule(DelegatingCallbacks callback);
}
