/*
 * Stops one piece of work by id between database calls: c() runs first, q() runs only when the try
 * body finishes, and n() always runs in finally. Whether the work is active is read under the
 * processor lock. Then either foreground work is stopped, or for a plain stop, inactive work in
 * stored state 2 is set to 1 before stopWork. The stop result is logged with the id.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class StopWorkRunnable implements Runnable {
   public static final String TAG = ChordLogger.truncateTag("StopWorkRunnable");
   public final boolean interrupt;
   public final WorkManagerHolder manager;
   public final String workId;

   public StopWorkRunnable(WorkManagerHolder manager, String workId, boolean interrupt) {
      this.manager = manager;
      this.workId = workId;
      this.interrupt = interrupt;
   }

   @Override
   public final void run() {
      WorkDatabase database = this.manager.workDatabase;
      WorkProcessor processor = this.manager.processor;
      SynthPresetBinding workSpecs = database.x();
      database.c();

      try {
         String workId = this.workId;
         boolean isActive;
         synchronized(processor.lock) {
            isActive = processor.activeWork.containsKey(workId);
         }

         boolean stopped;
         if (this.interrupt) {
            stopped = this.manager.processor.stopForegroundWork(this.workId);
         } else {
            if (!isActive && workSpecs.getState(this.workId) == 2) {
               workSpecs.setState(1, this.workId);
            }

            stopped = this.manager.processor.stopWork(this.workId);
         }

         ChordLogger.getInstance().debug(TAG, "StopWorkRunnable for " + this.workId + "; Processor.stopWork = " + stopped);
         database.q();
      } finally {
         database.n();
      }

   }
}
