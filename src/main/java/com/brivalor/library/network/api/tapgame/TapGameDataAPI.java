/*
 * Fetches the tap-game charts for one song and turns the JSON reply into an array of BrivaLorGame
 * objects, each holding its taps. start sends the request with the song id and session id. parse
 * fills gameData, which getGameData returns afterwards, and also works out each game's fall time
 * from how dense its taps are.
 */
package com.brivalor.library.network.api.tapgame;

import android.content.Context;

import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.tapgame.GameTap;
import com.brivalor.library.object.tapgame.BrivaLorGame;
import com.brivalor.toolkit.api.KKAPIRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TapGameDataAPI extends BrivaLorAPIBase {
    private String APIUrl = "http://%s/game_data.php";
    private BrivaLorGame[] gameData;

    public TapGameDataAPI(Context context) {
        super(context);
    }

    public BrivaLorGame[] getGameData() {
        return gameData;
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
            BrivaLorGame currentGame = null;
            JSONObject jsonResponse = new JSONObject(data);
            JSONArray gameSet = jsonResponse.getJSONArray("game_set");
            JSONArray taps;
            // gameData is replaced before the loop, so if a later key is missing, the
            // JSONException leaves the remaining slots null while parse returns -103.
            gameData = new BrivaLorGame[gameSet.length()];
            for (int i = 0; i < gameSet.length(); i++) {
                currentGame = new BrivaLorGame();
                // beat, beat_start and tp_level come from the top-level object, so every game in
                // the set gets the same values.
                currentGame.beat = jsonResponse.getInt("beat");
                currentGame.beatStart = jsonResponse.getInt("beat_start");
                currentGame.level = jsonResponse.getInt("tp_level");
                currentGame.length = gameSet.getJSONObject(i).getInt("length");
                currentGame.gameTrackCount = gameSet.getJSONObject(i).getInt("game_track_count");
                currentGame.isFullLength = gameSet.getJSONObject(i).getBoolean("is_full_len");
                taps = gameSet.getJSONObject(i).getJSONArray("data");
                currentGame.taps = new GameTap[taps.length()];
                GameTap currentTap;
                for (int j = 0; j < taps.length(); j++) {
                    currentTap = new GameTap();
                    currentTap.st = taps.getJSONObject(j).getLong("st");
                    currentTap.et = taps.getJSONObject(j).getLong("et");
                    currentTap.type = taps.getJSONObject(j).getInt("type");
                    currentTap.key = taps.getJSONObject(j).getInt("key");
                    currentGame.taps[j] = currentTap;
                }
                // Taps per 1000 units of length; when taps exist, a length of zero makes this
                // infinite, and the clamp below then yields 1000.
                float avgNotes = currentGame.taps.length * 1000f / currentGame.length;
                final float EXPECT_NOTES = 2.5f;
                final float TIME_DIFFERENCE_STEP = 0.5f;
                // Sparser charts fall slower: 100 taps over length 50000 give avgNotes 2.0, so
                // 1000 * (1 + 0.5 * 0.5) = 1250; at 2.5 or more the result is clamped to 1000.
                currentGame.fallTime = (int) Math.max(1000 * (1 + (EXPECT_NOTES - avgNotes) * TIME_DIFFERENCE_STEP), 1000);
                gameData[i] = currentGame;
            }
        } catch (JSONException e) {
            return -103;
        }

        return 0;
    }
}
