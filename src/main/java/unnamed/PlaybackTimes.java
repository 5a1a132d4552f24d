/*
 * Mutable holder of a timestamp, a duration and a peak value. The no-argument constructor starts
 * both times at Long.MIN_VALUE + 1 and the peak at -Float.MAX_VALUE.
 */
package unnamed;

public final class PlaybackTimes {

    public long timestampUs;
    public long durationUs;
    public float peakValue;

    public PlaybackTimes() {
        durationUs = -9223372036854775807L;
        peakValue = -3.4028235E38f;
        timestampUs = -9223372036854775807L;
    }

    // Leaves every field at zero.
    public PlaybackTimes(int i) {
    }
}
