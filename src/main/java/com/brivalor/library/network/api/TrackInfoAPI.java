/*
 * Fetches details for a single song by id. `start` sends a query with the common parameters and
 * session id when logged in. `parse` builds a `Track` from the whole JSON reply, which `getTrack`
 * then returns.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.Track;
import com.brivalor.toolkit.api.KKAPIRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackInfoAPI extends BrivaLorAPIBase { 
	private static final String APIUrl = "http://%s:%s/song_info.php";

	private Track track;

	public TrackInfoAPI(Context context) {
		super(context);
	}

	public Track getTrack() {
		return track;
	}

	public void start(int songID) {
		KKAPIRequest r = new KKAPIRequest(String.format(APIUrl, server.get("ds"),
				port.get("ds")), Crypto.getKKTCipher());
		addCommonHttpGetParam(r);
		r.addGetParam("oenc", "kkt");
		r.addGetParam("sid", sid);
		r.addGetParam("of", "j");
		r.addGetParam("song_id", String.valueOf(songID));
		executeIfLogined(r);
	}

	@Override
	protected int parse(String data) {
		// Stays -103 when the JSON or the `Track` constructor throws; `track` then keeps its
		// previous value.
		int ret = -103;
		try {
			JSONObject json = new JSONObject(data);
			track = new Track(json);
			ret = 0;
		} catch (JSONException e) {
		}
		return ret;
	}
}
