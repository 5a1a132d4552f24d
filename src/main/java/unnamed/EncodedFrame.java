/*
 * Abstract base for an encoded frame, holding a timestamp and a FrameBuffer of the given capacity;
 * subclasses write themselves to a stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public abstract class EncodedFrame implements Comparable {

    public final long timestamp;
    public final FrameBuffer buffer;
    public static int sentinelA = -1;
    public static int sentinelB = -1;
    public static int sentinelC = -1;

    public EncodedFrame(long timestamp, long capacity) {
        this.timestamp = timestamp;
        // The long capacity is cast to int, so values above Integer.MAX_VALUE wrap around.
        this.buffer = new FrameBuffer((int) capacity);
    }

    public int getType() {
        return 3;
    }

    /**
     * Compatible when there is no other frame, when this frame is a KeyFrame, or when the two
     * frames are of different classes; two frames of the same non-key class are not.
     */
    public boolean isCompatibleWith(EncodedFrame frame) {
        if (frame == null) {
            return true;
        }
        if (this instanceof KeyFrame) {
            return true;
        }
        return !this.getClass().equals(frame.getClass());
    }

    public abstract void writeTo(OutputStream out, boolean committed) throws IOException;

    @Override
    public String toString() {
        // Example: timestamp 40 with buffer size 128 prints "40 (128): " followed by the
        // subclass's simple name.
        return timestamp + " (" + buffer.size + "): " + this.getClass().getSimpleName();
    }
}
