package unnamed;

import java.util.Objects;

/**
 * One track as the track dialog shows it: id, name, colour index, mute, whether it can move up
 * or down, and the instrument flags that decide which actions the dialog offers.
 */
public final class TrackItem {
    public final int id;
    public final String name;
    public final int color;
    public final boolean muted;
    public final boolean canMoveUp;
    public final boolean canMoveDown;
    public final boolean isOperator;
    public final boolean isSequencer;
    public final boolean isSampler;

    public TrackItem(int id, String name, int color, boolean muted, boolean canMoveUp, boolean canMoveDown, boolean isOperator, boolean isSequencer, boolean isSampler) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.muted = muted;
        this.canMoveUp = canMoveUp;
        this.canMoveDown = canMoveDown;
        this.isOperator = isOperator;
        this.isSequencer = isSequencer;
        this.isSampler = isSampler;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TrackItem)) {
            return false;
        }
        TrackItem that = (TrackItem) other;
        return id == that.id && Objects.equals(name, that.name) && color == that.color && muted == that.muted
                && canMoveUp == that.canMoveUp && canMoveDown == that.canMoveDown && isOperator == that.isOperator
                && isSequencer == that.isSequencer && isSampler == that.isSampler;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, color, muted, canMoveUp, canMoveDown, isOperator, isSequencer, isSampler);
    }
}
