/*
 * Pairs a name with a byte array and gives the pair value equality, comparing array contents
 * instead of array identity.
 */
package unnamed;

import java.util.Arrays;

public final class NamedBytes extends NamedBase {
    public final byte[] bytes;

    public NamedBytes(String name, byte[] bytes) {
        super(name);
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        NamedBytes namedBytes = (NamedBytes) other;
        return this.name.equals(namedBytes.name) && Arrays.equals(this.bytes, namedBytes.bytes);
    }

    @Override
    public final int hashCode() {
        // Computes 31 * (527 + name hash) plus the content hash of the array, so equal names and
        // contents hash alike.
        return Arrays.hashCode(this.bytes) + ((this.name.hashCode() + 527) * 31);
    }
}
