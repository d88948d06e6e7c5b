/*
 * Sends the queued song commands for every playlist in one request and reads the server's verdict
 * for each playlist. start keeps a snapshot of the library's playlists and adds an entry for each
 * playlist that has stored commands, carrying its version, server id and commands. parse matches
 * the reply entries back to that same snapshot by server id. Accepted playlists get their new
 * version stored under the local id, and playlists flagged -5 have their server id collected for
 * overriding. Both result containers are created again on each start, so they are null before the
 * first call.
 */
package com.brivalor.library.network.api.cpl.upgrade;

import android.content.Context;
import android.util.SparseIntArray;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.Playlist;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPLPushPlaylistContentDiffAPI extends BrivaLorAPIBase {

	private static final String APIUrl = "http://%s/1.5/songlist/push";
	
	/**
	 * Set in start and searched in parse, so parse depends on start having run first.
	 */
	private ArrayList<Playlist> playlists;
	
	private SparseIntArray updatedPlaylistContentVersion;
	public SparseIntArray getUpdatedPlaylistContentVersion() {
		return updatedPlaylistContentVersion;
	}
	
	private ArrayList<Integer> pullOverridePlaylistIds;
	public ArrayList<Integer> getPullOverridePlaylistIds() {
		return pullOverridePlaylistIds;
	}

	public CPLPushPlaylistContentDiffAPI(Context context) {
		super(context, false);
	}

	public void start() {
		KKAPIRequest req = new KKAPIRequest(String.format(APIUrl, server.get("cpl")), null);
		addCommonHttpGetParam(req);
		req.addGetParam("sid", sid);

		JSONObject jo = new JSONObject();
		try {
			updatedPlaylistContentVersion = new SparseIntArray();
			pullOverridePlaylistIds = new ArrayList<Integer>();

			JSONArray ja_playlist = new JSONArray();
			playlists = BrivaLorService.library.getPlaylists();
			// Total number of commands across all playlists; zero means there is nothing to push.
			int cmdCount = 0;
			for (Playlist playlist : playlists) {
				ArrayList<String> cmds = BrivaLorService.db.getPlcCmd(String.valueOf(playlist.id));
				JSONArray ja_cmd = new JSONArray();

				for (String cmd : cmds)
					ja_cmd.put(new JSONObject(cmd));
				// Playlists with no commands are left out; for example, A with 2 commands and B
				// with none sends only A, and cmdCount is 2.
				if (ja_cmd.length() > 0) {
					cmdCount += ja_cmd.length();
					JSONObject jo_playlist = new JSONObject();
					jo_playlist.put("songlist_ver", String.valueOf(playlist.version));
					jo_playlist.put("songlist_parent", String.valueOf(playlist.serverId));
					jo_playlist.put("songlist_diff", ja_cmd);
					ja_playlist.put(jo_playlist);
				}
			}

			BrivaLorDebug.i("PlaylistContentDiffCommand: " + cmdCount);
			// The containers are already empty here, so callers see no updates and no overrides.
			if (cmdCount == 0) {
				super.onAPIComplete();
				return;
			}

			jo.put("SongList", ja_playlist);
			JSONObject jo_diff = new JSONObject();
			jo_diff.put("pushdiff", jo);

			req.addPostParam("json_input", jo_diff.toString());
		} catch (JSONException e) {
			// A JSONException is only logged, and the request below is still executed; json_input
			// is set only if the body was fully built.
			BrivaLorDebug.e(e.toString());
		}

		executeIfLogined(req);
	}

	@Override
	protected int parse(String raw) {
		int ret = ErrorCode.UNKNOWN_ERROR;
		
		try {
			JSONObject jo = new JSONObject(raw);
			
			int status = jo.getInt("status");
			
			// -1 and -6 are unexpected errors
			if (status != -1 && status != -6) {
								
				// A missing array is treated as having no entries and still yields success.
				JSONArray ja = jo.optJSONArray("s_songlist_ver");
				if (ja != null) {
					for (int i = 0; i < ja.length(); ++i) {
						int serverId = ja.getJSONObject(i).getInt("songlist_parent");
						int serverVersion = ja.getJSONObject(i).getInt("songlist_ver");
						int versionCheckResult = ja.getJSONObject(i).getInt("songlist_check");
						// A check result of 1 stores the server version under the local id of the
						// first snapshot playlist with that server id; if no playlist matches, the
						// entry is ignored.
						if (versionCheckResult == 1) {
							for (Playlist playlist : playlists) {
								if (playlist.serverId == serverId) {
									updatedPlaylistContentVersion.put(playlist.id, serverVersion);
									break;
								}
							}
						} else if (versionCheckResult == -5) {
							// These are server ids, not local ids; check values other than 1 and
							// -5 are ignored.
							pullOverridePlaylistIds.add(serverId);
						}
					}
				}

				// Any status other than -1 and -6, including -5, returns 0 here.
				ret = 0;
			}

		} catch (JSONException e) {
			ret = -103;
		}

		return ret;
	}

	public static class ErrorCode extends KKAPIBase.ErrorCode {
		public static final int UNKNOWN_ERROR = -1;
		public static final int INVALID_VERSION = -2;
	}
}
