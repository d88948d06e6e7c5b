/*
 * Pushes the queued playlist-list commands in batches, and each "add" command closes its batch.
 * This lets the server-assigned id of the new playlist be put into every later command that refers
 * to it. start loads the queue and sends the first batch with the library's list version. The
 * completion and INVALID_VERSION error hooks send the next batch from finishedCount, using the
 * last reply's version when it is positive. parse records each new playlist's server id, and
 * getAddedPlaylistsVersionCheckInfo reports those ids as check result 1.
 */
package com.brivalor.library.network.api.cpl.upgrade;

import android.content.Context;
import android.util.SparseArray;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.Playlist;
import com.brivalor.library.object.VersionCheckInfo;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPLPushPlaylistListDiffAPI extends BrivaLorAPIBase {

	private static final String APIUrl = "http://%s/1.5/playlist/push";

	/**
	 * Loaded once in start; every batch reads from it starting at finishedCount.
	 */
	private ArrayList<HashMap<String, String>> cmds;
	
	private int updatedPlaylistVersion = -1;
	public int getUpdatedPlaylistVersion() {
		return updatedPlaylistVersion;
	}
	
	/**
	 * Local list_sno of the add command in the batch being sent, or -1 if the batch has no add;
	 * parse uses it to attach the returned playlist_id.
	 */
	private int pushingAddListSno = -1;
	/**
	 * Count of commands already sent; the push is finished when it equals cmds.size().
	 */
	private int finishedCount = 0;
	
	/**
	 * Maps a local list_sno to its server playlist_id, both as strings; parse fills it, and
	 * startPart uses it to rewrite later commands.
	 */
	private HashMap<String, String> ids = new HashMap<String, String>();
	public SparseArray<VersionCheckInfo> getAddedPlaylistsVersionCheckInfo() {
		SparseArray<VersionCheckInfo> addedPlaylistsVersionCheckInfo = new SparseArray<VersionCheckInfo>();
		Iterator<String> it = ids.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			VersionCheckInfo vci = new VersionCheckInfo();
			// The stored value is the server playlist id, which parse also assigns as the
			// playlist's version.
			vci.serverVersion = Integer.parseInt(ids.get(key));
			vci.versionCheckResult = 1;
			addedPlaylistsVersionCheckInfo.put(Integer.parseInt(key), vci);
		}
		return addedPlaylistsVersionCheckInfo;
	}
	
	public CPLPushPlaylistListDiffAPI(Context context) {
		super(context, false);
	}

	public void start() {
		
		cmds = BrivaLorService.db.getPlCmd();
		if (cmds.isEmpty()) {
			super.onAPIComplete();
			return;
		}

		startPart(BrivaLorService.library.getPlaylistListVersion());
	}
	
	@Override
	protected void onAPIComplete() {
		// Example: 5 commands with an add at index 1 are sent as indices 0–1 (finishedCount 2),
		// then 2–4 (finishedCount 5), and only then is completion passed up.
		if (finishedCount == cmds.size())
			super.onAPIComplete();
		else
			startPart((updatedPlaylistVersion > 0) ? updatedPlaylistVersion : BrivaLorService.library.getPlaylistListVersion());
	}

	@Override
	protected void onAPIError(int errorCode)
	{
		// A version mismatch does not stop the loop; the remaining batches are still sent, and the
		// error is passed up only when it arrives on the final batch; other errors stop at once.
		if (errorCode == ErrorCode.INVALID_VERSION) {
			if (finishedCount == cmds.size())
				super.onAPIError(errorCode);
			else
				startPart((updatedPlaylistVersion > 0) ? updatedPlaylistVersion : BrivaLorService.library.getPlaylistListVersion());
			
			return;
		}
		super.onAPIError(errorCode);
	}	
	
	@Override
	protected int parse(String raw) {
		int ret = ErrorCode.UNKNOWN_ERROR;
		
		try {
			JSONObject jo = new JSONObject(raw);
			
			int status = jo.getInt("status");
			
			// -1 and -6 are unexpected errors
			if (status != -1 && status != -6) {

				// Runs before the status check, so a -5 reply still records the new server id; if
				// the array has several entries, the last one wins.
				if (pushingAddListSno != -1) {
					JSONArray ja = jo.optJSONArray("playlist_items");
					if (ja != null) {
						for (int i = 0; i < ja.length(); ++i) {
							Playlist playlist = BrivaLorService.library.getPlaylistById(pushingAddListSno);
							playlist.serverId = ja.getJSONObject(i).getInt("playlist_id");
							playlist.version = playlist.serverId;
							ids.put(String.valueOf(pushingAddListSno), ja.getJSONObject(i).getString("playlist_id"));
						}
					}
				}
				
				if (status == -5) {
					// Version number mismatch
					ret = ErrorCode.INVALID_VERSION;
				} else {
					ret = 0;
					// A missing s_playlist_ver throws here, giving -103 even though ids may
					// already have been updated.
					updatedPlaylistVersion = jo.getInt("s_playlist_ver");
				}
			}

		} catch (JSONException e) {
			ret = -103;
		}

		return ret;
	}

	private void startPart(int c_playlist_ver) {
		// Reset so that a batch without an add does not reuse the previous batch's sno.
		pushingAddListSno = -1;
		
		KKAPIRequest req = new KKAPIRequest(String.format(APIUrl, server.get("cpl")), null);
		addCommonHttpGetParam(req);
		req.addGetParam("sid", sid);
		
		JSONObject jo_final = new JSONObject();
		JSONArray ja_cmd = new JSONArray();
		try {
			jo_final.put("c_playlist_ver", c_playlist_ver);
			
			for (int i = finishedCount; i < cmds.size(); ++i) {
				HashMap<String, String> cmd = cmds.get(i);
				JSONObject jo_cmd = new JSONObject(cmd.get("command"));
				// A playlist added earlier in this run is referred to by the server id the server
				// returned.
				if (ids.containsKey(cmd.get("list_sno")))
					jo_cmd.put("playlist_id", ids.get(cmd.get("list_sno")));
				// The predecessor comes from ids, or else from the local playlist's serverId; a
				// missing or non-numeric pl_after_list_sno throws NumberFormatException, and "0"
				// is sent instead.
				if (ids.containsKey(cmd.get("pl_after_list_sno")))
					jo_cmd.put("after_playlist", ids.get(cmd.get("pl_after_list_sno")));
				else {
					try {
						jo_cmd.put("after_playlist", String.valueOf(BrivaLorService.library.getPlaylistById(Integer.parseInt(cmd.get("pl_after_list_sno"))).serverId));
					} catch (NumberFormatException e) {
						jo_cmd.put("after_playlist", "0");
					}
				}
				ja_cmd.put(jo_cmd);
				
				// The add command is included in the batch, then the loop stops so its server id
				// can come back before the later commands are sent.
				if (cmd.get("action").equals("add")) {
					pushingAddListSno = Integer.parseInt(cmd.get("list_sno"));
					break;
				}
			}
			// Moves the start of the next batch past every command put into this one.
			finishedCount += ja_cmd.length();
			JSONObject jo_pushdiff = new JSONObject();
			jo_pushdiff.put("Playlist", ja_cmd);
			jo_final.put("pushdiff", jo_pushdiff);
			
			req.addPostParam("json_input", jo_final.toString());
			BrivaLorDebug.i("CPL", "CPLPushPlaylistListDiffAPI(upgrade): " + jo_final.toString());
		} catch (JSONException e) {
			BrivaLorDebug.e(e.toString());
		}
		
		executeIfLogined(req);
	}

	public static class ErrorCode extends KKAPIBase.ErrorCode {
		public static final int UNKNOWN_ERROR = -1;
		public static final int INVALID_VERSION = -2;
	}
}
