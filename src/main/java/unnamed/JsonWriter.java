/*
 * Writes a name or a boolean value, returns a JsonWriter so calls can be chained, and may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;

public interface JsonWriter {
    public JsonWriter name(String name) throws IOException;
    public JsonWriter value(boolean value) throws IOException;
}
