/*
 * Reads up to maxBytes into buffer from index start; may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface StreamReader {
    int readBytes(int maxBytes, byte[] buffer, int start) throws IOException;
}
