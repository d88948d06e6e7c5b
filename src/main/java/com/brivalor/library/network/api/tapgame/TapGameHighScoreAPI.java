/*
 * Looks up the player's stored high score for one song, keeping the score and the track count it
 * was set with; -1 in both means no score exists.
 */
package com.brivalor.library.network.api.tapgame;

import android.content.Context;

import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class TapGameHighScoreAPI extends BrivaLorAPIBase {
    private String APIUrl = "http://%s/high_score.php";
    private int gameTrackCount;
    private int score;

    public TapGameHighScoreAPI(Context context) {
        super(context);
    }

    public int getGameTrackCount() {
        return gameTrackCount;
    }

    public int getScore() {
        return score;
    }

    public void start(int trackID) {
        KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("tapgame")), null);
        addCommonHttpGetParam(request);
        request.addGetParam("song_id", String.valueOf(trackID));
        request.addGetParam("sid", sid);

        executeIfLogined(request);
    }

    @Override
    protected int parse(String data) {

        try {
            JSONObject jsonResult = new JSONObject(data);

            // Whether score is present decides the case; when it is present, both keys must be
            // readable as ints, otherwise the JSONException returns -103.
            if (jsonResult.has("score")) {
                gameTrackCount = jsonResult.getInt("game_track_count");
                score = jsonResult.getInt("score");
            } else {
                gameTrackCount = -1;
                score = -1;
            }
        } catch (JSONException e) {
            return -103;
        }
        return 0;
    }

    @Override
    protected void onAPIHttpStatusError(int statusCode) {
        // A 404 means no score yet: both fields get the -1 marker and completion is signalled
        // without parse.
        if (statusCode == 404) {
            gameTrackCount = -1;
            score = -1;
            onAPIComplete();
        } else {
            super.onAPIHttpStatusError(statusCode);
        }
    }
}
