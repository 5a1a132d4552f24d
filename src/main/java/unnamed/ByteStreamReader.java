package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** Reads the big-endian numbers and variable-length quantities of a MIDI file from a stream. */
public final class ByteStreamReader {
    private final InputStream in;

    public ByteStreamReader(InputStream in) {
        this.in = in;
    }

    public int readByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    public int readShort() throws IOException {
        return (readByte() << 8) | readByte();
    }

    public int readInt() throws IOException {
        return (readShort() << 16) | readShort();
    }

    /** A MIDI variable-length quantity: 7 bits per byte, high bit set on all but the last. */
    public int readVarLen() throws IOException {
        int value = 0;
        int b;
        do {
            b = readByte();
            value = (value << 7) | (b & 0x7f);
        } while ((b & 0x80) != 0);
        return value;
    }

    public byte[] readBytes(int count) throws IOException {
        byte[] bytes = new byte[count];
        int read = 0;
        while (read < count) {
            int n = in.read(bytes, read, count - read);
            if (n < 0) {
                throw new EOFException();
            }
            read += n;
        }
        return bytes;
    }
}
