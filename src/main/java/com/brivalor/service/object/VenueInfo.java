/*
 * Builds a venue from a JSON object. Name and coordinates come from the object and its nested
 * location, and the icon comes from the first category.
 */
package com.brivalor.service.object;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivalor.library.utils.KKDebug;

public class VenueInfo {
    public String name;

    public double lat;
    public double lng;
    public int distance;
    public String iconUrl;

    /**
     * Text fields start empty, so a missing location leaves lat, lng and distance at 0.
     */
    public VenueInfo(JSONObject jsonObject) {
        name = "";
        iconUrl = "";
        try {
            JSONObject location = jsonObject.optJSONObject("location");
            if(location != null) {
                lat = location.optDouble("lat", 0);
                lng = location.optDouble("lng", 0);
                distance = location.optInt("distance");
            }
            name = jsonObject.optString("name");
            JSONArray categories = jsonObject.optJSONArray("categories");
            if(categories != null && categories.length() > 0) {
                // getJSONObject throws JSONException when the first category is not an object. It
                // is caught and logged, keeping the name already read and an empty icon URL.
                iconUrl = categories.getJSONObject(0).optString("icon");
            }

        } catch (JSONException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
    }
}
