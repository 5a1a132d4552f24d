/*
 * A JSONObject subclass that adds nothing and can be used wherever a JSONObject is expected.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonRecord extends JSONObject {
}
