/*
 * Fetches one page of Facebook-imported friends from the MyBox server; the URL carries both the
 * host and the port looked up under "ds". On an accepted response, parse fills users and
 * myBoxUserTotalCount, which callers read through the getters. Status -11 is returned as its own
 * code.
 */
package com.brivalor.library.network.api.mybox;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.MyBoxUserFromFacebook;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBoxFacebookFriendListAPI extends MyBoxAPIBase {

	private static final String APIUrl 	   = "http://%s:%s/m_fb_import_list.php";
	
	/**
	 * Stays null until the first accepted response, then is replaced with a new list each time.
	 */
	private ArrayList<MyBoxUserFromFacebook> users;
	private int myBoxUserTotalCount;
	
	public MyBoxFacebookFriendListAPI(Context context) { super(context); }
	
	public static class ErrorCode extends MyBoxAPIBase.ErrorCode {
		public static final int MYBOX_STATUS_FB_TOKEN_ERROR = (-11);
	}
	
	public ArrayList<MyBoxUserFromFacebook> getUsers() { return this.users; }
	public int getMyBoxUserTotalCount() { return this.myBoxUserTotalCount; }
	
	/**
	 * start and count are sent as GET parameters for paging.
	 */
	public void start(int msno, int start, int count) {
		KKAPIRequest req = new KKAPIRequest(String.format(MyBoxFacebookFriendListAPI.APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
		req.addGetParam("start", String.valueOf(start));
		req.addGetParam("count", String.valueOf(count));
		this.execute(req);
	}
	
	@Override
	protected int parse(String responseString) {
		int result;
		try {
			JSONObject obj = new JSONObject(responseString);
			int status = obj.getInt("status");
			
			errorMessage = obj.optString("message");
			
			// Status -11 equals this constant, so it is returned unchanged; the base mapping would
			// have turned it into -205.
			if (status == MyBoxFacebookFriendListAPI.ErrorCode.MYBOX_STATUS_FB_TOKEN_ERROR) {
				return MyBoxFacebookFriendListAPI.ErrorCode.MYBOX_STATUS_FB_TOKEN_ERROR;
			}
			
			result = this.parseMyBoxStatusCode(status);
			// No-data (status 2, mapped to -204) counts as success. total defaults to 0 through
			// optInt, and users stays empty when "data" is absent.
			if (result == 0 || result == MyBoxFacebookFriendListAPI.ErrorCode.MYBOX_NO_DATA_AVAILABLE) {
				myBoxUserTotalCount = obj.optInt("total");
				JSONArray dataJsonArray = obj.optJSONArray("data");
				users = new ArrayList<MyBoxUserFromFacebook>();
				if (dataJsonArray != null) {
					for (int i = 0; i < dataJsonArray.length(); i++) {
						users.add(new MyBoxUserFromFacebook(dataJsonArray.getJSONObject(i)));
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
