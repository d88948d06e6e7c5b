/*
 * Pulls the user's full library and playlists from the cpl domain and builds a PullResult.
 * parseEntity first turns statuses -1, -6 and -2 into ApiExceptions. It then makes a Track for
 * each library song id through TrackFactory and a PlaylistSyncEntry for each playlist.
 * setForceByUser controls whether addParams sends a manual flag as json_input.
 */
package com.brivalor.api.implementation.cpl;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.service.object.Track;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaylistPullApi extends ApiRequest<PlaylistPullApi, PlaylistPullApi.PullResult> {

    /**
     * Codes carried by the thrown ApiException: server statuses -1 and -6 both become
     * ERROR_GENERAL, and -2 becomes ERROR_ABORTED.
     */
    public static final int ERROR_GENERAL = -1;
    public static final int ERROR_ABORTED = -2;

    private class PullResponse {
        @SerializedName("status")
        public int status;
        @SerializedName("status_msg")
        public String statusMessage;
        @SerializedName("s_library_ver")
        public String libraryVersion;
        @SerializedName("pullfull")
        public PullFullBody pullFull;
        @SerializedName("s_playlist_ver")
        public String playlistVersion;
    }

    private class PullFullBody {
        @SerializedName("Library")
        public List<SongPreferenceItem> library;
        @SerializedName("Playlist")
        public List<PullPlaylist> playlists;
    }

    /**
     * playlistName and playlistId come from PlaylistNameItem; this class adds the songlist version
     * and its song ids.
     */
    private class PullPlaylist extends  PlaylistNameItem {
        @SerializedName("songlist_ver")
        public String songlistVersion;
        @SerializedName("songlist_items")
        public List<String> songlistItems;
    }

    /**
     * Both versions default to "0", but parseEntity overwrites them with the values from the
     * reply.
     */
    public class PullResult {
        public String libraryVersion = "0";
        public String playlistVersion = "0";
        /**
         * trackMap gives the Track for each raw id, and trackIds keeps the library order.
         */
        public HashMap<String, Track> trackMap = new HashMap<>();
        public ArrayList<String> trackIds = new ArrayList<>();
        public ArrayList<PlaylistSyncEntry> syncEntries = new ArrayList<>();
    }

    private boolean forceByUser = false;

    public PlaylistPullApi() {
    }

    public PlaylistPullApi setForceByUser(boolean forceByUser) {
        this.forceByUser = forceByUser;
        return this;
    }

    @Override
    protected PullResult parseEntity(Gson gson, String response) throws Exception {
        PullResponse methodResult = gson.fromJson(response, PullResponse.class);
        // Only these three statuses fail; any other value, including 0, goes on to parsing.
        if (methodResult.status == -1 || methodResult.status == -6) {
            throw new ApiException(ERROR_GENERAL, methodResult.statusMessage);
        } else if (methodResult.status == -2) {
            throw new ApiException(ERROR_ABORTED, methodResult.statusMessage);
        }
        PullResult result = new PullResult();
        result.libraryVersion = methodResult.libraryVersion;
        // Both library and playlists must be present in pullfull. Each song id is kept as the raw
        // string key.
        for (SongPreferenceItem item : methodResult.pullFull.library) {
            String rawId = item.songId;
            Track track = TrackFactory.fromTrackId(rawId);
            track.preference = item.songPreference;
            // A repeated id replaces the earlier Track in the map but is added to trackIds a
            // second time.
            result.trackMap.put(rawId, track);
            result.trackIds.add(rawId);
        }
        result.playlistVersion = methodResult.playlistVersion;
        for (PullPlaylist playlist : methodResult.pullFull.playlists) {
            PlaylistSyncEntry entry = new PlaylistSyncEntry();
            entry.playlistName = playlist.playlistName;
            entry.playlistId = playlist.playlistId;
            entry.songlistVersion = playlist.songlistVersion;
            // Song ids are copied in server order into the entry's own list.
            entry.songIds.addAll(playlist.songlistItems);
            result.syncEntries.add(entry);
        }
        return result;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/1.5/all/pull";
    }

    @Override
    protected int getEncryptionMode() {
        return -1;
    }

    @Override
    protected String getDomainType() {
        return "cpl";
    }

    /**
     * Overrides the base HTTP method with 0; the other cpl requests in this package keep the base
     * value.
     */
    @Override
    public int getHttpMethod() {
        return 0;
    }

    @Override
    public int getPayloadType() {
        return 1;
    }

    @Override
    public void addParams(Map<String, String> parameterMap) {
        // super.addParams is not called, so without forceByUser no parameter is added here. When
        // forced, json_input is {"manual":1}.
        if (forceByUser) {
            JsonObject manual = new JsonObject();
            manual.addProperty("manual", 1);
            String postData = manual.toString();
            logger.log(getClass().getSimpleName() + " postData: " + postData);
            parameterMap.put("json_input", postData);
        }
    }
}
