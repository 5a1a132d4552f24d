/*
 * Wraps a short but orders and prints it as 0..65535, masking with 0xFFFF.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

// Unsigned short wrapper.
public final class UnsignedShort implements Comparable {
    public final short value;

    public UnsignedShort(short value) {
        this.value = value;
    }

    @Override
    public int compareTo(Object other) {
        // Masking makes (short)-1 read as 65535, so it ranks above 1 instead of below it.
        int b = ((UnsignedShort) other).value & 0xFFFF;
        int a = value & 0xFFFF;
        return Intrinsics.compare(a, b);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UnsignedShort) {
            // Raw short equality matches masked equality, since masking is one-to-one.
            return value == ((UnsignedShort) obj).value;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Short.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value & 0xFFFF);
    }
}
