package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class CatchingFlow<out T>(
    val upstream: Flow<T>,
    val catchAction: SuspendCatchAction
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        val exception: Throwable?
        try {
            upstream.collect(collector)
        } catch (throwable: Throwable) {
            exception = throwable
            // Let the action see the failure, then rethrow it
            ExceptionTransparency.invokeSafely(ExceptionWrapper(exception), catchAction, exception)
            // The original exception propagates unchanged after the action has seen it.
            throw exception
        }

        // Upstream completed normally: run the action with no cause
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            catchAction.invoke(safeCollector, null)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
