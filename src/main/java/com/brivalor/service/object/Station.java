/*
 * Parses a station description from JSON, accepting either station_ or my_station_ prefixed keys
 * for the name and image.
 */
package com.brivalor.service.object;

import java.io.Serializable;

import org.json.JSONObject;

public class Station implements Serializable {
    public int typeId = -1;
    public String name = "";
    public String type = "";
    public String imageUrl = "";
    public String socialShareUrl = "";
    public long createTimestamp = 0L;

    public Station() {}

    public Station(JSONObject detail) {
        // The station_ key wins when both are present; with neither, the field keeps its empty
        // default.
        if (detail.has("station_name")) {
            this.name = detail.optString("station_name");
        } else if (detail.has("my_station_name")) {
            this.name = detail.optString("my_station_name");
        }
        if (detail.has("station_image_url")) {
            this.imageUrl = detail.optString("station_image_url");
        } else if (detail.has("my_station_image_url")) {
            this.imageUrl = detail.optString("my_station_image_url");
        }
        if (detail.has("station_type")) {
            this.type = detail.optString("station_type");
        }
        // typeId stays -1 and createTimestamp stays 0 when their keys are absent.
        if (detail.has("station_type_id")) {
            this.typeId = detail.optInt("station_type_id");
        }
        if (detail.has("my_station_create_timestamp")) {
            this.createTimestamp = detail.optLong("my_station_create_timestamp");
        }
        // Read without a has check, so a missing key yields optString's empty string.
        this.socialShareUrl = detail.optString("social_share_url");
    }
}
