/*
 * Runs runnables after a delay on a ScheduledExecutorService, keeping each one as a PendingTask
 * mapped from its ScheduledFuture in pendingTasks. The first post registers this scheduler as a
 * listener on the app state, and a change to visible hands a task built over this scheduler to the
 * main executor.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedTaskScheduler implements VisibilityListener {
    public final HashMap pendingTasks = new HashMap();
    public final Executor2 mainExecutor;
    public final ScheduledExecutorService scheduler;
    public boolean registered = false;

    public DelayedTaskScheduler(ScheduledExecutorService scheduledExecutorService, Executor2 executor) {
        this.scheduler = scheduledExecutorService;
        this.mainExecutor = executor;
    }

    public final void postDelayed(Runnable runnable, long delayMs) {
        synchronized (this) {
            // Registration happens once and inside the lock, so concurrent first posts cannot add
            // the listener twice.
            if (!this.registered) {
                AppContext.instance.appState.addListener(this);
                this.registered = true;
            }
            // The deadline kept on the task is wall-clock time, while the executor is given only
            // the relative delay.
            long scheduledTime = System.currentTimeMillis() + delayMs;
            PendingTask task = new PendingTask(this, runnable, scheduledTime);
            ScheduledFuture future = this.scheduler.schedule(
                    new VolumeUpdateTask(task, (byte) 13),
                    delayMs,
                    TimeUnit.MILLISECONDS
            );
            task.future = future;
            this.pendingTasks.put(future, task);
        }
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            VolumeUpdateTask task = new VolumeUpdateTask(this, (byte) 14);
            this.mainExecutor.execute(task);
        }
    }
}
