/*
 * Uploads the local library and its playlists in two chained requests. start first sends one "add"
 * command per playlist to the playlist push endpoint, and parse copies the server-assigned
 * playlist ids from that reply into the Playlist objects. When onAPIComplete runs with
 * isPushingAddCommands still set, it sends the full track list and each playlist's song list to
 * the full push endpoint. The flag tells parse and onAPIComplete which phase a reply belongs to.
 * The tracks and playlists lists given to start serve both phases and are updated in place.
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

public class CPLPushAllAPI extends BrivaLorAPIBase {
    public static class ErrorCode extends KKAPIBase.ErrorCode {
        public final static int UNKNOWN_ERROR = -1;
    }

    private final static String APIUrl = "https://%s/1.5/all/push";
    private final static String APIPushPlaylistDiffUrl = "https://%s/1.5/playlist/push";
    private ArrayList<Track> tracks;
    private ArrayList<Playlist> playlists;
    /**
     * True from start until the first onAPIComplete call. It is cleared before the second request
     * is issued, so the reply to that request goes through the full-push branch of parse.
     */
    private boolean isPushingAddCommands = false;

    public CPLPushAllAPI(Context context) {
        super(context, false);
    }

    /**
     * Both lists are stored as references. parse writes serverId and version into these same
     * Playlist objects, and the second phase reads them again, so the caller's objects carry the
     * updates.
     */
    public void start(ArrayList<Track> tracks, ArrayList<Playlist> playlists) {
        this.tracks = tracks;
        this.playlists = playlists;

        isPushingAddCommands = true;

        KKAPIRequest request = new KKAPIRequest(String.format(APIPushPlaylistDiffUrl, server.get("cpl")), null);
        addCommonHttpGetParam(request);
        request.addGetParam("sid", sid);

        JSONObject pushDiffCommandObject = new JSONObject();
        try {
            // With no playlists there is nothing to register. The class's own onAPIComplete is
            // called with the flag still set, so the playlist request is skipped and the full push
            // starts at once.
            if (playlists.size() == 0) {
                this.onAPIComplete();
                return;
            }
            pushDiffCommandObject.put("c_playlist_ver", BrivaLorService.library.getPlaylistListVersion());

            JSONObject pushDiffObject = new JSONObject();
            JSONArray pushDiffArray = new JSONArray();
            for (Playlist playlist : playlists) {
                JSONObject pushDiffCommand = new JSONObject();
                pushDiffCommand.put("cmd", "add");
                pushDiffCommand.put("playlist_name", playlist.name);
                // Every playlist is sent with after_playlist "0". cmd_seq carries the playlist's
                // order so the reply can be matched back to it; for example, a playlist with order
                // 3 is sent as cmd_seq "3".
                pushDiffCommand.put("after_playlist", "0");
                pushDiffCommand.put("cmd_seq", String.valueOf(playlist.order));
                pushDiffArray.put(pushDiffCommand);
            }

            pushDiffObject.put("Playlist", pushDiffArray);
            pushDiffCommandObject.put("pushdiff", pushDiffObject);
            request.addGZIPPostParam("json_input", pushDiffCommandObject.toString());
        } catch (JSONException e) {
            BrivaLorDebug.e(e.toString());
        }

        executeIfLogined(request);
    }

    @Override
    protected void onAPIComplete() {
        if (isPushingAddCommands) {
            isPushingAddCommands = false;

            // Second phase: the body is {"pushfull": {"Library": [...], "Playlist": [...]}}. Each
            // playlist_id comes from the serverId that parse stored from the first reply.
            KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("cpl")), null);
            addCommonHttpGetParam(request);
            request.addGetParam("sid", sid);

            JSONObject pushCommandObject = new JSONObject();
            try {
                JSONArray tracksJSONArray = new JSONArray();
                for (Track t : tracks) {
                    JSONObject jo = new JSONObject();
                    jo.put("song_id", t.getCPLServerId());
                    jo.put("song_preference", String.valueOf(t.preference));
                    tracksJSONArray.put(jo);
                }
                pushCommandObject.put("Library", tracksJSONArray);

                JSONArray playlistsJSONArray = new JSONArray();
                // Each songlist_items array lists the CPL server ids of the playlist's tracks in
                // list order.
                for (Playlist t : playlists) {
                    JSONObject playlistJSONObject = new JSONObject();
                    playlistJSONObject.put("playlist_id", String.valueOf(t.serverId));
                    playlistJSONObject.put("playlist_name", t.name);

                    JSONArray songlistJSONArray = new JSONArray();
                    for (Track track : t.tracks) {
                        songlistJSONArray.put(track.getCPLServerId());
                    }

                    playlistJSONObject.put("songlist_items", songlistJSONArray);
                    playlistsJSONArray.put(playlistJSONObject);
                }
                pushCommandObject.put("Playlist", playlistsJSONArray);

                JSONObject jo = new JSONObject();
                jo.put("pushfull", pushCommandObject);
                request.addGZIPPostParam("json_input", jo.toString());
            } catch (JSONException e) {
                BrivaLorDebug.e(e.toString());
            }

            executeIfLogined(request);
        } else {
            // Completion reaches the base class only once the flag is cleared, that is, after the
            // full-push phase.
            super.onAPIComplete();
        }
    }

    @Override
    protected int parse(String input) {
        try {
            JSONObject jParser = new JSONObject(input);
            int statusCode = jParser.getInt("status");

            // Statuses -1 and -6 become UNKNOWN_ERROR. Any other status is treated as success and
            // the body is read.
            if (statusCode == -1 || statusCode == -6) {
                return ErrorCode.UNKNOWN_ERROR;
            }

            if (isPushingAddCommands) {
                JSONArray songJSONArray;

                songJSONArray = jParser.optJSONArray("playlist_items");
                if (songJSONArray != null) {
                    for (int i = 0; i < songJSONArray.length(); i++) {
                        for (Playlist playlist : playlists) {
                            // Each reply item goes to the first playlist whose order equals its
                            // cmd_seq; items with no such playlist are ignored. For example,
                            // {"cmd_seq":3,"playlist_id":812} sets both serverId and version of
                            // the order-3 playlist to 812.
                            if (playlist.order == songJSONArray.getJSONObject(i).getInt("cmd_seq")) {
                                playlist.serverId = songJSONArray.getJSONObject(i).getInt("playlist_id");
                                playlist.version = playlist.serverId;
                                break;
                            }
                        }
                    }
                }
            } else {
                JSONArray songJSONArray;

                songJSONArray = jParser.optJSONArray("s_songlist_ver");
                if (songJSONArray != null) {
                    for (int i = 0; i < songJSONArray.length(); i++) {
                        JSONObject jo = songJSONArray.getJSONObject(i);
                        int id = jo.getInt("songlist_parent");
                        // Full-push reply: each s_songlist_ver entry sets the version of the
                        // playlist whose serverId equals its songlist_parent.
                        for (Playlist playlist : playlists) {
                            if (playlist.serverId == id) {
                                playlist.version = jo.getInt("songlist_ver");
                                break;
                            }
                        }
                    }
                }

                // The server's library and playlist versions are passed to restoreBackupData
                // together with the pushed lists. If s_library_ver or s_playlist_ver is missing,
                // getInt throws and parse returns -103.
                BrivaLorService.library.restoreBackupData(jParser.getInt("s_library_ver"), jParser.getInt("s_playlist_ver"), tracks, playlists);
            }
        } catch (JSONException e) {
            BrivaLorDebug.e(Log.getStackTraceString(e));
            // Malformed JSON or a missing required field returns -103 rather than an ErrorCode
            // constant.
            return -103;
        }
        return 0;
    }
}
