/*
 * A suspend continuation for a flow collect call that holds the collector and the locals saved
 * across suspension. When resumed, it stores the result, sets the sign bit of resumeState and
 * calls collect again with itself.
 */
package unnamed;

public final class CollectContinuation extends Continuation2 {
    public final FlowCollectorInterface flowCollector;
    public FlowCollectorInterface sourceFlow;
    public ValueCollector collectorScope;
    public StateMachineState state;
    public Object savedValue;
    public int resumeState;
    public Job2 continuation;
    public Object savedResult;

    public CollectContinuation(FlowCollectorInterface flowCollector, ContinuationRef continuation) {
        super(continuation);
        this.flowCollector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object savedResult) {
        this.savedResult = savedResult;
        // The sign bit marks the next collect call as a resumption of this continuation rather
        // than a fresh call.
        resumeState |= Integer.MIN_VALUE;
        return flowCollector.collect(null, this);
    }
}
