/*
 * Builds the version-check request and turns its reply into a VersionCheckInfo. buildCheckRequest
 * must run first. It writes the client library and playlist versions into json, along with
 * per-playlist song list versions unless both are sent as "0". addParams sends that body as
 * json_input. parseEntity rejects any status other than 1. It then copies the library, playlist
 * and per-song-list check values, version strings and diff counts, and takes counts and a
 * last-check time from cpl_info.
 */
package com.brivalor.api.implementation.cpl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.service.object.CplPlaylist;
import com.brivalor.service.object.VersionCheckInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VersionCheckApi extends ApiRequest<VersionCheckApi, VersionCheckInfo> {
	public static final int ERROR_CODE = -1;
	/**
	 * Body from buildCheckRequest; it stays "" until that method runs.
	 */
	private String json = "";

	/**
	 * Gson target; the check ints go to the DiffInfo total fields, the version strings to name and
	 * the diff counts to diff.
	 */
	private class VersionCheckResponse {
		@SerializedName("status")
		public int status;

		@SerializedName("status_msg")
		public String statusMsg;

		@SerializedName("s_library_check")
		public int libraryCheck;

		@SerializedName("library_diff_count")
		public int libraryDiffCount;

		@SerializedName("s_playlist_check")
		public int playlistCheck;

		@SerializedName("playlist_diff_count")
		public int playlistDiffCount;

		@SerializedName("s_library_ver")
		public String libraryVersion;

		@SerializedName("s_playlist_ver")
		public String playlistVersion;

		@SerializedName("cpl_info")
		public CplInfo cplInfo;

		@SerializedName("s_songlist_ver")
		public List<SongListCheck> songListVersions;
	}

	/**
	 * One entry of s_songlist_ver; parseEntity stores it in songlistInfos under songListParent.
	 */
	private class SongListCheck {
		@SerializedName("songlist_parent")
		public String songListParent;

		@SerializedName("songlist_ver")
		public String songListVer;

		@SerializedName("songlist_check")
		public int songListCheck;

		@SerializedName("songlist_diff_count")
		public int songListDiffCount;
	}

	private class CplInfo {
		@SerializedName("Playlist")
		public CountAndModified playlist;

		@SerializedName("Library")
		public CountAndModified library;
	}

	/**
	 * lastModified is multiplied by 1000 in parseEntity before it is stored.
	 */
	private class CountAndModified {
		@SerializedName("count")
		public int count;

		@SerializedName("last_modified")
		public long lastModified;
	}

	public VersionCheckApi buildCheckRequest(String libVer, String plVer, ArrayList<CplPlaylist> plLists, boolean isFirstLoad) {
		JsonObject object = new JsonObject();

		try {
			// Either a first load or both versions at "0" sends zeros and leaves out
			// c_songlist_ver. libVer must be non-null when isFirstLoad is false.
			if (isFirstLoad || (libVer.equals("0") && plVer.equals("0"))) {
				object.addProperty("c_library_ver", "0");
				object.addProperty("c_playlist_ver", "0");
			} else {
				object.addProperty("c_library_ver", libVer);
				object.addProperty("c_playlist_ver", plVer);

				JsonArray songListVersions = new JsonArray();

				for (CplPlaylist playlist : plLists) {
					// Playlists with an empty serverId or the serverId "0" get no c_songlist_ver
					// entry.
					if (TextUtils.isEmpty(playlist.serverId) || playlist.serverId.equals("0")) {
						continue;
					}

					JsonObject obj = new JsonObject();
					obj.addProperty("songlist_parent", playlist.serverId);
					obj.addProperty("songlist_ver", playlist.version);
					songListVersions.add(obj);
				}

				object.add("c_songlist_ver", songListVersions);
			}

			// Sent in both branches; parseEntity reads cpl_info without a null check.
			object.addProperty("show_info", "1");
			json = object.toString();

		} catch (com.google.gson.JsonParseException e) {
			logger.error(e.toString());
		}

		return this;
	}

	@Override
    protected VersionCheckInfo parseEntity(Gson gson, String json) throws Exception {
		VersionCheckResponse result = gson.fromJson(json, VersionCheckResponse.class);

		// Any status other than 1, not only -1, fails with ERROR_CODE.
		if (result.status != 1) {
			throw new ApiException(ERROR_CODE, result.statusMsg);
		}

		VersionCheckInfo versionCheckInfo = new VersionCheckInfo();
		versionCheckInfo.libraryInfo.total = result.libraryCheck;
		versionCheckInfo.libraryInfo.name = result.libraryVersion;
		versionCheckInfo.libraryInfo.diff = result.libraryDiffCount;
		versionCheckInfo.playlistInfo.total = result.playlistCheck;
		versionCheckInfo.playlistInfo.name = result.playlistVersion;
		versionCheckInfo.playlistInfo.diff = result.playlistDiffCount;

		// s_songlist_ver may be absent, and then songlistInfos gets no entries here.
		if (result.songListVersions != null) {
			for (int i = 0; i < result.songListVersions.size(); i++) {
				SongListCheck item = result.songListVersions.get(i);
				VersionCheckInfo.DiffInfo info = new VersionCheckInfo.DiffInfo();
				info.total = item.songListCheck;
				info.name = item.songListVer;
				info.diff = item.songListDiffCount;

				versionCheckInfo.songlistInfos.put(item.songListParent, info);
			}
		}

		// cpl_info and both of its sub-objects must be present, or this throws
		// NullPointerException.
		CountAndModified _library = result.cplInfo.library;
		CountAndModified _playlist = result.cplInfo.playlist;

		// The count values, not the version strings, are stored in libraryVersion and
		// playlistVersion.
		versionCheckInfo.libraryVersion = _library.count;
		versionCheckInfo.playlistVersion = _playlist.count;
		// The later of the two timestamps is taken, then scaled by 1000 in long arithmetic; for
		// example, library 100 and playlist 250 give 250000.
		versionCheckInfo.lastCheckTime = Math.max(_library.lastModified, _playlist.lastModified) * 1000L;

		return versionCheckInfo;
	}

	@Override
    protected String getRequestPath() {
		return getRequestUrl() + "/1.5/version/check";
	}

	@Override
    protected int getEncryptionMode() {
		return -1;
	}

	@Override
    public int getApiVersion() {
		return 1;
	}

	@Override
    protected String getDomainType() {
		return "cpl";
	}

	@Override
    public void addParams(Map<String, String> params) {
		// Sends whatever buildCheckRequest last stored, or "" if it never ran.
		params.put("json_input", json);
	}

}
