/*
 * Pushes the locally queued library commands to the "cpl" server as one JSON diff and keeps the
 * library version the server sends back. start reads the stored command strings and wraps them
 * under pushdiff.Library, together with the client's current library version. If there are no
 * commands, it reports completion without sending a request. Otherwise parse turns the reply's
 * status into a result code and stores the server version.
 */
package com.brivalor.library.network.api.cpl.upgrade;

import android.content.Context;
import android.util.Log;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPLPushLibraryDiffAPI extends BrivaLorAPIBase {

	private static final String APIUrl = "http://%s/1.5/library/push";
	
	/**
	 * Stays -1 until parse reads s_library_ver from a reply that is not an error.
	 */
	private int updatedLibraryVersion = -1;

	public int getUpdatedLibraryVersion() {
		return updatedLibraryVersion;
	}
	
	public CPLPushLibraryDiffAPI(Context context) {
		super(context, false);
	}

	public void start() {
		KKAPIRequest req = new KKAPIRequest(String.format(APIUrl, server.get("cpl")), null);
		addCommonHttpGetParam(req);
		req.addGetParam("sid", sid);

		JSONObject json = new JSONObject();
		JSONObject jo = new JSONObject();
		JSONArray ja = new JSONArray();
		try {
			// Each stored command must be a JSON object string; one that fails to parse throws,
			// the error is logged, and ja keeps only the commands before it.
			ArrayList<String> cmds = BrivaLorService.db.getLibCmd();
			for (String cmd : cmds)
				ja.put(new JSONObject(cmd));
			jo.put("Library", ja);
			json.put("pushdiff", jo);
			json.put("c_library_ver", String.valueOf(BrivaLorService.library.getLibraryVersion()));
		} catch (JSONException e) {
			BrivaLorDebug.e(Log.getStackTraceString(e));
		}
		
		// An empty array, from an empty queue or from a failure on the first command, skips the
		// network call.
		if (ja.length() == 0)
			super.onAPIComplete();
		else {
			req.addPostParam("json_input", json.toString());
			executeIfLogined(req);
		}
	}

	@Override
	protected int parse(String raw) {
		int ret = ErrorCode.UNKNOWN_ERROR;
		
		try {
			JSONObject jo = new JSONObject(raw);
			
			// Status -1 or -6 gives UNKNOWN_ERROR and -5 gives INVALID_VERSION; any other status
			// counts as success but needs s_library_ver, or the getInt throws.
			int status = jo.getInt("status");
			
			// -1 and -6 are unexpected errors
			if (status != -1 && status != -6) {
				if (status == -5) {
					// Version number mismatch
					ret = ErrorCode.INVALID_VERSION;
				} else {
					updatedLibraryVersion = jo.getInt("s_library_ver");
					ret = 0;
				}
			}

		} catch (JSONException e) {
			// A reply that is not valid JSON, or that lacks a required key, ends up here.
			ret = -103;
		}

		return ret;
	}

	public static class ErrorCode extends KKAPIBase.ErrorCode {
		public static final int UNKNOWN_ERROR = -1;
		public static final int INVALID_VERSION = -2;
	}
}
