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

            // A missing "playback" or "audio" object would reach the constructor as a one-element
            // array holding null, so the defaults are kept when it is absent.
            JSONObject playbackJson = json.optJSONObject("playback");
            if (playbackJson != null) {
                playback = new SongStatus(playbackJson);
            }
            JSONObject audioJson = json.optJSONObject("audio");
            if (audioJson != null) {
                audio = new StreamStatus(audioJson);
            }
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
