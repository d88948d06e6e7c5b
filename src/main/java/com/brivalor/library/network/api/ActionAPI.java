/*
 * Sends a content string and the session id to act.php, then parses the JSON reply. The returned
 * action and its type are then available through the getters.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.toolkit.api.KKAPIRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionAPI extends BrivaLorAPIBase{
	private static final String APIUrl = "https://%s:%s/act.php";
	
	/**
	 * String codes that may appear in act_type; parse does not check the reply against them.
	 */
	public static class ActionType {
		public static final String BRIVALOR_ACTION = "1";
		public static final String OPEN_INSIDE_WEB_ACTION = "2";
		public static final String OPEN_OUTSIDE_WEB_ACTION = "3";
	}
	
	private String action = "";
	private String actionType = "";
	
	public ActionAPI(Context context) {
		super(context);
	}
	
	public String getAction() {
		return action;
	}
	
	public String getActionType() {
		return actionType;
	}

	public void start(String content) {
		// Passes null as the second argument, where the other requests pass the KKT cipher.
		KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), null);
		addCommonHttpGetParam(request);
		request.addGetParam("str", content);
		request.addGetParam("sid", sid);
		executeIfLogined(request);
	}
	
	protected int parse(String content) {
		int errorCode = -103;
		try {
			JSONObject object = new JSONObject(content);
			int status = object.getInt("status");
			// Both fields are stored before status is checked, so a reply with any status updates
			// them. If either key is missing, the exception ends parsing with -103.
			action = object.getString("act");
			actionType = object.getString("act_type");
			// Only status 1 counts as success; any other status keeps -103.
			if (status == 1) errorCode = 0;
		} catch (JSONException e) {
		}
		return errorCode;
	}
}
