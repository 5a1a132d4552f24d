/*
 * Builds a comparable key from two booleans and orders keys by the support-flag result first,
 * falling back to the codec flag.
 */
package unnamed;

public final class FlagOrderKey implements Comparable {
    public final boolean hasFlag;
    public final boolean isPrimary;

    public FlagOrderKey(CodecState codecState, int supportFlags) {
        int i2 = codecState.flags;
        // Only bit 0 of the flags counts.
        this.hasFlag = 1 == (i2 & 1);
        this.isPrimary = FlagUtils.isPrimary(supportFlags, false);
    }

    @Override
    public final int compareTo(Object obj) {
        FlagOrderKey other = (FlagOrderKey) obj;
        return OrderingChain.START.compare(this.isPrimary, other.isPrimary).compare(this.hasFlag, other.hasFlag).result();
    }
}
