/*
 * Pushes local track changes that are not yet synced to the CPL library endpoint as one diff.
 * start reads the unsynced added, updated and deleted tracks from the database and turns them into
 * add, update and del commands tagged with the local library version. It sends the request only if
 * there is at least one command. parse turns the reply into an error code, or stores the server's
 * new library version for getUpdatedLibraryVersion.
 */
package com.brivalor.library.network.api.cpl;

import android.content.Context;
import android.util.Log;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPLPushLibraryDiffAPI extends BrivaLorAPIBase {
    public static class ErrorCode extends KKAPIBase.ErrorCode {
        public final static int INVALID_VERSION = -2;
        public final static int UNKNOWN_ERROR = -1;
    }

    private final static String APIUrl = "http://%s/1.5/library/push";
    /**
     * Set to -1 in start and only replaced by a success reply's s_library_ver. It therefore stays
     * -1 when nothing was pushed or the reply had an error status.
     */
    private int updatedLibraryVersion;

    public int getUpdatedLibraryVersion() {
        return updatedLibraryVersion;
    }

    public CPLPushLibraryDiffAPI(Context context) {
        super(context, false);
    }

    public void start() {
        KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("cpl")), null);
        addCommonHttpGetParam(request);
        request.addGetParam("sid", sid);

        JSONObject pushCommandObject = new JSONObject();
        try {
            JSONArray pushCommandArray = new JSONArray();

            JSONObject pushDiffObject = new JSONObject();

            ArrayList<Track> unSyncedTracks = new ArrayList<>();
            ArrayList<Track> unSyncedUpdatedTracks = new ArrayList<>();
            ArrayList<Track> unSyncedDeletedTracks = new ArrayList<>();
            // The database call fills the three lists passed in.
            BrivaLorService.db.getUnSyncedTracks(unSyncedTracks, unSyncedUpdatedTracks, unSyncedDeletedTracks);
            for (Track t : unSyncedTracks) {
                JSONObject jo = new JSONObject();
                jo.put("cmd", "add");
                // Added tracks send their local id as song_id, while the update and del commands
                // send getCPLServerId.
                jo.put("song_id", String.valueOf(t.id));
                jo.put("song_preference", String.valueOf(t.preference));
                pushCommandArray.put(jo);
            }
            for (Track t : unSyncedUpdatedTracks) {
                JSONObject jo = new JSONObject();
                jo.put("cmd", "update");
                jo.put("song_id", t.getCPLServerId());
                jo.put("song_preference", String.valueOf(t.preference));
                pushCommandArray.put(jo);
            }
            for (Track t : unSyncedDeletedTracks) {
                JSONObject jo = new JSONObject();
                jo.put("cmd", "del");
                jo.put("song_id", t.getCPLServerId());
                pushCommandArray.put(jo);
            }
            pushDiffObject.put("Library", pushCommandArray);
            pushCommandObject.put("pushdiff", pushDiffObject);
            pushCommandObject.put("c_library_ver", BrivaLorService.library.getLibraryVersion());
            request.addGZIPPostParam("json_input", pushCommandObject.toString());

            // Reset before the send-or-skip decision, so a value from an earlier run is never
            // reported.
            updatedLibraryVersion = -1;

            // With 2 additions, 0 updates and 1 deletion the sum is 3 and the request is sent.
            // With all three lists empty, the base completion runs at once without a network call.
            if (unSyncedTracks.size() + unSyncedUpdatedTracks.size() + unSyncedDeletedTracks.size() > 0) {
                executeIfLogined(request);
            } else {
                super.onAPIComplete();
            }
        } catch (JSONException e) {
            BrivaLorDebug.e(e.toString());
        }
    }

    @Override
    protected int parse(String input) {
        try {
            JSONObject jParser = new JSONObject(input);
            int statusCode = jParser.getInt("status");

            if (statusCode == -1 || statusCode == -6) {
                return ErrorCode.UNKNOWN_ERROR;
            } else if (statusCode == -5) {
                return ErrorCode.INVALID_VERSION;
            } else {
                updatedLibraryVersion = jParser.getInt("s_library_ver");
            }
        } catch (JSONException e) {
            BrivaLorDebug.e(Log.getStackTraceString(e));
            return -103;
        }
        return 0;
    }
}
