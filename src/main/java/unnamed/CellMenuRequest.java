package unnamed;

import java.util.List;

/**
 * The options menu of a combinator cell: the track and slot, the option ids to offer, the ids
 * offered under "more" (moreOptionIds), and whether the cell holds a pattern.
 */
public final class CellMenuRequest {
    public final int trackIndex;
    public final int slotIndex;
    public final List optionIds;
    public final List moreOptionIds;
    public final boolean hasPattern;

    public CellMenuRequest(int trackIndex, int slotIndex, List optionIds, List moreOptionIds, boolean hasPattern) {
        this.trackIndex = trackIndex;
        this.slotIndex = slotIndex;
        this.optionIds = optionIds;
        this.moreOptionIds = moreOptionIds;
        this.hasPattern = hasPattern;
    }
}
