/*
 * Loads the song list and list name for a topic and article id pair, sent only when logged in.
 * `parse` replaces `tracks` with a fresh list each call. A missing song_info_list or song_info
 * gives an empty list and still succeeds.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.Track;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackListByTopicAPI extends BrivaLorAPIBase {
	private static final String APIUrl = "http://%s:%s/get_list.php";

	private ArrayList<Track> tracks = new ArrayList<Track>();
	private String name;
	
	public TrackListByTopicAPI(Context context) {
		super(context);
	}

	public ArrayList<Track> getTracks() {
		return tracks;
	}
	
	public String getName() {
		return name;
	}

	public void start(int topicId, int articleId) {
		KKAPIRequest r = new KKAPIRequest(String.format(APIUrl, server.get("ds"),
				port.get("ds")), Crypto.getKKTCipher());
		addCommonHttpGetParam(r);
		r.addGetParam("oenc", "kkt");
		r.addGetParam("sid", sid);
		r.addGetParam("of", "j");
		r.addGetParam("topic_id", String.valueOf(topicId));
		r.addGetParam("article_id", String.valueOf(articleId));
		executeIfLogined(r);
	}

	@Override
	protected int parse(String data) {
		int ret;
		try {
			// Reset before parsing, so a failure leaves the list empty or holding only the songs
			// read before the error.
			tracks = new ArrayList<Track>();
			JSONObject json = new JSONObject(data);
			// optString gives an empty string when ma_name is absent.
			name = json.optString("ma_name");
			JSONObject js = json.optJSONObject("song_info_list");
			if(js!=null) {
				JSONArray songInfoList = js.optJSONArray("song_info");			
				if(songInfoList!=null)
					for (int i=0; i<songInfoList.length(); i++)
						tracks.add(new Track(songInfoList.getJSONObject(i)));
			}
			ret = 0;
		} catch (JSONException e) {
			ret = -103;
		}
		return ret;
	}
}
