/*
 * Links waiting threads into a chain; the no-argument constructor records the current thread, and
 * ROOT records none.
 */
package unnamed;

public final class Waiter {
    public static final Waiter ROOT = new Waiter(0);
    public volatile Thread thread;
    public volatile Waiter next;

    public Waiter() {
        Atomics.helper.putThread(this, Thread.currentThread());
    }

    public Waiter(int flag) {}
}
