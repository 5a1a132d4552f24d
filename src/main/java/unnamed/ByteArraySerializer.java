/*
 * Wraps a byte array so it can be sent as a request body, handed back as its data, written to a
 * file stream unchanged and read back whole from a file stream.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class ByteArraySerializer
        implements SerializerBase, StreamSerializer {

    public final byte[] data;

    public ByteArraySerializer(byte[] b) {
        data = b;
    }

    @Override
    public RequestBody toRequestBody() {
        AtomicInteger counter = SharedCounter.VALUE;
        return new ByteArrayBody(data);
    }

    @Override
    public Object getData() {
        return this.data;
    }

    @Override
    public void writeTo(Object data, FileOutputStream fos) throws IOException {
        // data must be a byte[]; any other object throws ClassCastException before a byte is
        // written.
        fos.write((byte[])data);
    }

    @Override
    public Object readFrom(FileInputStream fis) {
        try {
            return StreamUtil.readAll(fis);
        } catch (IOException e) {
            throw new SerializationException("Cannot read bytes.", e);
        }
    }
}
