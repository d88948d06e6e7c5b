/*
 * Parses a user profile from one of three JSON shapes, told apart by which id key is present:
 * msno, then uid, then id. Each shape reads different name and avatar keys. An object with none of
 * these keys leaves every field at its default, including userId -1.
 */
package com.brivalor.service.object;

import java.io.Serializable;

import org.json.JSONObject;

public class MyBoxUser implements Serializable {
    public long userId = -1;
    public String nickname = "";
    public String avatarUrl = "";
    public String avatarUrlSmall = "";
    public String avatarUrlLarge = "";
    public String avatarUrlAlt = "";
    public boolean isVip = false;

    public int territoryId = 0;
    public String territoryName = "";
    public String territoryCode = "";

    public Photo userPhoto = new Photo();

    public MyBoxUser() {
    }

    public MyBoxUser(JSONObject info) {
        if (info.has("msno")) {
            userId = info.optLong("msno");
            nickname = info.optString("nickname");
            avatarUrl = info.optString("avatar_url");
            avatarUrlSmall = info.optString("avatar_url_s");
            avatarUrlLarge = info.optString("avatar_url_l");
            territoryId = info.optInt("terr_id");
        } else if (info.has("uid")) {
            userId = info.optLong("uid");
            nickname = info.optString("name");
            territoryId = info.optInt("terr_id");
            avatarUrlSmall = info.optString("res_url");
        } else if (info.has("id")) {
            userId = info.optLong("id");
            nickname = info.optString("name");
            avatarUrl = info.optString("avatar_url");
            JSONObject jsonAvatar = info.optJSONObject("avatar");
            if (jsonAvatar != null) {
                avatarUrlAlt = jsonAvatar.optString("url");
            }
            // Keeps the part before the first underscore, e.g. "TW_zh" gives "TW". A missing key
            // gives "".
            territoryCode = info.optString("terr_code").split("_")[0];
            // is_vip takes precedence over is_celebrity; with neither, isVip stays false.
            if (info.has("is_vip")) {
                isVip = info.optBoolean("is_vip");
            } else if (info.has("is_celebrity")) {
                isVip = info.optBoolean("is_celebrity");
            }
        }
    }

    public MyBoxUser(long id, String name) {
        userId = id;
        nickname = name;
    }
}
