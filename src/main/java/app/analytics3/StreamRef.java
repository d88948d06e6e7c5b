/*
 * Wraps one stream string, set directly or read from a JSONObject, and writes it back under the
 * stream key.
 */
package app.analytics3;

import android.util.Log;

import com.brivalor.library.utils.KKDebug;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamRef {

    public String stream = "";

    public JSONObject toJson() {
        JSONObject root = new JSONObject();
        try {
            root.put("stream", stream);
        } catch (JSONException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
        return root;
    }

    /**
     * A call with one String argument picks this constructor over the varargs one, because Java
     * tries non-varargs overloads first.
     */
    public StreamRef(String stream) {
        this.stream = stream;
    }

    /**
     * With no arguments stream stays empty. Otherwise the first element must be a JSONObject.
     */
    public StreamRef(Object... arguments) {
        if (arguments != null && arguments.length > 0) {
            JSONObject json = (JSONObject)arguments[0];
            stream = json.optString("stream");
        }
    }
}
