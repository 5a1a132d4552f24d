/*
 * Sync primitive that holds five shared field updaters for atomic compare-and-set. Two act on
 * Waiter, on its Thread field and its Waiter field. Three act on UnsafeObject, on its Waiter,
 * CommandNode and Object fields. Being static, they are shared by every instance of the class.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WaiterQueue extends BaseSync {
    public static final AtomicReferenceFieldUpdater threadUpdater = AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Thread.class, "");
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Waiter.class, "");
    public static final AtomicReferenceFieldUpdater ownerUpdater = AtomicReferenceFieldUpdater.newUpdater(UnsafeObject.class, Waiter.class, "");
    public static final AtomicReferenceFieldUpdater completionUpdater = AtomicReferenceFieldUpdater.newUpdater(UnsafeObject.class, CommandNode.class, "");
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(UnsafeObject.class, Object.class, "");

    public WaiterQueue() {
        super(0);
    }
}
