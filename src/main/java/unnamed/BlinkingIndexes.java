package unnamed;

import java.util.List;

/** The cells (slotIndexes) of the column trackIndex that blink until a queued launch takes effect. */
public final class BlinkingIndexes {
    public final int trackIndex;
    public final List slotIndexes;

    public BlinkingIndexes(int trackIndex, List slotIndexes) {
        this.trackIndex = trackIndex;
        this.slotIndexes = slotIndexes;
    }
}
