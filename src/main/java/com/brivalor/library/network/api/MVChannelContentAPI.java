/*
 * Fetches the videos of one channel from the same endpoint as the channel list, told apart by the
 * channel_id parameter, and parses them into MV objects. parse builds a new list for each reply.
 * Missing mv_list or mv keys give an empty list and status 0.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.MV;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MVChannelContentAPI extends BrivaLorAPIBase {
	private static final String APIUrl = "http://%s:%s/mv_channel.php";

	private ArrayList<MV> MVs = new ArrayList<MV>();

	public MVChannelContentAPI(Context context) {
		super(context);
	}

	public ArrayList<MV> getMVs() {
		return this.MVs;
	}

	public void start(int channelId) {
		KKAPIRequest request = new KKAPIRequest(
				String.format(APIUrl, server.get("ds"), port.get("ds")),
				Crypto.getKKTCipher());
		addCommonHttpGetParam(request);
		request.addGetParam("oenc", "kkt");
		request.addGetParam("sid", sid);
		request.addGetParam("of", "j");
		// This parameter is the only difference from the channel-list request.
		request.addGetParam("channel_id", String.valueOf(channelId));
		executeIfLogined(request);
	}

	@Override
	protected int parse(String result) {
		try {
			JSONObject jObject = new JSONObject(result);
			JSONObject MVsJSONObject = jObject.optJSONObject("mv_list");
			// Created only once the reply is valid JSON; invalid JSON leaves the previous list in
			// place.
			MVs = new ArrayList<MV>();
			if (MVsJSONObject != null) {
				JSONArray MVJSONArray = MVsJSONObject.optJSONArray("mv");
				if (MVJSONArray != null) {
					for (int i = 0; i < MVJSONArray.length(); i++) {
						// A non-object entry throws, returning -103 with a partly filled list.
						MV MV = new MV(MVJSONArray.getJSONObject(i));
						MVs.add(MV);
					}
				}
			}
		} catch (JSONException e) {
			return -103;
		}
		return 0;
	}
}
