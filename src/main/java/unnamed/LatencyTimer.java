/*
 * Times one metric against SystemClock.elapsedRealtime. start stores the current time in the
 * shared stats.startTimes under startKey. release looks that entry up, removes it and stores the
 * difference under the metric's name in stats.durations. A release with no matching start, or a
 * second release, records nothing.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

public final class LatencyTimer implements Stopwatch, Releasable {
   public final Clock clock;
   public final LatencyStats stats;
   public final MetricKey metric;
   public final String startKey;

   public LatencyTimer(Clock clock, LatencyStats stats, MetricKey metric, String startKey) {
      this.clock = clock;
      this.stats = stats;
      this.metric = metric;
      this.startKey = startKey;
   }

   @Override
   public final void release() {
      this.clock.getClass();
      long now = SystemClock.elapsedRealtime();
      String metricName = this.metric.name;
      LatencyStats stats = this.stats;
      ConcurrentHashMap startTimes = stats.startTimes;
      String key = this.startKey;
      Long startedAt = (Long)startTimes.get(key);
      if (startedAt != null) {
         startTimes.remove(key);
         // Example: a start at 1000 ms and a release at 1250 ms store 250.
         stats.durations.put(metricName, now - startedAt);
      }

   }

   @Override
   public final void start() {
      this.clock.getClass();
      Long now = SystemClock.elapsedRealtime();
      this.stats.startTimes.put(this.startKey, now);
   }
}
