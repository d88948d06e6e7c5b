/*
 * Adds or removes MyBox friends. add and delete both call start, which joins the ids into one
 * comma-separated msno POST field and pairs it with an act of "add" or "del". parse maps status
 * -10 to the friend-limit code and maps other statuses through the base. onAPIError shows a limit
 * dialog for that code before the base handlers run.
 */
package com.brivalor.library.network.api.mybox;

import android.content.Context;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBoxEditFriendsAPI extends MyBoxAPIBase {

	private static final String APIUrl 	   = "http://%s/m_friend_edit.php";
	
	public MyBoxEditFriendsAPI(Context context) { super(context); }
	
	public static class ErrorCode extends MyBoxAPIBase.ErrorCode {
		/**
		 * parse produces this code only from server status -10.
		 */
		public static final int MYBOX_EXCEED_FRIEND_COUNT_LIMIT = (-1);
	}
	
	public void add(ArrayList<Integer> friendMsnos) {
		this.start("add", friendMsnos);
	}
	
	public void delete(ArrayList<Integer> friendMsnos) {
		this.start("del", friendMsnos);
	}
	
	/**
	 * Returns 0 for status 1, -1 for status -10 and the base mapping for any other status. Returns
	 * -103 when the body is not JSON or has no integer status.
	 */
	@Override
	protected int parse(String responseString) {
		int result;
		try {
			JSONObject obj = new JSONObject(responseString);
			int status = obj.getInt("status");
			
			errorMessage = obj.optString("message");
			
			if (status == -10) return MyBoxEditFriendsAPI.ErrorCode.MYBOX_EXCEED_FRIEND_COUNT_LIMIT;
			
			result = this.parseMyBoxStatusCode(status);
			if (result == 0) return 0;
		} catch (JSONException e) {
			result = -103;
		}
		return result;
	}
	
	@Override
	protected void onAPIError(int errorId) {
		if (errorId == MyBoxEditFriendsAPI.ErrorCode.MYBOX_EXCEED_FRIEND_COUNT_LIMIT) {
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_mybox_reached_friends_limit, null, null));
		}		
		super.onAPIError(errorId);
	}
	
	private void start(String act, ArrayList<Integer> friendMsnos) {
		KKAPIRequest req = new KKAPIRequest(String.format(MyBoxEditFriendsAPI.APIUrl, server.get("ds")), Crypto.getKKTCipher());
		StringBuilder msno = new StringBuilder();
		// Commas go only between ids, so [5, 9] gives "5,9", and an empty list sends an empty
		// msno.
		for (int i = 0; i < friendMsnos.size(); i++) {
			msno.append(friendMsnos.get(i));
			if (i != (friendMsnos.size() - 1)) {
				msno.append(",");
			}
		}
		req.addPostParam("act", act);
		req.addPostParam("msno", msno.toString());
		this.execute(req);
	}
	
}
