/*
 * Resumes a StateMachine: invokeSuspend stores the result, sets the sign bit of labelState as
 * Kotlin continuations do to mark a resumption, and calls the owner's continueWith with itself.
 */
package unnamed;

public final class SuspendingCall extends Continuation2 {
    public final StateMachine owner;
    public Object result;
    public int labelState;
    public SyncLock continuationState;
    public Object lastResult;

    public SuspendingCall(StateMachine owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        this.labelState |= 0x80000000;
        return this.owner.continueWith(null, this);
    }
}
