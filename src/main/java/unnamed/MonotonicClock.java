/*
 * Reports nanoseconds since boot, sleep included: mode 0 reads them at nanosecond resolution, and
 * any other mode scales the millisecond count by 1,000,000.
 */
package unnamed;

import android.os.SystemClock;

public final class MonotonicClock extends ClampUtils {

  public final byte clockMode;

  public MonotonicClock(byte clockMode) {
    this.clockMode = clockMode;
  }

  @Override
  public long nanoTime() {
    switch(clockMode) {
      case 0: {
        return SystemClock.elapsedRealtimeNanos();
      }

      default:
        return SystemClock.elapsedRealtime() * 1000000L;
    }
  }
}
