package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

// Reads the size, moves the header's buffer to the read value plus the given offset, then reads the length.
public final class BufferPositionReader extends BufferReaderBase implements BufferReadable {
    /**
     * Four readValue calls in a fixed order. The first result is dropped, then size, offset and
     * length are kept.
     */
    @Override
    public final void read(BufferHeader header, ByteBuffer buffer, long position, BufferCallback callback) {
        header.readValue();
        buffer.remaining();
        buffer.remaining();
        this.header = header;
        this.size = header.readValue();
        ((Buffer)header.data).position((int) (header.readValue() + position));
        this.length = header.readValue();
        this.callback = callback;
    }
}
