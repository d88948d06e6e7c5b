/*
 * Performs a pre-login call with empty credentials and reads back the account details in the
 * reply. parse stores status and login_msg first. It then returns UNKNOWN_ERROR for status 0, or
 * fills uid, password hash and subscription URL for any other status. The error hook shows
 * login_msg in a dialog for that code, so the message must be read before the status check.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.tortenia.brivalor.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PreLoginAPI extends BrivaLorAPIBase {
	/**
	 * Non-zero status values from the reply; parse handles status 0 as a failure.
	 */
	public static class Status {
		public static final int NOT_EMOME_USER = 2;
		public static final int EMOME_USER_WITH_MEMBERSHIP = 1;
		public static final int EMOME_USER_WITHOUT_MEMBERSHIP = 3;
	}
	
	public static class ErrorCode extends KKAPIBase.ErrorCode {
		public static final int UNKNOWN_ERROR= -1;
	}
	
	private static final String APIUrl = "http://login1.musicapp.example/pre_login.php";

	public String loginMessage = "";
	public String uid;
	public String passwordMd5;
	public String subscriptionUrl;
	public int status;
	
	public PreLoginAPI(Context context) {
		super(context);
	}

	public String getLoginMessage() {
		return loginMessage;
	}
	
	public String getPasswordMd5() {
		return passwordMd5;
	}
	
	public int getStatus() {
		return status;
	}
	
	public String getUid() {
		return uid;
	}
	
	public String getSubscriptionUrl() {
		return subscriptionUrl;
	}
	
	@Override
	protected void onAPIError(int resultStatus) {
		if (resultStatus == ErrorCode.UNKNOWN_ERROR) {
        	BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_prelogin_failed, loginMessage, null));
		}
		super.onAPIError(resultStatus);
	}
	
	public void start() {
		KKAPIRequest request = new KKAPIRequest(APIUrl, Crypto.getKKTCipher());
		addCommonHttpGetParam(request);
		request.addGetParam("oenc", "kkt");
		request.addGetParam("of", "j");
		// Both credentials are posted as empty strings.
		request.addPostParam("uid", "");
		request.addPostParam("passwd", "");
		execute(request);
	}

	@Override
	protected int parse(String result) {
		try {
			JSONObject jObject = new JSONObject(result);
			
			// getInt throws on a missing status, giving -103; login_msg defaults to "".
			status = jObject.getInt("status");
			loginMessage = jObject.optString("login_msg", "");

			if (status == 0) {
				// Status 0 maps to -1 and leaves uid, passwordMd5 and subscriptionUrl unchanged.
				return ErrorCode.UNKNOWN_ERROR;
			} else {
				uid = jObject.optString("uid");
				passwordMd5 = jObject.optString("passwd_md5");
				subscriptionUrl = jObject.optString("msg_url");
			}
			
		} catch (JSONException e) {
			return -103;
		}
		return 0;
	}
	

}
