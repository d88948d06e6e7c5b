/*
 * Holds one attachment of a chat message as a flat set of string fields, where type takes one of
 * the AttachmentType values. toJson writes all nine fields under snake_case keys whatever the
 * type, so fields the type does not use come out as empty strings. The JSONObject constructor
 * reads back the same keys.
 */
package app.analytics3;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageAttachment {

    /**
     * Every field starts empty, so a field left unset is written as an empty string.
     */
    public String userId = "", userName = "", type = "", songId = "", songName = "", songUrl = "",
            imageId = "", imageUrl = "", thumbnailUrl = "";

    /**
     * <p></p>Attachment type values.</p>
     */
    public static class AttachmentType {
        public static final String TYPE_SONG = "song";
        public static final String TYPE_IMAGE = "image";
        public static final String TYPE_USER = "user";
    }

    public MessageAttachment() {

    }

    public JSONObject toJson(){
        JSONObject root = new JSONObject();
        try {
            root.put("type", type);
            root.put("song_id", songId);
            root.put("song_name", songName);
            root.put("song_url", songUrl);
            root.put("image_id", imageId);
            root.put("image_url", imageUrl);
            root.put("thumbnail_url", thumbnailUrl);
            root.put("user_id", userId);
            root.put("user_name", userName);
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
        return root;
    }

    /**
     * JSONData must not be null. Each absent key becomes an empty string, including type, so the
     * result may match no AttachmentType value.
     */
    public MessageAttachment(JSONObject JSONData) {
        type = JSONData.optString("type");
        songId = JSONData.optString("song_id");
        songName = JSONData.optString("song_name");
        songUrl = JSONData.optString("song_url");
        imageId = JSONData.optString("image_id");
        imageUrl = JSONData.optString("image_url");
        thumbnailUrl = JSONData.optString("thumbnail_url");
        userId = JSONData.optString("user_id");
        userName=JSONData.optString("user_name");
    }

}
