/*
 * Pushes playlist content changes as per-playlist diffs of add, del and move commands. start pairs
 * each playlist the database reports as having unsynced content with the library playlist of the
 * same id. generatePlaylistContentDiffCommand builds commands from the database copy to the
 * library copy, and only non-empty diffs are sent. parse sorts the per-playlist reply into new
 * versions keyed by local id or server ids that need a pull, exposed through the two getters. The
 * playlists list loaded in start is reused by parse and by onAPIComplete, which reorders content
 * indices before completing.
 */
package com.brivalor.library.network.api.cpl;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.Playlist;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPLPushPlaylistContentDiffAPI extends BrivaLorAPIBase {
    public static class ErrorCode extends KKAPIBase.ErrorCode {
        public final static int INVALID_VERSION = -2;
        public final static int UNKNOWN_ERROR = -1;
    }

    private final static String APIUrl = "http://%s/1.5/songlist/push";
    /**
     * Maps local playlist id to the content version the server accepted; it is recreated empty on
     * every start.
     */
    private SparseIntArray updatedPlaylistContentVersion;
    /**
     * Server-side playlist ids whose songlist_check came back as -5; also recreated on every
     * start.
     */
    private ArrayList<Integer> pullOverridePlaylistIds;
    private ArrayList<Playlist> playlists;

    public ArrayList<Integer> getPullOverridePlaylistIds() {
        return pullOverridePlaylistIds;
    }

    public SparseIntArray getUpdatedPlaylistContentVersion() {
        return updatedPlaylistContentVersion;
    }

    public CPLPushPlaylistContentDiffAPI(Context context) {
        super(context, false);
    }

    public void start() {
        KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("cpl")), null);
        addCommonHttpGetParam(request);
        request.addGetParam("sid", sid);

        JSONObject pushCommandObject = new JSONObject();
        try {
            updatedPlaylistContentVersion = new SparseIntArray();
            pullOverridePlaylistIds = new ArrayList<>();

            JSONArray pushCommandArray = new JSONArray();
            ArrayList<Playlist> unsyncedPlaylists = BrivaLorService.db.getUnsyncedPlaylistContent();
            playlists = BrivaLorService.library.getPlaylists();
            int pushCommandCounter = 0;
            for (Playlist unsyncedPlaylist : unsyncedPlaylists) {
                for (Playlist localPlaylist : playlists) {
                    // Playlists are paired by local id. The database copy is passed as the old
                    // state and the library copy as the new one.
                    if (unsyncedPlaylist.id == localPlaylist.id) {
                        JSONArray preparedPlaylistContentCommand = generatePlaylistContentDiffCommand(unsyncedPlaylist, localPlaylist);
                        if (preparedPlaylistContentCommand.length() > 0) {
                            pushCommandCounter += preparedPlaylistContentCommand.length();
                            JSONObject singlePlaylistCommandObject = new JSONObject();
                            // Each per-playlist entry sends the local version and the server id
                            // together with its command array.
                            singlePlaylistCommandObject.put("songlist_ver", String.valueOf(localPlaylist.version));
                            singlePlaylistCommandObject.put("songlist_parent", String.valueOf(localPlaylist.serverId));
                            singlePlaylistCommandObject.put("songlist_diff", preparedPlaylistContentCommand);
                            pushCommandArray.put(singlePlaylistCommandObject);
                        }
                    }
                }
            }
            BrivaLorDebug.i("PlaylistContentDiffCommand: " + pushCommandCounter);
            // With no commands at all, the base completion is called directly. This bypasses this
            // class's onAPIComplete, so the content-index reorder does not run.
            if (pushCommandCounter == 0) {
                super.onAPIComplete();
                return;
            }

            pushCommandObject.put("SongList", pushCommandArray);
            JSONObject jo = new JSONObject();
            jo.put("pushdiff", pushCommandObject);
            request.addGZIPPostParam("json_input", jo.toString());
        } catch (JSONException e) {
            BrivaLorDebug.e(e.toString());
        }
        executeIfLogined(request);
    }

    @Override
    protected int parse(String input) {
        try {
            JSONObject jParser = new JSONObject(input);
            int statusCode = jParser.getInt("status");

            if (statusCode == -1 || statusCode == -6) {
                return ErrorCode.UNKNOWN_ERROR;
            }

            JSONArray playlistJSONArray;

            playlistJSONArray = jParser.optJSONArray("s_songlist_ver");
            if (playlistJSONArray != null) {
                for (int i = 0; i < playlistJSONArray.length(); i++) {
                    int playlistId = playlistJSONArray.getJSONObject(i).getInt("songlist_parent");
                    int playlistVersion = playlistJSONArray.getJSONObject(i).getInt("songlist_ver");
                    int status = playlistJSONArray.getJSONObject(i).getInt("songlist_check");
                    // songlist_check 1 stores the version under the local id of the playlist with
                    // that serverId, and -5 queues the server id for a pull. Other values, and
                    // server ids with no local playlist, record nothing.
                    if (status == 1) {
                        for (Playlist p : playlists) {
                            if (p.serverId == playlistId) {
                                updatedPlaylistContentVersion.put(p.id, playlistVersion);
                                break;
                            }
                        }
                    } else if (status == -5) {
                        pullOverridePlaylistIds.add(playlistId);
                    }
                }
            }
        } catch (JSONException e) {
            BrivaLorDebug.e(Log.getStackTraceString(e));
            return -103;
        }
        return 0;
    }

    /**
     * Builds server commands that turn origPlaylist's track order into newPlaylist's. A working
     * list, refCompareRelevantArray, mirrors the server list after each emitted command. Positions
     * are addressed as id plus seq, the occurrence number among equal ids, so duplicate copies of
     * a track are told apart.
     */
    private JSONArray generatePlaylistContentDiffCommand(Playlist origPlaylist, Playlist newPlaylist) {
        JSONArray cmd = new JSONArray();

        int origSize = origPlaylist.tracks.size();
        int newSize = newPlaylist.tracks.size();
        int[] origIds = new int[origPlaylist.tracks.size()];
        int[] newIds = new int[newPlaylist.tracks.size()];

        ArrayList<Integer> refCompareRelevantArray = new ArrayList<>();
        boolean[] origCompareRelevantArray = new boolean[origPlaylist.tracks.size()];
        boolean[] newCompareRelevantArray = new boolean[newPlaylist.tracks.size()];
        for (int i = 0; i < origSize; i++) {
            origCompareRelevantArray[i] = false;
            origIds[i] = origPlaylist.tracks.get(i).id;
        }
        for (int i = 0; i < newSize; i++) {
            newCompareRelevantArray[i] = false;
            newIds[i] = newPlaylist.tracks.get(i).id;
        }

        // Mark tracks that keep the same id and index in both lists
        for (int i = 0; i < origSize; i++) {
            for (int j = 0; j < newSize; j++) {
                // Matching is greedy: each old position pairs with the first still-unpaired new
                // position that has the same id and an equal trackIndex entry. Paired positions
                // are kept; the rest become deletes or adds.
                if (origIds[i] == newIds[j] && origPlaylist.trackIndex.get(i).equals(newPlaylist.trackIndex.get(j)) && !newCompareRelevantArray[j] && !origCompareRelevantArray[i]) {
                    origCompareRelevantArray[i] = true;
                    newCompareRelevantArray[j] = true;
                    break;
                }
            }
        }
        try {
            SparseIntArray counter = new SparseIntArray();

            ArrayList<Track> libraryHDTracks = BrivaLorService.db.getHDTracks();

            for (int i = 0; i < origSize; i++) {
                // counter holds, per id, how many copies survive so far. A deleted copy is counted
                // to get its seq and then subtracted again. For example, old ids [5,7,5] with only
                // the first 5 unpaired emit "del 5 seq 1", and the surviving second 5 is then also
                // seq 1.
                counter.put(origIds[i], counter.get(origIds[i], 0) + 1);
                if (!origCompareRelevantArray[i]) {
                    JSONObject deleteCommand = new JSONObject();
                    deleteCommand.put("cmd", "del");

                    // Ids of zero or below are resolved through the HD track list to a CPL server
                    // id, and song_id is left out if none matches. Ids above zero are sent as they
                    // are.
                    if (origIds[i] <= 0) {
                        for (Track t : libraryHDTracks) {
                            if (t.id == origIds[i]) {
                                deleteCommand.put("song_id", t.getCPLServerId());
                                break;
                            }
                        }
                    } else {
                        deleteCommand.put("song_id", String.valueOf(origIds[i]));
                    }

                    deleteCommand.put("song_seq", String.valueOf(counter.get(origIds[i])));

                    cmd.put(deleteCommand);

                    counter.put(origIds[i], counter.get(origIds[i]) - 1);
                } else {
                    // After this loop the working list holds the kept ids in old order, and
                    // counter holds their occurrence counts.
                    refCompareRelevantArray.add(origIds[i]);
                }
            }

            for (int i = 0; i < newSize; i++) {
                if (!newCompareRelevantArray[i]) {
                    JSONObject addCommand = new JSONObject();
                    addCommand.put("cmd", "add");
                    addCommand.put("song_id", BrivaLorService.library.getLibraryTrack(newIds[i]).getCPLServerId());
                    // Each unpaired new track is appended after the current last entry of the
                    // working list, or at the head (0/0) when the list is empty. For example,
                    // working list [7,5] and new track 9 give after_song_id of 5 with
                    // after_song_seq 1, and the list becomes [7,5,9].
                    if (refCompareRelevantArray.size() == 0) {
                        addCommand.put("after_song_id", "0");
                        addCommand.put("after_song_seq", "0");
                    } else {
                        int id = refCompareRelevantArray.get(refCompareRelevantArray.size() - 1);
                        addCommand.put("after_song_id", BrivaLorService.library.getLibraryTrack(id).getCPLServerId());
                        addCommand.put("after_song_seq", String.valueOf(counter.get(id)));
                    }

                    counter.put(newIds[i], counter.get(newIds[i], 0) + 1);
                    cmd.put(addCommand);

                    // Every new position is now either kept or added, so the working list has
                    // exactly newSize entries and the move pass can index it by i.
                    refCompareRelevantArray.add(newIds[i]);
                }
            }

            // refComounterer counts occurrences in the working list up to position i, so seq is
            // the occurrence number of the entry at i.
            SparseIntArray refComounterer = new SparseIntArray();
            int song = 0;
            int seq = 0;
            for (int i = 0; i < newSize; i++) {
                int oldSong = song;
                int oldSeq = seq;

                song = refCompareRelevantArray.get(i);
                seq = refComounterer.get(song, 0) + 1;
                refComounterer.put(song, seq);

                // When the entry at i is not the wanted id, the first later copy of that id is
                // moved to i. movingSeq is that copy's occurrence number, found by extending a
                // copy of the prefix counts through position j.
                if (song != newIds[i]) {
                    SparseIntArray newCounter = new SparseIntArray();
                    for (int j = 0; j < refComounterer.size(); j++) {
                        newCounter.put(refComounterer.keyAt(j), refComounterer.valueAt(j));
                    }
                    for (int j = i + 1; j < newSize; j++) {
                        int movingSong = refCompareRelevantArray.get(j);
                        int movingSeq = newCounter.get(movingSong, 0) + 1;
                        newCounter.put(movingSong, movingSeq);
                        if (movingSong == newIds[i]) {
                            // Inserting at i shifts the found copy from j to j+1, where it is then
                            // removed.
                            refCompareRelevantArray.add(i, movingSong);
                            refCompareRelevantArray.remove(j + 1);

                            JSONObject moveCommand = new JSONObject();
                            moveCommand.put("cmd", "move");
                            moveCommand.put("song_id", BrivaLorService.library.getLibraryTrack(newIds[i]).getCPLServerId());
                            moveCommand.put("song_seq", String.valueOf(movingSeq));
                            // The move anchor is the previous position's id and seq, or 0/0 at the
                            // head. For example, working list [7,5,9] and new order [5,7,9]: at
                            // i=0 the entry 7 is wrong, 5 is found at j=1 with seq 1, "move 5 seq
                            // 1 after 0 seq 0" is emitted, and the list becomes [5,7,9].
                            if (oldSong == 0) {
                                moveCommand.put("after_song_id", "0");
                            } else {
                                moveCommand.put("after_song_id", BrivaLorService.library.getLibraryTrack(oldSong).getCPLServerId());
                            }
                            moveCommand.put("after_song_seq", String.valueOf(oldSeq));
                            cmd.put(moveCommand);

                            // Position i now holds newIds[i] instead of the displaced song, so the
                            // prefix counts are corrected. song and seq then become the anchor for
                            // the next position.
                            refComounterer.put(song, refComounterer.get(song, 0) - 1);
                            refComounterer.put(newIds[i], refComounterer.get(newIds[i], 0) + 1);

                            song = newIds[i];
                            seq = refComounterer.get(song, 0);

                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            BrivaLorDebug.e(e.toString());
        }
        return cmd;
    }

    @Override
    protected void onAPIComplete() {
        // Uses the playlists list loaded in start.
        BrivaLorService.library.reorderPlaylistsContentIndex(playlists);
        super.onAPIComplete();
    }
}
