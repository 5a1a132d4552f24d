/*
 * BoundedBuffer whose poll and offer run under one shared lock object, so on one instance they
 * never run at the same time; offer throws NullPointerException for a null item before locking.
 */
package unnamed;

public final class SynchronizedBuffer extends BoundedBuffer {
   public final Object lock = new Object();

   public SynchronizedBuffer(int capacity) {
      super(capacity);
   }

   @Override
   public final Object poll() {
      Object lock = this.lock;
      synchronized (lock) {
         Object item = super.poll();
         return item;
      }
   }

   @Override
   public final boolean offer(Object item) {
      item.getClass();
      Object lock = this.lock;
      synchronized (lock) {
         boolean added = super.offer(item);
         return added;
      }
   }
}
