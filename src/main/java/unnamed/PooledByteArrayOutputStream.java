/*
 * Byte output stream with two modes set by the constructor: mode 0 acts as a plain
 * ByteArrayOutputStream and decodes its contents with a holder's charset in toString, while mode 1
 * draws buffers from a BufferPool, synchronizes writes and returns its buffer to the pool on close
 * or finalization.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    public final byte mode;
    public final Object pool;

    public PooledByteArrayOutputStream(CharsetHolder charsetHolder, int size) {
        super(size);
        this.mode = (byte) 0;
        this.pool = charsetHolder;
    }

    @Override
    public void write(byte[] bytes, int offset, int length) {
        if (this.mode != 1) {
            super.write(bytes, offset, length);
            return;
        }
        synchronized (this) {
            // Growing here first keeps mode 1 buffers coming from the pool, so the superclass
            // write never needs to allocate its own.
            this.ensureCapacity(length);
            super.write(bytes, offset, length);
        }
    }

    public PooledByteArrayOutputStream(BufferPool pool, int size) {
        super();
        this.mode = 1;
        this.pool = pool;
        // At least 256 bytes are requested from the pool even for smaller sizes.
        this.buf = pool.takeBuffer(Math.max(size, 256));
    }

    /**
     * Doubles the needed size: with count 300, a 512-byte buffer and 300 more bytes, 600 exceeds
     * 512, so a 1200-byte buffer is taken, the 300 used bytes copied and the old buffer returned.
     */
    public final void ensureCapacity(int additionalCapacity) {
        if (this.count + additionalCapacity <= this.buf.length) {
            return;
        }
        BufferPool pool = (BufferPool) this.pool;
        byte[] newBuf = pool.takeBuffer((this.count + additionalCapacity) << 1);
        System.arraycopy(this.buf, 0, newBuf, 0, this.count);
        pool.returnBuffer(this.buf);
        this.buf = newBuf;
    }

    @Override
    public void close() throws IOException {
        if (this.mode == 1) {
            ((BufferPool) this.pool).returnBuffer(this.buf);
            this.buf = null;
        }
        super.close();
    }

    @Override
    public final void finalize() throws Throwable {
        if (this.mode != 1) {
            super.finalize();
            return;
        }
        ((BufferPool) this.pool).returnBuffer(this.buf);
    }

    @Override
    public String toString() {
        String result;
        if (this.mode != 0) {
            return super.toString();
        }
        int i = this.count;
        // Drops one trailing carriage return only: "abc\r" decodes three bytes, while "ab\r\n"
        // keeps both because its last byte is a newline.
        if (i > 0 && this.buf[i - 1] == '\r') {
            i--;
        }
        try {
            result = new String(this.buf, 0, i, ((CharsetHolder) this.pool).charset.name());
        } catch (UnsupportedEncodingException e) {
            Failures.failWithCause(e);
            result = null;
        }
        return result;
    }

    @Override
    public void write(int i) {
        if (this.mode != 1) {
            super.write(i);
            return;
        }
        synchronized (this) {
            this.ensureCapacity(1);
            super.write(i);
        }
    }
}
