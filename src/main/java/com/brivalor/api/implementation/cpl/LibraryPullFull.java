/*
 * Turns a library pull response into tracks keyed by song id, plus the same ids in response order.
 * parseEntity reads the JSON with Gson into a private response shape and throws ApiException for
 * failure or conflict statuses. It then builds one Track per item through TrackFactory and copies
 * that item's preference onto it. The other overrides give the ApiRequest base the request path
 * under getRequestUrl(), the cpl domain, encryption mode -1 and API version 1.
 */
package com.brivalor.api.implementation.cpl;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.service.object.Track;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LibraryPullFull extends ApiRequest<LibraryPullFull, LibraryPullFull.LibraryPullFullResult> {
    public class LibraryPullFullResult {
        public String libraryVersion = "0";
        public HashMap<String, Track> tracksById = new HashMap<>();
        public ArrayList<String> trackIds = new ArrayList<>();

        public LibraryPullFullResult() {
        }
    }
    public static final int STATUS_FAILURE = -1;
    public static final int STATUS_CONFLICT = -2;

    private class LibraryPullFullResponse {
        @SerializedName("status")
        public int status;
        @SerializedName("status_msg")
        public String statusMsg;
        @SerializedName("s_library_ver")
        public String libraryVersion;
        @SerializedName("Library")
        public List<SongPreferenceItem> library;
    }

    @Override
    protected LibraryPullFullResult parseEntity(Gson gson, String jsonString) throws Exception {
        LibraryPullFullResponse response = gson.fromJson(jsonString, LibraryPullFullResponse.class);

        // Status -6 is treated the same as -1, and both are reported with STATUS_FAILURE as the
        // exception code.
        if (response.status == STATUS_FAILURE || response.status == -6) {
            throw new ApiException(STATUS_FAILURE, response.statusMsg);
        }
        if (response.status == STATUS_CONFLICT) {
            throw new ApiException(STATUS_CONFLICT, response.statusMsg);
        }

        LibraryPullFullResult result = new LibraryPullFullResult();
        // The server's s_library_ver replaces the "0" the result starts with.
        result.libraryVersion = response.libraryVersion;

        for (SongPreferenceItem tuple : response.library) {
            Track track = TrackFactory.fromTrackId(tuple.songId);
            track.preference = tuple.songPreference;
            // A repeated song id replaces the earlier map entry but is appended to trackIds again,
            // so the list can hold more ids than the map has keys.
            result.tracksById.put(tuple.songId, track);
            result.trackIds.add(tuple.songId);
        }
        return result;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/1.5/library/pullfull";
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
    public int getApiVersion() {
        return 1;
    }
}
