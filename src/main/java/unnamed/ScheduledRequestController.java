/*
 * Drives a request through the base command queue, turning callback events, cancellation and
 * completion into dispatched commands. It also bounds the request with a timeout scheduled on the
 * given executor.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledRequestController extends CommandQueueBase implements RequestCallback {
    public final ScheduledExecutorService scheduler;
    public ScheduledFuture<?> timeoutFuture;
    public boolean finished = false;

    public ScheduledRequestController(RequestConfig config,
                                      Set<ChallengeProvider> providers,
                                      Executor2 executor,
                                      ScheduledExecutorService scheduler) {
        super(providers);
        // Set before initialize runs, so a timeout scheduled from within that call finds the
        // scheduler.
        this.scheduler = scheduler;
        initialize(config, executor);
    }

    public final void scheduleTimeout() {
        // The delay in milliseconds comes from the TIMEOUT config value, and the future is kept so
        // onComplete can cancel it.
        int timeoutDelay = (Integer) Flags.provider.config.get(ConfigKeys.TIMEOUT);
        TimeoutTask timeoutTask = new TimeoutTask(this, (byte) 16);
        timeoutFuture = scheduler.schedule(timeoutTask, (long) timeoutDelay, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void onEvent(RequestEvent event) {
        dispatch(new EventBridge(event, (byte) 2));
    }

    @Override
    public final void onCancel() {
        dispatch(Commands.CANCEL);
    }

    @Override
    public final void onComplete(Completion result) {
        // A completion is ignored once finished is set. Otherwise the pending timeout is
        // cancelled, interrupting it if it is running, before the completion is dispatched.
        if (finished) return;
        if (timeoutFuture != null) timeoutFuture.cancel(true);
        dispatch(new CompleteCommand(result, (byte) 9));
    }
}
