package unnamed;

/**
 * The knob last touched in an editor's panels (AutomationTrackViewModel.selectionState): the
 * address of its module (trackIndex), its parameter (slotIndex), the parameter's name and whether
 * the parameter has an automation lane.
 */
public final class SelectionInfo {
    public final int trackIndex;
    public final int slotIndex;
    public final String key;
    public final boolean selected;

    public SelectionInfo(int trackIndex, int slotIndex, String key, boolean selected) {
        this.trackIndex = trackIndex;
        this.slotIndex = slotIndex;
        this.key = key;
        this.selected = selected;
    }
}
