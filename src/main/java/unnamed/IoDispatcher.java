/*
 * Singleton executor for I/O work. It forwards dispatched tasks to a shared scheduler view whose
 * parallelism comes from the kotlinx.coroutines.io.parallelism property. execute goes through the
 * inherited submit with EmptyContext, and close always throws.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class IoDispatcher extends ExecutorDispatcher implements Executor {
    public static final IoDispatcher INSTANCE = new IoDispatcher();
    public static final TaskDispatcher dispatcher;

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

    @Override
    public final void execute(Runnable runnable) {
        submit(EmptyContext.INSTANCE, runnable);
    }

    static {
        SchedulerDispatcher kSchedulerDispatcher = SchedulerDispatcher.INSTANCE;
        int coerceAtLeast = SystemProps.CPU_COUNT;
        // The default is the larger of 64 and the CPU count, e.g. 8 CPUs give 64 and 96 CPUs give
        // 96.
        dispatcher = kSchedulerDispatcher.withParallelism(ViewBindings.systemProp("kotlinx.coroutines.io.parallelism", 64 >= coerceAtLeast ? 64 : coerceAtLeast, 12));
    }

    @Override
    public final void dispatch(Owner owner, Runnable runnable) {
        dispatcher.dispatch(owner, runnable);
    }

    @Override
    public final void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }
}
