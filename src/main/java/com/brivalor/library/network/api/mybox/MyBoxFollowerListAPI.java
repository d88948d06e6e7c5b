/*
 * Fetches up to count followers of the given msno and parses the "data" array into followers,
 * which the getter returns after a run.
 */
package com.brivalor.library.network.api.mybox;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.MyBoxUser;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBoxFollowerListAPI extends MyBoxAPIBase {

	private static final String APIUrl = "http://%s/m_follower_list.php";
	
	/**
	 * Null until an accepted response, then replaced with a new list each time.
	 */
	private ArrayList<MyBoxUser> followers;

	public MyBoxFollowerListAPI(Context context) { super(context); }

	public ArrayList<MyBoxUser> getFollowers() {
		return this.followers;
	}

	/**
	 * msno and count are always sent; no start offset is sent.
	 */
	public void start(int msno, int count) {
		KKAPIRequest req = new KKAPIRequest(String.format(MyBoxFollowerListAPI.APIUrl, server.get("ds")), Crypto.getKKTCipher());
		req.addGetParam("msno", String.valueOf(msno));
		req.addGetParam("count", String.valueOf(count));
		this.execute(req);
	}

	@Override
	protected int parse(String responseString) {
		int result;
		try {
			JSONObject obj 	= new JSONObject(responseString);
			int status 		= obj.getInt("status");
			
			errorMessage = obj.optString("message");

			result = parseMyBoxStatusCode(status);
			// Status 2 (-204) is accepted and leaves followers empty when "data" is absent. Any
			// other failure code is returned and followers keeps its previous value.
			if (result == 0 || result == MyBoxFollowerListAPI.ErrorCode.MYBOX_NO_DATA_AVAILABLE) {
				JSONArray array = obj.optJSONArray("data");
				followers 		= new ArrayList<MyBoxUser>();
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						followers.add(new MyBoxUser(array.getJSONObject(i)));
					}
				}
				return 0;
			}
		} catch (JSONException e) {
			// -103 when the body is not JSON, has no integer status, or has a data entry that is
			// not an object.
			result = -103;
		}
		return result;
	}

}
