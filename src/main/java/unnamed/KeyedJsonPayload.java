package unnamed;

import org.json.JSONObject;

/**
 * Holds a key with its JSON payload. The JSONObject reference is stored as given.
 */
public final class KeyedJsonPayload {
    public final String key;
    public final JSONObject payload;

    public KeyedJsonPayload(String key, JSONObject payload) {
        this.key = key;
        this.payload = payload;
    }
}
