/*
 * Wraps a batch of log entries as the JSON object {"logs": [...]}, which the test shows is
 * Base64-encoded into a data field.
 */
package sdklog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A batch of the SDK's log entries, sent to the server. */
public final class SdkLogRequest {

    public final JSONArray entries;

    public SdkLogRequest(JSONArray entries) {
        this.entries = entries;
    }

    public JSONObject toJSON() throws JSONException {
        return new JSONObject().put("logs", entries);
    }
}
