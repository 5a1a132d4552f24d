/*
 * Resume point for a suspending call on SuspendingSource: invokeSuspend stores the result, sets
 * the sign bit of label, and calls owner.execute again with this object as its continuation.
 */
package unnamed;

public final class SuspendingContinuation
        extends Continuation2 {
    public String tag;
    public final SuspendingSource owner;
    public Object result;
    public int label;
    public StepState state;

    public SuspendingContinuation(SuspendingSource owner, ContinuationCallback continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
