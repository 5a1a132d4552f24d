package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

// Registers a RepeatObserver on [lifecycle] and suspends until it resumes; on exit the
// observer is removed and the job it started is cancelled.
suspend fun repeatOnLifecycleJob(
    lifecycle: nt1,
    scope: u60,
    block: SuspendFunction2,
) {
    // A destroyed lifecycle never starts the block.
    if (lifecycle.h == LifecycleState.DESTROYED) return

    // These holders are filled inside the callback so that cleanup only touches what was actually
    // registered. They stay null if suspension never started.
    val observerHolder = ResultHolder2()
    val jobHolder = ResultHolder2()
    try {
        // The coroutine stays suspended until the observer resumes cont. Cancelling the caller
        // still runs the cleanup, which cancels the job and removes the observer.
        suspendCancellableCoroutine<Unit> { cont ->
            val state = LifecycleState.STARTED
            val event = LifecycleEvent.ON_START
            val mutex = s52()
            val observer = RepeatObserver(
                event,
                jobHolder,
                scope,
                LifecycleEvent.upTo(state),
                cont,
                mutex,
                block,
            )
            observerHolder.value = observer
            lifecycle.a(observer)
        }
    } finally {
        (jobHolder.value as Job2?)?.cancel(null)
        (observerHolder.value as ft1?)?.let { lifecycle.f(it) }
    }
}
