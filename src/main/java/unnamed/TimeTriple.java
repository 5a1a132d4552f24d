/*
 * Holds three longs fixed at construction; without equals or hashCode overrides, instances compare
 * by identity.
 */
package unnamed;

// Triple of longs (first, second, third)
public final class TimeTriple {
    public final long firstValue;
    public final long secondValue;
    public final long thirdValue;

    public TimeTriple(long firstValue, long secondValue, long thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }
}
