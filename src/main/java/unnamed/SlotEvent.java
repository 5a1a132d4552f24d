package unnamed;

/**
 * Switches the track at trackIndex to the cell cellIndex (or off, when that cell is already
 * active).
 */
public final class SlotEvent extends TrackEvent {
    public int trackIndex;
    public int cellIndex;
}
