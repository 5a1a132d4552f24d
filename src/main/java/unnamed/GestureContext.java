/*
 * Immutable snapshot of a touch gesture: layout, density, current and down points, deltas and
 * orientation, with value-based equality, hashing and text form.
 */
package unnamed;

import java.util.Objects;

public final class GestureContext {
    public final ChartLayout sceneTransformation;
    public final float screenDensity;
    public final float currX;
    public final float currY;
    public final float downX;
    public final float downY;
    public final float deltaX;
    public final float deltaY;
    public final ScreenOrientation orientation;

    public GestureContext(ChartLayout sceneTransformation, float screenDensity, float currX, float currY,
                          float downX, float downY, float deltaX, float deltaY, ScreenOrientation orientation) {
        // Both references are required so hashCode can call their hashCode without a null check;
        // the float fields accept any value, NaN included.
        Objects.requireNonNull(sceneTransformation, "sceneTransformation");
        Objects.requireNonNull(orientation, "orientation");
        this.sceneTransformation = sceneTransformation;
        this.screenDensity = screenDensity;
        this.currX = currX;
        this.currY = currY;
        this.downX = downX;
        this.downY = downY;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.orientation = orientation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof GestureContext)) return false;
        GestureContext other = (GestureContext) obj;
        if (!MiscUtils2.equalsNullSafe(this.sceneTransformation, other.sceneTransformation)) return false;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode and keeps equals consistent with hashCode.
        if (Float.compare(this.screenDensity, other.screenDensity) != 0) return false;
        if (Float.compare(this.currX, other.currX) != 0) return false;
        if (Float.compare(this.currY, other.currY) != 0) return false;
        if (Float.compare(this.downX, other.downX) != 0) return false;
        if (Float.compare(this.downY, other.downY) != 0) return false;
        if (Float.compare(this.deltaX, other.deltaX) != 0) return false;
        if (Float.compare(this.deltaY, other.deltaY) != 0) return false;
        // Orientation is compared by reference rather than through equals.
        return this.orientation == other.orientation;
    }

    @Override
    public final int hashCode() {
        // Folds fields in declaration order as hash*31 plus the next field; the multiply by 31
        // follows each addition, so orientation, the last field, is added with no multiply after
        // it.
        int hash = this.sceneTransformation.hashCode();
        hash = (hash * 31 + Float.hashCode(this.screenDensity)) * 31;
        hash = (hash + Float.hashCode(this.currX)) * 31;
        hash = (hash + Float.hashCode(this.currY)) * 31;
        hash = (hash + Float.hashCode(this.downX)) * 31;
        hash = (hash + Float.hashCode(this.downY)) * 31;
        hash = (hash + Float.hashCode(this.deltaX)) * 31;
        hash = (hash + Float.hashCode(this.deltaY)) * 31;
        return hash + this.orientation.hashCode();
    }

    @Override
    public final String toString() {
        // Output is a name=value list, for example GestureContext(sceneTransformation=...,
        // screenDensity=2.0, ...).
        StringBuilder builder = new StringBuilder("GestureContext(sceneTransformation=");
        builder.append(this.sceneTransformation).append(", screenDensity=").append(this.screenDensity).append(", currX=");
        builder.append(this.currX).append(", currY=").append(this.currY).append(", downX=");
        builder.append(this.downX).append(", downY=").append(this.downY).append(", deltaX=");
        builder.append(this.deltaX).append(", deltaY=").append(this.deltaY).append(", orientation=");
        builder.append(this.orientation).append(")");
        return builder.toString();
    }
}
