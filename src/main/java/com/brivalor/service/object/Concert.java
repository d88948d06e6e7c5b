/*
 * Holds a concert's id, territory, title, photo, location, coordinates, start and end time, time
 * zone, subscription reference, a boolean flag and follower count, parsed from one JSON object
 * with the org.json opt getters. Subclasses call the JSON constructor first and then read their
 * own keys.
 */
package com.brivalor.service.object;

import org.json.JSONObject;

public class Concert {
    /**
     * These defaults hold only for the no-arg constructor; the JSON constructor overwrites them
     * with opt results, so a missing concert_id becomes 0, not -1.
     */
    public int concertId = -1;
    public int concertTerrId = -1;
    public double longitude = -1;
    public double latitude = -1;
    public long concertTime = 0;
    public long endTime = 0;
    public String title = "";
    public String photoUrl = "";
    public String location = "";
    public String timezone = "";
    public ContentRef subscribeParams;
    public boolean isKktix;
    public int followerCount;

    public Concert() {
    }

    public Concert(JSONObject jsonObject) {
        concertId = jsonObject.optInt("concert_id");
        concertTerrId = jsonObject.optInt("concert_terr_id");
        title = jsonObject.optString("concert_title");
        photoUrl = jsonObject.optString("concert_photo_url");
        location = jsonObject.optString("concert_location");
        // concert_coordinate and concert_time are read without a null check, so the JSON must
        // contain both objects or a NullPointerException follows.
        JSONObject concertCoordinate = jsonObject.optJSONObject("concert_coordinate");
        longitude = concertCoordinate.optDouble("longitude");
        latitude = concertCoordinate.optDouble("latitude");

        JSONObject concertTimeJson = jsonObject.optJSONObject("concert_time");
        concertTime = concertTimeJson.optLong("timestamp");
        timezone = concertTimeJson.optString("timezone");

        JSONObject concertEndtimeJson = jsonObject.optJSONObject("concert_endtime");
        // The end time is optional; without concert_endtime, endTime stays 0.
        if (concertEndtimeJson != null) {
            endTime = concertEndtimeJson.optLong("timestamp");
        }

        JSONObject subscribeParamsJson = jsonObject.optJSONObject("subscribe_params");
        if (subscribeParamsJson != null) {
            subscribeParams = new ContentRef(subscribeParamsJson);
            // The enabled flag comes from the top-level is_subscribed key, not from inside
            // subscribe_params; without subscribe_params, subscribeParams stays null.
            subscribeParams.enabled = jsonObject.optBoolean("is_subscribed");
        }

        isKktix = jsonObject.optBoolean("is_kktix");
        followerCount = jsonObject.optInt("follower_count");
    }
}
