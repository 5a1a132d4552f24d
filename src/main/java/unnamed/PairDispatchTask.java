/*
 * Runnable that hands one keyed payload to the ItemHandler held by host.service. The pair's first
 * element is unboxed as the integer key and its second element is cast to Payload. Kind 0 calls
 * dispatchPrimary, and every other kind calls dispatchSecondary, passing the same callback and
 * completion.
 */
package unnamed;

import android.util.Pair;

public final class PairDispatchTask implements Runnable {
   public final Pair pair;
   public final Callback callback;
   public final Completion completion;
   public final byte kind;
   public final DispatchHost host;

   public PairDispatchTask(DispatchHost host, Pair pair, Callback callback, Completion completion, byte kind) {
      this.kind = kind;
      this.host = host;
      this.pair = pair;
      this.callback = callback;
      this.completion = completion;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      Completion completion = this.completion;
      Callback callback = this.callback;
      DispatchHost host = this.host;
      Pair pair = this.pair;
      switch(kind) {
      case 0:
         int primaryKey = ((Integer)pair.first).intValue();
         ((ItemHandler)host.service.handler).dispatchPrimary(primaryKey, (Payload)pair.second, callback, completion);
         return;
      default:
         int secondaryKey = ((Integer)pair.first).intValue();
         ((ItemHandler)host.service.handler).dispatchSecondary(secondaryKey, (Payload)pair.second, callback, completion);
      }
   }
}
