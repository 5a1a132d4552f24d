/*
 * Error info that carries response data, adds it to the JSON form under the key "Response Info",
 * and prints that JSON indented from toString.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseInfoException extends ErrorInfo {
    public final ResponseInfoData responseInfo;

    public ResponseInfoException(int code, String message, String domain, ErrorInfo cause, ResponseInfoData responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject e = super.toJson();

        // A missing responseInfo is written as the string "null", not as JSON null, so the key is
        // present in both cases.
        if (this.responseInfo == null) {
            e.put("Response Info", "null");
            return e;
        }

        e.put("Response Info", this.responseInfo.toJsonObject());
        return e;
    }

    @Override
    public final String toString() {
        try {
            // toString(2) indents by two spaces; a JSONException yields a fixed message instead of
            // propagating.
            return toJson().toString(2);
        } catch (JSONException e) {
            return "Error forming toString output.";
        }
    }
}
