/*
 * Pairs a name with the SystemClock.elapsedRealtime reading taken at construction, after the
 * provider's clock() is called.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedTimer {
   public final String name;
   public final long startedAt;

   public ElapsedTimer(ClockProvider provider, String name) {
      this.name = name;
      provider.clock();
      this.startedAt = SystemClock.elapsedRealtime();
   }
}
