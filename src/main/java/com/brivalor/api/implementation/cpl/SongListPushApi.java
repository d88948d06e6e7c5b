package com.brivalor.api.implementation.cpl;

import android.util.LongSparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.service.object.CplPlaylist;
import com.brivalor.service.object.Track;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Accumulates song-list diffs for several playlists and sends them in one request. The parsed
 * result maps each playlist server id to its new version, or to ERROR_CODE_TEXT.
 */
public class SongListPushApi extends ApiRequest<SongListPushApi, HashMap<String, String>> {
	public static final int ERROR_CODE = -1;
	public static final String ERROR_CODE_TEXT = "-1";

	private int diffCount = 0;
	private JsonArray diffs = new JsonArray();
	/**
	 * Track ids found in this pool are sent as that track's display name instead of the numeric
	 * id.
	 */
	private LongSparseArray<Track> hdTrackPool = new LongSparseArray<>();

	/**
	 * Commands address a track by id plus seq, its 1-based occurrence among equal ids, so
	 * duplicates stay distinct. The server list is rebuilt in three steps: deletes, then adds
	 * appended at the end, then moves into the new order.
	 */
	private JsonArray computeDiff(CplPlaylist origList, CplPlaylist newList) {
		JsonArray diffs = new JsonArray();

		//use for check update track is in list or not
		//可用於檢查更新的歌曲是否在新舊播放清單裡面
		int origSize = origList.size();
		int newSize = newList.size();
		long origTracks[] = new long[origList.size()];
		long newTracks[] = new long[newList.size()];
		ArrayList<Long> newIds = new ArrayList<>();

		//use for block move context if match
		//搜尋到配對的即不加入 move context
		boolean origMatch[] = new boolean[origList.size()];
		boolean newMatch[] = new boolean[newList.size()];

		for (int i = 0; i < origSize; i++) {
			origMatch[i] = false;
			origTracks[i] = origList.get(i).id;
		}

		for (int i = 0; i < newSize; i++) {
			newMatch[i] = false;
			newTracks[i] = newList.get(i).id;
		}

		//match identical tracks between the original list and the new list
		//找出新舊清單中相同的歌曲並配對
		for (int i = 0; i < origSize; i++) {
			// Greedy pairing: each occurrence pairs with at most one occurrence on the other side.
			// If an id appears three times in orig and once in new, two orig copies stay
			// unmatched.
			for (int j = 0; j < newSize; j++) {
				if (origTracks[i] == newTracks[j] && !newMatch[j] && !origMatch[i]) {
					origMatch[i] = true;
					newMatch[j] = true;
					break;
				}
			}
		}

		try {
			//use for check track seq after create del object
			//建立 del object 後追蹤歌曲順序
			LongSparseArray<Integer> trackSeqTable = new LongSparseArray<>();

			for (int i = 0; i < origSize; i++) {
				// Counts only surviving copies. With orig [5,5,5] and new [5], the second and
				// third copies are both deleted as seq 2, because the first delete shifts the
				// later copy down.
				int trackSeq = trackSeqTable.get(origTracks[i], 0) + 1;
				trackSeqTable.put(origTracks[i], trackSeq);

				if (origMatch[i]) {
					// After this pass, newIds is the surviving orig order and trackSeqTable holds
					// the surviving count per id.
					newIds.add(origTracks[i]);
					continue;
				}

				//create del object
				//未配對的建立 del object
				JsonObject item = new JsonObject();
				item.addProperty("cmd", "del");
				item.addProperty("song_id", trackIdToString(origTracks[i]));
				item.addProperty("song_seq", String.valueOf(trackSeq));
				diffs.add(item);

				//roll back for del operation
				//完成後把歌曲順序資訊退回
				trackSeqTable.put(origTracks[i], trackSeq - 1);
			}

			//check the add seq
			//紀錄 add 的 seq
			for (int i = 0; i < newSize; i++) {
				if (!newMatch[i]) {
					JsonObject item = new JsonObject();
					item.addProperty("cmd", "add");
					item.addProperty("song_id", trackIdToString(newTracks[i]));

					//if this song add to first place auto adding after songId=0, on other side adding the song after the song seq and song id
					//假如歌曲是加到第一個位置的歌，則設定 after_song_id 為 0,否則設定為要插入下面的歌曲
					if (newIds.size() == 0) {
						item.addProperty("after_song_id", "0");
						item.addProperty("after_song_seq", "0");
					} else {
						// Adds always go after the current last entry, so after_song_seq is that
						// id's count so far; the move pass places them later.
						long trackId = newIds.get(newIds.size() - 1);
						item.addProperty("after_song_id", trackIdToString(trackId));
						item.addProperty("after_song_seq", String.valueOf(trackSeqTable.get(trackId)));
					}

					//track seq
					//追蹤歌曲順序
					int trackSeq = trackSeqTable.get(newTracks[i], 0) + 1;
					trackSeqTable.put(newTracks[i], trackSeq);

					diffs.add(item);
					// Once all adds are appended, newIds holds the same ids as newTracks in a
					// different order, so newIds.get(i) stays in range below newSize.
					newIds.add(newTracks[i]);
				}
			}

			//check the moving seq
			//追蹤移動的 seq
			int afterSeq = 0;
			long afterId = 0;
			LongSparseArray<Integer> moveTable = new LongSparseArray<>();

			for (int i = 0; i < newSize; i++) {
				long trackId = newIds.get(i);
				// moveTable counts occurrences in newIds up to and including position i.
				int trackSeq = moveTable.get(trackId, 0) + 1;

				moveTable.put(trackId, trackSeq);

				//current trackId match the trackId in new list in same index
				//歌曲 id 有配對到新清單正確順序的歌曲 id 時不做移動動作
				if (trackId == newTracks[i]) {
					afterId = trackId;
					afterSeq = trackSeq;

					continue;
				}

				// Scratch copy, so counting ahead to j leaves moveTable unchanged.
				LongSparseArray<Integer> subTrackSeq = new LongSparseArray<>();

				for (int j = 0; j < moveTable.size(); j++) {
					subTrackSeq.put(moveTable.keyAt(j), moveTable.valueAt(j));
				}

				boolean moved = false;

				for (int j = i + 1; j < newSize; j++) {
					long subTrackId = newIds.get(j);
					int seq = subTrackSeq.get(subTrackId, 0) + 1;

					subTrackSeq.put(subTrackId, seq);

					//get the identical track id which should in same positon
					//將下個一樣的歌曲id抓出來放到要移動的位置
					if (subTrackId == newTracks[i]) {
						//move the id to current position from original position
						//將目前找到的歌曲放到現在要移動到的位置
						newIds.add(i, subTrackId);
						newIds.remove(j + 1);

						JsonObject item = new JsonObject();
						item.addProperty("cmd", "move");
						item.addProperty("song_id", trackIdToString(newTracks[i]));
						// seq is the occurrence number at the old position, counted before the
						// move.
						item.addProperty("song_seq", String.valueOf(seq));

						//if current move track id to first, after song id should be 0, oterwise set it after current move track
						//假如是要移到第一個，則將 after song_id 設定為 0
						if (afterId == 0) {
							item.addProperty("after_song_id", "0");
						} else {
							item.addProperty("after_song_id", trackIdToString(afterId));
						}

						// afterSeq 0 together with after_song_id "0" places the track first.
						item.addProperty("after_song_seq", String.valueOf(afterSeq));

						diffs.add(item);

						//after move the seq to i-1 (psotion), the track id should be same as the first time
						//將歌曲移到下個位置後，歌曲id 應與第一次看到的一致，所以 -1
						moveTable.put(trackId, moveTable.get(trackId, 0) - 1);

						afterId = newIds.get(i);
						// The moved track now sits at i, so its seq is its current count plus one;
						// it becomes the anchor for the next move.
						afterSeq = moveTable.get(newTracks[i], 0) + 1;

						//after setup the position of track, the track seq should plus 1
						//設定好位置後歌曲的 seq + 1 才是現在的歌曲位置
						moveTable.put(newIds.get(i), afterSeq);

						moved = true;
						break;
					}
				}

				//no identical track found later, the current track stays as the anchor
				//找不到相同的歌曲時以目前的歌曲作為下一個位置的基準
				if (!moved) {
					afterId = trackId;
					afterSeq = trackSeq;
				}
			}

		} catch (com.google.gson.JsonParseException e) {
			logger.error(e.toString());
		}

		return diffs;
	}

	/**
	 * A single override command replaces the whole list with every track's display name in order;
	 * it counts as one command.
	 */
	private JsonArray buildOverrideDiff(CplPlaylist list) {
		JsonArray songList = new JsonArray();

		for (Track track : list) {
			songList.add(track.getDisplayName());
		}

		JsonObject item = new JsonObject();
		item.addProperty("cmd", "override");
		item.add("songlist_items", songList);

		JsonArray diff = new JsonArray();
		diff.add(item);

		return diff;
	}

	private String trackIdToString(long trackId) {
		if (hdTrackPool.indexOfKey(trackId) >= 0) {
			return hdTrackPool.get(trackId).getDisplayName();
		}

		return String.valueOf(trackId);
	}

	/**
	 * Returns false only once the running diffCount passes 10000. The count is raised before that
	 * check, so a refused list still counts until reset. An empty diff adds nothing.
	 */
	public boolean addSongListDiff(CplPlaylist origList, CplPlaylist newList, boolean serverOverride) {
		try {
			JsonArray diffs;

			// With serverOverride, a list that starts empty, or whose diff reaches 200 commands,
			// is sent as one override instead.
			if (origList.isEmpty() && !newList.isEmpty() && serverOverride) {
				diffs = buildOverrideDiff(newList);
			} else {
				diffs = computeDiff(origList, newList);

				if (diffs.size() >= 200 && serverOverride) {
					diffs = buildOverrideDiff(newList);
				}
			}

			if (diffs.size() > 0) {
				diffCount += diffs.size();

				if (diffCount > 10000) {
					return false;
				}

				JsonObject item = new JsonObject();
				item.add("songlist_diff", diffs);
				item.addProperty("songlist_ver", newList.version);
				item.addProperty("songlist_parent", newList.serverId);

				// Each entry carries the new list's version and serverId, which the response
				// echoes as songlist_parent.
				this.diffs.add(item);
			}
		} catch (com.google.gson.JsonParseException e) {
			logger.error(e.toString());
		}

		return true;
	}

	public boolean addOverrideDiff(CplPlaylist list) {
		try {
			JsonArray diffs = buildOverrideDiff(list);
			diffCount += diffs.size();

			if (diffCount > 10000) {
				return false;
			}

			JsonObject item = new JsonObject();
			item.add("songlist_diff", diffs);
			item.addProperty("songlist_ver", list.version);
			item.addProperty("songlist_parent", list.serverId);

			this.diffs.add(item);
		} catch (com.google.gson.JsonParseException e) {
			logger.error(e.toString());
		}

		return true;
	}

	@Override
    protected String getRequestPath() {
		return getRequestUrl() + "/1.5/songlist/push";
	}

	public int getDiffCount() {
		return diffCount;
	}

	@Override
    protected int getEncryptionMode() {
		return -1;
	}

	@Override
    protected HashMap<String, String> parseEntity(Gson gson, String json) throws Exception {
		SongListPushResponse response = gson.fromJson(json, SongListPushResponse.class);

		// Status -1 or -6 fails the whole push with ERROR_CODE.
		if (response.status == ERROR_CODE || response.status == -6) {
			throw new ApiException(ERROR_CODE, response.statusMsg);
		}

		HashMap<String, String> serverResults = new HashMap<>();
		for (SongListVersion item : response.songListVersions) {
			// Per list: check 1 maps the parent to the new version, and -5 maps it to "-1". Any
			// other value leaves the parent out of the map.
			if (item.songListCheck == 1) {
				serverResults.put(item.songListParent, item.songListVer);
			} else if (item.songListCheck == -5) {
				serverResults.put(item.songListParent, ERROR_CODE_TEXT);
			}
		}

		return serverResults;
	}

	/**
	 * Clears the accumulated diffs and the count; hdTrackPool is kept.
	 */
	public void reset() {
		diffCount = 0;
		diffs = new JsonArray();
	}

	@Override
    public int getApiVersion() {
		return 1;
	}

	@Override
    protected String getDomainType() {
		return "cpl";
	}

	public SongListPushApi setHdTrackPool(LongSparseArray<Track> hdTrackPool) {
		this.hdTrackPool = hdTrackPool;
		return this;
	}

	@Override
    public void addParams(Map<String, String> params) {
		String json;

		// Body shape: {"pushdiff":{"SongList":[{songlist_diff, songlist_ver, songlist_parent},
		// ...]}}.
		try {
			JsonObject songList = new JsonObject();
			songList.add("SongList", diffs);

			JsonObject object = new JsonObject();
			object.add("pushdiff", songList);

			json = object.toString();
		} catch (com.google.gson.JsonParseException e) {
			// On this exception, an empty json_input is sent.
			json = "";
			logger.error(e.toString());
		}

		logger.debug(json);

		params.put("json_input", json);
	}

	private static class SongListVersion {
		@SerializedName("songlist_parent")
		public String songListParent;

		@SerializedName("songlist_ver")
		public String songListVer;

		@SerializedName("songlist_check")
		public int songListCheck;
	}

	private class SongListPushResponse {
		@SerializedName("status")
		public int status;

		@SerializedName("status_msg")
		public String statusMsg;

		@SerializedName("s_songlist_ver")
		public List<SongListVersion> songListVersions;
	}

}
