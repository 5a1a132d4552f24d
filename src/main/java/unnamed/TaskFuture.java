/*
 * Future that runs a wrapped Runnable. If the Runnable throws, the throwable is recorded with
 * setException and then thrown again to the caller.
 */
package unnamed;

public final class TaskFuture extends AbstractFuture implements Runnable {
    public final Runnable delegate;

    public TaskFuture(Runnable delegate) {
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final String pendingToString() {
        String runnable = String.valueOf(delegate);
        // The extra 7 is the length of "task=[" (6) plus "]" (1), so the capacity fits the whole
        // result.
        return BufferMath.concat(runnable.length() + 7, "task=[", runnable, "]");
    }

    /**
     * RuntimeException and Error are thrown as is. Any other throwable goes through
     * CheckedExceptions.rethrow.
     */
    @Override
    public final void run() {
        try {
            delegate.run();
        } catch (final Throwable t) {
            setException(t);
            Object sentinel = ThrowableSupport.INSTANCE;
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof Error) {
                throw (Error) t;
            }
            CheckedExceptions.rethrow(t);
        }
    }
}
