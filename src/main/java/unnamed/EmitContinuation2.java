/*
 * Resumes a suspended TakeWhileFlow.emit: invokeSuspend stores the value it is resumed with, sets
 * the top bit of label and calls flow.emit again with itself as continuation.
 */
package unnamed;

public final class EmitContinuation2 extends Continuation2 {
    public TakeWhileFlow prevLabel;
    public Object result;
    public int label;
    public final TakeWhileFlow flow;

    public EmitContinuation2(TakeWhileFlow flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
