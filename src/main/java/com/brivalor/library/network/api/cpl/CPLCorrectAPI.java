/*
 * Asks the cpl server's songlist/correct endpoint to correct the song list: start sends the
 * session id and a gzipped json_input of {"target":"songlist"}, and parse does not inspect the
 * reply.
 */
package com.brivalor.library.network.api.cpl;

import android.content.Context;

import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CPLCorrectAPI extends BrivaLorAPIBase {
	private final static String APIUrl = "http://%s/1.5/songlist/correct";
	
	public CPLCorrectAPI(Context context) {
		super(context, false);
	}
	
	public void start() {
		KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("cpl")), null);
		addCommonHttpGetParam(request);
		request.addGetParam("sid", sid);
		JSONObject postObject = new JSONObject();
		// If the JSON cannot be built, the error is only logged and the request is still executed
		// without json_input.
		try {
			postObject.put("target", "songlist");
			request.addGZIPPostParam("json_input", postObject.toString());
		} catch (JSONException jsone) {
			BrivaLorDebug.e(jsone.toString());	
		}
		executeIfLogined(request);
	}
	
	@Override
	protected int parse(String result) {
		// Every response body parses as success (0).
		return 0;
	}
	
	static public class ErrorCode extends KKAPIBase.ErrorCode {
		final static public int UNKNOWN_ERROR = -1;
	}
}
