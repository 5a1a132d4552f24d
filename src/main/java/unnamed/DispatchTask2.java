/*
 * Defers a call to a QueueProcessor, and the constructor used sets the mode: the item-then-count
 * order sets mode 0 and the count-then-item order sets mode 1.
 */
package unnamed;

public final class DispatchTask2 implements Runnable {
   public final int count;
   public final QueueProcessor target;
   public final QueueItem item;
   public final byte mode;

   public DispatchTask2(QueueProcessor target, QueueItem item, int count) {
      this.mode = (byte)0;
      this.target = target;
      this.item = item;
      this.count = count;
   }

   public DispatchTask2(QueueProcessor target, int count, QueueItem item) {
      this.mode = (byte)1;
      this.target = target;
      this.count = count;
      this.item = item;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            this.target.process(this.item, this.count);
            break;
         // Mode 1 calls process only for a positive count, so a count of 0 skips it, and
         // scheduleNext(0L) runs either way.
         default:
            if (this.count > 0) {
               this.target.process(this.item, this.count);
            }

            this.target.scheduleNext(0L);
      }

   }
}
