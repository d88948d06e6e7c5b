/*
 * Requests the album list for a genre and an artist from album.php with the KKT cipher. After
 * parsing, the list is available through getAlbums.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.Album;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumListByTypeAPI extends BrivaLorAPIBase{
	private static final String APIUrl = "http://%s:%s/album.php";
	
	private ArrayList<Album> albums;

	public AlbumListByTypeAPI(Context context) {
		super(context);
	}
	
	public ArrayList<Album> getAlbums() {
		return albums;
	}

	public void start(int genre, int artist) {
		KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
		addCommonHttpGetParam(request);
		request.addGetParam("oenc", "kkt");
		request.addGetParam("sid", sid);
		request.addGetParam("of", "j");
		request.addGetParam("genre", String.valueOf(genre));
		request.addGetParam("artist", String.valueOf(artist));
		
		executeIfLogined(request);
	}

	protected int parse(String content) {
		int errorCode = -103;
		try {
			JSONObject object = new JSONObject(content);
			JSONObject albumListObject = object.optJSONObject("album_list");
			// Replaced on every parse. A missing album_list or album key gives an empty list and
			// still returns 0.
			albums = new ArrayList<Album>();
			if (albumListObject != null) {
				JSONArray albumArray = albumListObject.optJSONArray("album");
				if (albumArray != null) {
					for (int i = 0; i < albumArray.length(); i++) {
						// getJSONObject throws on a non-object entry. The parse then ends with
						// -103, and the albums read so far stay in the list.
						Album album = new Album(albumArray.getJSONObject(i));
						albums.add(album);
					}
				}
			}
			errorCode = 0;
		} catch (JSONException e) {
		}
		return errorCode;
	}
}
