/*
 * Concrete TimeRangeBase whose two constructors pass their arguments straight to the matching
 * superclass constructors.
 */
package unnamed;

public final class TimeSpan extends TimeRangeBase {
    public TimeSpan(int start, int end, int flags, long time) {
        super(start, end, flags, time);
    }

    public TimeSpan(long start, long end, int type, int flags, int count, int index) {
        super(start, end, type, flags, count, index);
    }
}
