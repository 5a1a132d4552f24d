/*
 * A parser failure that records an atom's type, its size and the minimum header size, and prints
 * them as a readable string.
 */
package unnamed;

public final class AtomSizeTooSmall implements ParserFailure {
    public final byte minHeaderSize;
    public final long size;
    public final int type;

    public AtomSizeTooSmall(int type, long size, int minHeaderSize) {
        this.type = type;
        this.size = size;
        // Kept in a byte, so values above 127 wrap negative.
        this.minHeaderSize = (byte) minHeaderSize;
    }

    @Override
    public final String toString() {
        String typeName = AtomTypes.typeToString(this.type);
        long size = this.size;
        int minHeaderSize = this.minHeaderSize;
        // 29 covers "AtomSizeTooSmall{type=" (22) plus ", size=" (7), 16 covers ",
        // minHeaderSize=", and 1 covers "}".
        return new StringBuilder(StringSizes.sum(typeName.length(), 29, String.valueOf(size).length(), 16, String.valueOf(minHeaderSize).length()) + 1).append("AtomSizeTooSmall{type=").append(typeName).append(", size=").append(size).append(", minHeaderSize=").append(minHeaderSize).append("}").toString();
    }
}
