/*
 * Fetches one album's details and its track list from album_more.php with the KKT cipher. After
 * parse, the getters return that album and its tracks.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.Album;
import com.brivalor.library.object.Track;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumInfoAPI extends BrivaLorAPIBase{
	private static final String APIUrl = "http://%s:%s/album_more.php";

	private Album album;
	private ArrayList<Track> tracks;

	public AlbumInfoAPI(Context context) {
		super(context);
	}
	
	public Album getAlbum() {
		return album;
	}
	
	public ArrayList<Track> getTracks() {
		return tracks;
	}

	public void start(int albumID) {
		KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
		addCommonHttpGetParam(request);
		request.addGetParam("oenc", "kkt");
		request.addGetParam("sid", sid);
		request.addGetParam("of", "j");
		request.addGetParam("album", String.valueOf(albumID));
		
		executeIfLogined(request);
	}
	
	protected int parse(String content) {
		int errorCode = -103;
		try {
			JSONObject object = new JSONObject(content);
			// info is required. If it is missing, the exception leaves errorCode at -103 and both
			// album and tracks keep their previous values.
			album = new Album(object.getJSONObject("info"));
			JSONObject songListObject = object.optJSONObject("song_list");
			// A fresh list on each parse; a missing song_list or song array leaves it empty but
			// still counts as success.
			tracks = new ArrayList<Track>();
			if (songListObject != null) {
				JSONArray songArray = songListObject.optJSONArray("song");
				if (songArray != null) {
					for (int i = 0; i < songArray.length(); i++) {
						Track track = new Track(songArray.getJSONObject(i));
						// Every track is linked to the one Album instance parsed above. A
						// non-object entry throws, leaving a partial list and -103.
						track.album = album;
						tracks.add(track);
					}
				}
			}
			errorCode = 0;
		} catch (JSONException e) {
		}
		return errorCode;
	}
}
