/*
 * Carries a type and message pair, filled from the first element of a varargs call and written
 * back under the same two keys by toJson.
 */
package app.analytics3;

import android.util.Log;

import com.brivalor.library.utils.KKDebug;

import org.json.JSONException;
import org.json.JSONObject;

public class LanriVexResponse {

    public String type = "", message = "";

    /**
     * new LanriVexResponse() resolves here, so the warning below fires only for a null or empty
     * array.
     */
    public LanriVexResponse() {

    }

    public JSONObject toJson() {
        JSONObject root = new JSONObject();
        try {
            root.put("type", type);
            root.put("message", message);
        } catch (JSONException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
        return root;
    }

    /**
     * The first element must be a JSONObject or the cast throws ClassCastException. Missing keys
     * become empty strings, and any later elements are ignored.
     */
    public LanriVexResponse(Object... arguments) {
        if (arguments != null && arguments.length > 0) {
            JSONObject json = (JSONObject)arguments[0];
            type = json.optString("type");
            message = json.optString("message");
        } else {
            KKDebug.warning("LanriVexResponse arguments is invalid!");
        }
    }
}
