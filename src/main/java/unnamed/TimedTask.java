/*
 * Runnable base class that stores its wall-clock and elapsed-realtime creation times. On run it
 * either skips or calls the subclass's execute, depending on the owner's cancelled flag.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public abstract class TimedTask implements Runnable {
    public final TaskOwner owner;
    public final long createdWallMillis;
    public final long createdElapsedMillis;
    public final boolean silent;

    public TimedTask(TaskOwner taskOwner, boolean silent) {
        Objects.requireNonNull(taskOwner);
        this.owner = taskOwner;
        this.createdWallMillis = System.currentTimeMillis();
        this.createdElapsedMillis = SystemClock.elapsedRealtime();
        this.silent = silent;
    }

    public abstract void execute();

    public void onSkipped() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        TaskOwner taskOwner = this.owner;
        // When the owner is cancelled, execute never runs; only onSkipped is called.
        if (taskOwner.cancelled) {
            onSkipped();
            return;
        }
        try {
            execute();
        } catch (Exception e) {
            // The exception goes to the owner with the silent flag, and the task then counts as
            // skipped; Errors are not caught.
            taskOwner.handleException(e, false, this.silent);
            onSkipped();
        }
    }
}
