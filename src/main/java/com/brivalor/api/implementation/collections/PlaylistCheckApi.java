/*
 * Asks the server for the user's playlist song limit and returns it as an Integer. parseEntity
 * reads data.song_limit from the reply through the two private Gson classes at the end of the
 * file.
 */
package com.brivalor.api.implementation.collections;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;

public class PlaylistCheckApi extends ApiRequest<PlaylistCheckApi, Integer> {

    public PlaylistCheckApi() {}

    @Override
    protected Integer parseEntity(Gson gson, String response) throws Exception {
        // If song_limit is absent, the primitive int stays 0 and 0 is returned; a missing data
        // object throws instead.
        return gson.fromJson(response, PlaylistCheckResponse.class).data.songLimit;
    }

    /**
     * Returns the same instance unchanged, so calls can be chained.
     */
    public PlaylistCheckApi build() {
        return this;
    }

    @Override
    protected String getRequestPath() {
        return this.getRequestUrl() + "/user_playlist_check.php";
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    @Override
    protected String getDomainType() {
        return "ds";
    }

    @Override
    public int getPayloadType() {
        return 0;
    }

    private class PlaylistCheckResponse {
        @SerializedName("data")
        SongLimitData data;
    }

    private class SongLimitData {
        @SerializedName("song_limit")
        int songLimit;
    }
}
