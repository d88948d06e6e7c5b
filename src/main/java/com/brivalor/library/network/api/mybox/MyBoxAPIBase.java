/*
 * Shared base for the MyBox endpoint clients. execute adds the common GET parameters and the
 * session id, then passes the request to executeIfLogined. Each subclass's parse turns the JSON
 * status into an int code through parseMyBoxStatusCode and stores the response "message" in
 * errorMessage. onAPIError shows a dialog for the not-registered and maintenance codes and then
 * hands every code to the parent handler.
 */
package com.brivalor.library.network.api.mybox;

import android.content.Context;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.tortenia.brivalor.android.R;

public abstract class MyBoxAPIBase extends BrivaLorAPIBase {
	
	/**
	 * Each subclass's parse sets this from the optional "message" field; the maintenance dialog in
	 * onAPIError displays it.
	 */
	protected String errorMessage;
	
	public MyBoxAPIBase(Context context) {
		super(context);
	}
	
	/**
	 * These are negative codes for MyBox statuses; each subclass ErrorCode adds its own small
	 * negative codes beside them.
	 */
	public static class ErrorCode extends KKAPIBase.ErrorCode {

		public static final int MYBOX_INVALID_PARAMETERS 	= -201;
		public static final int MYBOX_SERVER_IN_MAINTENANCE = -202;
		public static final int MYBOX_SERVICE_NOT_AVAILABLE = -203;
		public static final int MYBOX_NO_DATA_AVAILABLE 	= -204;
		public static final int MYBOX_UNKNOWN_ERROR 	 	= -205;
		
	}
	
	/**
	 * Each start or register method in these classes sends its request through here, so all of
	 * them carry the common parameters, oenc=kkt and sid.
	 */
	@Override
	public void execute(KKAPIRequest request) {
		this.addCommonHttpGetParam(request);
		request.addGetParam("oenc", "kkt");
		request.addGetParam("sid", sid);
		this.executeIfLogined(request);
	}
	
	/**
	 * Only -203 and -202 add a dialog here, and the maintenance dialog carries errorMessage; every
	 * code then goes on to the parent handler.
	 */
	@Override
	protected void onAPIError(int errorId) {
		if (errorId == MyBoxAPIBase.ErrorCode.MYBOX_SERVICE_NOT_AVAILABLE) {
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_need_to_register_mybox, null, null));
		} else if (errorId == MyBoxAPIBase.ErrorCode.MYBOX_SERVER_IN_MAINTENANCE) {
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_mybox_server_maintain, errorMessage, null));
		}
		super.onAPIError(errorId);
	}
	
	/**
	 * Status 1 maps to 0 (success); 0, -8, -5 and 2 map to -201, -202, -203 and -204; anything
	 * else maps to -205. For example, status 2 returns -204, which the list APIs accept as an
	 * empty success.
	 */
	protected int parseMyBoxStatusCode(int statusCode) {
		int result;
		switch (statusCode) {
			case 1: result = 															 0; break;
			case 0: result = MyBoxAPIBase.ErrorCode.MYBOX_INVALID_PARAMETERS; 				break;
			case -8: result = MyBoxAPIBase.ErrorCode.MYBOX_SERVER_IN_MAINTENANCE; 			break;
			case -5: result = MyBoxAPIBase.ErrorCode.MYBOX_SERVICE_NOT_AVAILABLE; 			break;
			case 2: result = MyBoxAPIBase.ErrorCode.MYBOX_NO_DATA_AVAILABLE; 				break;
			default: result = MyBoxAPIBase.ErrorCode.MYBOX_UNKNOWN_ERROR;
		}
		return result;
	}
	
}
