/*
 * Downloads the complete set of playlists from the cpl server in two requests and hands the result
 * to the library. start sends the playlist-list request with isPullingPlaylistList set. parse
 * reads that flag to decide whether the reply holds playlist headers or track lists. onAPIComplete
 * clears the flag before sending the content request, so the second reply goes down the content
 * branch. The playlists list built from the first reply is shared state: the second parse fills it
 * with tracks, and the final onAPIComplete passes it to syncAllPlaylists together with the list
 * version.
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

public class CPLPullPlaylistAllAPI extends BrivaLorAPIBase {
    public static class ErrorCode extends KKAPIBase.ErrorCode {
        /**
         * Returned by parse when the server status is -1 or -6.
         */
        public static final int UNKNOWN_ERROR = -1;
    }

    private static final String PLAYLIST_LIST_APIUrl = "http://%s/1.5/playlist/pullfull";
    private static final String PLAYLIST_CONTENT_APIUrl = "http://%s/1.5/songlist/pullfull";

    /**
     * True while the first (playlist list) request is outstanding; it selects the branch taken in
     * both parse and onAPIComplete.
     */
    private boolean isPullingPlaylistList;
    private int playlistListVersion;
    private ArrayList<Playlist> playlists;
    /**
     * Set when a track id in the content reply matches no library track; such ids are skipped, and
     * the flag stays set until the next start.
     */
    private boolean playlistsToCorrect;

    public boolean getPlaylistsToCorrect() {
        return playlistsToCorrect;
    }

    public CPLPullPlaylistAllAPI(Context context) {
        super(context, false);
    }

    public void start() {
        isPullingPlaylistList = true;
        // Reset here rather than in parse, so a miss found in the content reply survives until the
        // caller reads it.
        playlistsToCorrect = false;
        KKAPIRequest request = new KKAPIRequest(String.format(PLAYLIST_LIST_APIUrl, server.get("cpl")), null);
        addCommonHttpGetParam(request);
        request.addGetParam("sid", sid);
        executeIfLogined(request);
    }

    @Override
    protected void onAPIComplete() {
        // The playlist list is pulled first, then the content of every playlist.
        if (isPullingPlaylistList) {
            // Cleared before the second request so that its reply is parsed as content and its
            // completion triggers the sync instead of yet another request.
            isPullingPlaylistList = false;
            KKAPIRequest request = new KKAPIRequest(String.format(PLAYLIST_CONTENT_APIUrl, server.get("cpl")), null);
            addCommonHttpGetParam(request);
            request.addGetParam("sid", sid);
            executeIfLogined(request);
        } else {
            // Reached only in the content phase; playlists was created by the list branch of parse
            // and filled with tracks by the content branch.
            BrivaLorService.library.syncAllPlaylists(playlists);
            BrivaLorService.library.updatePlaylistListVersion(playlistListVersion);
            super.onAPIComplete();
        }
    }

    @Override
    protected int parse(String apiResult) {
        try {
            JSONObject jsonContent = new JSONObject(apiResult);
            // Only -1 and -6 are treated as failures; any other status is parsed as data.
            switch (jsonContent.getInt("status")) {
                case -1:
                case -6:
                    return ErrorCode.UNKNOWN_ERROR;
            }
            if (isPullingPlaylistList) {
                playlistListVersion = jsonContent.getInt("s_playlist_ver");
                JSONArray playlistsJson = jsonContent.getJSONArray("Playlist");
                playlists = new ArrayList<>();
                for (int i = 0; i < playlistsJson.length(); i++) {
                    Playlist playlist = new Playlist();
                    playlist.serverId = playlistsJson.getJSONObject(i).getInt("playlist_id");
                    playlist.name = playlistsJson.getJSONObject(i).getString("playlist_name");
                    // order follows the position in the server array, so the first playlist gets
                    // 0, the second 1, and so on.
                    playlist.order = i;
                    playlists.add(playlist);
                }
            } else {
                JSONArray playlistsJson = jsonContent.getJSONArray("SongList");

                for (int i = 0; i < playlistsJson.length(); i++) {
                    JSONObject playlistJson = playlistsJson.getJSONObject(i);
                    for (Playlist playlist : playlists) {
                        // Each SongList entry is matched to the playlist with the same serverId;
                        // entries that match no playlist are ignored.
                        if (playlist.serverId == playlistJson.getInt("songlist_parent")) {
                            Track track;
                            playlist.version = playlistJson.getInt("songlist_ver");
                            JSONArray trackIdsJson = playlistJson.getJSONArray("songlist_items");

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
                                    playlistsToCorrect = true;
                                }
                            }
                            // Stops at the first playlist with that serverId, so if two playlists
                            // share an id only the first receives tracks.
                            break;
                        }
                    }
                }
            }
        } catch (JSONException ex) {
            BrivaLorDebug.e(Log.getStackTraceString(ex));
            // A missing key or wrong type anywhere in the reply ends parsing with -103, leaving
            // playlists only partly built or filled.
            return -103;
        }
        return 0;
    }
}
