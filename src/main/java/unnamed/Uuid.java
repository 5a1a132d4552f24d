/*
 * Immutable 128-bit identifier stored as two longs. Values are ordered unsigned, high half first,
 * and printed in the hyphenated 36-character form.
 */
package unnamed;

import java.io.Serializable;

public final class Uuid implements Comparable, Serializable {

    public static final Uuid NIL = new Uuid(0L, 0L);
    public final long mostSigBits;
    public final long leastSigBits;

    public Uuid(long mostSigBits, long leastSigBits) {
        this.mostSigBits = mostSigBits;
        this.leastSigBits = leastSigBits;
    }

    /**
     * The halves compare as unsigned. So a value whose high half is 0x8000000000000000 sorts after
     * one whose high half is 1, even though it is negative as a signed long.
     */
    private int compareTo(Uuid other) {
        long otherHi = other.mostSigBits;
        if (this.mostSigBits != otherHi) {
            return Long.compareUnsigned(this.mostSigBits, otherHi);
        }
        return Long.compareUnsigned(this.leastSigBits, other.leastSigBits);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Uuid)) return false;
        Uuid that = (Uuid) other;
        return this.mostSigBits == that.mostSigBits && this.leastSigBits == that.leastSigBits;
    }

    @Override
    public final int hashCode() {
        // XOR folds both halves into one long first, so any value whose two halves are equal, NIL
        // included, hashes to 0.
        return Long.hashCode(this.mostSigBits ^ this.leastSigBits);
    }

    @Override
    public final String toString() {
        long msb = this.mostSigBits;
        long lsb = this.leastSigBits;

        // Dashes at 8, 13, 18 and 23 split the 36 bytes into groups of 8, 4, 4, 4 and 12
        // characters. The first three groups come from the high half and the last two from the low
        // half.
        byte[] buf = new byte[36];
        Notifications.writeHex(msb, buf, 0, 0, 4);
        buf[8] = '-';
        Notifications.writeHex(msb, buf, 9, 4, 6);
        buf[13] = '-';
        Notifications.writeHex(msb, buf, 14, 6, 8);
        buf[18] = '-';
        Notifications.writeHex(lsb, buf, 19, 0, 2);
        buf[23] = '-';
        Notifications.writeHex(lsb, buf, 24, 2, 8);

        return ByteStrings.decodeBytes(buf);
    }

    @Override
    public final int compareTo(Object other) {
        return compareTo((Uuid) other);
    }
}
