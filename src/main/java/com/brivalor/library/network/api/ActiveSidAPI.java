/*
 * Keeps the session id alive by posting it to active_sid.php with the KKT cipher, and recovers
 * from the failures the reply reports. parse maps status -1, -2 and -3 to the class's error codes
 * and treats any other status as success. onAPIError answers a timeout by logging in again and
 * restarting the request. It answers an unknown error by retrying once before notifying the user,
 * and an invalid sid by notifying and going offline. retryActiveSid carries the one-retry state
 * between calls.
 */
package com.brivalor.library.network.api;

import android.content.Context;
import android.os.Build;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.tortenia.brivalor.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveSidAPI extends BrivaLorAPIBase{
	private static final String APIUrl = "http://%s:%s/active_sid.php";
	public static class ErrorCode extends KKAPIBase.ErrorCode {
		public static final int SID_TIMEOUT 	= -1;
		public static final int UNKNOWN_ERROR 	= -2;
		public static final int INVALID_SID 	= -3;
	}
	
	/**
	 * Set when the first UNKNOWN_ERROR triggers a retry; cleared by a successful parse or after
	 * the second failure is reported.
	 */
	private boolean retryActiveSid = false;
	
	public ActiveSidAPI(Context context) {
		super(context);
	}

	public void start() {
		KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
		request.addGetParam("oenc", "kkt");
		request.addGetParam("enc", "u");
		request.addGetParam("ver", getVersion(context));
		request.addGetParam("os", "android");
		request.addGetParam("osver", Build.VERSION.RELEASE);
		request.addGetParam("lang", getAcceptContentLang());
		request.addGetParam("ui_lang", getUILang());
		request.addPostParam("oenc", "kkt");
		request.addPostParam("sid", sid);
		request.addPostParam("of", "j");
		executeIfLogined(request);
	}
	
	/**
	 * Registered on the shared ReloginAPI only while a timeout relogin is pending. It removes
	 * itself on either outcome, so later relogins do not rerun this request.
	 */
	private final KKAPIListener reloginListener = new KKAPIListener() {
		public void onAPIComplete() {
			ReloginAPI.getInstance(BrivaLorService.instance).removeAPIListener(this);
			start();
		}
		public void onAPIError(int errorCode) {
			ReloginAPI.getInstance(BrivaLorService.instance).removeAPIListener(this);
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_network_connection_lost, null, null));
			// Calls the base handler directly, skipping this class's override, so the timeout is
			// reported instead of starting another relogin.
			ActiveSidAPI.super.onAPIError(ErrorCode.SID_TIMEOUT);
		}
	};

	protected void onAPIError(int errorCode) {
		if (errorCode == ErrorCode.SID_TIMEOUT) {
			ReloginAPI.getInstance(BrivaLorService.instance).setAPIListener(reloginListener);
			ReloginAPI.getInstance(BrivaLorService.instance).relogin();
			// Skips the base handler here; the relogin listener reports the final outcome.
			return;
		} else if (errorCode == ErrorCode.UNKNOWN_ERROR) {
			if (retryActiveSid) {
				BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_network_connection_lost, null, null));
			} else {
				retryActiveSid = true;
				start();
				return;
			}
			// Reached only when retryActiveSid was true, so this resets it to false for the next
			// run before the error is passed on.
			retryActiveSid = !retryActiveSid;
		} else if (errorCode == ErrorCode.INVALID_SID) {
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_sid_invalid, null, null));
			BrivaLorService.loginController.switchOffline();
		}
		super.onAPIError(errorCode);
	}
	
	protected int parse(String content) {
		int errorCode = -103;
		try {
			JSONObject object = new JSONObject(content);
			int status = object.getInt("status");
			switch (status) {
			case -1:
				errorCode = ActiveSidAPI.ErrorCode.SID_TIMEOUT;
				break;
			case -3:
				errorCode = ActiveSidAPI.ErrorCode.INVALID_SID;
				break;
			case -2:
				errorCode = ActiveSidAPI.ErrorCode.UNKNOWN_ERROR;
				break;
			default:
				errorCode = 0;
				retryActiveSid = false;
				break;
			}

		} catch (JSONException e) {
		}
		return errorCode;
	}
}
