/*
 * Requests a playback ticket for one track and turns the reply into a usable stream or download
 * URL. `start` stores the track, format and download flag, then sends the request only when logged
 * in; `retry` resends it with those same stored values. `parse` maps the server status to an error
 * code or a membership level and records on the shared `Track` whether it may be downloaded. It
 * then updates the track from the reply and picks the URL for the requested format, falling back
 * to a trial URL. `onAPIError` raises dialogs or drops the active session, and `onAPIComplete`
 * clears cached album covers when the cover version changed.
 */
package com.brivalor.library.network.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.crypto.KKContentIDCrypto;
import com.brivalor.library.media.KKAbstractTrack;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.tortenia.brivalor.android.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketAPI extends BrivaLorAPIBase {
	/**
	 * Filled in `start` with the host and port stored under "ds".
	 */
	private static final String APIUrl = "http://%s:%s/ticket2.php";

	/**
	 * Set from status 1 or 2, or to the short-version level when only a trial URL is found; any
	 * other status keeps the earlier value, which starts at 0, the expired level.
	 */
	private int membershipStatus;
	private String playbackUrl = "";
	private int mtime;
	private Track track;
	private int trackType;
	private boolean isDownload;
	/**
	 * Stays -1 (or its last value) when a reply has no album_photo_info; `onAPIComplete` compares
	 * it with the library copy's cover version.
	 */
	private int albumCoverVersion = -1;
	private boolean trackContentChanged = false;
	
	public static class MembershipStatus {
		public static final int EXPIRED_MEMBERSHIP = 0;
		public static final int EXPIRED_MEMBERSHIP_SHORT_VERSION_ONLY = 1;
		public static final int NORMAL_MEMBERSHIP = 2;
	}

	public static class ErrorCode extends KKAPIBase.ErrorCode {
		public static final int INVALID_SID = -1;
		public static final int INVALID_AUTHORIZATION = -2;
		public static final int NOT_ACTIVE_SESSION = -4;
		public static final int UNKNOWN_ERROR = -5;
		public static final int ACTIVE_SESSION_EXPIRED = -6;
		public static final int STREAMING_ONLY = -7;
	}
	
	public TicketAPI(Context context) {
		super(context);
	}

	public int getMembershipStatus() {
		return membershipStatus;
	}

	public String getPlaybackUrl() {
		return playbackUrl;
	}
	
	public Track getTrack() {
		return track;
	}
	
	public int getMTime() {
		return mtime;
	}
	
	public boolean isTrackContentChanged() {
		return trackContentChanged;
	}
	
	/**
	 * The content id encodes only the track id, with album and artist as 0; "dl=1" goes in the
	 * query string only for downloads.
	 */
	public void start(Track track, int trackType, boolean isDownload) {
		this.track = track;
		this.trackType = trackType;
		this.isDownload = isDownload;
		KKAPIRequest r = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
		r.addPostParam("enc", "u");
		r.addPostParam("ver", getVersion(context));
		r.addPostParam("os", "android");
		r.addPostParam("osver", Build.VERSION.RELEASE);
		r.addPostParam("oenc", "kkt");
		r.addPostParam("lang", getAcceptContentLang());
		r.addPostParam("ui_lang", getUILang());
		r.addPostParam("sid", sid);
		r.addPostParam("content_id", KKContentIDCrypto.encode(0, 0, track.id));
		r.addPostParam("of", "j");
		if(isDownload)
			r.addGetParam("dl", "1");
		executeIfLogined(r);
	}

	public void retry() {
		start(track, trackType, isDownload);
	}
	
	@Override
	protected void onAPINetworkError() {
		// Network failures are reported as -101, the same code a JSON failure (-103) becomes in
		// `onAPIError`.
		onAPIError(-101);
	}

	@Override
	protected void onAPIError(int errorCode) {
		if (errorCode == ErrorCode.INVALID_SID) {
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_sid_invalid, null, null));
		} else if (errorCode == ErrorCode.UNKNOWN_ERROR) {
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_unknown_server_error, null, null));
		} else if (errorCode == ErrorCode.ACTIVE_SESSION_EXPIRED) {
			// Clearing the flag makes a later status -4 map to NOT_ACTIVE_SESSION instead of
			// ACTIVE_SESSION_EXPIRED.
			isActiveSession = false;
			BrivaLorService.activeSessionController.lossActiveSession();
		} else if(errorCode == -103)
			errorCode = -101;
		// Every code reaches the base handler, after the -103 to -101 remapping.
		super.onAPIError(errorCode);
	}
	
	@Override
	protected void onAPIComplete() {
		// Covers are removed only for tracks in the library; for example, a version still at -1
		// against a library version of 3 removes them.
		Track t = BrivaLorService.library.getLibraryTrack(track.id);
		if (t!=null && albumCoverVersion != t.album.coverVersion) // album cover was changed
			CacheUtils.removeAlbumCovers(context, t.album.id);
		super.onAPIComplete();
	}

	@Override
	protected int parse(String data) {
		int ret;
		try {
			// The payload sits under "BRIVALOR"; if it is missing, a JSONException follows and the
			// result is -103.
			JSONObject json = new JSONObject(data).getJSONObject("BRIVALOR");
			int status = json.getInt("status");
			switch (status) {
			case -4: // Not active session
				// Which code -4 gives depends on whether this instance has seen an active session;
				// ACTIVE_SESSION_EXPIRED then makes `onAPIError` end the session.
				return isActiveSession ? ErrorCode.ACTIVE_SESSION_EXPIRED : ErrorCode.NOT_ACTIVE_SESSION;
			case -2: // Invalid authorization
				track.downloadException = 2;
				return ErrorCode.INVALID_AUTHORIZATION;
			case -1: // Invalid sid
				return ErrorCode.INVALID_SID;
			case 0: // Unknown server error
				return ErrorCode.UNKNOWN_ERROR;
			case 1: // normal membership
				membershipStatus = MembershipStatus.NORMAL_MEMBERSHIP;
				break;
			case 2: // expired membership
				membershipStatus = MembershipStatus.EXPIRED_MEMBERSHIP;
				break;
			// Unlisted statuses fall through with `membershipStatus` unchanged.
			default:
				break;
			}
			
			// A missing song_is_tdl counts as 0. A download request then stops here with
			// STREAMING_ONLY, before the track is updated; a stream request goes on.
			if(json.optInt("song_is_tdl")==1) // downloadable
				track.downloadException = 0;
			else {
				track.downloadException = 1;
				if(isDownload)
					return ErrorCode.STREAMING_ONLY;
			}
			
			isActiveSession = true;

			// Snapshot of the identifying fields before `track.update` overwrites them.
			Track bt = new Track();
			bt.id = track.id;
			bt.length = track.length;
			bt.name = track.name;
			bt.album.name = track.album.name;
			bt.album.artist.name = track.album.artist.name;
			bt.album.id = track.album.id;
			bt.album.artist.id = track.album.artist.id;
			
			track.update(json);
			// True if the name, album name or artist name changed, or if the snapshot lacked an
			// album or artist id (-1) or a positive length. For example, an album id of -1 counts
			// as changed even when all names match; the pre-update snapshot is what gets passed to
			// the library.
			trackContentChanged = !(bt.album.id != -1 && bt.album.artist.id != -1 && bt.name.equals(track.name)
				&& bt.album.name.equals(track.album.name) && bt.album.artist.name.equals(track.album.artist.name) && bt.length > 0);
			if(trackContentChanged)
				BrivaLorService.library.updateLibraryTrack(bt);

			// mtime is required; if it is missing, the whole parse returns -103.
			mtime = json.getInt("mtime");
			JSONObject albumInfo = json.optJSONObject("album_photo_info");
			if(albumInfo!=null)
				albumCoverVersion = albumInfo.optInt("version", 0);

			// The list is required. A later entry that matches overwrites an earlier one; for
			// example, with format MP3_192K and entries mp3_128k_kkdrm1 and brivalor-trial, only
			// the trial URL is set.
			JSONArray playbackUrlArray = json.getJSONObject("brivalor_dl_url_list").getJSONArray("brivalor_dl_url");
			String trialPlaybackUrl = "";
			playbackUrl = "";
			for (int i = 0; i < playbackUrlArray.length(); i++) {
				if (playbackUrlArray.getJSONObject(i).getString("name").equals("aac_320k_m4a_kkdrm1") && trackType==KKAbstractTrack.PlayBackType.AAC_320K ||
						playbackUrlArray.getJSONObject(i).getString("name").equals("mp3_128k_kkdrm1") && trackType==KKAbstractTrack.PlayBackType.MP3_128K ||
						playbackUrlArray.getJSONObject(i).getString("name").equals("mp3_192k_kkdrm1") && trackType==KKAbstractTrack.PlayBackType.MP3_192K)
					playbackUrl = playbackUrlArray.getJSONObject(i).getString("url");
				else if (playbackUrlArray.getJSONObject(i).getString("name").equals("brivalor-trial"))
					trialPlaybackUrl = playbackUrlArray.getJSONObject(i).getString("url");
			}
			
			// With neither URL present the ticket fails; with only the trial URL, membership is
			// downgraded to short-version-only.
			if(TextUtils.isEmpty(playbackUrl)) {
				if(TextUtils.isEmpty(trialPlaybackUrl)) {
					BrivaLorDebug.w("playbackUrl and trialPlaybackUrl were empty, trackType = " + trackType);
					return ErrorCode.UNKNOWN_ERROR;
				}else {
					playbackUrl = trialPlaybackUrl;
					membershipStatus = MembershipStatus.EXPIRED_MEMBERSHIP_SHORT_VERSION_ONLY;
				}
			}
			
			// Defaults to 0 when absent.
			track.tapgameLevel = json.optInt("tapgame_level");
			ret = 0;
		} catch (JSONException e) {
			BrivaLorDebug.e("TicketAPI data: " + data);
			BrivaLorDebug.e("TicketAPI e: " + Log.getStackTraceString(e));
			// The caller sees this code as -101.
			ret = -103;
		}
		return ret;
	}
}
