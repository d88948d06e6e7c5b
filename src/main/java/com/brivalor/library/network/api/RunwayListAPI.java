/*
 * Fetches runway entries from runway.php on the "ds" server, passing the session id, and parses
 * the JSON reply into RunwayItem objects holding a title, link and image URL, which getRunwayList
 * returns.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RunwayListAPI extends BrivaLorAPIBase {

    /**
     * Only the host is filled in; unlike the other APIs here, no port is added.
     */
    private static final String APIUrl = "http://%s/runway.php";

    private ArrayList<RunwayItem> runwayList = new ArrayList<RunwayItem>();

    public RunwayListAPI(Context context) {
        super(context);
    }
    
    /**
     * Returns the list itself; parse replaces it with a new list each time.
     */
    public ArrayList<RunwayItem> getRunwayList() {
        return runwayList;
    }
    
    public void start() {
        KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("ds")), Crypto.getKKTCipher());
        addCommonHttpGetParam(request);
        request.addGetParam("oenc", "kkt");
        request.addGetParam("sid", sid);
        request.addGetParam("of", "j");
        executeIfLogined(request);
    }
    
    @Override
    protected int parse(String data) {
        try {
            JSONObject jsonContent = new JSONObject(data);
            // A missing "runway_list" yields an empty list and result 0 rather than an error; each
            // item field falls back to "" through optString.
            JSONArray runwayListObject = jsonContent.optJSONArray("runway_list");
            runwayList = new ArrayList<RunwayItem>();
            if(runwayListObject != null) {
                for (int i = 0; i < runwayListObject.length(); i++) {
                    JSONObject runwayObjectItem = runwayListObject.getJSONObject(i);
                    RunwayItem runwayItem = new RunwayItem();
                    runwayItem.title = runwayObjectItem.optString("title");
                    runwayItem.action = runwayObjectItem.optString("link");
                    runwayItem.imageUrl = runwayObjectItem.optString("img_l");
                    runwayList.add(runwayItem);
                }
            }
        } catch (JSONException e) {
            // An invalid reply or a non-object array entry returns -103; runwayList may then hold
            // the entries added before the failure.
            return -103;
        }
        return 0;
    }

    public class RunwayItem {
        public String title = "";
        public String imageUrl = "";
        public String action = "";
    }
    
}
