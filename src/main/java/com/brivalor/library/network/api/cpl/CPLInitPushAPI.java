/*
 * Uploads the whole local library and all playlists to the cpl server in one initpush request.
 * start reads BrivaLorService.library, builds a document shaped
 * {"pushfull":{"Library":[...],"Playlist":[...]}}, gzips it into json_input and sends it with the
 * session id; parse then maps the reply's status to a result code.
 */
package com.brivalor.library.network.api.cpl;

import android.content.Context;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.Playlist;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPLInitPushAPI extends BrivaLorAPIBase {
	private final static String APIUrl = "https://%s/1.5/all/initpush";
		
	public CPLInitPushAPI(Context context) {
		super(context, false);
	}

	public void start() {
		KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("cpl")), null);
		addCommonHttpGetParam(request);
		request.addGetParam("sid", sid);
		
		JSONObject postObject = new JSONObject();
		
		try {
			JSONArray libArray = new JSONArray();
			
			// Each library entry becomes {"song_id": CPL server id, "song_preference": preference
			// as a string}; for example, preference 3 is sent as "3".
			ArrayList<Track> tracks = BrivaLorService.library.getLibraryTracks();
			for (Track track : tracks) {
				JSONObject trackJSON = new JSONObject();
				trackJSON.put("song_id", track.getCPLServerId());
				trackJSON.put("song_preference", String.valueOf(track.preference));
				libArray.put(trackJSON);
			}
			
			postObject.put("Library", libArray);
			
			JSONArray listArray = new JSONArray();
			ArrayList<Playlist> playlists = BrivaLorService.library.getPlaylists();
			for (Playlist playlist : playlists) {
				JSONObject playlistJSON = new JSONObject();
				playlistJSON.put("playlist_name", playlist.name);
				
				// Playlist items are sent as bare server ids in playlist order, not as objects,
				// and carry no preference.
				JSONArray tracksArray = new JSONArray();
				for (Track track : playlist.tracks)
					tracksArray.put(track.getCPLServerId());
				
				playlistJSON.put("songlist_items", tracksArray);
				
				listArray.put(playlistJSON);
			}
			postObject.put("Playlist", listArray);
			
			JSONObject pushObject = new JSONObject();
			pushObject.put("pushfull", postObject);
			
			request.addGZIPPostParam("json_input", pushObject.toString());
			
		} catch (JSONException jsone) {
			// The request still goes out after a JSONException; it lacks json_input if the failure
			// came before that parameter was added.
			BrivaLorDebug.e(jsone.toString());	
		}
		
		
		executeIfLogined(request);
	}
	
	@Override
	protected int parse(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			
			int cplStatus = jsonObject.getInt("status");
			// Status -6 or -1 maps to UNKNOWN_ERROR; any other value, positive ones included,
			// counts as success (0), while a missing status or invalid JSON yields -103.
			switch(cplStatus) {
			case -6:
			case -1:
				return ErrorCode.UNKNOWN_ERROR;
			}
			
			return 0;
		} catch(JSONException e) {
			return -103;
		}
	}
	
	static public class ErrorCode extends KKAPIBase.ErrorCode {
		final static public int UNKNOWN_ERROR = -1;
	}
}
