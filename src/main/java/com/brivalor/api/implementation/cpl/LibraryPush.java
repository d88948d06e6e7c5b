/*
 * Sends a library diff to the server and returns the library version the server reports back.
 * buildPushBody turns lists of added, updated and deleted tracks into one JSON body held in
 * jsonBody. addParams later places that body under json_input, so buildPushBody has to run before
 * the parameters are collected. parseEntity maps statuses -1 and -6 to a failure and -5 to a
 * conflict.
 */
package com.brivalor.api.implementation.cpl;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonIOException;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.service.object.Track;

import java.util.ArrayList;
import java.util.Map;

public class LibraryPush extends ApiRequest<LibraryPush, String> {
    public static final int STATUS_FAILURE = -1;
    public static final int STATUS_CONFLICT = -2;

    private String jsonBody = "";

    private class LibraryPushResponse {
        @SerializedName("status")
        public int status;
        @SerializedName("status_msg")
        public String statusMsg;

        @SerializedName("s_library_ver")
        public String libraryVersion;
    }

    /**
     * Builds {"pushdiff":{"Library":[...]},"c_library_ver":version} with every add command first,
     * then update, then del. For example, one added and one deleted track give
     * [{cmd:add,...},{cmd:del,...}]. Returns this for chaining.
     */
    public LibraryPush buildPushBody(String libraryVersion,  ArrayList<Track> addedTracksList, ArrayList<Track> updatedTracksList, ArrayList<Track> deletedTracksList) {
        JsonObject object = new JsonObject();

        try {
            JsonArray library_array = new JsonArray();
            JsonObject commands = new JsonObject();
            for (Track track : addedTracksList) {
                JsonObject command = new JsonObject();
                command.addProperty("cmd", "add");
                // Added tracks send String.valueOf(track.id) as song_id, while the update and del
                // loops below send getDisplayName() instead.
                command.addProperty("song_id", String.valueOf(track.id));
                command.addProperty("song_preference", String.valueOf(track.preference));
                library_array.add(command);
            }

            for (Track track : updatedTracksList) {
                JsonObject command = new JsonObject();
                command.addProperty("cmd", "update");
                command.addProperty("song_id", track.getDisplayName());
                command.addProperty("song_preference", String.valueOf(track.preference));
                library_array.add(command);
            }

            for (Track track : deletedTracksList) {
                JsonObject command = new JsonObject();
                command.addProperty("cmd", "del");
                // Delete commands carry only cmd and song_id, with no song_preference.
                command.addProperty("song_id", track.getDisplayName());
                library_array.add(command);
            }

            commands.add("Library", library_array);
            object.add("pushdiff", commands);
            object.addProperty("c_library_ver", libraryVersion);
            // jsonBody is replaced on each call, so a second buildPushBody discards the first diff
            // rather than merging with it.
            jsonBody = object.toString();
        } catch (JsonIOException e) {
            // On JsonIOException the error is only logged, and jsonBody keeps its previous value.
            logger.log(e.toString());
        }
        return this;
    }

    @Override
    protected String parseEntity(Gson gson, String jsonString) throws Exception {
        LibraryPushResponse response = gson.fromJson(jsonString, LibraryPushResponse.class);

        if (response.status == STATUS_FAILURE || response.status == -6) {
            throw new ApiException(STATUS_FAILURE, response.statusMsg);
        }
        // Here a conflict arrives as status -5 and is rethrown with the STATUS_CONFLICT code.
        if (response.status == -5) {
            throw new ApiException(STATUS_CONFLICT, response.statusMsg);
        }

        // On any status not handled above, the server's s_library_ver is returned as is.
        return response.libraryVersion;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/1.5/library/push";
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
    public void addParams(Map<String, String> params) {
        params.put("json_input", jsonBody);
    }

    @Override
    public int getApiVersion() {
        return 1;
    }
}
