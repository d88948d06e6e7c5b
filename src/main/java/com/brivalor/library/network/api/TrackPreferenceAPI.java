/*
 * Sends a like, dislike or cancel score for an album, artist or track, optionally shared to social
 * networks. Each public share method encodes a content id, using 0 for the parts that don't apply,
 * and passes it to the private `start`. `parse` maps any non-negative status to 0 and passes
 * negative statuses through, matching `ErrorCode` -1 to -3.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.crypto.KKContentIDCrypto;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackPreferenceAPI extends BrivaLorAPIBase {
	private static final String APIUrl = "http://%s:%s/song_favorite.php";

	public static class Preference {
		public static final int DISLIKE = -1;
		public static final int CANCEL = 0;
		public static final int LIKE = 1;
	}

	/**
	 * Codes placed in the list passed to the share methods.
	 */
	public static final class SNS {
		public static final String FACEBOOK = "f";
		public static final String TWITTER = "t";
		public static final String WEIBO = "sw";
	}

	public static class ErrorCode extends KKAPIBase.ErrorCode {
		public static final int INVALID_PREFERENCE = -1;
		public static final int INVALID_CONTENT_ID = -2;
		public static final int UNKNOWN_SERVER_ERROR = -3;
	}

	public TrackPreferenceAPI(Context context) {
		super(context);
	}

	public void shareAlbum(int preference, int albumID, int artistID, ArrayList<String> sns) {
		String contentID = KKContentIDCrypto.encode(albumID, artistID, 0);
		start(preference, contentID, sns);
	}
	
	public void shareArtist(int preference, int artistID, ArrayList<String> sns) {
		String contentID = KKContentIDCrypto.encode(0, artistID, 0);
		start(preference, contentID, sns);
	}
	
	public void shareTrack(int preference, int albumID, int artistID, int trackID, ArrayList<String> sns) {
		String contentID = KKContentIDCrypto.encode(albumID, artistID, trackID);
		start(preference, contentID, sns);
	}
	
	@Override
	protected int parse(String data) {
		int ret;
		try {
			JSONObject json = new JSONObject(data);
			ret = json.getInt("status");
			if(ret>=0)
				ret = 0;
		} catch (JSONException e) {
			ret = -103;
		}
		return ret;
	}
	
	private void start(int preference, String contentID, ArrayList<String> sns) {
		KKAPIRequest r = new KKAPIRequest(String.format(APIUrl, server.get("ds"),
				port.get("ds")), Crypto.getKKTCipher());
		r.addGetParam("oenc", "kkt");
		r.addGetParam("sid", sid);
		r.addGetParam("of", "j");
		r.addPostParam("score", String.valueOf(preference));
		r.addPostParam("content_id", contentID);
		StringBuilder snsString = new StringBuilder();
		// Joins codes with commas, e.g. ["f","t"] becomes "f,t"; an empty list sends an empty
		// string.
		for (int i=0; i<sns.size(); i++) {
			if(i!=0)
				snsString.append(",");
			snsString.append(sns.get(i));
		}
		r.addPostParam("socialize", snsString.toString());
		// The common query parameters are added after the request-specific ones.
		addCommonHttpGetParam(r);
		executeIfLogined(r);
	}
}
