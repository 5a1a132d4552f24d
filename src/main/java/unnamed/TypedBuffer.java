package unnamed;

import java.nio.ByteBuffer;

// Pair of a type byte and a buffer
public final class TypedBuffer {
    public final byte type;
    public final ByteBuffer buffer;

    public TypedBuffer(int type, ByteBuffer buffer) {
        // Narrowed to a byte, so values above 127 wrap, e.g. 200 becomes -56.
        this.type = (byte) type;
        this.buffer = buffer;
    }
}
