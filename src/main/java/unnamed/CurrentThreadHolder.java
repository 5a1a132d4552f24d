package unnamed;

public abstract class CurrentThreadHolder {
    /**
     * Holds one wait state per thread. It is never removed, so it lives as long as its thread.
     */
    public static final ThreadLocal threadLocal = new ThreadLocal<>();

    // Returns the wait state of the calling thread, creating it on first use.
    public static WaitState current() {
        ThreadLocal threadLocal = CurrentThreadHolder.threadLocal;
        WaitState waitState = (WaitState) threadLocal.get();
        if (waitState == null) {
            waitState = new ThreadWaitState(Thread.currentThread());
            threadLocal.set(waitState);
        }
        return waitState;
    }
}
