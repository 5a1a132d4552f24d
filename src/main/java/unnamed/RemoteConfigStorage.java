/*
 * Keeps one shared load task that fetches a SignalPayload on the given executor, and writes new
 * payloads through a persist-then-continue task chain. getLoadTask starts or reuses that task
 * under the instance lock; readFromStorage returns an already finished result or blocks through
 * awaitTask for at most five seconds, turning any failure into null.
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class RemoteConfigStorage {
    public static final HashMap cache = new HashMap<>();
    public static final ListenerExecutor callback = new ListenerExecutor((byte) 1);
    public final Executor executor;
    public final ConfigFetcher fetcher;
    public TaskImpl loadTask;

    public RemoteConfigStorage(Executor executor2, ConfigFetcher configFetcher) {
        this.executor = executor2;
        this.fetcher = configFetcher;
        this.loadTask = null;
    }

    public static Object awaitTask(Task task) throws InterruptedException, ExecutionException, TimeoutException {
        TaskListener taskListener = new TaskListener((byte) 0);
        ListenerExecutor executor2 = callback;
        task.addOnCompleteListener(executor2, taskListener);
        task.addOnSuccessListener(executor2, taskListener);
        task.addOnCanceledListener(executor2, taskListener);
        // The same listener is registered for completion, success and cancellation, so any outcome
        // releases the latch; a cancelled or failed task ends in ExecutionException.
        if (taskListener.latch.await(5L, TimeUnit.SECONDS)) {
            if (task.isSuccessful()) {
                return task.getResult();
            }
            throw new ExecutionException(task.getException());
        }
        throw new TimeoutException("Task await timed out.");
    }

    public final Task getLoadTask() {
        synchronized (this) {
            // A running or successful task is reused, so concurrent callers share one fetch; only
            // a missing or failed task starts a new one.
            if (this.loadTask == null || (this.loadTask.isComplete() && !this.loadTask.isSuccessful())) {
                this.loadTask = Tasks.submitTask(new FetchConfigCallable(this.fetcher, (byte) 0), this.executor);
            }
            return this.loadTask;
        }
    }

    public final SignalPayload readFromStorage() {
        synchronized (this) {
            if (this.loadTask != null && this.loadTask.isSuccessful()) {
                return (SignalPayload) this.loadTask.getResult();
            }
        }
        // The blocking wait happens outside the synchronized block, so getLoadTask can still take
        // the lock meanwhile; callers must handle the null returned on failure or timeout.
        try {
            return (SignalPayload) awaitTask(getLoadTask());
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Log.d("FirebaseRemoteConfig", "Reading from storage file failed.", e);
            return null;
        }
    }

    public final Task persistConfig(SignalPayload signalPayload) {
        // If the persist step fails, onSuccessTask skips the continuation and the returned task
        // fails with the same error; both steps run on this.executor with the same payload.
        return Tasks.submitTask(new PersistConfigCallable(this, signalPayload, (byte) 0), this.executor).onSuccessTask(this.executor, new OnPersistSuccess(this, signalPayload, (byte) 1));
    }
}
