/*
 * Fetches the details of one playlist by id and stores them as a MyBoxPlaylist. start sends the id
 * as ma_id. parse builds the playlist from the whole reply object, and getPlaylist returns it once
 * the request has finished.
 */
package com.brivalor.library.network.api.mybox;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.MyBoxPlaylist;
import com.brivalor.toolkit.api.KKAPIRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBoxUserPlaylistInfoAPI extends MyBoxAPIBase {

    private MyBoxPlaylist playlist;
    private static final String APIUrl = "http://%s/m_mybox_album_info.php";

    public MyBoxUserPlaylistInfoAPI(Context context) {
        super(context);
    }

    public MyBoxPlaylist getPlaylist() {
        return this.playlist;
    }

    public void start(int playlistID) {
        KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("ds")), Crypto.getKKTCipher());
        request.addGetParam("ma_id", String.valueOf(playlistID));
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
            // Unlike the list APIs, a -204 reply still builds a MyBoxPlaylist from the reply and
            // reports 0, so getPlaylist returns an object for that status too.
            if (statusCode == 0 || statusCode == -204) {
                playlist = new MyBoxPlaylist(jsonContent);
                statusCode = 0;
            }
        }
        catch (JSONException e) {
            // Returned for a body that is not JSON, for a missing integer status, or when
            // MyBoxPlaylist throws while reading the reply.
            statusCode = -103;
        }
        return statusCode;
    }

}
