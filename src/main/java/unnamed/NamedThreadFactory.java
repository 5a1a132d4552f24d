/*
 * Creates threads named by the prefix the flag selects plus a counter shared by all its threads,
 * so the first is "WM.task-1" or "androidx.work-1". The atomic increment keeps concurrent calls
 * from reusing a number.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final boolean useWorkManagerPrefix;
    public final AtomicInteger threadCount;

    public NamedThreadFactory(boolean useWorkManagerPrefix) {
        this.useWorkManagerPrefix = useWorkManagerPrefix;
        threadCount = new AtomicInteger(0);
    }

    @Override
    public Thread newThread(Runnable r) {
        String prefix = useWorkManagerPrefix ? "WM.task-" : "androidx.work-";
        return new Thread(r, prefix + threadCount.incrementAndGet());
    }
}
