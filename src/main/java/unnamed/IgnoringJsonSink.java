/*
 * Shared sink that only casts each value to JSONObject; other types throw ClassCastException, and
 * null passes.
 */
package unnamed;

import org.json.JSONObject;

public final class IgnoringJsonSink
        implements ValueSink {
    public static final IgnoringJsonSink INSTANCE = new IgnoringJsonSink();

    @Override
    public final void accept(Object object) {
        JSONObject json = (JSONObject) object;
    }
}
