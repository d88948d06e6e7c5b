/*
 * Holds a stream's state, made of a status from StreamStatusType, a stream name and an int
 * progress. It converts to and from JSON under stream, status and progress.
 */
package app.analytics3;

import android.util.Log;

import com.brivalor.library.utils.KKDebug;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamStatus {

    public String status = StreamStatusType.STATUS_STOPPED , stream = "";
    /**
     * progress keeps -1 only when no JSON was parsed or the JSON itself holds -1, because a
     * missing progress key gives 0.
     */
    public int progress = -1;

    /**
     * <p></p>Stream status type values.</p>
     */
    public static class StreamStatusType {
        public static final String STATUS_STOPPED = "stopped";
        public static final String STATUS_PLAYING = "playing";
    }

    /**
     * There is no no-arg constructor, so new StreamStatus() comes here with an empty array and
     * keeps the defaults. When JSON is given, a missing status key gives an empty string.
     */
    public StreamStatus(Object... arguments) {
        if (arguments != null && arguments.length > 0) {
            JSONObject json = (JSONObject)arguments[0];
            status = json.optString("status");
            stream = json.optString("stream");
            progress = json.optInt("progress");
        }
    }

    public JSONObject toJson() {
        JSONObject root = new JSONObject();
        try {
            root.put("stream", stream);
            root.put("status", status);
            root.put("progress", progress);
        } catch (JSONException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
        return root;
    }
}
