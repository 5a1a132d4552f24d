/*
 * An Mp4Atom with type id 3 that appends a fixed 32-byte tail after the base atom's output.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class PaddedMp4Atom extends Mp4Atom {
    @Override
    public final void writeTo(ByteBuffer byteBuffer) {
        super.writeTo(byteBuffer);
        // The int 123 and the 28 zero bytes add 32 bytes past the superclass output; a buffer
        // without that room throws BufferOverflowException.
        byteBuffer.putInt(123);
        for (int i = 0; i < 28; i++) {
            byteBuffer.put((byte) 0);
        }
    }

    @Override
    public final int getTypeId() {
        return 3;
    }

    @Override
    public final Object clone() {
        return new PaddedMp4Atom(this);
    }

    public PaddedMp4Atom() {
    }

    public PaddedMp4Atom(Mp4Atom mp4Atom) {
        super(mp4Atom);
    }
}
