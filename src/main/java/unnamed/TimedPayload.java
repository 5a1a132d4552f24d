/*
 * Pairs a payload with the wall-clock time, in milliseconds, at which it was built.
 */
package unnamed;

public final class TimedPayload {
    public final long createdAtMillis;
    public final PayloadContainer payload;

    public TimedPayload(PayloadSource source, PayloadContainer payload) {
        TimeSource timeSource = TimeSource.INSTANCE;
        // getClass throws a NullPointerException if TimeSource.INSTANCE is null. The time itself
        // comes straight from System.currentTimeMillis.
        timeSource.getClass();
        this.createdAtMillis = System.currentTimeMillis();
        this.payload = payload;
    }
}
