package unnamed;

/**
 * A position of the playback schedule: a tick (step) and the schedule frame (time) at which it
 * plays.
 */
public final class Cursor {
    public int step;
    public double time;
}
