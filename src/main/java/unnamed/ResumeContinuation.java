/*
 * Suspension state for StartupPaywallEmitter.maybeShowStartupPaywall: when resumed, it stores the
 * result and calls that method again with false and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StartupPaywallEmitter owner;

    public ResumeContinuation(StartupPaywallEmitter startupPaywallEmitter, Continuation continuation) {
        super(continuation);
        this.owner = startupPaywallEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label tells the re-entered method that it is resuming this continuation
        // rather than starting fresh.
        this.label |= 0x80000000;
        return this.owner.maybeShowStartupPaywall(false, this);
    }
}
