/*
 * Brings local playlists up to a given server version by replaying the edit commands the cpl
 * server returns. start posts, for each playlist, its server id, local version and target version.
 * parse walks the returned SongList, looks up each flagged playlist through the library and
 * applies its songlist_diff commands in order, so each command sees the result of the ones before
 * it. Song ids are resolved by two helpers: getLibraryTrack turns an id into a library track and
 * records misses in playlistsToCorrect, and getTrackId turns an id into the numeric id used by the
 * Playlist edit methods, with 0 meaning unresolved.
 */
package com.brivalor.library.network.api.cpl;

import android.content.Context;
import android.util.Log;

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

public class CPLPullPlaylistContentDiffAPI extends BrivaLorAPIBase {

    public static class ErrorCode extends KKAPIBase.ErrorCode {
        public static final int UNKNOWN_ERROR = -1;
    }

    private static final String APIUrl = "http://%s/1.5/songlist/pulldiff";

    /**
     * Set by getLibraryTrack when an id resolves to no track; reset before the commands of each
     * reply are applied.
     */
    private boolean playlistsToCorrect;

    public boolean getPlaylistsToCorrect() {
        return playlistsToCorrect;
    }

    public CPLPullPlaylistContentDiffAPI(Context context) {
        super(context, false);
    }

    /**
     * serverVersions is read by index alongside playlists, so it needs at least as many entries;
     * entry i is the target version of playlist i.
     */
    public void start(ArrayList<Playlist> playlists, ArrayList<Integer> serverVersions) {
        JSONObject pulldiff;
        JSONArray cSongListVer;
        KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("cpl")), null);
        addCommonHttpGetParam(request);
        request.addGetParam("sid", sid);

        try {
            // Builds
            // {"c_songlist_ver":[{"songlist_parent":id,"songlist_ver":local,"up_to_ver":target},
            // ...]}, one object per playlist.
            pulldiff = new JSONObject();
            cSongListVer = new JSONArray();
            for (int i = 0; i < playlists.size(); i++) {
                Playlist playlist = playlists.get(i);
                JSONObject json = new JSONObject();
                json.put("songlist_parent", playlist.serverId);
                json.put("songlist_ver", playlist.version);
                json.put("up_to_ver", serverVersions.get(i));
                cSongListVer.put(json);
            }
            pulldiff.put("c_songlist_ver", cSongListVer);
            request.addGZIPPostParam("json_input", pulldiff.toString());
        } catch (JSONException ex) {
            // A build failure is only logged; the request below is still sent.
            BrivaLorDebug.e(ex.toString());
        }
        executeIfLogined(request);
    }

    @Override
    protected int parse(String apiResult) {
        try {
            JSONObject jsonContent = new JSONObject(apiResult);
            switch (jsonContent.getInt("status")) {
                case -1:
                case -6:
                    return ErrorCode.UNKNOWN_ERROR;
                default:
                    break;
            }
            // The song lists sit under a pulldiff object, not at the top level of the reply.
            JSONObject pulldiff = jsonContent.getJSONObject("pulldiff");
            JSONArray playlists = pulldiff.getJSONArray("SongList");

            playlistsToCorrect = false;
            for (int i = 0; i < playlists.length(); i++) {
                JSONObject playlist = playlists.getJSONObject(i);
                // Only entries with songlist_check 1 are merged and get a new version; all others
                // are skipped.
                if (playlist.getInt("songlist_check") == 1) {
                    Playlist playlistToMerge = BrivaLorService.library.getPlaylistByServerId(playlist.getInt("songlist_parent"));
                    JSONArray commandList = playlist.getJSONArray("songlist_diff");
                    for (int j = 0; j < commandList.length(); j++) {
                        JSONObject command = commandList.getJSONObject(j);
                        String cmd = command.getString("cmd");
                        // override replaces the whole track list; ids that match no library track
                        // are dropped.
                        if (cmd.equals("override")) {
                            JSONArray tracksJson = command.getJSONArray("songlist_items");
                            ArrayList<Track> tracks = new ArrayList<>();
                            for (int k = 0; k < tracksJson.length(); k++) {
                                Track track = getLibraryTrack(tracksJson.getString(k));
                                if (track != null) {
                                    tracks.add(track);
                                }
                            }
                            playlistToMerge.tracks = tracks;
                        } else if (cmd.equals("add")) {
                            Track track = getLibraryTrack(command.getString("song_id"));
                            if (track != null) {
                                // An after_song_id of "0" means insert at the head. It is checked
                                // as a string before getTrackId is called, because getTrackId also
                                // returns 0 for not found.
                                if (command.getString("after_song_id").equals("0")) {
                                    playlistToMerge.addTrackAfterId(track, 0, 0);
                                } else {
                                    int id = getTrackId(command.getString("after_song_id"), playlistToMerge);
                                    if (id != 0) {
                                        playlistToMerge.addTrackAfterId(track, id, command.getInt("after_song_seq"));
                                    } else {
                                        // If the anchor song cannot be resolved, the new track
                                        // goes to the tail rather than being lost.
                                        playlistToMerge.addTrackAtListTail(track);
                                    }
                                }
                            }
                        } else if (cmd.equals("del")) {
                            int id = getTrackId(command.getString("song_id"), playlistToMerge);
                            if (id != 0) {
                                // Without a numeric sequence every occurrence of the track is removed.
                                int seq = -1;
                                try {
                                    seq = Integer.parseInt(command.getString("song_seq"));
                                } catch (NumberFormatException ex) {
                                }
                                // A literal "-1" also takes this branch; a value such as "2"
                                // removes only occurrence 2 through removeTrackById.
                                if (seq == -1) {
                                    playlistToMerge.removeAllTracksById(id);
                                } else {
                                    playlistToMerge.removeTrackById(id, command.getInt("song_seq"));
                                }
                            }
                        } else if (cmd.equals("move")) {
                            int id = getTrackId(command.getString("song_id"), playlistToMerge);
                            if (id != 0) {
                                if (command.getString("after_song_id").equals("0")) {
                                    playlistToMerge.moveTrackAfterId(id, command.getInt("song_seq"), 0, 0);
                                } else {
                                    int afterId = getTrackId(command.getString("after_song_id"), playlistToMerge);
                                    // When the anchor cannot be resolved, the move is skipped and
                                    // the track keeps its place.
                                    if (afterId != 0) {
                                        playlistToMerge.moveTrackAfterId(id, command.getInt("song_seq"), afterId, command.getInt("after_song_seq"));
                                    }
                                }
                            }
                        }
                    }
                    // The version is stored only after all commands of this playlist, so a
                    // JSONException partway through leaves the old version recorded.
                    BrivaLorService.library.updatePlaylistContentVersion(playlistToMerge, playlist.getInt("songlist_ver"));
                }
            }
        } catch (JSONException ex) {
            BrivaLorDebug.e(Log.getStackTraceString(ex));
            return -103;
        }
        return 0;
    }

    /**
     * Numeric ids resolve as library tracks and others as HD tracks; a null result marks
     * playlistsToCorrect and is still returned, so callers must skip it.
     */
    private Track getLibraryTrack(String songId) {
        Track track;
        try {
            track = BrivaLorService.library.getLibraryTrack(Integer.parseInt(songId));
        } catch (NumberFormatException e) {
            track = BrivaLorService.library.getLibraryHDTrack(songId);
        }
        if (track == null) {
            playlistsToCorrect = true;
        }
        return track;
    }

    /**
     * Returns 0 when no id can be found. A numeric string is returned as its value without
     * checking that the playlist holds it; otherwise the first track with status 0 and an equal
     * name supplies its id.
     */
    private int getTrackId(String trackName, Playlist playlist) {
        int id = 0;
        try {
            id = Integer.parseInt(trackName);
        } catch (NumberFormatException e) {
            // Non-numeric ids are matched against the names of the playlist's tracks.
            for (Track track : playlist.tracks) {
                if (track.status == 0 && track.name.equals(trackName)) {
                    id = track.id;
                    break;
                }
            }
        }
        return id;
    }
}
