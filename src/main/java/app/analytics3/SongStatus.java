/*
 * Holds a song's state: a status string from SongStatusType, a song id and a long progress. It
 * converts to and from JSON under status, song_id and progress.
 */
package app.analytics3;

import android.util.Log;

import com.brivalor.library.utils.KKDebug;

import org.json.JSONException;
import org.json.JSONObject;

public class SongStatus {

    public String status = SongStatusType.STATUS_STOPPED, songId = "";
    public long progress = 0;

    /**
     * <p></p>Song status type values.</p>
     */
    public static class SongStatusType {
        public static final String STATUS_STOPPED = "stopped";
        public static final String STATUS_PLAYING = "playing";
        public static final String STATUS_PAUSED = "paused";
    }

    public JSONObject toJson(){
        JSONObject root = new JSONObject();
        try {
            root.put("song_id", songId);
            root.put("progress", progress);
            root.put("status", status);
        } catch (JSONException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
        return root;
    }

    /**
     * new SongStatus() with no arguments picks this constructor, so status keeps STATUS_STOPPED.
     */
    public SongStatus(){

    }

    /**
     * Unlike the field defaults, a JSON object without a status key sets status to an empty string
     * rather than STATUS_STOPPED. The first argument must be a JSONObject.
     */
    public SongStatus(Object... arguments){
        if(arguments != null && arguments.length > 0 ){
            JSONObject root = (JSONObject) arguments[0];
            status = root.optString("status");
            songId = root.optString("song_id");
            // A missing progress key gives 0.
            progress = root.optLong("progress");
        }
    }
}
