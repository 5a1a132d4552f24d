/*
 * Continuation that stores its resume value, sets the top bit of suspendLabel and re-enters
 * owner.process with itself. Its other fields carry state across those calls.
 */
package unnamed;

public final class SuspendContinuation extends Continuation2 {
    public Object result;
    public SavedState savedState;
    public Object resultValue;
    public int suspendLabel;
    public final SuspendOwner owner;

    public SuspendContinuation(SuspendOwner owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.suspendLabel |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
