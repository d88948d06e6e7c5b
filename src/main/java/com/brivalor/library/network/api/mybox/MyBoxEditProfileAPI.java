/*
 * Sends a MyBox nickname and intro to the profile edit endpoint, either as an update through start
 * or as a new profile through register. The two differ only in the extra act=new GET parameter.
 * parse maps three profile-specific statuses to local codes before falling back to the base
 * mapping. onAPIError turns those codes into dialogs before the base handlers run.
 */
package com.brivalor.library.network.api.mybox;

import android.content.Context;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.tortenia.brivalor.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBoxEditProfileAPI extends MyBoxAPIBase {

	private static final String APIUrl 	   = "http://%s/m_edit_profile.php";
	
	public MyBoxEditProfileAPI(Context context) { super(context); }
	
	public static class ErrorCode extends MyBoxAPIBase.ErrorCode {
		public static final int MYBOX_INVALID_NICKNAME 					= (-1);
		public static final int MYBOX_PROFILE_UPDATE_EXCEED_COUNT_LIMIT = (-2);	
		public static final int MYBOX_INVALID_INTRO 					= (-3);
	}
	
	/**
	 * Nickname and intro travel as POST fields, and no act parameter is added here.
	 */
	public void start(String nickname, String intro) {
		KKAPIRequest req = new KKAPIRequest(String.format(MyBoxEditProfileAPI.APIUrl, server.get("ds")), Crypto.getKKTCipher());
		req.addPostParam("nick", nickname);
		req.addPostParam("intro", intro);
		this.execute(req);
	}
	
	public void register(String nickname, String intro) {
		KKAPIRequest req = new KKAPIRequest(String.format(MyBoxEditProfileAPI.APIUrl, server.get("ds")), Crypto.getKKTCipher());
		req.addPostParam("nick", nickname);
		req.addPostParam("intro", intro);
		// act goes in the query string, while nick and intro stay in the POST body.
		req.addGetParam("act", "new");
		this.execute(req);
	}
	
	/**
	 * Each local code picks its own dialog. The call then continues to the base handler in every
	 * case, so the base codes still get their handling.
	 */
	@Override
	protected void onAPIError(int errorId) {
		if (errorId == MyBoxEditProfileAPI.ErrorCode.MYBOX_INVALID_NICKNAME) {
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_mybox_invalid_nickname, null, null));
		} else if (errorId == MyBoxEditProfileAPI.ErrorCode.MYBOX_PROFILE_UPDATE_EXCEED_COUNT_LIMIT) {
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_mybox_profile_update_exceed_count_limit, null, null));
		} else if (errorId == MyBoxEditProfileAPI.ErrorCode.MYBOX_INVALID_INTRO) {
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_mybox_invalid_update, null, null));
		}
		super.onAPIError(errorId);
	}
	
	/**
	 * Server statuses -1, -2 and -9 map to codes -1, -2 and -3. Status -3 is not matched here, so
	 * it falls to the base mapping and yields -205.
	 */
	@Override
	protected int parse(String responseString) {
		int result;
		try {
			JSONObject obj = new JSONObject(responseString);
			int status = obj.getInt("status");
			
			errorMessage = obj.optString("message");
			
			switch (status) {
				case -1: return MyBoxEditProfileAPI.ErrorCode.MYBOX_INVALID_NICKNAME;
				case -2: return MyBoxEditProfileAPI.ErrorCode.MYBOX_PROFILE_UPDATE_EXCEED_COUNT_LIMIT;
				case -9: return MyBoxEditProfileAPI.ErrorCode.MYBOX_INVALID_INTRO;
			}

			result = this.parseMyBoxStatusCode(status);
			if (result == 0) return 0;
		} catch (JSONException e) {
			// -103 covers a body that is not JSON or has no integer status.
			result = -103;
		}
		return result;
	}
	
}
