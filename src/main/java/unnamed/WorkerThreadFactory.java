/*
 * Thread factory producing threads named "AdWorker(WebViewStartup) #n", each built as an a05
 * around the given runnable.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerThreadFactory
implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(1);
    public final int type;

    public WorkerThreadFactory(int n) {
        this.type = n;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // getAndIncrement gives concurrent callers distinct numbers; the first thread is #1 and
        // the next #2.
        int n = this.threadCount.getAndIncrement();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AdWorker(");
        stringBuilder.append("WebViewStartup");
        stringBuilder.append(") #");
        stringBuilder.append(n);
        String name = stringBuilder.toString();
        return new a05(this, runnable, name, runnable);
    }
}
