/*
 * Wraps another Owner together with a Throwable. minusKey, fold, plus and get are all forwarded
 * unchanged to the delegate, and the error is only stored.
 */
package unnamed;

public final class DelegatingErrorWrapper implements Owner {
    public DelegatingErrorWrapper(Owner delegate, Throwable error) {
        this.delegate = delegate;
        this.error = error;
    }

    @Override
    public final Owner minusKey(Key key) {
        return delegate.minusKey(key);
    }

    @Override
    public final Object fold(Object initial, SuspendFunction2 suspendFunction2) {
        return delegate.fold(initial, suspendFunction2);
    }

    @Override
    public final Owner plus(Owner context) {
        return delegate.plus(context);
    }

    @Override
    public final Element get(Key key) {
        return delegate.get(key);
    }

    public final Owner delegate;
    /**
     * Kept alongside the delegate; none of the forwarded methods reads it.
     */
    public final Throwable error;
}
