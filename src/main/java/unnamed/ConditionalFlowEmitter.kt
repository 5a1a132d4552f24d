/*
 * Wraps a downstream collector in one of two emit paths, chosen by the mode byte that each public
 * constructor fixes; in mode 0 the skip-or-pass decision lives in a caller-supplied BooleanHolder,
 * so it carries over between emit calls.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

// Mode 0 drops values while the predicate holds and passes all later ones on; mode 1 emits inside the given context
class ConditionalFlowEmitter<T> private constructor(val mode: Byte, val stateOrContext: Any, val downstreamOrCount: Any?, val block: SuspendBlock) : FlowCollector<T> {


    constructor(state: BooleanHolder, next: FlowCollector<T>, predicate: SearchRequest) :  this(0, state, next, predicate)

    override suspend fun emit(value: T) {
       if(mode.toInt() == 0){
           val state = stateOrContext as BooleanHolder
           val next = downstreamOrCount as FlowCollector<T>
           val predicate = block as suspend (T) -> Boolean
           if (state.value) {
               next.emit(value)
               return
           }
           // With the predicate x < 3 on 1, 2, 5, 1, the first two values are dropped, 5 sets the
           // flag and is emitted, and then 1 passes through the check above.
           if (!predicate.invoke(value)) {
               state.value = true
               next.emit(value)
           }
       }else{
           DelayFunction.withContextUndispatched(stateOrContext as CoroutineContext, value, downstreamOrCount, block as BackgroundCoroutine)
       }
    }

    constructor(next: FlowCollector<T>, scope: CoroutineContext):  this(1, scope, Focus.threadContextElements(scope), BackgroundCoroutine(next, null, 6))
}
