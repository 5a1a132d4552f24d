/*
 * Treats a long's 64 bits as an unsigned number for comparison and decimal printing. Equality and
 * hashing use the raw bits, so -1 means 18446744073709551615.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public final class UnsignedLong implements Comparable {
    public final long value;

    public UnsignedLong(long value) {
        this.value = value;
    }

    @Override
    public int compareTo(Object other) {
        // For example, -1 becomes Long.MAX_VALUE and 1 becomes Long.MIN_VALUE + 1, so -1 ranks
        // above 1.
        long otherValue = ((UnsignedLong) other).value;
        // flipping the sign bit turns unsigned order into signed order
        return Intrinsics.compare(value ^ 0x8000000000000000L, otherValue ^ 0x8000000000000000L);
    }

    @Override
    public boolean equals(Object other) {
        // Two values are equal only when they hold the same 64 bits.
        if (other instanceof UnsignedLong) {
            return value == ((UnsignedLong) other).value;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        long value = this.value;
        // Non-negative values print the same as signed ones.
        if (value >= 0) {
            CharsKt.checkRadix(10);
            return Long.toString(value, 10);
        }

        // halve first so the division by 10 treats the value as unsigned
        long quotient = (value >>> 1) / 10 << 1;
        // For -1, the halved division gives a quotient of 1844674407370955160 and a remainder of
        // 15. Because halving drops one bit, the remainder can reach 19.
        long remainder = value - (quotient * 10);
        // The correction leaves a remainder of 5 and a quotient of 1844674407370955161, which
        // together print as 18446744073709551615.
        if (remainder >= 10) {
            remainder -= 10;
            quotient += 1;
        }
        CharsKt.checkRadix(10);
        String quotientText = Long.toString(quotient, 10);
        CharsKt.checkRadix(10);
        return quotientText.concat(Long.toString(remainder, 10));
    }
}
