/*
 * Continuation frame that holds state across suspensions of the owner's retry. invokeSuspend
 * stores the resumed result and re-enters retry with this frame.
 */
package unnamed;

public final class RetryContinuation extends Continuation2 {
    public MultiTypeHolder colorMapper;
    public int label;
    public final RetryOwner owner;
    public Object result;

    public RetryContinuation(RetryOwner retryOwner, Continuation2 continuation2) {
        super(continuation2);
        this.owner = retryOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the frame as resumed, so retry reuses this frame
        // instead of building a new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.retry(this);
    }
}
