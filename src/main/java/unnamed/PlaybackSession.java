/*
 * Ties a background session to host lifecycle callbacks with two atomic flags. state.running marks
 * a started session, and dispatched marks that the stop work for that start has been queued.
 * submit starts the session when the state is ready and the ad unit is non-empty. onPause and
 * onTrimMemory both go to release, which queues the stop task. onStop queues a different task
 * while running, without clearing the flag. All work is a task launched on the scheduler's scope
 * and context.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlaybackSession implements Listener3, SessionLifecycle {
    public final AtomicBoolean dispatched = new AtomicBoolean(false);
    public final SessionState state;
    public final AdExtras request;

    public PlaybackSession(SessionState state, AdExtras request) {
        this.state = state;
        this.request = request;
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
        release();
    }

    @Override
    public final void onStop() {
        // This only reads running, so repeated onStop calls each queue a task, and a later release
        // still sees the session as running.
        if (state.running.get()) {
            SessionScheduler scheduler = state.scheduler;
            SessionTask task = new SessionTask(scheduler, null, (byte) 1);
            TaskLauncher.launch(scheduler.scope, scheduler.context, task);
        }
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onTrimMemory(int level) {
        release();
    }

    @Override
    public final void submit() {
        String payload = request.adUnit;
        // A null or empty ad unit starts nothing.
        if (MiscUtils.isNullOrEmpty(payload)) {
            state.getClass();
            return;
        }
        // getAndSet lets only one caller flip running from false to true, so concurrent submits
        // launch a single start task. dispatched is then cleared so the next release can queue a
        // stop.
        if (state.ready.get() && !state.running.getAndSet(true)) {
            dispatched.set(false);
            SessionScheduler scheduler = state.scheduler;
            BackgroundCoroutine task = new BackgroundCoroutine(scheduler, payload, null, (byte) 7);
            TaskLauncher.launch(scheduler.scope, scheduler.context, task);
        }
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onFinish() {
    }

    public final void release() {
        // Runs at most once per start; submit re-arms it when the session starts again.
        if (!dispatched.getAndSet(true)) {
            if (state.running.getAndSet(false)) {
                SessionScheduler scheduler = state.scheduler;
                SessionTask task = new SessionTask(scheduler, null, (byte) 2);
                TaskLauncher.launch(scheduler.scope, scheduler.context, task);
            }
        }
    }
}
