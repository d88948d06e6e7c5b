/*
 * Asks the CPL version-check endpoint how the local library, the playlist list and each synced
 * playlist's song list compare with the server's copies. start() sends the local versions, or
 * zeros for a full initial sync. parse() fills the VersionCheckInfo objects, the per-playlist
 * SparseArray keyed by server playlist id, and the track, playlist and last-modified figures read
 * from cpl_info. The getters return null until a parse succeeds.
 */
package com.brivalor.library.network.api.cpl;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.Playlist;
import com.brivalor.library.object.VersionCheckInfo;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPLVersionCheckAPI extends BrivaLorAPIBase {
    public static class ErrorCode extends KKAPIBase.ErrorCode {
        public static final int UNKNOWN_ERROR = -1;
    }

    private static final String APIUrl = "http://%s/1.5/version/check";
    private VersionCheckInfo libraryCheckResult;
    private VersionCheckInfo playlistCheckResult;
    private SparseArray<VersionCheckInfo> playlistContentCheckResult;
    private int tracksCount;
    private int playlistsCount;
    private long lastModifiedDate;
    /**
     * Written only on the zero-version path of start(), so the other path leaves whatever value
     * was there before.
     */
    private boolean forceInitSync;

    public VersionCheckInfo getLibraryCheckResult() {
        return libraryCheckResult;
    }

    public VersionCheckInfo getPlaylistCheckResult() {
        return playlistCheckResult;
    }

    public SparseArray<VersionCheckInfo> getPlaylistContentCheckResult() {
        return playlistContentCheckResult;
    }

    public int getTracksCount() {
        return tracksCount;
    }

    public int getPlaylistsCount() {
        return playlistsCount;
    }

    public long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public boolean isForceInitSync() {
        return forceInitSync;
    }

    /**
     * Adds the diff command count of every song list to the library and playlist-list counts and
     * compares the total with 200; for example, 50 + 30 + song lists 100 and 25 gives 205, which
     * exceeds it. A successful parse() must come first, because the results are null before that.
     */
    public boolean exceededDiffCmdCount() {
        int diffCmdCount = 0;
        for (int i = 0; i < playlistContentCheckResult.size(); ++i) {
            diffCmdCount += playlistContentCheckResult.valueAt(i).commandCount;
        }

        BrivaLorDebug.i("CPLVersionCheckAPI library diff=" + libraryCheckResult.commandCount + ", playlist diff=" + playlistCheckResult.commandCount + ", songlist diff=" + diffCmdCount);

        return diffCmdCount + libraryCheckResult.commandCount + playlistCheckResult.commandCount > 200;
    }

    public CPLVersionCheckAPI(Context context) {
        super(context, false);
    }

    public void start(boolean forceInitSync) {
        KKAPIRequest req = new KKAPIRequest(String.format(APIUrl, server.get("cpl")), null);
        addCommonHttpGetParam(req);
        req.addGetParam("sid", sid);

        JSONObject reqJSON = new JSONObject();

        try {
            // A forced sync, or a summed library and playlist-list version of zero or below, sends
            // "0" for both versions and leaves out c_songlist_ver.
            if (forceInitSync || BrivaLorService.library.getLibraryVersion() + BrivaLorService.library.getPlaylistListVersion() <= 0) {
                this.forceInitSync = forceInitSync;
                reqJSON.put("c_library_ver", "0");
                reqJSON.put("c_playlist_ver", "0");
            } else {
                reqJSON.put("c_library_ver", String.valueOf(BrivaLorService.library.getLibraryVersion()));
                reqJSON.put("c_playlist_ver", String.valueOf(BrivaLorService.library.getPlaylistListVersion()));

                JSONArray songlistVer = new JSONArray();
                ArrayList<Playlist> playlists = BrivaLorService.library.getPlaylists();
                for (Playlist playlist : playlists) {
                    // Only playlists with a non-zero server id have their song-list version
                    // reported.
                    if (playlist.serverId != 0) {
                        JSONObject playlistVerJSON = new JSONObject();
                        playlistVerJSON.put("songlist_parent", String.valueOf(playlist.serverId));
                        playlistVerJSON.put("songlist_ver", String.valueOf(playlist.version));
                        songlistVer.put(playlistVerJSON);
                    }
                }
                reqJSON.put("c_songlist_ver", songlistVer);

            }

            reqJSON.put("show_info", "1");
            req.addGZIPPostParam("json_input", reqJSON.toString());
        } catch (JSONException e) {
            BrivaLorDebug.e(e.toString());
        }

        executeIfLogined(req);
    }

    @Override
    protected int parse(String response) {
        int errCode = ErrorCode.UNKNOWN_ERROR;

        try {
            JSONObject resObj = new JSONObject(response);

            int statusCode = resObj.getInt("status");
            // As in the push API, -1 and -6 are failures; any other status is parsed as a result.
            if (statusCode == -1 || statusCode == -6) {
                errCode = ErrorCode.UNKNOWN_ERROR;
            } else {
                libraryCheckResult = new VersionCheckInfo();
                playlistCheckResult = new VersionCheckInfo();
                playlistContentCheckResult = new SparseArray<VersionCheckInfo>();

                libraryCheckResult.versionCheckResult = resObj.getInt("s_library_check");
                libraryCheckResult.serverVersion = resObj.getInt("s_library_ver");
                // optInt yields 0 when a count is missing, so the total in exceededDiffCmdCount()
                // still adds up.
                libraryCheckResult.commandCount = resObj.optInt("library_diff_count");

                playlistCheckResult.versionCheckResult = resObj.getInt("s_playlist_check");
                playlistCheckResult.serverVersion = resObj.getInt("s_playlist_ver");
                playlistCheckResult.commandCount = resObj.optInt("playlist_diff_count");

                JSONArray songlistVersionInfo = resObj.optJSONArray("s_songlist_ver");
                if (songlistVersionInfo != null) {
                    for (int i = 0; i < songlistVersionInfo.length(); ++i) {
                        JSONObject playlistVersionInfo = songlistVersionInfo.getJSONObject(i);

                        VersionCheckInfo versionCheckInfo = new VersionCheckInfo();

                        versionCheckInfo.versionCheckResult = playlistVersionInfo.getInt("songlist_check");
                        versionCheckInfo.serverVersion = playlistVersionInfo.getInt("songlist_ver");
                        versionCheckInfo.commandCount = playlistVersionInfo.optInt("songlist_diff_count");

                        // Keyed by songlist_parent, the server playlist id sent in the request; a
                        // repeated id replaces the earlier entry.
                        playlistContentCheckResult.put(playlistVersionInfo.getInt("songlist_parent"), versionCheckInfo);
                    }
                }

                JSONObject cplInfo = resObj.optJSONObject("cpl_info");
                JSONObject libraryInfo = cplInfo.optJSONObject("Library");
                JSONObject playlistInfo = cplInfo.optJSONObject("Playlist");

                tracksCount = libraryInfo.optInt("count");
                playlistsCount = playlistInfo.optInt("count");
                // Takes the later of the two timestamps and multiplies it by 1000; for example,
                // 1700 and 1500 give 1700000. A missing last_modified counts as 0.
                lastModifiedDate = Math.max(libraryInfo.optLong("last_modified"), playlistInfo.optLong("last_modified")) * 1000L;

                errCode = 0;
            }
        } catch (JSONException e) {
            BrivaLorDebug.e(Log.getStackTraceString(e));
            // -103 marks a response whose JSON could not be read or lacked a required key such as
            // status.
            errCode = -103;
        }

        return errCode;
    }
}
