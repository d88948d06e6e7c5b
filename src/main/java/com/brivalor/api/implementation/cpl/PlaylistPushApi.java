/*
 * Uploads the whole local library and all playlists to the cpl domain as one pushfull JSON
 * document. setPushData builds the document from Tracks and CplPlaylists and stores it as a
 * string. addParams sends that string as json_input. parseEntity accepts only status 1 and throws
 * ApiException(ERROR_GENERAL) for any other status.
 */
package com.brivalor.api.implementation.cpl;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.service.object.CplPlaylist;
import com.brivalor.service.object.Track;

import java.util.ArrayList;
import java.util.Map;

public class PlaylistPushApi extends ApiRequest<PlaylistPushApi, Boolean> {

    public static final int ERROR_GENERAL = -1;
    /**
     * Stays empty until setPushData completes; if the request runs before that, an empty
     * json_input is sent.
     */
    private String jsonInput = "";

    public PlaylistPushApi() {

    }

    private class PushResponse {
        @SerializedName("status")
        public int status;
        @SerializedName("status_msg")
        public String statusMessage;
    }

    /**
     * Both lists must be non-null. Produces {"pushfull":{"Library":[...],"Playlist":[...]}}, where
     * each library item holds song_id and song_preference and each playlist holds playlist_name
     * and songlist_items.
     */
    public PlaylistPushApi setPushData(ArrayList<Track> trackList, ArrayList<CplPlaylist> playlists) {
        JsonObject content = new JsonObject();
        try {
            JsonArray libraryContents = new JsonArray();
            for (Track track : trackList) {
                JsonObject obj = new JsonObject();
                // The song id sent is the track's display name, the same value used in
                // songlist_items below.
                obj.addProperty("song_id", track.getDisplayName());
                // The preference is sent as a string, so 3 becomes "3".
                obj.addProperty("song_preference", String.valueOf(track.preference));
                libraryContents.add(obj);
            }
            content.add("Library", libraryContents);
            JsonArray playlistContents = new JsonArray();
            for (CplPlaylist playlist : playlists) {
                JsonObject obj = new JsonObject();
                obj.addProperty("playlist_name", playlist.name);
                JsonArray songlistContents = new JsonArray();
                // A CplPlaylist is iterated directly as a sequence of Tracks.
                for (Track track : playlist) {
                    songlistContents.add(track.getDisplayName());
                }
                obj.add("songlist_items", songlistContents);
                playlistContents.add(obj);
            }
            content.add("Playlist", playlistContents);
            JsonObject pushFull = new JsonObject();
            pushFull.add("pushfull", content);
            jsonInput = pushFull.toString();
        } catch (com.google.gson.JsonParseException e) {
            logger.error(e.toString());
        }
        return this;
    }

    @Override
    protected Boolean parseEntity(Gson gson, String response) throws Exception {
        PushResponse result = gson.fromJson(response, PushResponse.class);
        // Only status 1 counts as success; 0 or any negative value throws with the server's
        // message.
        if (result.status != 1) {
            throw new ApiException(ERROR_GENERAL, result.statusMessage);
        }
        return true;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/1.5/all/initpush";
    }

    @Override
    protected int getEncryptionMode() {
        return -1;
    }

    @Override
    protected String getDomainType() {
        return "cpl";
    }

    @Override
    public int getPayloadType() {
        return 1;
    }

    @Override
    public void addParams(Map<String, String> parameterMap) {
        // super.addParams is not called, so json_input is the only parameter added here.
        parameterMap.put("json_input", jsonInput);
    }
}
