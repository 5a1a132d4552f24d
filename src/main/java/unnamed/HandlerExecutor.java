/*
 * Executor that runs each task by posting it to an Android Handler, which is the main looper's
 * Handler when built with no arguments. The kind byte picks the behaviour: kind 1 throws
 * RejectedExecutionException when post returns false, and every other kind ignores post's result.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
   public final Handler handler;
   public final byte kind;

   public HandlerExecutor(ParamFilter filter, Handler handler) {
      this.kind = 3;
      this.handler = handler;
   }

   public HandlerExecutor(Handler handler, byte kind) {
      this.kind = kind;
      this.handler = handler;
   }

   public HandlerExecutor() {
      this.kind = 0;
      this.handler = new Handler(Looper.getMainLooper());
   }

   @Override
   public final void execute(Runnable runnable) {
      byte kind = this.kind;
      Handler handler = this.handler;
      switch(kind) {
      case 0:
         handler.post(runnable);
         return;
      case 1:
         // Calling getClass on a null runnable throws NullPointerException before anything is
         // posted.
         runnable.getClass();
         if (!handler.post(runnable)) {
            throw new RejectedExecutionException(handler + " is shutting down");
         }

         return;
      case 2:
         handler.post(runnable);
         return;
      case 3:
         handler.post(runnable);
         return;
      default:
         handler.post(runnable);
      }
   }
}
