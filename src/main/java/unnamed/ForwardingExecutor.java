/*
 * Executor that hands each runnable to a delegate. If the delegate rejects it, the
 * RejectedExecutionException goes to the callback instead of propagating. The mode byte only
 * decides how the callback is cast: as a ResultCallback for 0, otherwise as a SettableResult.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class ForwardingExecutor implements Executor {

   public final byte mode;

   public final Executor delegate;

   public final RenderResult callback;

   public ForwardingExecutor(Executor delegate, RenderResult callback, byte mode) {
      super();
      this.mode = mode;
      this.delegate = delegate;
      this.callback = callback;
   }

   @Override
   public final void execute(Runnable runnable) {
      switch (this.mode) {
         case 0:
            try {
               this.delegate.execute(runnable);
            } catch (RejectedExecutionException e) {
               ((ResultCallback) this.callback).setException(e);
            }
            return;
         default:
            {
               // The cast happens before delegating, so in this mode the callback must be a
               // SettableResult even when the task is accepted.
               ExceptionSink sink = (SettableResult) this.callback;
               try {
                  this.delegate.execute(runnable);
               } catch (RejectedExecutionException e) {
                  sink.setException(e);
               }
               return;
            }
      }
   }
}
