/*
 * Builds a user profile from a JSON response, keeping the raw text alongside a parsed user detail
 * and assets. Missing sections leave the default empty objects, so neither field is null after
 * either constructor.
 */
package com.brivalor.service.object;

import java.io.Serializable;

import org.json.JSONObject;

public class Profile implements Serializable {
    public MyBoxUserDetail userDetail = new MyBoxUserDetail();
    public Profile$AssetsInfo assetsInfo = new Profile$AssetsInfo();
    public String rawJson;

    public Profile() {}

    public Profile(JSONObject jsonProfile, String originalUrl) {
        this.rawJson = jsonProfile.toString();
        JSONObject userInfo = jsonProfile.optJSONObject("user_info");
        if (userInfo != null) {
            this.userDetail = new MyBoxUserDetail(userInfo);
        }
        // now_playing is applied after user_info so it updates the freshly parsed detail rather
        // than the default one.
        JSONObject nowPlaying = jsonProfile.optJSONObject("now_playing");
        if (nowPlaying != null && this.userDetail != null) {
            this.userDetail.updateNowPlaying(nowPlaying, originalUrl);
        }
        JSONObject assetsInfo = jsonProfile.optJSONObject("assets");
        if (assetsInfo != null) {
            this.assetsInfo = new Profile$AssetsInfo(assetsInfo, originalUrl);
        }
    }
}
