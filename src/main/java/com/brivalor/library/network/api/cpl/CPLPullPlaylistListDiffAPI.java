/*
 * Applies the cpl server's playlist-list changes (add, delete, rename, move) to the library's
 * playlists and reports them as three lists. start sends the local list version and the target
 * server version. parse replays the returned commands in order against the list from
 * BrivaLorService.library.getPlaylists, adjusting each playlist's order field and sorting every
 * touched playlist into addedPlayList, updatedPlayList or deletedPlayList. onAPIComplete then
 * passes the three lists and the server's new version to updatePlaylistsDiff.
 */
package com.brivalor.library.network.api.cpl;

import android.content.Context;
import android.util.Log;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.Playlist;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPLPullPlaylistListDiffAPI extends BrivaLorAPIBase {

    public static class ErrorCode extends KKAPIBase.ErrorCode {
        public static final int UNKNOWN_ERROR = -1;
    }

    private static final String APIUrl = "http://%s/1.5/playlist/pulldiff";

    /**
     * Playlists created by add commands in the current reply.
     */
    private ArrayList<Playlist> addedPlayList;
    private ArrayList<Playlist> deletedPlayList;
    private ArrayList<Playlist> updatedPlayList;
    /**
     * The server's s_playlist_ver, read after all commands and sent to the library as the new list
     * version.
     */
    private int playlistVersion;

    public CPLPullPlaylistListDiffAPI(Context context) {
        super(context, false);
    }

    public void start(int serverVersion) {
        KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("cpl")), null);
        addCommonHttpGetParam(request);
        request.addGetParam("sid", sid);

        try {
            JSONObject jsonInput = new JSONObject();
            // up_to_ver is sent as a string, while c_playlist_ver is put as the library returns
            // it.
            jsonInput.put("c_playlist_ver", BrivaLorService.library.getPlaylistListVersion());
            jsonInput.put("up_to_ver", String.valueOf(serverVersion));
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

            // Fresh lists on every parse, so results of an earlier call are not carried over.
            addedPlayList = new ArrayList<>();
            updatedPlayList = new ArrayList<>();
            deletedPlayList = new ArrayList<>();
            ArrayList<Playlist> playlists = BrivaLorService.library.getPlaylists();

            JSONArray libraryJson = jsonContent.getJSONObject("pulldiff").getJSONArray("Playlist");

            for (int i = 0; i < libraryJson.length(); i++) {
                JSONObject change = libraryJson.getJSONObject(i);
                // Holds the server id for matching; for add it becomes the new playlist, and for
                // move it is replaced by the local playlist with that id.
                Playlist tempPlaylist = new Playlist();
                tempPlaylist.serverId = change.getInt("playlist_id");

                String cmd = change.getString("cmd");
                if (cmd.equals("add")) {
                    tempPlaylist.name = change.getString("playlist_name");
                    int pos = change.getInt("after_playlist");
                    // The new playlist goes right after its anchor: with orders 0, 1, 2 and an
                    // anchor at order 1, it gets 2. An anchor of 0, or one that is not found, puts
                    // it at 0.
                    if (pos != 0) {
                        tempPlaylist.order = 0;
                        for (Playlist playlist : playlists) {
                            if (playlist.serverId == pos) {
                                tempPlaylist.order = playlist.order + 1;
                                break;
                            }
                        }
                    } else {
                        tempPlaylist.order = 0;
                    }
                    // Every playlist at or after the new position shifts back by one; in the
                    // example the old order 2 becomes 3 and is marked updated.
                    for (Playlist playlist : playlists) {
                        if (playlist.order >= tempPlaylist.order) {
                            playlist.order++;
                            if (!updatedPlayList.contains(playlist)) {
                                updatedPlayList.add(playlist);
                            }
                        }
                    }
                    // Added to the working list too, so later commands in the same reply can
                    // anchor on, rename, move or delete it.
                    playlists.add(tempPlaylist);
                    addedPlayList.add(tempPlaylist);
                } else if (cmd.equals("del")) {
                    for (Playlist playlist : playlists) {
                        if (playlist.serverId == tempPlaylist.serverId) {
                            // The loop breaks right after the removal, because iterating an
                            // ArrayList further after remove would throw
                            // ConcurrentModificationException.
                            playlists.remove(playlist);
                            // A deleted playlist is taken out of the added and updated lists so it
                            // is reported only as deleted; an add followed by a delete in one
                            // reply therefore reaches the library only in the deleted list.
                            deletedPlayList.add(playlist);
                            if (updatedPlayList.contains(playlist)) {
                                updatedPlayList.remove(playlist);
                            }
                            if (addedPlayList.contains(playlist)) {
                                addedPlayList.remove(playlist);
                            }
                            break;
                        }
                    }
                    if (playlists.remove(tempPlaylist)) {
                        deletedPlayList.add(tempPlaylist);
                        if (updatedPlayList.contains(tempPlaylist)) {
                            updatedPlayList.remove(tempPlaylist);
                        }
                        if (addedPlayList.contains(tempPlaylist)) {
                            addedPlayList.remove(tempPlaylist);
                        }
                    }
                } else if (cmd.equals("rename")) {
                    for (Playlist playlist : playlists) {
                        if (playlist.serverId == tempPlaylist.serverId) {
                            playlist.name = change.getString("playlist_name");
                            if (!updatedPlayList.contains(playlist)) {
                                updatedPlayList.add(playlist);
                            }
                            break;
                        }
                    }
                } else if (cmd.equals("move")) {
                    int pos = change.getInt("after_playlist");
                    for (Playlist playlist : playlists) {
                        if (playlist.serverId == tempPlaylist.serverId) {
                            tempPlaylist = playlist;
                            break;
                        }
                    }
                    // oldOrder is kept so the loop below can shift only the playlists between the
                    // old and the new positions.
                    int oldOrder = tempPlaylist.order;
                    if (pos != 0) {
                        for (Playlist playlist : playlists) {
                            if (playlist.serverId == pos) {
                                // The moved playlist leaves its old slot, so moving it later takes
                                // the anchor's order and moving it earlier takes the anchor's
                                // order plus one. With A0 B1 C2 D3 E4, moving B after D gives B 3
                                // and shifts C and D to 1 and 2; moving D after A gives D 1 and
                                // shifts B and C to 2 and 3. If the anchor is directly before it,
                                // the order is unchanged.
                                if (playlist.order + 1 > tempPlaylist.order) {
                                    tempPlaylist.order = playlist.order;
                                } else if (playlist.order + 1 < tempPlaylist.order) {
                                    tempPlaylist.order = playlist.order + 1;
                                }
                                break;
                            }
                        }
                    } else {
                        tempPlaylist.order = 0;
                    }
                    // Shift the playlists between the old and the new position.
                    for (Playlist playlist : playlists) {
                        if (playlist.serverId != tempPlaylist.serverId) {
                            // Moving earlier increments the playlists in [new, old); moving later
                            // decrements those in (old, new].
                            if (playlist.order >= tempPlaylist.order && playlist.order < oldOrder) {
                                playlist.order++;
                                if (!updatedPlayList.contains(playlist)) {
                                    updatedPlayList.add(playlist);
                                }
                            } else if (playlist.order <= tempPlaylist.order && playlist.order > oldOrder) {
                                playlist.order--;
                                if (!updatedPlayList.contains(playlist)) {
                                    updatedPlayList.add(playlist);
                                }
                            }
                        }
                    }
                    // The moved playlist is marked updated even when its order did not change.
                    if (!updatedPlayList.contains(tempPlaylist)) {
                        updatedPlayList.add(tempPlaylist);
                    }
                }
            }
            // Read only after all commands succeed; an exception earlier returns -103 before it is
            // set.
            playlistVersion = jsonContent.getInt("s_playlist_ver");
        } catch (JSONException ex) {
            BrivaLorDebug.e(Log.getStackTraceString(ex));
            return -103;
        }
        return 0;
    }

    @Override
    protected void onAPIComplete() {
        // Hands over the lists built by parse together with the new version.
        BrivaLorService.library.updatePlaylistsDiff(addedPlayList, updatedPlayList, deletedPlayList, playlistVersion);
        super.onAPIComplete();
    }
}
