/*
 * Posts a comment to a MyBox user's room, sending the target msno as "leader" and the text as
 * "comment". parse maps three message-specific statuses to local codes before the base mapping.
 * onAPIError shows a dialog for each of those codes before base handling.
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

public class MyBoxSendMessageAPI extends MyBoxAPIBase {

	private static final String APIUrl 	   = "http://%s/m_room_comment.php";
	
	public MyBoxSendMessageAPI(Context context) { super(context); }

	/**
	 * Only this class's parse produces these codes, from server statuses -4, -6 and -7.
	 */
	public static class ErrorCode extends MyBoxAPIBase.ErrorCode {
		public static final int MYBOX_USER_CANNOT_BE_FOLLOWED 	= (-1);
		public static final int MYBOX_USER_IS_BANNED 		  	= (-2);
		public static final int MYBOX_INVALID_COMMENT 			= (-3);
	}
	
	/**
	 * The three codes are distinct, so at most one dialog is added here. super runs afterwards in
	 * every case, so base codes such as maintenance still show their dialogs.
	 */
	@Override
	protected void onAPIError(int errorId) {
		if (errorId == MyBoxSendMessageAPI.ErrorCode.MYBOX_USER_CANNOT_BE_FOLLOWED) {
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_mybox_followee_offline, null, null));
		} else if (errorId == MyBoxSendMessageAPI.ErrorCode.MYBOX_USER_IS_BANNED) {
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_mybox_chat_not_allow, null, null));
		} else if (errorId == MyBoxSendMessageAPI.ErrorCode.MYBOX_INVALID_COMMENT) {
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_mybox_invalid_update, null, null));
		}
		super.onAPIError(errorId);
	}
	
	public void start(int msno, String comment){
		KKAPIRequest req = new KKAPIRequest(String.format(MyBoxSendMessageAPI.APIUrl, server.get("ds")), Crypto.getKKTCipher());
		req.addPostParam("leader", String.valueOf(msno));
		req.addPostParam("comment", comment);
		this.execute(req);
	}
	
	@Override
	protected int parse(String responseString) {
		int result;
		try {
			JSONObject obj = new JSONObject(responseString);
			int status = obj.getInt("status");
			
			errorMessage = obj.optString("message");
			
			// -4 becomes -1, -6 becomes -2 and -7 becomes -3; for example, status -6 returns -2
			// without the base mapping. Status 1 still reaches the base mapping and returns 0.
			switch (status) {
				case -4: return MyBoxSendMessageAPI.ErrorCode.MYBOX_USER_CANNOT_BE_FOLLOWED;
				case -6: return MyBoxSendMessageAPI.ErrorCode.MYBOX_USER_IS_BANNED;
				case -7: return MyBoxSendMessageAPI.ErrorCode.MYBOX_INVALID_COMMENT;
			}

			result = this.parseMyBoxStatusCode(status);
			if (result == 0) return 0;
		} catch (JSONException e) {
			// -103 when the body is not JSON or has no integer status.
			result = -103;
		}
		return result;
	}
	
}
