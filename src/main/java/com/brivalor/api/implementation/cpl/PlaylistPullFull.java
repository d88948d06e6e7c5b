/*
 * Parses a playlist pull response into the server's playlist version and a list of id and name
 * entries. parseEntity throws ApiException only for status -1 or -6. It then copies each Playlist
 * item into a new PlaylistSyncEntry, keeping response order. It does not override addParams, and
 * it returns 0 from getHttpMethod.
 */
package com.brivalor.api.implementation.cpl;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class PlaylistPullFull extends ApiRequest<PlaylistPullFull, PlaylistPullFull.PlaylistPullFullResult> {

    public class PlaylistPullFullResult {
        public String playlistVersion;
        public ArrayList<PlaylistSyncEntry> playlists = new ArrayList<>();

        public PlaylistPullFullResult() {
        }
    }

    public static final int STATUS_FAILURE = -1;

    private class PlaylistPullFullResponse {
        @SerializedName("status")
        public int status;
        @SerializedName("status_msg")
        public String statusMsg;

        @SerializedName("s_playlist_ver")
        public String playlistVersion;
        @SerializedName("Playlist")
        public List<PlaylistNameItem> playlists;
    }

    @Override
    protected PlaylistPullFullResult parseEntity(Gson gson, String jsonString) throws Exception {
        PlaylistPullFullResponse response = gson.fromJson(jsonString, PlaylistPullFullResponse.class);

        if (response.status == STATUS_FAILURE || response.status == -6) {
            // No conflict status is checked here, so -2 or any other code falls through to the
            // copy loop.
            throw new ApiException(STATUS_FAILURE, response.statusMsg);
        }

        PlaylistPullFullResult result = new PlaylistPullFullResult();
        result.playlistVersion = response.playlistVersion;

        for (PlaylistNameItem tuple : response.playlists) {
            // Only playlistId and playlistName are filled; songlistVersion and songIds stay as the
            // entry was constructed.
            PlaylistSyncEntry entry = new PlaylistSyncEntry();
            entry.playlistId = tuple.playlistId;
            entry.playlistName = tuple.playlistName;
            result.playlists.add(entry);
        }

        return result;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/1.5/playlist/pullfull";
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
