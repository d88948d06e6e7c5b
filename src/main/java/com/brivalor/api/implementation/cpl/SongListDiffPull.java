/*
 * Brings local playlist track orders up to a server version by replaying song-list diff commands
 * on them. withPlaylistState captures each playlist's current track ids in trackIdsByPlaylist and
 * queues its parent id and versions in jsonArray, which addParams sends as c_songlist_ver.
 * parseEntity looks the lists up by songlist_parent, so each playlist in the response must first
 * be registered through withPlaylistState. For each entry with songlist_check 1, applyCommand
 * replays its commands in order on the stored list, editing it in place. Entries with -2 yield a
 * conflict marker, and all others are dropped.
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SongListDiffPull extends ApiRequest<SongListDiffPull, HashMap<String, SongListDiffPull.SongListDiffResult>> {
    public class SongListDiffResult {
        public String playlistId;
        public ArrayList<String> trackIds = new ArrayList<>();
    }

    private class SongListCommand {
        public String cmd;
        public String trackId;
        public int trackSeq;
        public String targetTrackId;
        public int targetSeq;
        public ArrayList<String> trackIds = new ArrayList<>();
    }
    private class SongListDiffResponse {
        @SerializedName("status")
        public int status;
        @SerializedName("status_msg")
        public String statusMsg;

        @SerializedName("pulldiff")
        public SongListDiffBody diff;
    }
    private class SongListDiffBody {
        @SerializedName("SongList")
        public List<SongListDiffEntry> songLists;
    }
    private class SongListDiffEntry {
        @SerializedName("songlist_parent")
        public String parentId;
        @SerializedName("songlist_ver")
        public String version;
        @SerializedName("songlist_check")
        public int check;
        @SerializedName("songlist_diff")
        public List<SongListDiffCommand> diffs;
    }
    private class SongListDiffCommand {
        @SerializedName("cmd")
        public String cmd;
        @SerializedName("song_id")
        public String songId;
        @SerializedName("song_seq")
        public String songSeq;
        @SerializedName("after_song_id")
        public String afterSongId;
        @SerializedName("after_song_seq")
        public int afterSongSeq;
        @SerializedName("songlist_items")
        public ArrayList<String> songIds;
    }

    public static final int STATUS_FAILURE = -1;
    public static final String STATUS_CONFLICT_CODE = "-2";

    private JsonArray jsonArray = new JsonArray();
    private HashMap<String, ArrayList<String>> trackIdsByPlaylist = new HashMap<>();

    /**
     * Returns the index of the trackSeq-th occurrence (counting from 1) of trackId. It returns -1
     * when trackId is "0", when trackSeq is not positive, or when there are fewer occurrences. For
     * example, in [a,b,a,c], a with seq 2 gives 2 and a with seq 3 gives -1.
     */
    private int findTrackIndex(ArrayList<String> trackIds, String trackId, int trackSeq) {
        if (trackId.equals("0") || trackSeq <= 0) {
            return -1;
        }
        int seq = 0;
        for (int i = 0; i < trackIds.size(); ++i) {
            if (trackIds.get(i).equals(trackId)) {
                seq++;
                if (seq == trackSeq) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void applyCommand(ArrayList<String> trackIds, SongListCommand command) {
        switch (command.cmd) {
            case "del":
                logger.log("command.trackSeq: " + command.trackSeq);

                int delIndex = findTrackIndex(trackIds, command.trackId, command.trackSeq);
                // A non-positive seq deletes every copy of the id. The loop walks backwards so
                // that each removal leaves the unvisited lower indices in place. A positive seq
                // removes only the matching copy, and removes nothing when that copy is absent.
                if (command.trackSeq <= 0) {
                    for (int i = trackIds.size() - 1; i > -1; --i) {
                        if (trackIds.get(i).equals(command.trackId)) {
                            trackIds.remove(i);
                        }
                    }
                } else if (delIndex >= 0) {
                    trackIds.remove(delIndex);
                }

                break;
            case "add":
                // In [a,b,c], adding x after b with seq 1 finds index 1 and inserts at 2, giving
                // [a,b,x,c]. A target that is not found appends x instead.
                int index = findTrackIndex(trackIds, command.targetTrackId, command.targetSeq);

                // no target
                if (command.targetTrackId.equals("0") || command.targetSeq == 0) {
                    trackIds.add(0, command.trackId);
                    break;
                }

                // not found
                if (index < 0) {
                    trackIds.add(trackIds.size(), command.trackId);
                    break;
                }

                trackIds.add(index + 1, command.trackId);
                break;
            case "move":
                int toIndex = -1;
                int fromIndex = findTrackIndex(trackIds, command.trackId, command.trackSeq);

                // does not exist
                if (fromIndex < 0) {
                    break;
                }

                // An after id of "0" leaves toIndex at -1, so the track goes to the front. Any
                // other target that is not found becomes the last index, which sends the track to
                // the end.
                toIndex = findTrackIndex(trackIds, command.targetTrackId, command.targetSeq);

                if (!command.targetTrackId.equals("0")) {
                    // not found, put at last entry
                    if (toIndex < 0) {
                        toIndex = trackIds.size() - 1;
                    }
                }

                // move upward
                if (fromIndex > toIndex) {
                    // When the source lies after the target, removing it first leaves toIndex
                    // valid. For example, moving d after a in [a,b,c,d] removes index 3 and
                    // inserts at 1, giving [a,d,b,c].
                    trackIds.remove(fromIndex);
                    trackIds.add(toIndex + 1, command.trackId);
                } else {
                    // Otherwise, inserting first keeps fromIndex valid because the insert lands
                    // after it. For example, moving a after c in [a,b,c,d] gives [a,b,c,a,d], then
                    // removing index 0 leaves [b,c,a,d].
                    trackIds.add(toIndex + 1, command.trackId);
                    trackIds.remove(fromIndex);
                }
                break;
            case "override":
                // override replaces the whole list with songlist_items, or empties it when that
                // array was absent.
                trackIds.clear();
                trackIds.addAll(command.trackIds);
                break;
        }
    }

    public SongListDiffPull() {
        super();
    }

    public SongListDiffPull withPlaylistState(CplPlaylist playlist, String playlistVersion, String targetVersion) {
        JsonObject jsonObject = new JsonObject();
        ArrayList<String> trackIds = new ArrayList<String>();
        Iterator<Track> iterator = playlist.iterator();
        while (iterator.hasNext()) {
            // Ids are taken from getDisplayName() in the playlist's iteration order, and the diff
            // commands are replayed against that order.
            trackIds.add(iterator.next().getDisplayName());
        }
        // Registering the same serverId twice replaces the stored list but queues two request
        // objects.
        trackIdsByPlaylist.put(playlist.serverId, trackIds);
        jsonObject.addProperty("songlist_parent", playlist.serverId);
        jsonObject.addProperty("songlist_ver", playlistVersion);
        jsonObject.addProperty("up_to_ver", targetVersion);
        jsonArray.add(jsonObject);
        return this;
    }

    @Override
    public void addParams(Map<String, String> params) {
        JsonObject jsonObject = new JsonObject();
        // Sends every queued playlist in one request as {"c_songlist_ver":[...]}.
        jsonObject.add("c_songlist_ver", jsonArray);
        params.put("json_input", jsonObject.toString());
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
        return getRequestUrl() + "/1.5/songlist/pulldiff";
    }

    @Override
    protected HashMap<String, SongListDiffResult> parseEntity(Gson gson, String jsonString) throws Exception {
        SongListDiffResponse response = gson.fromJson(jsonString, SongListDiffResponse.class);

        // Only the overall -1 and -6 statuses throw; conflicts are reported per song list through
        // songlist_check.
        if (response.status == STATUS_FAILURE || response.status == -6) {
            throw new ApiException(STATUS_FAILURE, response.statusMsg);
        }

        HashMap<String, SongListDiffResult> results = new HashMap<>();
        SongListDiffResult result;

        for (SongListDiffEntry entry : response.diff.songLists) {
            if (entry.check == 1) {
                result = new SongListDiffResult();
                result.playlistId = entry.version;
                // This is the list captured in withPlaylistState, not a copy, so applying commands
                // also changes the stored list.
                result.trackIds = trackIdsByPlaylist.get(entry.parentId);

                for (SongListDiffCommand item : entry.diffs) {
                    SongListCommand command = new SongListCommand();
                    command.cmd = item.cmd;
                    command.trackId = item.songId;
                    // An absent or non-numeric song_seq leaves -1, which makes del remove every
                    // copy of the id and makes move do nothing.
                    command.trackSeq = -1;
                    try {
                        command.trackSeq = Integer.parseInt(item.songSeq);
                    } catch (NumberFormatException e) {
                        // NOP
                    }
                    command.targetTrackId = item.afterSongId;
                    command.targetSeq = item.afterSongSeq;
                    if (item.songIds != null) {
                        command.trackIds.addAll(item.songIds);
                    }
                    applyCommand(result.trackIds, command);
                }
                results.put(entry.parentId, result);
            } else if (entry.check == -2) {
                result = new SongListDiffResult();
                // A conflicting song list is marked with "-2" in playlistId, alongside an empty
                // trackIds list.
                result.playlistId = STATUS_CONFLICT_CODE;
                results.put(entry.parentId, result);
            }
        }
        return results;
    }
}
