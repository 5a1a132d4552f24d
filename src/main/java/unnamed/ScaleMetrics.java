/*
 * Mutable holder of index, ratio and length; the no-argument constructor leaves each at zero.
 */
package unnamed;

public final class ScaleMetrics {
    public float ratio;
    public int index;
    public int length;

    public ScaleMetrics(final int index, final float ratio, final int length) {
        this.ratio = ratio;
        this.index = index;
        this.length = length;
    }

    public ScaleMetrics() {
    }
}
