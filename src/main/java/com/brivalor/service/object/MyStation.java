/*
 * Extends a station parsed by the parent constructor with its own id, mode, starting point, artist
 * image and refetch settings.
 */
package com.brivalor.service.object;

import org.json.JSONObject;

public class MyStation extends Station {
    public String stationId = "-1";
    public String mode = "";
    public String startingPoint = "";
    public String artistImageUrl = "";
    public int refetchAfter = 0;
    public int continueWhenRemain = 3;

    public MyStation() {}

    public MyStation(JSONObject jsonObject) {
        super(jsonObject);
        stationId = jsonObject.optString("my_station_id");
        mode = jsonObject.optString("my_station_mode");
        startingPoint = jsonObject.optString("my_station_starting_point");
        artistImageUrl = jsonObject.optString("artist_image_url");
        refetchAfter = jsonObject.optInt("refetch_after");
        // A missing key gives 0 here; the default of 3 applies only to the no-arg constructor.
        continueWhenRemain = jsonObject.optInt("continue_when_remain");
    }
}
