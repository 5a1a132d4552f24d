package unnamed;

import java.util.List;

/**
 * A launcher cell that switches a drum filter on and off: drumIndex is the filter, pads the drum
 * pads it covers (empty: all of them).
 */
public final class SampleCell implements Cell {
    public final int drumIndex;
    public final String label;
    public final List pads;

    public SampleCell(int drumIndex, String label, List pads) {
        this.drumIndex = drumIndex;
        this.label = label;
        this.pads = pads;
    }
}
