package unnamed

import kotlinx.coroutines.flow.FlowCollector

class SuspendCatchAction(val callback: CompletionCallback? = null) {
    // Completion action: the cause is ignored, the callback always runs
    suspend fun invoke(collector: FlowCollector<*>, throwable: Throwable?) {
        // A callback must be passed; with the default null this throws.
        callback!!.onComplete()
    }

    suspend fun invoke(collector: NoBindingBlock, flag: Boolean): Any? {
        return collector.readFile()
    }
}
