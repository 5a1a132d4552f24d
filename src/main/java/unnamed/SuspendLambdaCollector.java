/*
 * A two-argument suspend lambda that delivers a value to a Callback. Constructor argument order
 * sets the kind: (action, continuation) gives 1 and (continuation, action) gives 0. invoke makes a
 * fresh copy through create that holds the first argument, then runs its body at once. Kind 0
 * reads a StateSource and returns the callback's result; other kinds pass a PreferencesResult
 * through and return Unit.
 */
package unnamed;

public final class SuspendLambdaCollector extends SuspendLambda implements SuspendFunction2 {
    public Object value;
    public final byte kind;
    public final Callback action;

    public SuspendLambdaCollector(final Callback action, final Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.action = action;
    }

    public SuspendLambdaCollector(final Continuation continuation, final Callback action) {
        super(2, continuation);
        this.kind = 0;
        this.action = action;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        final byte kind = this.kind;
        final Callback action = this.action;
        // Each copy keeps this kind and action, so a lambda never changes kind.
        switch (kind) {
            default: {
                final SuspendLambdaCollector suspendLambdaCollector = new SuspendLambdaCollector(action, continuation);
                suspendLambdaCollector.value = o;
                return suspendLambdaCollector;
            }
            case 0: {
                final SuspendLambdaCollector suspendLambdaCollector2 = new SuspendLambdaCollector(continuation, action);
                suspendLambdaCollector2.value = o;
                return suspendLambdaCollector2;
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            default: {
                ((SuspendLambdaCollector) this.create((PreferencesResult) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 0: {
                return ((SuspendLambdaCollector) this.create((StateSource) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final byte kind = this.kind;
        final Callback action = this.action;
        switch (kind) {
            default: {
                // throwOnFailure rethrows when resumed with a failure result, before the callback
                // runs.
                ResultKt.throwOnFailure(o);
                action.invoke((PreferencesResult) this.value);
                return Unit.INSTANCE;
            }
            case 0: {
                ResultKt.throwOnFailure(o);
                // value must be a StateSourceImpl, or the cast throws ClassCastException.
                return action.invoke(((StateSourceImpl) (StateSource) this.value).read());
            }
        }
    }
}
