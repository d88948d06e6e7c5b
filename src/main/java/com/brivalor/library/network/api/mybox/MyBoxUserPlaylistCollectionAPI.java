/*
 * Fetches one page of a user's playlists and parses them into MyBoxPlaylist objects. The caller
 * chooses the list type with a ListType constant. start sends msno, list_type, start and count as
 * GET parameters. parse fills the list that getPlaylists returns once the request has finished.
 */
package com.brivalor.library.network.api.mybox;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.MyBoxPlaylist;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBoxUserPlaylistCollectionAPI extends MyBoxAPIBase {

    /**
     * Null until a reply with status 0 or -204 is parsed, and replaced by a new list on each such
     * reply.
     */
    private ArrayList<MyBoxPlaylist> playlists;
    private static final String APIUrl = "http://%s/m_mybox_album_list.php";

    public MyBoxUserPlaylistCollectionAPI(Context context) {
        super(context);
    }

    public ArrayList<MyBoxPlaylist> getPlaylists() {
        return this.playlists;
    }

    /**
     * listType should be one of the ListType values, and start and count page through the results.
     */
    public void start(int msno, int listType, int start, int count) {
        KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("ds")), Crypto.getKKTCipher());
        request.addGetParam("msno", String.valueOf(msno));
        request.addGetParam("list_type", String.valueOf(listType));
        request.addGetParam("start", String.valueOf(start));
        request.addGetParam("count", String.valueOf(count));
        execute(request);
    }

    @Override
    protected int parse(String data) {
        int statusCode;
        try {
            JSONObject jsonContent = new JSONObject(data);
            int status = jsonContent.getInt("status");
            this.errorMessage = jsonContent.optString("message");
            statusCode = parseMyBoxStatusCode(status);
            // an empty collection is treated as success with an empty list
            if (statusCode == 0 || statusCode == -204) {
                JSONArray APIData = jsonContent.optJSONArray("data");
                // Created before the loop so that a reply with no data array still yields an empty
                // list rather than null.
                playlists = new ArrayList<>();
                if (APIData != null) {
                    for (int i = 0; i < APIData.length(); i++) {
                        // A non-object element throws here, so the catch returns -103 with only
                        // the earlier playlists kept.
                        playlists.add(new MyBoxPlaylist(APIData.getJSONObject(i)));
                    }
                }
                statusCode = 0;
            }
        }
        catch (JSONException e) {
            // Also reached when the reply has no integer status.
            statusCode = -103;
        }

        return statusCode;
    }

    /**
     * Values accepted by the listType argument of start.
     */
    public static class ListType {
        public static final int PLAYLIST_COLLECTION = 1;
        public static final int SHARED_PLAYLISTS = 2;
    }
}
