/*
 * Creates worker threads named "glide-<prefix>-thread-N", with N counting up from 0 through an
 * atomic counter so that concurrent calls get distinct numbers. Each runnable is wrapped together
 * with this factory before it is handed to the thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GlideThreadFactory implements ThreadFactory {
   public final AtomicInteger threadCounter = new AtomicInteger();
   public final String prefix;
   public final boolean daemon;

   public GlideThreadFactory(Options options, String prefix, boolean daemon) {
      this.prefix = prefix;
      this.daemon = daemon;
   }

   @Override
   public Thread newThread(Runnable runnable) {
      ThreadRunnableWrapper wrapper = new ThreadRunnableWrapper(this, runnable, (byte)7, false);
      Thread thread = new GlideThread(wrapper);
      StringBuilder name = new StringBuilder("glide-");
      name.append(this.prefix);
      name.append("-thread-");
      name.append(this.threadCounter.getAndIncrement());
      thread.setName(name.toString());
      return thread;
   }
}
