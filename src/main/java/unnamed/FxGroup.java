package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * An effect of a chain as its row shows it: its id in the chain (index), its slot (track, with the
 * effect's name), its parameters' knobs, whether the row is collapsed and the effect enabled.
 */
public final class FxGroup {
    public final int index;
    public final FxSlot track;
    public final List knobs;
    public final boolean collapsed;
    public final boolean active;

    public FxGroup(int index, FxSlot track, List knobs, boolean collapsed, boolean active) {
        this.index = index;
        this.track = track;
        this.knobs = knobs;
        this.collapsed = collapsed;
        this.active = active;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FxGroup)) {
            return false;
        }
        FxGroup o = (FxGroup) other;
        return index == o.index && track.name.equals(o.track.name) && knobs.equals(o.knobs) && collapsed == o.collapsed && active == o.active;
    }

    @Override
    public int hashCode() {
        return Objects.hash(index, track.name, knobs, collapsed, active);
    }
}
