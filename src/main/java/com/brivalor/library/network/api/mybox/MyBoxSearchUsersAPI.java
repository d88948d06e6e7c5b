/*
 * Searches MyBox users by text with paging and parses the matches from "data" into myBoxUserList.
 */
package com.brivalor.library.network.api.mybox;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.MyBoxUser;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBoxSearchUsersAPI extends MyBoxAPIBase {

	/**
	 * Null until an accepted response, then replaced with a new list each time.
	 */
	private ArrayList<MyBoxUser> myBoxUserList;
	
	private static final String APIUrl 	= "http://%s/m_search.php";

	public MyBoxSearchUsersAPI(Context context) { super(context); }

	public ArrayList<MyBoxUser> getMyBoxUserList() { return this.myBoxUserList; }

	/**
	 * The query is URL-encoded as UTF-8, and each "+" then becomes "%20", so "a b" becomes
	 * "a%20b"; a literal plus was already encoded as "%2B" and is unaffected. If encoding throws,
	 * the message is logged, q is left out and the request is still sent.
	 */
	public void start(String searchString, int start, int count) {
		KKAPIRequest req = new KKAPIRequest(String.format(MyBoxSearchUsersAPI.APIUrl, server.get("ds")), Crypto.getKKTCipher());
		req.addGetParam("start", String.valueOf(start));
		req.addGetParam("count", String.valueOf(count));
		try {
			req.addGetParam("q", URLEncoder.encode(searchString, "UTF-8").replace("+", "%20"));
		} catch (Exception e) { 
			BrivaLorDebug.e(e.getMessage()); 
		}
		this.execute(req);
	}

	@Override
	protected int parse(String responseString) {
		int result;
		try {
			JSONObject obj = new JSONObject(responseString);
			int status = obj.getInt("status");

			errorMessage = obj.optString("message");

			result = this.parseMyBoxStatusCode(status);
			// No-data (-204) is accepted and gives an empty list. Other failure codes return while
			// myBoxUserList keeps its previous value.
			if (result == 0 || result == MyBoxSearchUsersAPI.ErrorCode.MYBOX_NO_DATA_AVAILABLE) {
				JSONArray dataJsonArray = obj.optJSONArray("data");
				myBoxUserList = new ArrayList<MyBoxUser>();
				if (dataJsonArray != null) {
					for (int i = 0; i < dataJsonArray.length(); i++) {
						myBoxUserList.add(new MyBoxUser(dataJsonArray.getJSONObject(i)));
					}
				}
				return 0;
			}
		} catch (JSONException e) {
			result = -103;
		}
		return result;
	}
	
}
