/*
 * Requests the friend ranking for one song, sending the session id along with the song id; parsing
 * into PlayerInfo objects and the 404 handling are inherited from TapGameGetRankingsAPI.
 */
package com.brivalor.library.network.api.tapgame;

import android.content.Context;

import com.brivalor.toolkit.api.KKAPIRequest;

public class TapGameGetFriendRankingAPI extends TapGameGetRankingsAPI {
    private String APIUrl = "http://%s/get_friend_ranking.php";

    public TapGameGetFriendRankingAPI(Context context) {
        super(context);
    }

    @Override
    public void start(int trackID) {
        KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("tapgame")), null);
        addCommonHttpGetParam(request);
        request.addGetParam("song_id", String.valueOf(trackID));
        request.addGetParam("sid", sid);
        executeIfLogined(request);
    }
}
