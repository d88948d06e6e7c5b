/*
 * Requests the complete song lists of chosen playlists. withPlaylistIds appends ids to
 * playlistIdArray, and addParams sends them under json_input as
 * {"pulloverride":{"songlist_parent":[...]}}. parseEntity throws for status -1 or -6. Otherwise it
 * returns the version and items of each entry whose songlist_check is 1, keyed by songlist parent.
 * Entries with any other check value are left out of the map.
 */
package com.brivalor.api.implementation.cpl;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SongListOverridePull extends ApiRequest<SongListOverridePull, HashMap<String, SongListOverridePull.SongListOverrideResult>> {
    public class SongListOverrideResult {
        public String playlistId;
        public ArrayList<String> trackIds = new ArrayList<>();
    }

    public static final int STATUS_FAILURE = -1;
    public static final String STATUS_FAILURE_CODE = "-1";

    private class SongListOverrideResponse {
        @SerializedName("status")
        public int status;
        @SerializedName("status_msg")
        public String statusMsg;

        @SerializedName("SongList")
        public List<SongListOverrideEntry> songLists;
    }
    /**
     * Adds songlist_check to the parent id, version and item fields inherited from SongListEntry.
     */
    private class SongListOverrideEntry extends SongListEntry {
        @SerializedName("songlist_check")
        public int songlistCheck;
    }

    private JsonArray playlistIdArray = new JsonArray();

    public SongListOverridePull() {
        super();
    }

    public SongListOverridePull withPlaylistIds(ArrayList<String> playlistIds) {
        for (String playlistId : playlistIds) {
            // Ids accumulate across calls and duplicates are kept, so the same id can be sent
            // twice.
            playlistIdArray.add(playlistId);
        }
        return this;
    }

    @Override
    public void addParams(Map<String, String> params) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("songlist_parent", playlistIdArray);
        JsonObject root = new JsonObject();
        root.add("pulloverride", jsonObject);
        params.put("json_input", root.toString());
    }

    @Override
    protected String getDomainType() {
        return "cpl";
    }

    @Override
    public int getApiVersion() {
        return 1;
    }

    @Override
    protected int getEncryptionMode() {
        return -1;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/1.5/songlist/pulloverride";
    }

    @Override
    protected HashMap<String, SongListOverrideResult> parseEntity(Gson gson, String jsonString) throws Exception {
        SongListOverrideResponse response = gson.fromJson(jsonString, SongListOverrideResponse.class);

        if (response.status == STATUS_FAILURE || response.status == -6) {
            throw new ApiException(STATUS_FAILURE, response.statusMsg);
        }

        HashMap<String, SongListOverrideResult> results = new HashMap<>();
        SongListOverrideResult result;
        for (SongListOverrideEntry entry : response.songLists) {
            if (entry.songlistCheck == 1) {
                result = new SongListOverrideResult();
                // playlistId carries the song-list version; the parent id is used as the map key
                // instead.
                result.playlistId = entry.songListVer;
                result.trackIds.addAll(entry.songListItems);
                // A parent id returned twice keeps only the later entry.
                results.put(entry.songListParent, result);
            }
        }

        return results;
    }
}
