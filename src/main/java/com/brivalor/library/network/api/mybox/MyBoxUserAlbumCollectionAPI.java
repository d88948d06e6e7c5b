/*
 * Fetches one page of a user's albums and parses the reply into Album objects. start sends msno, a
 * fixed list_type of 1 and the start and count paging values. parse fills the list that getAlbums
 * returns once the request has finished.
 */
package com.brivalor.library.network.api.mybox;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.Album;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBoxUserAlbumCollectionAPI extends MyBoxAPIBase {

    private static final String APIUrl = "http://%s/m_album_list.php";
    /**
     * Null until a reply with status 0 or -204 is parsed, and replaced by a new list on each such
     * reply.
     */
    private ArrayList<Album> albums;

    public MyBoxUserAlbumCollectionAPI(Context context) {
        super(context);
    }

    public ArrayList<Album> getAlbums() {
        return this.albums;
    }

    public void start(int msno, int start, int count) {
        KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("ds")), Crypto.getKKTCipher());
        request.addGetParam("msno", String.valueOf(msno));
        // Fixed at 1 here, whereas the playlist collection call lets the caller choose the type.
        request.addGetParam("list_type", "1");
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
                // Created before the loop so that a reply with no data array still leaves an
                // empty, non-null list.
                albums = new ArrayList<>();
                if (APIData != null) {
                    for (int i = 0; i < APIData.length(); i++) {
                        // getJSONObject throws if an element is not an object. The catch then
                        // returns -103, and the albums added so far stay in the list.
                        albums.add(new Album(APIData.getJSONObject(i)));
                    }
                }
                statusCode = 0;
            }
        }
        catch (JSONException e) {
            // A missing integer status or a malformed element both end here.
            statusCode = -103;
        }

        return statusCode;
    }

}
