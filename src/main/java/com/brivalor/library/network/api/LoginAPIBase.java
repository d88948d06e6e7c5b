/*
 * Parses the login reply into shared session state and turns version and availability conditions
 * into dialog notifications. parse fills sid, the user fields on BrivaLorService.user and the
 * server and port maps, and records an upgrade message when the server's version numbers exceed
 * the app's. The completion and error hooks run afterwards and read that message. A newer major
 * version gives a forced-upgrade dialog; a newer minor version only adds a recommended-upgrade
 * dialog to a successful login.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.toolkit.api.KKAPIBase;
import com.tortenia.brivalor.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAPIBase extends BrivaLorAPIBase {
	public static class Status {
		public static final int NOT_LOGINED = 0;
		public static final int EXPIRED_MEMBERSHIP = 1;
		public static final int NORMAL_MEMBERSHIP = 2;
		public static final int FREE_TRIAL_MEMBERSHIP = 3;
	}
	/**
	 * Result codes added to the inherited ones; parse itself produces only -11, while -3 and -4
	 * are only matched in onAPIError.
	 */
	public static class ErrorCode extends KKAPIBase.ErrorCode {
		public static final int SERVER_IN_MAINTENANCE = -3;
		public static final int AREA_NOT_AVAILABLE =-4; 
		public static final int BRIVALOR_NEED_UPGRADE =-11; 
	}
	
	protected int loginStatus;

	protected String loginMessage = "";
	
	private String acceptLang = "";
	private String upgradeMessage = "";
	

	public LoginAPIBase(Context context) {
		super(context);
	}
	
	@Override
	protected void onAPIComplete() {
		// Non-empty only when parse saw a higher minor_version, so the login still completes but
		// also queues a recommended-upgrade dialog.
		if (upgradeMessage.length() > 0) {
        	BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_brivalor_recommend_upgrade, upgradeMessage, null));
        }
		// Persists the session id parsed from this reply.
		BrivaLorService.preference.setLastSid(sid);
		super.onAPIComplete();
	}

	@Override
	protected void onAPIError(int resultStatus) {
		if (resultStatus == ErrorCode.BRIVALOR_NEED_UPGRADE) {
        	// Shows the update_msg text that parse stored just before returning -11.
        	BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_brivalor_force_upgrade, upgradeMessage, null));
        } else {
        	// Maintenance and region errors show login_msg; any other failure adds no dialog and
        	// goes straight to the base handler.
        	if (resultStatus == ErrorCode.SERVER_IN_MAINTENANCE || resultStatus == ErrorCode.AREA_NOT_AVAILABLE) {
        		BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_general_login_failed, loginMessage, null));
        	}
        }
		super.onAPIError(resultStatus);
	}

	@Override
	protected int parse(String result) {
		try {
			JSONObject jObject = new JSONObject(result);
			
			// A missing major_version reads as 0 and never forces an upgrade; when one is forced,
			// parse returns at once and none of the session fields below change.
			if (getMajorVersion(context) < jObject.optInt("major_version")) {
				upgradeMessage = jObject.optString("update_msg");
				return ErrorCode.BRIVALOR_NEED_UPGRADE;
			}
			loginMessage = jObject.optString("login_msg");

			// getString throws on a missing key, so a reply without sid or any host key fails with
			// -103, keeping fields already assigned; the opt reads fall back to 0 or "".
			sid = jObject.getString("sid");
			BrivaLorService.user.msno = jObject.optInt("msno");
			BrivaLorService.user.memberDescription = jObject.optString("member_descr");
			BrivaLorService.user.territoryId = jObject.optInt("terr_id");
			acceptLang = jObject.optString("accept_lang");
			BrivaLorService.user.acceptContentLang.clear();
			// The list is rebuilt each login; e.g. "zh,en" gives two entries, and the empty check
			// stops split from adding one empty entry.
			if (!"".equals(acceptLang)) {
				for (String lang : acceptLang.split(",")) {					
					BrivaLorService.user.acceptContentLang.add(lang);
				}
			}

			if (getMinorVersion(context) < jObject.optInt("minor_version")) {
				upgradeMessage = jObject.optString("update_msg2");
			}
			
			// Keys such as "ds" with its port are what the other API classes read to build their
			// request URLs.
			server.put("dl_host", jObject.getString("dl_host"));
			server.put("dl_url", jObject.getString("dl_url"));
			server.put("tdls", jObject.getString("tdls"));
			server.put("ds", jObject.getString("ds"));
			port.put("ds", jObject.getString("ds_port"));
			server.put("ss", jObject.getString("ss"));
			port.put("ss", jObject.getString("ss_port"));
			server.put("msf", jObject.getString("msf"));
			port.put("msf", jObject.getString("msf_port"));
			server.put("msf2", jObject.getString("msf2"));
			port.put("msf2", jObject.getString("msf2_port"));
			server.put("ps", jObject.getString("ps"));
			port.put("ps", jObject.getString("ps_port"));
			server.put("is", jObject.getString("is"));
			port.put("is", jObject.getString("is_port"));
			server.put("cs", jObject.getString("cs"));
			port.put("cs", jObject.getString("cs_port"));
			server.put("ts", jObject.getString("ts"));
			port.put("ts", jObject.getString("ts_port"));
			server.put("ws", jObject.getString("ws"));
			server.put("ffs", jObject.getString("ffs"));
			server.put("cpl", jObject.getString("cpl"));
			server.put("img_host", jObject.getString("img_host"));
			server.put("tapgame", jObject.getString("tapgame_host"));
			if (jObject.getInt("sid_activation") == 0) { // Can change isActiveSession to FALSE ONLY
				isActiveSession = false;
			}
			
		} catch (JSONException e) {
			return -103;
		}
		return 0;
	}

	

}
