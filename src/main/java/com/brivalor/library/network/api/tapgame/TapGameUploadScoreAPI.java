/*
 * Uploads a finished game's score in two steps. start first fetches a key through
 * TapGameGetScoreKeyAPI, and only when that completes does the listener call the private start
 * with the token, which encrypts the score and posts it. The arguments are stored in fields
 * between the two steps. The reply is a JSON array of rankings, read through getRankings.
 */
package com.brivalor.library.network.api.tapgame;

import android.content.Context;

import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.tapgame.PlayerInfo;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.brivalor.library.crypto.Rc4;
import com.brivalor.library.utils.CryptoUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class TapGameUploadScoreAPI extends BrivaLorAPIBase {
    private String APIUrl = "http://%s/upload_score.php";
    private ArrayList<PlayerInfo> rankings;
    private int gameTrackCount;
    private int score;
    private int trackID;

    public TapGameUploadScoreAPI(Context context) {
        super(context);
    }

    public ArrayList<PlayerInfo> getRankings() {
        return rankings;
    }

    /**
     * Replaced on every upload; the listener reads the token from it.
     */
    private TapGameGetScoreKeyAPI getScoreKeyAPI;

    public void start(int gameTrackCount, int trackID, int score) {
        this.gameTrackCount = gameTrackCount;
        this.trackID = trackID;
        this.score = score;
        getScoreKeyAPI = new TapGameGetScoreKeyAPI(context);
        getScoreKeyAPI.setAPIListener(tapGameGetScoreTokenAPIListener);
        getScoreKeyAPI.start(trackID);
    }

    private void start(String key) {
        KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("tapgame")), null);
        addCommonHttpGetParam(request);
        request.addGetParam("song_id", String.valueOf(trackID));
        request.addGetParam("sid", sid);
        // For score 5300 and count 4 this gives score=5300&game_track_count=4, the body that gets
        // encrypted.
        String params = String.format("score=%s&game_track_count=%s", String.valueOf(score), String.valueOf(gameTrackCount));
        // The RC4 key is the MD5 hash of the token followed by the first ten characters of sid.
        String finalKey = CryptoUtils.md5Hash(key + sid.substring(0, 10));

        try {
            byte[] bytes = params.getBytes();
            Rc4 rc4 = new Rc4(finalKey.getBytes());
            // The same array, as left by crypt, is posted as the raw body.
            rc4.crypt(bytes);
            request.addByteArrayPostParam(bytes);
        } catch (Exception e) {
            // A failure here reports -103 and returns, so no request is sent.
            onAPIError(-103);
            return;
        }

        executeIfLogined(request);
    }

    @Override
    protected void onAPINetworkError() {
        onAPIError(-101);
    }

    @Override
    protected int parse(String data) {
        try {
            rankings = new ArrayList<PlayerInfo>();
            JSONArray jsonRanking = new JSONArray(data);
            rankings = new ArrayList<PlayerInfo>();
            if (jsonRanking != null) {
                for (int i = 0;i < jsonRanking.length();i++) {
                    rankings.add(new PlayerInfo(jsonRanking.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            return -103;
        }
        return 0;
    }

    private final KKAPIListener tapGameGetScoreTokenAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            start(getScoreKeyAPI.getToken());
        }

        @Override
        public void onAPIError(int errorCode) {
            // Key errors, including the -101 network code, surface as errors of this upload.
            TapGameUploadScoreAPI.this.onAPIError(errorCode);
        }
    };
}
