/*
 * Reads a venue JSON object into position, distance, name and the icon of its first category.
 */
package com.brivalor.library.object;

import android.util.Log;

import com.brivalor.library.util.BrivaLorDebug;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoursquareInfo {
	public double latitude, longitude;
	public int distance;
	public String locationName = "";
	public String iconUrl = "";
	
	public FoursquareInfo(JSONObject JSONData) {
		try {
			JSONObject locationJSON = JSONData.optJSONObject("location");
			// Without a "location" object, latitude, longitude and distance stay 0.
			if (locationJSON != null) {
				this.latitude = locationJSON.optDouble("lat", 0);
				this.longitude = locationJSON.optDouble("lng", 0);
				this.distance = locationJSON.optInt("distance");
			}
			
			this.locationName = JSONData.optString("name");
			
			JSONArray categoriesArray = JSONData.optJSONArray("categories");
			
			// Only the first category is used.
			if (categoriesArray != null && categoriesArray.length() > 0) {
				JSONObject categoryJSON;
				
				// getJSONObject throws when the first element is not an object; the catch logs it,
				// and the fields already set keep their values.
				categoryJSON = categoriesArray.getJSONObject(0);
				this.iconUrl = categoryJSON.optString("icon");
			}
		} catch (JSONException e) {
			BrivaLorDebug.e(Log.getStackTraceString(e));
		}
	}
}
