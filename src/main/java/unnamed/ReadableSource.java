/*
 * Closeable byte source that exposes a reader and reads into a sink.
 */
package unnamed;

import java.io.Closeable;

public interface ReadableSource extends Closeable {
    SourceReader getReader();

    long read(long byteCount, ReadBuffer sink);
}
