/*
 * Builds the playlist push request and reads its reply. A caller first runs buildAddRequest or
 * buildDiffRequest. Each one turns local playlists into a JSON array of add, del, rename or move
 * commands, stores the serialized body in json and resets the mode flags. addParams then puts that
 * body under json_input. parseEntity maps the reply's status either to an ApiException or to
 * server-override handling, and returns the new playlist version with a map from each cmd_seq to a
 * playlist id. diffCount holds how many commands the last build produced.
 */
package com.brivalor.api.implementation.cpl;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.object.CplPlaylist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaylistPushApi2 extends ApiRequest<PlaylistPushApi2, PlaylistPushApi2.PlaylistPushResult> {
	/**
	 * One entry of playlist_items in the reply; parseEntity folds each cmd_seq and playlist_id
	 * pair into seqToPlaylistId.
	 */
	private class PlaylistPushItem {
		@SerializedName("cmd_seq")
		public String cmdSeq;

		@SerializedName("playlist_id")
		public String playlistId;
	}

	/**
	 * playlistVersion is "0" whenever parseEntity took the server-override path; seqToPlaylistId
	 * is keyed by cmd_seq, which buildAddRequest fills from each local playlistId.
	 */
	public class PlaylistPushResult {
		public String playlistVersion;
		/**
		 * Created here so a reply with an empty item list yields an empty map rather than null.
		 */
		public HashMap<String, String> seqToPlaylistId = new HashMap<>();
	}

	/**
	 * Gson target for the raw reply; parseEntity handles the status values -1, -6 and -5.
	 */
	private class PlaylistPushResponse {
		@SerializedName("status")
		public int status;

		@SerializedName("status_msg")
		public String statusMsg;

		@SerializedName("s_playlist_ver")
		public String playlistVersion;

		@SerializedName("playlist_items")
		public List<PlaylistPushItem> items;
	}

	private static final String TAG = "CplPushPlaylistListDiffApi";

	/**
	 * Code carried by the ApiException for status -1 and -6; ERROR_CODE_NOT_ALLOWED is used for
	 * status -5 in diff mode.
	 */
	public static final int ERROR_CODE = -1;
	public static final int ERROR_CODE_NOT_ALLOWED = -2;

	/**
	 * Request body written by the build methods and read by addParams; a diff build that stops at
	 * the move step leaves it as it was.
	 */
	private String json = "";
	/**
	 * Read by parseEntity to decide whether status -5 is an error (diff mode) or a server override
	 * (add mode).
	 */
	private boolean isAddMode;
	/**
	 * Cleared by each build and set by parseEntity only for status -5 in add mode.
	 */
	private boolean isServerOverride;
	/**
	 * Count of commands in the last built body; it stays 0 when the move step stops a diff build.
	 */
	public int diffCount = 0;

	/**
	 * Appends one del command per playlist, keyed by serverId, in list order.
	 */
	private void addDeletes(JsonArray diffStruct, ArrayList<CplPlaylist> deletes) {
		try {
			for (CplPlaylist item : deletes) {
				JsonObject object = new JsonObject();
				object.addProperty("cmd", "del");
				object.addProperty("playlist_id", item.serverId);
				diffStruct.add(object);
			}

		} catch (com.google.gson.JsonParseException e) {
			logger.error(e.toString());
		}
	}

	/**
	 * Reorders orig in place to match target. At each index where the entries differ, it finds the
	 * matching later entry, moves it to i and emits a move anchored after the previous entry's
	 * serverId. The caller's list is changed. Returns true to abort the build. Example: orig
	 * [A,B,C] and target [B,A,C]: at i=0, B is found at j=1, orig becomes [B,A,C] and a move of B
	 * after "0" is emitted; indexes 1 and 2 then match.
	 */
	private boolean addMoves(JsonArray diffStruct, ArrayList<CplPlaylist> orig, ArrayList<CplPlaylist> target) {
		boolean isOutOfBounds = false;

		try {
			// orig keeps the same size through the loop, since every insert is paired with a
			// removal.
			int origLength = orig.size();
			for (int i = 0; i < origLength; i++) {
				// Hit when target is shorter than orig; the loop stops and the true result makes
				// buildDiffRequest return before serializing.
				if (i >= orig.size() || i >= target.size()) {
					String errMsg = "IndexOutOfBounds -> i = " + i + ", unorderedPlaylists.size = " + orig.size() + ", currentList.size = " + target.size();
					KKDebug.error(TAG, new IllegalAccessException(errMsg));
					isOutOfBounds = true;
					break;
				}

				if (orig.get(i).playlistId == target.get(i).playlistId) {
					continue;
				}

				for (int j = i + 1; j < origLength; j++) {
					if (orig.get(j).playlistId == target.get(i).playlistId) {
						// Inserting at i pushes the found entry from j to j+1, so that index is
						// the one removed.
						orig.add(i, orig.get(j));
						orig.remove(j + 1);

						JsonObject object = new JsonObject();
						object.addProperty("cmd", "move");
						object.addProperty("playlist_id", target.get(i).serverId);

						if (i == 0) {
							object.addProperty("after_playlist", "0");
						} else {
							// The entry at i-1 is already in its final place, so it is a stable
							// anchor.
							object.addProperty("after_playlist", orig.get(i - 1).serverId);
						}

						diffStruct.add(object);

						break;
					}
				}
			}

		} catch (com.google.gson.JsonParseException e) {
			logger.error(TAG, e.toString());
			return true;
		}

		return isOutOfBounds;
	}

	/**
	 * Appends one rename per playlist, carrying its serverId and its new name.
	 */
	private void addRenames(JsonArray diffStruct, ArrayList<CplPlaylist> renames) {
		try {
			for (CplPlaylist item : renames) {
				JsonObject object = new JsonObject();
				object.addProperty("cmd", "rename");
				object.addProperty("playlist_id", item.serverId);
				object.addProperty("playlist_name", item.name);

				diffStruct.add(object);
			}

		} catch (com.google.gson.JsonParseException e) {
			logger.error(e.toString());
		}
	}

	/**
	 * Build a request to add playlists
	 * @param playlistVersion The local playlist version
	 * @param rawPlaylists The local playlists to add
	 *
	 * @return Current api for the request
	 */
	public PlaylistPushApi2 buildAddRequest(String playlistVersion, ArrayList<CplPlaylist> rawPlaylists) {
		// Resets the count and flags so a reused instance keeps nothing from an earlier request.
		diffCount = 0;
		isAddMode = true;
		isServerOverride = false;

		JsonObject object = new JsonObject();

		try {
			object.addProperty("c_playlist_ver", playlistVersion);

			JsonObject pushDiff = new JsonObject();

			JsonArray diff = new JsonArray();

			for (CplPlaylist playlist : rawPlaylists) {
				JsonObject command = new JsonObject();
				command.addProperty("cmd", "add");
				// The local playlistId is sent as cmd_seq so that parseEntity's seqToPlaylistId
				// can map it back.
				command.addProperty("cmd_seq", String.valueOf(playlist.playlistId));
				command.addProperty("playlist_name", playlist.name);
				command.addProperty("after_playlist", "0");
				diff.add(command);
			}

			diffCount = diff.size();

			pushDiff.add("Playlist", diff);

			object.add("pushdiff", pushDiff);

			json = object.toString();
			logger.debug("CPL push playlist Diff: " + json);

		} catch (com.google.gson.JsonParseException e) {
			logger.error(e.toString());
		}

		return this;
	}

	/**
	 * Build a request to sync playlists
	 * @param playlistVersion The local playlist version
	 * @param rawRenames The local playlists renamed
	 * @param duplicates The playlists need to delete
	 * @param playlistList The local playlists
	 * @param currentList The current playlist order
	 *
	 * @return Current api for the request
	 */
	public PlaylistPushApi2 buildDiffRequest(String playlistVersion,
								  ArrayList<CplPlaylist> rawRenames,
								  ArrayList<CplPlaylist> duplicates,
								  ArrayList<CplPlaylist> playlistList,
								  ArrayList<CplPlaylist> currentList) {

		// Same reset as buildAddRequest; isAddMode false makes a later -5 reply raise
		// ERROR_CODE_NOT_ALLOWED.
		diffCount = 0;
		isAddMode = false;
		isServerOverride = false;

		JsonObject object = new JsonObject();

		try {
			object.addProperty("c_playlist_ver", playlistVersion);

			JsonArray diffStruct = new JsonArray();
			JsonObject pushDiff = new JsonObject();

			// handle the deleting event
			addDeletes(diffStruct, duplicates);

			// handle the renaming event
			addRenames(diffStruct, rawRenames);

			// handle the moving event
			if (addMoves(diffStruct, playlistList, currentList)) {
				return this;
			}

			diffCount = diffStruct.size();

			pushDiff.add("Playlist", diffStruct);

			object.add("pushdiff", pushDiff);

			json = object.toString();
			logger.debug("CPL push playlist diff: " + json);

		} catch (com.google.gson.JsonParseException e) {
			logger.error(e.toString());
		}

		return this;
	}

	@Override
    protected String getRequestPath() {
		return getRequestUrl() + "/1.5/playlist/push";
	}

	@Override
    protected int getEncryptionMode() {
		return -1;
	}

	public int getDiffCount() {
		return diffCount;
	}

	@Override
    protected PlaylistPushResult parseEntity(Gson gson, String json) throws Exception {
		PlaylistPushResponse response = gson.fromJson(json, PlaylistPushResponse.class);

		// Both -1 and -6 surface as ERROR_CODE.
		if (response.status == ERROR_CODE || response.status == -6) {
			throw new ApiException(ERROR_CODE, response.statusMsg);
		}

		// Status -5 fails a diff push, but an add push accepts it and reports version "0".
		if (response.status == -5) {
			if (!isAddMode) {
				throw new ApiException(ERROR_CODE_NOT_ALLOWED, response.statusMsg);
			} else {
				isServerOverride = true;
			}
		}

		PlaylistPushResult result = new PlaylistPushResult();
		result.playlistVersion = isServerOverride ? "0" : response.playlistVersion;

		// If two items share a cmd_seq, the later one wins in the map.
		for (PlaylistPushItem item : response.items) {
			result.seqToPlaylistId.put(item.cmdSeq, item.playlistId);
		}

		return result;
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
		params.put("json_input", json);
	}
}
