/*
 * Tick source that is always active, reports the constant Long.MIN_VALUE + 1 as its position, and
 * answers any seek with one point at offset 0, used for both results.
 */
package unnamed;

public final class SingleSeekMap implements TickSource {
    @Override
    public final long getPosition() {
        return -9223372036854775807L;
    }
    
    @Override
    public final SeekPoints seekTo(final long position) {
        final SeekPoint point;
        return new SeekPoints(point = new SeekPoint(position, 0L), point);
    }
    
    @Override
    public final boolean isActive() {
        return true;
    }
}
