/*
 * Requests the songs of one channel by its id and reuses everything else, including response
 * handling, from TrackListByTopicAPI.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.toolkit.api.KKAPIRequest;

public class ChannelContentAPI extends TrackListByTopicAPI {

	private static final String APIUrl = "http://%s:%s/get_channel_song.php";
	
	public ChannelContentAPI(Context context) {
		super(context);
	}

	public void start(int channelID) {
		KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
		addCommonHttpGetParam(request);
		request.addGetParam("oenc", "kkt");
		request.addGetParam("sid", sid);
		request.addGetParam("of", "j");
		// The channel id is sent as the ch_id query parameter.
		request.addGetParam("ch_id", String.valueOf(channelID));
		executeIfLogined(request);
	}
	
}
