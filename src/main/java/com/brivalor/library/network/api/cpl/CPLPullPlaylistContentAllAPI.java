/*
 * Replaces the track lists of a caller-supplied set of playlists with the full lists held by the
 * cpl server. start keeps the playlists and posts their server ids as a gzip-compressed JSON body.
 * parse rewrites each playlist the server flags as changed and then saves the whole set through
 * BrivaLorService.db. onAPIComplete asks the library to reorder the content index of the same
 * playlists. The playlist objects are changed in place, so the list passed to start carries the
 * new tracks and versions.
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

public class CPLPullPlaylistContentAllAPI extends BrivaLorAPIBase {

    public static class ErrorCode extends KKAPIBase.ErrorCode {
        public static final int UNKNOWN_ERROR = -1;
    }

    private static final String APIUrl = "http://%s/1.5/songlist/pulloverride";

    private ArrayList<Playlist> playlists;
    /**
     * True when at least one returned id matched no library track; reset at the start of each
     * parse that gets past the status check.
     */
    private boolean playlistsToCorrect;

    public boolean getPlaylistsToCorrect() {
        return playlistsToCorrect;
    }

    public CPLPullPlaylistContentAllAPI(Context context) {
        super(context, false);
    }

    public void start(ArrayList<Playlist> playlists) {
        // Kept for parse and onAPIComplete, which both work on these same objects.
        this.playlists = playlists;

        JSONObject jsonInput;
        JSONArray songListParent;
        JSONObject pulloverride;

        KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("cpl")), null);
        addCommonHttpGetParam(request);
        request.addGetParam("sid", sid);

        try {
            // The body has the form {"pulloverride":{"songlist_parent":[id, ...]}}, with ids in
            // the order of the list.
            songListParent = new JSONArray();
            for (int i = 0; i < playlists.size(); i++) {
                songListParent.put(playlists.get(i).serverId);
            }
            pulloverride = new JSONObject();
            pulloverride.put("songlist_parent", songListParent);
            jsonInput = new JSONObject();
            jsonInput.put("pulloverride", pulloverride);
            request.addGZIPPostParam("json_input", jsonInput.toString());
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
            }
            playlistsToCorrect = false;
            JSONArray playlistsJson = jsonContent.getJSONArray("SongList");

            for (int i = 0; i < playlistsJson.length(); i++) {
                JSONObject playlistJson = playlistsJson.getJSONObject(i);
                // Entries whose songlist_check is not 1 leave the local playlist, its tracks and
                // its version as they were.
                if (playlistJson.getInt("songlist_check") == 1) {
                    for (Playlist playlist : playlists) {
                        if (playlist.serverId == playlistJson.getInt("songlist_parent")) {
                            Track track;
                            playlist.version = playlistJson.getInt("songlist_ver");
                            JSONArray trackIdsJson = playlistJson.getJSONArray("songlist_items");
                            // A fresh list makes the server's items replace the old tracks instead
                            // of being appended after them.
                            playlist.tracks = new ArrayList<>();
                            for (int k = 0; k < trackIdsJson.length(); k++) {
                                // Non-numeric ids are looked up as HD tracks.
                                try {
                                    track = BrivaLorService.library.getLibraryTrack(Integer.parseInt(trackIdsJson.getString(k)));
                                } catch (NumberFormatException e) {
                                    track = BrivaLorService.library.getLibraryHDTrack(trackIdsJson.getString(k));
                                }
                                if (track != null) {
                                    playlist.addTrackAtListTail(track);
                                } else {
                                    // Unresolved ids are left out of the playlist.
                                    playlistsToCorrect = true;
                                }
                            }
                            break;
                        }
                    }
                }
            }

            // Saves every playlist passed to start, including those the server did not flag as
            // changed.
            BrivaLorService.db.syncPlaylists(playlists);
        } catch (JSONException ex) {
            BrivaLorDebug.e(Log.getStackTraceString(ex));
            return -103;
        }
        return 0;
    }

    @Override
    protected void onAPIComplete() {
        // Works on the playlists as left by parse.
        BrivaLorService.library.reorderPlaylistsContentIndex(playlists);
        super.onAPIComplete();
    }
}
