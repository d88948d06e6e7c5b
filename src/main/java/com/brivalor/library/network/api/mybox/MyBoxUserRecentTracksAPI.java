/*
 * Fetches a user's recently played tracks and parses them into Track objects. start sends only
 * msno, with no paging parameters. parse fills the list that getTracks returns once the request
 * has finished.
 */
package com.brivalor.library.network.api.mybox;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.Track;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBoxUserRecentTracksAPI extends MyBoxAPIBase {

    private static final String APIUrl = "http://%s/m_recent_song_list.php";
    /**
     * Null until a reply with status 0 or -204 is parsed, and then replaced with a new list on
     * each such reply.
     */
    private ArrayList<Track> tracks;

    public MyBoxUserRecentTracksAPI(Context context) {
        super(context);
    }

    public ArrayList<Track> getTracks() {
        return this.tracks;
    }

    public void start(int msno) {
        KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("ds")), Crypto.getKKTCipher());
        request.addGetParam("msno", String.valueOf(msno));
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

                // Created before the null check so that a reply with status -204 or no data array
                // leaves an empty list.
                tracks = new ArrayList<>();
                if (APIData != null) {
                    for (int i = 0; i < APIData.length(); i++) {
                        // A non-object element throws here. The catch returns -103, and the tracks
                        // added earlier remain in the list.
                        tracks.add(new Track(APIData.getJSONObject(i)));
                    }
                }
                statusCode = 0;
            }
        }
        catch (JSONException e) {
            // Also reached for a body that is not JSON or that has no integer status.
            statusCode = -103;
        }
        return statusCode;
    }

}
