/*
 * Builds a player record from a JSON object, reading msno, score, nick and avatar_url with
 * optInt/optString so missing keys give defaults instead of throwing.
 */
package com.brivalor.library.object.tapgame;

import org.json.JSONObject;

public class PlayerInfo {
    public int msno;
    public int score;
    public String name;
    public String iconUrl;

    public PlayerInfo(JSONObject JSONData) {
        msno = JSONData.optInt("msno");
        score = JSONData.optInt("score");
        name = JSONData.optString("nick");
        iconUrl = JSONData.optString("avatar_url");
    }
}
