/*
 * Requests a list of artists for a genre from artist.php with the KKT cipher, narrowed by an index
 * type and an index value. The parsed list is available through getArtists.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.Artist;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArtistListByTypeAPI extends BrivaLorAPIBase{
	private static final String APIUrl = "http://%s:%s/artist.php";
	
	/**
	 * Values meant for start's indexType argument; start sends whatever int it is given without
	 * checking it against these.
	 */
	public static class IndexType {
		public static final int BY_BOPOMOFO = 1;
		public static final int BY_ALPHABET = 2;
		public static final int BY_STROKES = 3;
	}
	
	private ArrayList<Artist> artists;

	public ArtistListByTypeAPI(Context context) {
		super(context);
	}
	
	public ArrayList<Artist> getArtists() {
		return artists;
	}

	public void start(int genre,int indexType, int index) {
		KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
		addCommonHttpGetParam(request);
		request.addGetParam("oenc", "kkt");
		request.addGetParam("sid", sid);
		request.addGetParam("of", "j");
		request.addGetParam("genre", String.valueOf(genre));
		request.addGetParam("index_type", String.valueOf(indexType));
		// Sent as given, with no range check here.
		request.addGetParam("index", String.valueOf(index));
		
		executeIfLogined(request);
	}

	protected int parse(String content) {
		int errorCode = -103;
		try {
			JSONObject object = new JSONObject(content);
			JSONObject artistListObject = object.optJSONObject("artist_list");
			// A fresh list on every parse. A missing artist_list or artist key yields an empty
			// list and still returns 0. A non-object entry throws and returns -103, with the
			// artists read so far left in the list.
			artists = new ArrayList<Artist>();
			if (artistListObject != null) {
				JSONArray artistArray = artistListObject.optJSONArray("artist");
				if (artistArray != null) {
					for (int i = 0; i < artistArray.length(); i++) {
						artists.add(new Artist(artistArray.getJSONObject(i)));
					}
				}
			}
			errorCode = 0;
		} catch (JSONException e) {
		}
		return errorCode;
	}
}
