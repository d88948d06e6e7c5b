/*
 * Basic user identity with avatar, vip flag and territory; userId -1 means unset. It is built
 * empty, from an id and nickname, or from JSON in one of three key layouts.
 */
package com.brivalor.service.object;

import java.io.Serializable;

import org.json.JSONObject;

public class UserProfile implements Serializable {
    public long userId = -1;
    public String nickname = "";
    public String avatarUrl = "";
    public String largeAvatarUrl = "";
    public boolean vip = false;
    public int territoryId = 0;
    public String displayName = "";
    public String territoryCode = "";
    public PhotoUrl photoInfo = new PhotoUrl();

    public UserProfile() {
    }

    public UserProfile(long userId, String nickname) {
        this.userId = userId;
        this.nickname = nickname;
    }

    public UserProfile(JSONObject profile) {
        // The first key present picks the layout, in the order msno, uid, id; with none, every
        // field keeps its default. Only the "id" layout sets vip, largeAvatarUrl and
        // territoryCode.
        if (profile.has("msno")) {
            userId = profile.optLong("msno");
            nickname = profile.optString("nickname");
            avatarUrl = profile.optString("avatar_url");
            territoryId = profile.optInt("terr_id");
        } else if (profile.has("uid")) {
            userId = profile.optLong("uid");
            nickname = profile.optString("name");
            territoryId = profile.optInt("terr_id");
            avatarUrl = profile.optString("res_url");
        } else if (profile.has("id")) {
            userId = profile.optLong("id");
            nickname = profile.optString("name");
            avatarUrl = profile.optString("avatar_url");
            JSONObject customerInfoObj = profile.optJSONObject("avatar");
            if (customerInfoObj != null) {
                largeAvatarUrl = customerInfoObj.optString("url");
            }
            // Keeps the part before the first underscore, so "ab_cd" gives "ab"; a missing key
            // gives "".
            territoryCode = profile.optString("terr_code").split("_")[0];
            // "is_vip" wins over "is_celebrity" when both exist.
            if (profile.has("is_vip")) {
                vip = profile.optBoolean("is_vip");
            } else if (profile.has("is_celebrity")) {
                vip = profile.optBoolean("is_celebrity");
            }
        }
    }
}
