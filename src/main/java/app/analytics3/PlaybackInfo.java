package app.analytics3;

import android.util.Log;

import com.brivalor.library.utils.KKDebug;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaybackInfo {

    public SongStatus playback = new SongStatus();
    public StreamStatus audio = new StreamStatus();

    public PlaybackInfo(Object... arguments) {
        if (arguments != null && arguments.length > 0) {
            JSONObject json = (JSONObject)arguments[0];

            // A missing "playback" or "audio" object reaches the constructor as a one-element
            // array holding null, which throws NullPointerException.
            playback = new SongStatus(json.optJSONObject("playback"));
            audio = new StreamStatus(json.optJSONObject("audio"));
        }
    }

    public JSONObject toJson() {
        JSONObject root = new JSONObject();
        try {
            root.put("playback", playback.toJson());
            root.put("audio", audio.toJson());
        } catch (JSONException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
        return root;
    }
}
