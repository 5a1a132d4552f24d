/*
 * Joins two futures. Results, completion state, cancellation state and listener registration go to
 * delegate, while delay and ordering come from scheduledDelegate. cancel is the only method that
 * acts on both.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ScheduledFutureWrapper implements ScheduledFuture, RenderResult, Future {
    public final FutureDelegate delegate;
    public final ScheduledFuture scheduledDelegate;

    public ScheduledFutureWrapper(FutureDelegate delegate, ScheduledFuture scheduledDelegate) {
        this.delegate = delegate;
        this.scheduledDelegate = scheduledDelegate;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        // scheduledDelegate is cancelled only if the delegate's cancel returned true. If the
        // delegate had already finished, the scheduled future is left as it is.
        boolean result = cancelDelegate(mayInterruptIfRunning);
        if (result) {
            scheduledDelegate.cancel(mayInterruptIfRunning);
        }
        return result;
    }

    public final boolean cancelDelegate(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    public int compareTo(Object other) {
        // An argument that is not a Delayed throws ClassCastException here. The ordering is the
        // one scheduledDelegate defines.
        Delayed delayed = (Delayed) other;
        return scheduledDelegate.compareTo(delayed);
    }

    public Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    public long getDelay(TimeUnit unit) {
        return scheduledDelegate.getDelay(unit);
    }

    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    public boolean isDone() {
        return delegate.isDone();
    }

    public String toString() {
        return delegate.toString();
    }

    @Override
    public final void execute(Runnable runnable, Executor executor) {
        // Listeners are attached to delegate, not to scheduledDelegate.
        delegate.execute(runnable, executor);
    }
}
