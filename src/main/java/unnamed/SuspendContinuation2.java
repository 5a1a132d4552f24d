/*
 * Continuation that stores a resumed result and hands itself back to its ContinuationOwner.
 * Between resumptions it keeps a label, a Mutex slot and the result as its state.
 */
package unnamed;

public final class SuspendContinuation2 extends Continuation2 {
    public int label;
    public Object result;
    public Mutex mutex;

    public final ContinuationOwner owner;

    public SuspendContinuation2(ContinuationOwner owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before owner.handle runs, and handle receives this
        // continuation with the result already stored.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(this);
    }
}
