/*
 * Fetches the list of video channels from the "ds" server and parses it into Channel objects.
 * parse replaces the list on each reply, so getChannels returns the latest result. A reply without
 * the mv_channel_list or mv_channel keys yields an empty list with status 0.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.Channel;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MVChannelAPI extends BrivaLorAPIBase {
	private static final String APIUrl = "http://%s:%s/mv_channel.php";

	private ArrayList<Channel> channels = new ArrayList<Channel>();

	public MVChannelAPI(Context context) {
		super(context);
	}

	public ArrayList<Channel> getChannels() {
		return this.channels;
	}

	public void start() {
		KKAPIRequest request = new KKAPIRequest(
				String.format(APIUrl, server.get("ds"), port.get("ds")),
				Crypto.getKKTCipher()
		);
		addCommonHttpGetParam(request);
		request.addGetParam("oenc", "kkt");
		request.addGetParam("sid", sid);
		request.addGetParam("of", "j");
		executeIfLogined(request);
	}

	@Override
	protected int parse(String result) {
		try {
			JSONObject jObject = new JSONObject(result);
			JSONObject channelsJSONObject = jObject.optJSONObject("mv_channel_list");
			// Replaced only after the reply parses as JSON, so invalid JSON keeps the previous
			// list.
			channels = new ArrayList<Channel>();
			if (channelsJSONObject != null) {
				JSONArray channelJSONArray = channelsJSONObject.optJSONArray("mv_channel");
				if (channelJSONArray != null) {
					for (int i = 0; i < channelJSONArray.length(); i++) {
						// getJSONObject throws for a non-object entry, ending with -103 and
						// keeping the channels read so far.
						Channel channel = new Channel(channelJSONArray.getJSONObject(i));						
						channels.add(channel);
					}
				}
			}
		} catch (JSONException e) {
			return -103;
		}
		return 0;
	}
}
