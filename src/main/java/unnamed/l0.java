/*
 * Holds a volatile thread and a volatile link to another l0. The no-argument constructor passes
 * the current thread to n0.x_2, while the shared constant c comes from the int constructor.
 */
package unnamed;

public final class l0 {
    public static final l0 c = new l0(0);
    public volatile Thread a;
    public volatile l0 b;

    public l0() {
        n0.x_2.z(this, Thread.currentThread());
    }

    // Leaves the thread unset.
    public l0(int unused) {
    }
}
