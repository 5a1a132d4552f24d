/*
 * Receives named events, with parameters given either as a Map or as a JSONObject.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public interface JsonEventSink {
    void logEvent(String name, Map params);

    void logJsonEvent(String name, JSONObject json);
}
