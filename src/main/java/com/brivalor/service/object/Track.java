/*
 * Models a playable song on top of MediaTrack: it parses server JSON into song, album, artist
 * credit, audio quality and loudness fields. It also round-trips its own state through toJson and
 * parseFull, and flattens itself into database column values. Server parsing fills the album
 * before parseSongData, because the artist credit falls back to the album's artist name.
 * replaceData merges a freshly fetched copy into this one, and isContentDifferent decides whether
 * such a copy differs. Favorite and file-type changes are reported to the library manager whenever
 * one is available.
 */
package com.brivalor.service.object;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.media.AudioLoudnessInfo;

import com.google.gson.Gson;
import com.brivalor.library.media.MediaTrack;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.ui.KKApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Track extends MediaTrack {
	/**
	 * Starts as an empty Album so that album and artist lookups have an object to read before any
	 * parsing.
	 */
	public Album album = new Album();
	// 曲目評價 0 ~ 5,加入我的最愛時為 5
	public int preference = PreferenceLevel.LEVEL_0;
	// 該曲目於所屬專輯的序號
	public int indexInAlbum = 0;
	// 該曲目可否播放,1:可播放,0:無法播放
	public int status = 1;
	// 該曲目之演出人員名稱
	public String artistRole = "";
	public String introUrl = "";
	public String regularUrl = "";
	/**
	 * -1 is the default here and also when parseFull finds no mtime key.
	 */
	public int mtime = -1;
	// 上次播放時間
	public long lastPlayTime = 0;
	/**
	 * One of the DownloadStatus values; isPlayable reads it to decide playability.
	 */
	public int downloadException = DownloadStatus.STATUS_0;
	// 此曲目是否含有工作不宜內容
	public boolean isExplicit = false;
	/**
	 * -1 until set; parseFull reads a missing key as 0.
	 */
	public int syncFlag = -1;
	// 曲目是否已經被快取
	public boolean isCached = false;
	// 曲目是否可見
	public boolean isVisible = true;
	// Set while the track stands in for one the user may not play.
	public boolean isAlternative = false;
	public int playTimes;
	/**
	 * Taken from duration_ms and kept separate from length, which parseSongData derives from
	 * song_length.
	 */
	public long durationMs;

	/**
	 * A TreeSet keeps the qualities sorted and without duplicates, so the joined string is ordered
	 * and comparisons ignore the server's order.
	 */
	public TreeSet<String> audioQualities = new TreeSet<>();
	/**
	 * These three start at -1 and change only through their setters.
	 */
	private int audioFileType = -1;
	private int sampleRate = -1;
	private int bitPerSample = -1;
	public List<AudioLoudnessInfo> loudnessInfoList = new ArrayList<>();

	/**
	 * Appends each string entry to artistRole, separated by ", ". Non-string entries are skipped,
	 * and a null or empty array returns the input unchanged. Example: "A" with ["B", 5, "C"] gives
	 * "A, B, C".
	 */
	private String joinArtists(String artistRole, JSONArray artistArray) {
		if (null == artistArray || artistArray.length() <= 0) {
			return artistRole;
		}
		for (int n = 0; n < artistArray.length(); n++) {
			if(artistArray.opt(n) instanceof String){
				if(!TextUtils.isEmpty(artistRole)){
					artistRole += ", ";
				}
				artistRole += artistArray.opt(n);
			}
		}
		return artistRole;
	}

	/**
	 * Fills the song fields. When no main artist is listed, artistRole falls back to
	 * album.artist.artistName, so the album must already be set before this runs.
	 */
	private void parseSongData(JSONObject jsonObject) {
		id = jsonObject.optInt("song_id");
		// song_name wins over text; if neither key exists, the previous name is kept.
		if (jsonObject.has("song_name")) {
			name = jsonObject.optString("song_name");
		} else if (jsonObject.has("text")) {
			name = jsonObject.optString("text");
		}

		// The literal text "null" is treated as no name.
		if ("null".equals(name)) {
			name = "";
		}

		// The credit is rebuilt only when artist_role exists, otherwise the old value stays. Each
		// list comes either as a nested object (mainartist_list.mainartist) or as a flat array,
		// and the nested form wins when both are present.
		JSONObject artistRoleObj = jsonObject.optJSONObject("artist_role");
		if (artistRoleObj != null) {
			artistRole = "";
			if(artistRoleObj.has("mainartist_list")){
				artistRole = joinArtists(artistRole, artistRoleObj.optJSONObject("mainartist_list").optJSONArray("mainartist"));
			} else if(artistRoleObj.has("mainartists")){
				artistRole = joinArtists(artistRole, artistRoleObj.optJSONArray("mainartists"));
			}
			// With no main artists, the album artist comes first and featured artists follow; e.g.
			// album artist "X" plus featured ["Y"] gives "X, Y".
			if (artistRole.isEmpty()) {
				artistRole = album.artist.artistName;
			}
			if(artistRoleObj.has("featuredartist_list")){
				artistRole = joinArtists(artistRole, artistRoleObj.optJSONObject("featuredartist_list").optJSONArray("featuredartist"));
			} else if(artistRoleObj.has("featuredartists")){
				artistRole = joinArtists(artistRole, artistRoleObj.optJSONArray("featuredartists"));
			}
		}
		// The flag may arrive as a boolean or a number. Any non-zero number counts as explicit,
		// and a missing key gives false.
		boolean isExplicitIsBoolean = jsonObject.opt("song_is_explicit") instanceof Boolean;
		if (isExplicitIsBoolean) {
			isExplicit = jsonObject.optBoolean("song_is_explicit");
		} else {
			isExplicit = jsonObject.optInt("song_is_explicit") != 0;
		}
		// The set is replaced only when the key is present. A non-array value yields an empty set,
		// and an entry that fails to read is logged and skipped.
		if (jsonObject.has("audio_quality")) {
			TreeSet<String> newAudioQualities = new TreeSet<>();
			JSONArray jsonArray = jsonObject.optJSONArray("audio_quality");
			if(jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					try {
						newAudioQualities.add(jsonArray.getString(i));
					} catch (JSONException e) {
						KKDebug.warning(e.getMessage());
					}
				}
			}
			audioQualities = newAudioQualities;
		}
		indexInAlbum = jsonObject.optInt("song_idx");
		// song_length is scaled by 1000, so 245 becomes 245000.
		length = jsonObject.optLong("song_length") * 1000;
		// The loudness data arrives as a JSON array string; a read failure is logged and the
		// current list is kept.
		if(jsonObject.has("audio_loudness_info")) {
			try {
				parseLoudnessInfo(jsonObject.getString("audio_loudness_info"));
			} catch (JSONException e) {
				KKDebug.error(e);
			}
		}
	}

	public Track() {

	}

	public Track(JSONObject jsonObject, String msHost) {
		parseFromJson(jsonObject, msHost);
	}

	/**
	 * introUrl prefers song_more_url_s as given, then the host-prefixed song_more_url, and keeps
	 * its old value when neither key exists. regularUrl always gets msHost prepended, so with no
	 * song_more_url it becomes msHost alone. The album is parsed only when album_id is present,
	 * and this happens before parseSongData reads the album artist.
	 */
	public void parseFromJson(JSONObject jsonObject, String msHost) {
		if (jsonObject.has("song_more_url_s")) {
			introUrl = jsonObject.optString("song_more_url_s");
		} else if (jsonObject.has("song_more_url")) {
			introUrl = msHost + jsonObject.optString("song_more_url");
		}

		regularUrl = msHost + jsonObject.optString("song_more_url");

		durationMs = jsonObject.optInt("duration_ms");
		if (jsonObject.has("album_id")) {
			album.parseFull(jsonObject);
		}
		parseSongData(jsonObject);
	}

	/**
	 * The given album object is shared rather than parsed. introUrl is taken verbatim from
	 * song_more_url_s and is empty if that key is absent.
	 */
	public Track(JSONObject jsonObject, Album album, String msHost) {
		this.album = album;
		introUrl = jsonObject.optString("song_more_url_s");
		regularUrl = msHost + jsonObject.optString("song_more_url");
		parseSongData(jsonObject);
	}

	public void setIntroUrl(String msHost, String introUrl) {
		this.introUrl = msHost + introUrl;
	}

	public void setAudioFileType(int fmt) {
		audioFileType = fmt;
	}

	/**
	 * Unlike setAudioFileType, this also notifies the library manager when one exists.
	 */
	public void updateAudioFileType(int fmt) {
		setAudioFileType(fmt);
		if (KKApp.getLibraryManager() != null) {
			KKApp.getLibraryManager().onTrackAudioFileTypeChanged(this);
		}
	}

	public int getAudioFileType() {
		return audioFileType;
	}

	public void setSampleRate(int sr) {
		sampleRate = sr;
	}

	public void setBitPerSample(int bit) {
		bitPerSample = bit;
	}

	public int getBitPerSample() {
		return bitPerSample;
	}

	public int getSampleRate() {
		return sampleRate;
	}

	/**
	 * STATUS_3 makes the track playable on its own. Otherwise it needs an id above 0, status 1,
	 * and a downloadException that is neither STATUS_1 nor STATUS_2. Example: status 0 with
	 * STATUS_3 gives true; id 7, status 1 with STATUS_1 gives false.
	 */
	public boolean isPlayable() {
		boolean allowedToPlay = id > 0 && downloadException != DownloadStatus.STATUS_2;
		return (status == 1 && allowedToPlay && downloadException != DownloadStatus.STATUS_1) || downloadException == DownloadStatus.STATUS_3;
	}

	/**
	 * The keys written here are the ones parseFull reads. Audio qualities, loudness data and
	 * durationMs are not written, so they are lost on this round trip. A put failure is logged and
	 * returns the object as filled so far.
	 */
	@Override
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", id);
			jsonObject.put("encrypted_id", encryptedId);
			jsonObject.put("name", name);
			jsonObject.put("length", length);
			jsonObject.put("playBackType", playBackType);
			jsonObject.put("album", album.toJson());
			jsonObject.put("preference", preference);
			jsonObject.put("indexInAlbum", indexInAlbum);
			jsonObject.put("status", status);
			jsonObject.put("artistRole", artistRole);
			jsonObject.put("introUrl", introUrl);
			jsonObject.put("regularUrl", regularUrl);
			jsonObject.put("mtime", mtime);
			jsonObject.put("lastPlayTime", lastPlayTime);
			jsonObject.put("downloadException", downloadException);
			jsonObject.put("isExplicit", isExplicit);
			jsonObject.put("syncFlag", syncFlag);
			jsonObject.put("playTimes", playTimes);
		} catch (JSONException e) {
			KKDebug.warning(e.getMessage());
		}
		return jsonObject;
	}

	/**
	 * Returns true at the first mismatch. It also returns true when this track's album id is -1,
	 * its artist id is invalid, or its length is not positive, whatever the other track holds.
	 * regularUrl is compared null-safely.
	 */
	public boolean isContentDifferent(Track value) {
		if (!name.equals(value.name)) {
			return true;
		}
		if (album.id == -1 || album.artist.artistId == Artist.INVALID_ID) {
			return true;
		}
		if (!album.name.equals(value.album.name)) {
			return true;
		}
		if (!album.artist.artistName.equals(value.album.artist.artistName)) {
			return true;
		}
		if (length <= 0) {
			return true;
		}
		if (album.artist.noArtistMore != value.album.artist.noArtistMore) {
			return true;
		}
		if (isExplicit != value.isExplicit) {
			return true;
		}
		if (album.isExplicit != value.album.isExplicit) {
			return true;
		}
		if (!artistRole.equals(value.artistRole)) {
			return true;
		}
		if (length != value.length) {
			return true;
		}
		if (!audioQualities.equals(value.audioQualities)) {
			return true;
		}
		if (!loudnessInfoList.equals(value.loudnessInfoList)) {
			return true;
		}
		return !Objects.equals(regularUrl, value.regularUrl);
	}

	public String getDisplayName() {
		return status == 0 ? name : String.valueOf(id);
	}

	@Override
	public String getArtistName() {
		// An empty credit falls back to the album artist's name.
		return TextUtils.isEmpty(artistRole) ? album.artist.artistName : artistRole;
	}

	@Override
	public String getAlbumName() {
		return album.name;
	}

	@Override
	public boolean isFavorite() {
		// Preference 4 or 5 counts as a favorite; setFavorite writes only 5 or 0.
		return preference >= PreferenceLevel.LEVEL_4;
	}

	public void setFavorite(boolean isFavorite) {
		preference = isFavorite ? 5 : PreferenceLevel.LEVEL_0;
		if (KKApp.getLibraryManager() != null) {
			KKApp.getLibraryManager().onTrackFavoriteChanged(this, isFavorite);
		}
	}

	/**
	 * If super.clone throws, a blank Track is returned instead of the copy.
	 */
	@Override
	public Track clone() {
		try {
			return (Track) super.clone();
		} catch (CloneNotSupportedException e) {
			return new Track();
		}
	}

	@Override
	@NonNull
	public String toString() {
		return "Track{" +
			"album=" + album +
			", indexInAlbum=" + indexInAlbum +
			", artistRole='" + artistRole + '\'' +
			", id=" + id +
			", encryptedId='" + encryptedId + '\'' +
			", name='" + name + '\'' +
			", duration=" + length +
			", normalizedVolume=" + normalizedVolume +
			'}';
	}

	/**
	 * Reads the keys written by toJson. A missing id gives -1, playBackType gives 2 and mtime
	 * gives -1. Any exception is logged and keeps the fields assigned before it.
	 */
	@Override
	public void parseFull(JSONObject jsonObject) {
		try {
			album.parseCompact(jsonObject.optJSONObject("album"));
			id = jsonObject.optInt("id", -1);
			encryptedId = jsonObject.optString("encrypted_id");
			name = jsonObject.optString("name");
			length = jsonObject.optLong("length");
			playBackType = jsonObject.optInt("playBackType", 2);
			preference = jsonObject.optInt("preference");
			indexInAlbum = jsonObject.optInt("indexInAlbum");
			status = jsonObject.optInt("status");
			artistRole = jsonObject.optString("artistRole");
			introUrl = jsonObject.optString("introUrl");
			regularUrl = jsonObject.optString("regularUrl");
			mtime = jsonObject.optInt("mtime", -1);
			lastPlayTime = jsonObject.optLong("lastPlayTime");
			downloadException = jsonObject.optInt("downloadException");
			isExplicit = jsonObject.optBoolean("isExplicit");
			syncFlag = jsonObject.optInt("syncFlag");
			playTimes = jsonObject.optInt("playTimes");
		} catch (Exception e) {
			KKDebug.warning(e.getMessage());
		}
	}

	/**
	 * Column names follow the server JSON keys. Qualities are joined with commas, loudness is
	 * stored as JSON text, and last_play_time is added only when it is positive.
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("song_id", id);
		values.put("song_name", name);
		values.put("song_length", length);
		values.put("album_date", album.date);
		values.put("album_id", album.id);
		values.put("album_name", album.name);
		values.put("album_cover_version", album.coverVersion);
		values.put("album_url", album.photo.url);
		values.put("artist_photo_url", album.artist.photoInfo.url);
		values.put("artist_id", album.artist.artistId);
		values.put("artist_name", album.artist.artistName);
		values.put("artist_role", artistRole);
		values.put("song_status", status);
		values.put("song_idx", indexInAlbum);
		values.put("preference", preference);
		values.put("play_times", playTimes);
		values.put("song_is_explicit", isExplicit);
		values.put("album_is_explicit", album.isExplicit);
		values.put("no_artist_more", album.artist.noArtistMore);
		values.put("audio_quality_support", getAudioQualityString());
		values.put("audio_loudness_info", getLoudnessInfoJson());
		if(lastPlayTime > 0){
			values.put("last_play_time", lastPlayTime);
		}
		return values;
	}

	/**
	 * Joins the sorted set with commas and no trailing comma; {"a","b"} gives "a,b" and an empty
	 * set gives "".
	 */
	public String getAudioQualityString() {
		StringBuilder sb = new StringBuilder();
		for (String quality : audioQualities) {
			sb.append(quality).append(",");
		}
		return sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1);
	}

	/**
	 * Any Gson failure yields an empty JSON array string.
	 */
	public String getLoudnessInfoJson() {
		try {
			Gson gson = new Gson();
			return gson.toJson(loudnessInfoList);
		} catch (Exception e) {
			return "[]";
		}
	}

	/**
	 * Each array object is mapped to AudioLoudnessInfo, and bad entries are logged and skipped.
	 * The list is replaced only if at least one entry parsed, so empty or invalid input keeps the
	 * current data.
	 */
	public void parseLoudnessInfo(String jsonString) {
		List<AudioLoudnessInfo> temp = new ArrayList<>();
		try {
			JSONArray loudnessInfoArray = new JSONArray(jsonString);
			for (int i = 0; i < loudnessInfoArray.length(); i++) {
				try {
					JSONObject obj = loudnessInfoArray.getJSONObject(i);
					temp.add(new Gson().fromJson(obj.toString(), AudioLoudnessInfo.class));
				} catch (JSONException e) {
					KKDebug.warning(e.getMessage());
				}
			}
		} catch (JSONException e) {
			KKDebug.error(e);
		}
		if (!temp.isEmpty()) {
			loudnessInfoList = temp;
		}
	}

	/**
	 * Copies content fields from newTrack while keeping this track's id, preference, status and
	 * play history. The quality set and the loudness list are shared with newTrack, and the
	 * loudness list is taken only when it is non-empty.
	 */
	public void replaceData(Track newTrack) {
		KKDebug.error("[replaceData]: " + newTrack.encryptedId);
		encryptedId = newTrack.encryptedId;
		name = newTrack.name;
		indexInAlbum = newTrack.indexInAlbum;
		introUrl = newTrack.introUrl;
		// regularUrl goes through ObjectDefaults.firstNonNull with "" as the second argument.
		regularUrl = (String) ObjectDefaults.firstNonNull(newTrack.regularUrl, "");
		isExplicit = newTrack.isExplicit;
		durationMs = newTrack.durationMs;
		length = newTrack.length;
		artistRole = newTrack.artistRole;
		audioQualities = newTrack.audioQualities;
		if (!newTrack.loudnessInfoList.isEmpty()) {
			loudnessInfoList = newTrack.loudnessInfoList;
		}
		Album newAlbum = newTrack.album;
		// The album changes only when the new one has a positive id. With the same id, this Album
		// instance is updated through copyFrom; otherwise the new instance is adopted.
		if (newAlbum.id > 0) {
			if (album.id == newAlbum.id) {
				album.copyFrom(newAlbum);
			} else {
				album = newAlbum;
			}
		}
	}

	/**
	 * Stops at 4, while setFavorite stores a raw 5 for favorites.
	 */
	public static class PreferenceLevel {
		public static final int LEVEL_0 = 0;
		public static final int LEVEL_1 = 1;
		public static final int LEVEL_2 = 2;
		public static final int LEVEL_3 = 3;
		public static final int LEVEL_4 = 4;
	}

	/**
	 * The values that isPlayable tests against downloadException.
	 */
	public static class DownloadStatus {
		public static final int STATUS_0 = 0;
		public static final int STATUS_1 = 1;
		public static final int STATUS_2 = 2;
		public static final int STATUS_3 = 3;
	}
}
