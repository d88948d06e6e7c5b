/*
 * Turns a song-list pull response into PlaylistSyncEntry objects keyed by playlist id. parseEntity
 * throws ApiException for status -1 or -6. It then copies each SongList entry's parent id, version
 * and item ids into a new PlaylistSyncEntry. No songlist_check value filters entries here. Like
 * PlaylistPullFull, it does not override addParams and returns 0 from getHttpMethod.
 */
package com.brivalor.api.implementation.cpl;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class SongListPullFull extends ApiRequest<SongListPullFull, HashMap<String, PlaylistSyncEntry>> {
    public static final int STATUS_FAILURE = -1;

    private class SongListPullFullResponse {
        @SerializedName("status")
        public int status;
        @SerializedName("status_msg")
        public String statusMsg;

        @SerializedName("SongList")
        public List<SongListEntry> songLists;
    }

    @Override
    protected HashMap<String, PlaylistSyncEntry> parseEntity(Gson gson, String jsonString) throws Exception {
        SongListPullFullResponse response = gson.fromJson(jsonString, SongListPullFullResponse.class);

        if (response.status == STATUS_FAILURE || response.status == -6) {
            throw new ApiException(STATUS_FAILURE, response.statusMsg);
        }

        HashMap<String, PlaylistSyncEntry> result = new HashMap<>();
        PlaylistSyncEntry entry;
        for (SongListEntry item : response.songLists) {
            entry = new PlaylistSyncEntry();
            entry.playlistId = item.songListParent;
            entry.songlistVersion = item.songListVer;
            // Song ids are appended to the entry's own songIds list in server order.
            entry.songIds.addAll(item.songListItems);
            // A parent id seen twice keeps only the later entry.
            result.put(entry.playlistId, entry);
        }
        return result;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/1.5/songlist/pullfull";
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
    public int getHttpMethod() {
        return 0;
    }

    @Override
    public int getApiVersion() {
        return 1;
    }
}
