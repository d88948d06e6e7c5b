/*
 * Pushes local playlist-list changes to the CPL server as two requests to the same push URL.
 * start() first sends "add" commands for new playlists, and parse() copies the server ids returned
 * for them onto those Playlist objects. onAPIComplete() sees isPushingAddCommands still set,
 * clears it, and sends a second batch of delete, rename and move commands. The next
 * onAPIComplete() call, with the flag cleared, hands off to the base class. updatedPlaylistVersion
 * keeps the server playlist-list version from the latest parsed response.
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

public class CPLPushPlaylistListDiffAPI extends BrivaLorAPIBase {
    public static class ErrorCode extends KKAPIBase.ErrorCode {
        public static final int UNKNOWN_ERROR = -1;
        public static final int INVALID_VERSION = -2;
    }

    private static final String APIUrl = "http://%s/1.5/playlist/push";
    /**
     * Selects the phase: true from start() until onAPIComplete() begins the second batch; parse()
     * maps server ids only while it is true.
     */
    private boolean isPushingAddCommands = false;
    /**
     * Filled only by start(), and read by parse(), the second phase and
     * getAddedPlaylistsVersionCheckInfo(), so all of these need start() to have run first.
     */
    private ArrayList<Playlist> addedPlaylists;
    private ArrayList<Playlist> renamedPlaylists;
    private ArrayList<Playlist> deletedPlaylists;
    private ArrayList<Playlist> playlists;
    private int updatedPlaylistVersion;

    public CPLPushPlaylistListDiffAPI(Context context) {
        super(context, false);
    }

    public int getUpdatedPlaylistVersion() {
        return updatedPlaylistVersion;
    }

    /**
     * Keys one entry per added playlist by the server id that parse() assigned, with
     * versionCheckResult fixed at 1 and serverVersion equal to that same id; for example, server
     * id 812 yields key 812 with version 812.
     */
    public SparseArray<VersionCheckInfo> getAddedPlaylistsVersionCheckInfo() {
        SparseArray<VersionCheckInfo> checkResult = new SparseArray<VersionCheckInfo>();

        for (Playlist playlist : addedPlaylists) {
            VersionCheckInfo versionCheckInfo = new VersionCheckInfo();
            versionCheckInfo.serverVersion = playlist.version;
            versionCheckInfo.versionCheckResult = 1;
            checkResult.put(playlist.serverId, versionCheckInfo);
        }

        return checkResult;
    }

    public void start() {
        // reset updated playList version
        updatedPlaylistVersion = -1;

        isPushingAddCommands = true;

        KKAPIRequest req = new KKAPIRequest(String.format(APIUrl, server.get("cpl")), null);
        addCommonHttpGetParam(req);
        req.addGetParam("sid", sid);

        JSONObject reqJSON = new JSONObject();
        try {
            reqJSON.put("c_playlist_ver", String.valueOf(BrivaLorService.library.getPlaylistListVersion()));
            // generate commands to push to server
            addedPlaylists = new ArrayList<Playlist>();
            BrivaLorService.library.getAddedPlaylists(addedPlaylists);
            // With no new playlists the add request is skipped and onAPIComplete() runs at once;
            // because the flag is still set, it goes straight to the delete, rename and move
            // phase.
            if (addedPlaylists.size() == 0) {
                onAPIComplete();
                return;
            }

            JSONObject pushdiffJSON = new JSONObject();
            JSONArray addDiffJSONArray = generatePlaylistsAddCommand(addedPlaylists);
            pushdiffJSON.put("Playlist", addDiffJSONArray);
            reqJSON.put("pushdiff", pushdiffJSON);

            req.addGZIPPostParam("json_input", reqJSON.toString());
            BrivaLorDebug.i("CPL", "CPLPushPlaylistListDiffAPI: " + reqJSON.toString());
        } catch (JSONException e) {
            BrivaLorDebug.e(e.toString());
        }

        executeIfLogined(req);
    }

    @Override
    protected void onAPIComplete() {
        // Clearing the flag first means the call that follows the second request falls through to
        // the base class instead of building another batch.
        if (isPushingAddCommands) {
            isPushingAddCommands = false;

            KKAPIRequest req = new KKAPIRequest(String.format(APIUrl, server.get("cpl")), null);
            addCommonHttpGetParam(req);
            req.addGetParam("sid", sid);

            JSONObject reqJSON = new JSONObject();
            try {
                reqJSON.put("c_playlist_ver", BrivaLorService.library.getPlaylistListVersion());

                JSONArray diffJSONArray = new JSONArray();

                // generate commands to push to server
                ArrayList<Playlist> previousOrderedPlaylists = new ArrayList<Playlist>();
                renamedPlaylists = new ArrayList<Playlist>();
                deletedPlaylists = new ArrayList<Playlist>();

                // The db fills three lists: playlists renamed since the last sync, playlists
                // deleted since then, and the playlist order as last synced.
                BrivaLorService.db.getUnsyncedPlaylists(renamedPlaylists, deletedPlaylists, previousOrderedPlaylists);

                // insert new added playlists to first
                for (Playlist playlist : addedPlaylists) {
                    previousOrderedPlaylists.add(0, playlist);
                }

                JSONObject pushdiffJSON = new JSONObject();
                generatePlaylistsDeleteCommand(diffJSONArray, deletedPlaylists);
                generatePlaylistsRenameCommand(diffJSONArray, renamedPlaylists);
                playlists = BrivaLorService.library.getPlaylists();
                generatePlaylistsMoveCommand(diffJSONArray, previousOrderedPlaylists, playlists);
                // If nothing changed, no second request is made and completion passes straight to
                // the base class.
                if (diffJSONArray.length() == 0) {
                    super.onAPIComplete();
                    return;
                }
                pushdiffJSON.put("Playlist", diffJSONArray);

                reqJSON.put("pushdiff", pushdiffJSON);

                req.addGZIPPostParam("json_input", reqJSON.toString());
                BrivaLorDebug.i("CPL", "CPLPushPlaylistListDiffAPI: " + reqJSON.toString());
            } catch (JSONException e) {
                BrivaLorDebug.e(e.toString());
            }

            executeIfLogined(req);
        } else {
            super.onAPIComplete();
        }
    }

    @Override
    protected int parse(String response) {
        int errCode = ErrorCode.UNKNOWN_ERROR;

        try {
            JSONObject resObj = new JSONObject(response);

            int statusCode = resObj.getInt("status");
            // Only -1 and -6 count as failures; any other status, including -5, still has
            // s_playlist_ver and the playlist ids read.
            if (statusCode == -1 || statusCode == -6) {
                errCode = CPLPushPlaylistListDiffAPI.ErrorCode.UNKNOWN_ERROR;
            } else {
                updatedPlaylistVersion = resObj.getInt("s_playlist_ver");

                // update added playlist server id
                if (isPushingAddCommands) {
                    JSONArray playlistItemsJSONArray;
                    // Each item's cmd_seq echoes the local playlist id sent with its add command,
                    // which finds the matching added playlist; if the array is missing, the server
                    // ids stay as they were.
                    playlistItemsJSONArray = resObj.optJSONArray("playlist_items");
                    if (playlistItemsJSONArray != null) {
                        for (int i = 0; i < playlistItemsJSONArray.length(); ++i) {
                            for (Playlist playlist : addedPlaylists) {
                                if (playlist.id == playlistItemsJSONArray.getJSONObject(i).getInt("cmd_seq")) {
                                    playlist.serverId = playlistItemsJSONArray.getJSONObject(i).getInt("playlist_id");
                                    playlist.version = playlist.serverId;
                                    break;
                                }
                            }
                        }
                    }
                }
                errCode = 0;
                if (statusCode == -5) {
                    // -5: invalid version
                    errCode = CPLPushPlaylistListDiffAPI.ErrorCode.INVALID_VERSION;
                }
            }
        } catch (JSONException e) {
            BrivaLorDebug.e(Log.getStackTraceString(e));
            errCode = -103;
        }

        return errCode;
    }

    // generate "add" command JSON array
    private JSONArray generatePlaylistsAddCommand(ArrayList<Playlist> addedPlaylists) {
        JSONArray diffJSONArray = new JSONArray();
        try {
            for (Playlist playlist : addedPlaylists) {
                JSONObject diffJSON = new JSONObject();
                diffJSON.put("cmd", "add");
                diffJSON.put("cmd_seq", String.valueOf(playlist.id));
                diffJSON.put("playlist_name", playlist.name);
                diffJSON.put("after_playlist", "0"); // always add to first
                diffJSONArray.put(diffJSON);
            }
        } catch (JSONException e) {
            BrivaLorDebug.e(e.toString());
        }

        return diffJSONArray;
    }

    // generate "delete" command JSON array
    private void generatePlaylistsDeleteCommand(JSONArray diffJSONArray, ArrayList<Playlist> deletedPlaylists) {
        try {
            for (Playlist playlist : deletedPlaylists) {
                JSONObject diffJSON = new JSONObject();
                diffJSON.put("cmd", "del");
                diffJSON.put("playlist_id", String.valueOf(playlist.serverId));
                diffJSONArray.put(diffJSON);
            }
        } catch (JSONException e) {
            BrivaLorDebug.e(e.toString());
        }
    }

    // generate "rename" command JSON array
    private void generatePlaylistsRenameCommand(JSONArray diffJSONArray, ArrayList<Playlist> renamedPlaylists) {
        try {
            for (Playlist playlist : renamedPlaylists) {
                JSONObject diffJSON = new JSONObject();
                diffJSON.put("cmd", "rename");
                diffJSON.put("playlist_id", String.valueOf(playlist.serverId));
                diffJSON.put("playlist_name", playlist.name);
                diffJSONArray.put(diffJSON);
            }
        } catch (JSONException e) {
            BrivaLorDebug.e(e.toString());
        }
    }

    // generate "move" command JSON array
    private void generatePlaylistsMoveCommand(JSONArray diffJSONArray, ArrayList<Playlist> previousOrderedPlaylists, ArrayList<Playlist> playlists) {
        // Rewrites the last synced order into the current order by single moves and emits one
        // "move" command per move, so the server can replay the same steps. At each position where
        // the ids differ, the matching entry is taken from further down and reported as placed
        // after its new predecessor, or after "0" at the top. A position with no later match is
        // skipped.
        int moveStartPosition = 0;
        // The size stays fixed because each move adds one entry and removes one; playlists is read
        // at the same indexes, so it must have at least this many entries.
        int playlistSize = previousOrderedPlaylists.size();
        try {
            while (moveStartPosition < playlistSize) {
                // Example: previous [A, B, C] and current [C, A, B]. At position 0, C is found at
                // index 2 and moved, giving [C, A, B] and "move C after 0". Positions 1 and 2 then
                // match, so only one command is emitted.
                if (previousOrderedPlaylists.get(moveStartPosition).id != playlists.get(moveStartPosition).id) {
                    // the previous order differs from the current list here, generate the move command
                    for (int i = moveStartPosition + 1; i < playlistSize; i++) {
                        if (previousOrderedPlaylists.get(i).id == playlists.get(moveStartPosition).id) {
                            previousOrderedPlaylists.add(moveStartPosition, previousOrderedPlaylists.get(i));
                            // After the insert, the old copy sits one index later, so it is
                            // removed at i + 1.
                            previousOrderedPlaylists.remove(i + 1);

                            JSONObject diffJSON = new JSONObject();
                            diffJSON.put("cmd", "move");
                            diffJSON.put("playlist_id", String.valueOf(playlists.get(moveStartPosition).serverId));
                            if (moveStartPosition == 0) // the first one of the list
                            {
                                diffJSON.put("after_playlist", "0");
                            } else {
                                // The previous list now matches the current order up to this
                                // position, so this is the server id of the current predecessor.
                                diffJSON.put("after_playlist", String.valueOf(previousOrderedPlaylists.get(moveStartPosition - 1).serverId));
                            }
                            diffJSONArray.put(diffJSON);
                            break;
                        }
                    }
                }
                moveStartPosition++;
            }
        } catch (JSONException e) {
            BrivaLorDebug.e(e.toString());
        }
    }
}
