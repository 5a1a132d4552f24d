/*
 * Position source with seeking, an active flag and a busy flag that defaults to false.
 */
package unnamed;

public interface TickSource {
    public long getPosition();
    public SeekPoints seekTo(long trackPosition);

    public boolean isActive();

    default boolean isBusy() { return false; }
}
