/*
 * Searches for venues near the device through the Foursquare v2 venues search endpoint and keeps
 * the results as FoursquareInfo objects. The constructor takes the last known network-provider
 * location. Each start call reports CANNOT_GET_LOCATION_ERROR when there is none; otherwise it
 * builds a request with location, limit, client and version parameters and sends it only for a
 * logged-in user. parse then refills foursquareInfos, which callers read through
 * getFoursquareInfos.
 */
package com.brivalor.library.network.api;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.brivalor.library.object.FoursquareInfo;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FoursquareAPI extends BrivaLorAPIBase {

  /**
   * Passed to onAPIError when no location is known; since it is not -103, the base class shows no
   * dialog for it.
   */
  public static final int CANNOT_GET_LOCATION_ERROR = -1;
  
  public static final String CLIENT_ID = "YOUR_FOURSQUARE_CLIENT_ID";
  public static final String CLIENT_SECRETE = "YOUR_FOURSQUARE_CLIENT_SECRET";
  public static final int LIMIT_COUNT= 50;
  public static final String VERSION = "20110701";
  
  
	private static final String APIURL = "https://api.foursquare.com/v2/venues/search";
	
	private Location location;	//user's location
	/**
	 * Refilled by each successful parse; callers get this same list object.
	 */
	private ArrayList<FoursquareInfo> foursquareInfos = new ArrayList<FoursquareInfo>();

	public FoursquareAPI(Context context) {
    
	  super(context);
			
		LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
	  // May be null when the network provider has no cached fix; both start methods check for
	  // this.
	  location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		
	}  

	
	public ArrayList<FoursquareInfo> getFoursquareInfos() {
		return foursquareInfos;
	}

	private void addCommonGetParam(KKAPIRequest request){
	  
    // Sent as latitude,longitude, e.g. 25.03,121.56. The base class's common parameters are not
    // added to these requests.
    request.addGetParam("ll", "" + location.getLatitude() + "," + location.getLongitude());
    request.addGetParam("limit", "" + LIMIT_COUNT);
    request.addGetParam("client_id", CLIENT_ID);
    request.addGetParam("client_secret", CLIENT_SECRETE);
    request.addGetParam("v", VERSION);
	  
	}
	
	public void start(String venueName) {
	  	  
		if (location == null)
		{
		  onAPIError(CANNOT_GET_LOCATION_ERROR);
		  return ;
		}
		
		// No cipher is passed, unlike the login request.
		KKAPIRequest request = new KKAPIRequest(APIURL, null);

		addCommonGetParam(request);		
		request.addGetParam("query", venueName);
		executeIfLogined(request);

	}
	
  /**
   * Same as start(String) but with no query parameter.
   */
  public void start()
  {
    
    if (location == null)
    {
      onAPIError(CANNOT_GET_LOCATION_ERROR);
      return ;
    }
    
    KKAPIRequest request = new KKAPIRequest(APIURL, null);

    addCommonGetParam(request);   
    executeIfLogined(request);
    
  }
	
	
	
	@Override
	protected int parse(String data) {

		try {
			
			int code = -103;
			JSONObject resultJSON = new JSONObject(data);
			
			// The list is cleared and refilled only when meta.code is 200. A missing meta or
			// response object throws inside the try and yields -103.
			if (resultJSON.optJSONObject("meta").optInt("code") == 200)
			{
			  BrivaLorDebug.i("foursquare "+resultJSON.toString());
			  
			  JSONArray venues = resultJSON.optJSONObject("response").optJSONArray("venues");

			    foursquareInfos.clear();
					for (int index = 0; index < venues.length(); index++) {
						FoursquareInfo foursquare = new FoursquareInfo(venues.optJSONObject(index));
						foursquareInfos.add(foursquare);
					} 
	
			}

			code = 0;

			return code;
		} catch (Exception e) {
			return -103;
		}		
	}	

}
