/*
 * Runnable base carrying a mutable millisecond timestamp and repeat flag.
 */
package unnamed;

public abstract class TimedRunnable implements Runnable {
	public long timestampMs;
	public boolean repeat;

	public TimedRunnable(boolean repeat, long timestampMs) {
		this.timestampMs = timestampMs;
		this.repeat = repeat;
	}
}
