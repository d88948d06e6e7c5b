/*
 * Asks for the playlist changes between a client version and a target version and turns them into
 * typed commands. withPlaylistVersion and withUpToVersion fill requestJson, which addParams
 * serializes under json_input when the request is sent. parseEntity rejects failure and conflict
 * statuses. It then maps each pulldiff Playlist entry to a PlaylistDiffCommand that carries only
 * the fields its command kind uses.
 */
package com.brivalor.api.implementation.cpl;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlaylistDiffPull extends ApiRequest<PlaylistDiffPull, PlaylistDiffPull.PlaylistDiffResult> {

    /**
     * type is 0 for add, 1 for del, 2 for rename and 3 for move. add fills newName and
     * afterPlaylistId, rename fills only newName, move fills only afterPlaylistId, and del fills
     * neither.
     */
    public class PlaylistDiffCommand {
        public int type;
        public String playlistId;
        public String afterPlaylistId;
        public String newName;
    }
    public class PlaylistDiffResult {
        /**
         * Set from the response's s_playlist_ver, which is a version string, not a playlist id.
         */
        public String playlistId;
        public ArrayList<PlaylistDiffCommand> commands = new ArrayList<>();
    }

    private class PlaylistDiffResponse {
        @SerializedName("status")
        public int status;
        @SerializedName("status_msg")
        public String statusMsg;

        @SerializedName("s_playlist_ver")
        public String playlistVersion;
        @SerializedName("pulldiff")
        public PlaylistDiffBody diff;
    }

    private class PlaylistDiffBody {
        @SerializedName("Playlist")
        public List<PlaylistDiffEntry> playlists;
    }

    /**
     * Inherits playlistId and playlistName from PlaylistNameItem; parseEntity reads both alongside
     * cmd and after_playlist.
     */
    private class PlaylistDiffEntry extends PlaylistNameItem {
        @SerializedName("cmd")
        public String cmd;
        @SerializedName("after_playlist")
        public String afterPlaylist;
    }

    public static final int STATUS_FAILURE = -1;
    public static final int STATUS_CONFLICT = -2;

    private JsonObject requestJson = new JsonObject();

    public PlaylistDiffPull withPlaylistVersion(String playlistVersion) {
        // addProperty replaces an existing key, so calling this twice keeps only the last version;
        // the same holds for withUpToVersion.
        requestJson.addProperty("c_playlist_ver", playlistVersion);
        return this;
    }

    public PlaylistDiffPull withUpToVersion(String upToPlaylistVersion) {
        requestJson.addProperty("up_to_ver", upToPlaylistVersion);
        return this;
    }

    @Override
    protected PlaylistDiffResult parseEntity(Gson gson, String jsonString) throws Exception {
        PlaylistDiffResponse response = gson.fromJson(jsonString, PlaylistDiffResponse.class);

        if (response.status == STATUS_FAILURE || response.status == -6) {
            throw new ApiException(STATUS_FAILURE, response.statusMsg);
        }
        if (response.status == STATUS_CONFLICT) {
            throw new ApiException(STATUS_CONFLICT, response.statusMsg);
        }

        PlaylistDiffResult result = new PlaylistDiffResult();
        result.playlistId = response.playlistVersion;

        // Each entry yields exactly one command, appended in the order the server listed the
        // entries.
        for (int i = 0; i < response.diff.playlists.size(); ++i) {
            PlaylistDiffEntry entry = response.diff.playlists.get(i);
            PlaylistDiffCommand command = new PlaylistDiffCommand();
            command.playlistId = entry.playlistId;
            // A cmd outside these four cases matches no branch. Its type stays at the default 0,
            // newName and afterPlaylistId stay null, and the command is still appended.
            switch (entry.cmd) {
                case "add":
                    command.type = 0;
                    command.newName = entry.playlistName;
                    command.afterPlaylistId = entry.afterPlaylist;
                    break;
                case "del":
                    command.type = 1;
                    break;
                case "rename":
                    command.type = 2;
                    command.newName = entry.playlistName;
                    break;
                case "move":
                    command.type = 3;
                    command.afterPlaylistId = entry.afterPlaylist;
                    break;
            }
            result.commands.add(command);
        }
        return result;
    }

    @Override
    public void addParams(Map<String, String> params) {
        params.put("json_input", requestJson.toString());
    }

    @Override
    protected int getEncryptionMode() {
        return -1;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/1.5/playlist/pulldiff";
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
