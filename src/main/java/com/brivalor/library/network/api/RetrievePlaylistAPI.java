/*
 * Downloads the user's backed-up tracks and playlists and rebuilds them. start stops playback
 * unless getFollowMeMode() returns 2, then either remembers cached tracks or clears downloaded
 * ones, shows a cancellable progress dialog and sends the request. parse unescapes the XML-like
 * reply and reads three counted sections in order (tracks, playlists, playlist contents) through
 * findContentByTag, which advances the shared currentStringPointer. It then sorts the entries and
 * restores the library when CPL is off. With CPL on, onAPIComplete hands the parsed lists to
 * CPLPushAllAPI, and this API only completes through that upload's listener.
 */
package com.brivalor.library.network.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.controller.MediaLibraryController;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.network.api.cpl.CPLPushAllAPI;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.library.object.Playlist;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.DataFormatException;

public class RetrievePlaylistAPI extends BrivaLorAPIBase {

	private static final String APIUrl = "http://%s:%s/backup_load.php";

	/**
	 * Offset at the end of the last tag read with updatePointer set; section headers and records
	 * are searched from here, so the sections must be read in the order they appear in the reply.
	 */
	private int currentStringPointer = 0;
	
	/**
	 * Server text for SID and no-data failures, shown in the failure dialog.
	 */
	private String errorMessage = "";

	/**
	 * Kept in a field so the progress dialog's cancel can also stop the CPL upload.
	 */
	private CPLPushAllAPI cplPushAllAPI;
	private ArrayList<Track> tracks = new ArrayList<Track>();
	private ArrayList<Playlist> playlists = new ArrayList<Playlist>();
	/**
	 * Cached tracks to keep, keyed by track id; parseTracks removes those the reply also lists and
	 * appends the rest after the server tracks.
	 */
	private SparseArray<Track> mapKeepTracks = new SparseArray<Track>();
	
	/**
	 * Finishes this API only after the CPL upload ends: the base completion runs, the download
	 * list is cleared, the dialog is closed and a user-triggered CPL sync starts.
	 */
	private final KKAPIListener cplPushAllAPIListener = new KKAPIListener() {
		
		@Override
		public void onAPIComplete() {
			// RetrievePlaylistAPI.super reaches the base onAPIComplete and skips this class's
			// override, which would start another upload.
			RetrievePlaylistAPI.super.onAPIComplete();
			BrivaLorService.downloader.clearDownloadList();
			BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_retrieve_playlist);

			BrivaLorService.cplController.syncByUserAction();
		}
		
		@Override
		public void onAPIError(int result) {
			BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_retrieve_playlist);
			RetrievePlaylistAPI.super.onAPIError(result);
		}
	};

	public RetrievePlaylistAPI(Context context) {
		super(context);
	}

	public void start(boolean keepCachedTrack) {
		if(BrivaLorService.followMeController.getFollowMeMode() != 2) {
			BrivaLorService.player.stop();
		}
		// With keepCachedTrack, cached tracks are collected for parseTracks to match by track.id;
		// otherwise every downloaded track is cleared before the restore.
		if(keepCachedTrack) {
			ArrayList<Track> cachedList = BrivaLorService.library.getCachedTracks();
			for (Track track : cachedList) {
				mapKeepTracks.put(track.id, track);
			}
		} else {
			BrivaLorService.library.clearAllDownloadedTracks();
		}
		DialogNotification dialogProgressing = new DialogNotification(R.id.notification_progressing_retrieve_playlist, null, new DialogNotificationPostExecutionListener() {

			@Override
			public void onCancel() {
				// Cancelling the dialog stops this request and, if it has already started, the CPL
				// upload.
				RetrievePlaylistAPI.this.cancel();
				if(cplPushAllAPI != null) {
					cplPushAllAPI.cancel();
				}
			}
			
		});
		dialogProgressing.setProgressingType();
		BrivaLorService.dialogNotificationManager.addNotification(dialogProgressing);

		KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
		addCommonHttpGetParam(request);
		request.addGetParam("oenc", "kkt");
		request.addGetParam("sid", sid);
		executeIfLogined(request);
	}

	@Override
	protected void onAPIComplete() {
		BrivaLorDebug.i(getClass().getSimpleName() + " completed");
		// With CPL enabled parse does not restore the library; the parsed lists are pushed by
		// CPLPushAllAPI, whose silent listener finishes this API.
		if(BrivaLorService.preference.isCPLEnabled()) {
			cplPushAllAPI = new CPLPushAllAPI(super.context);
			cplPushAllAPI.setAPIListener(cplPushAllAPIListener);
			cplPushAllAPI.setResponseSilent(true);
			cplPushAllAPI.start(tracks, playlists);
		} else {
			BrivaLorService.downloader.clearDownloadList();
			BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_retrieve_playlist);
			super.onAPIComplete();
		}
	}	
	
	@Override
	protected void onAPIError(int result) {
		BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_retrieve_playlist);
		// NO_DATA_AVAILABLE and SID_ERROR show their own dialog and skip super.onAPIError, so the
		// base error handling runs only for other codes; SID_ERROR also switches the login
		// controller offline.
		if(result == ErrorCode.NO_DATA_AVAILABLE) {
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_retrieve_playlist_failed, errorMessage, null));
		} else if(result == ErrorCode.SID_ERROR) {
			BrivaLorService.loginController.switchOffline();
			BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_retrieve_playlist_failed, errorMessage, null));
		} else {
			super.onAPIError(result);
		}
	}
	
	@Override
	protected void onAPINetworkError() {
		// The progress dialog is closed before the base network-error handling runs.
		BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_retrieve_playlist);
		super.onAPINetworkError();
	}

	@Override
	protected int parse(String data) {
		int errorCode = 0;
		try {
			// The session error tag is checked before the status, so it takes precedence whenever
			// present.
			if(data.contains("<sid_errmsg>")) {
				errorMessage = findContentByTag("sid_errmsg", data, 0, false);
				errorCode = ErrorCode.SID_ERROR;
				return errorCode;
			}
			int status = Integer.parseInt(findContentByTag("status", data, 0, false));
			// Status 0 is reported as NO_DATA_AVAILABLE, carrying the msg text.
			if(status == 0) {
				errorMessage = findContentByTag("msg", data, 0, false);
				errorCode = ErrorCode.NO_DATA_AVAILABLE;
				return errorCode;
			}
			// The payload arrives entity-escaped; "&amp;" is replaced last so a sequence like
			// "&amp;lt;" becomes "&lt;" and not "<".
			data = findContentByTag("data_load", data, 0, false)
			.replaceAll("&lt;", "<")
			.replaceAll("&gt;", ">")
			.replaceAll("&quot;", "\"")
			.replaceAll("&apos;", "'")
			.replaceAll("&amp;", "&");
			// From here data is the inner utf-8_data block, and every later search, including the
			// currentStringPointer offsets, is relative to it.
			data = findContentByTag("utf-8_data", data, 0, false);
			// Serial numbers link the sections: a content record names a track sno and a playlist
			// sno, and playlistContentOrder holds each playlist's order values in parallel with
			// its track list.
			SparseArray<Track> trackSno = new SparseArray<Track>();
			SparseArray<Playlist> playlistSno = new SparseArray<Playlist>();
			SparseArray<ArrayList<Integer>> playlistContentOrder = new SparseArray<ArrayList<Integer>>();
			parseTracks(data, trackSno);
			parsePlaylists(data, playlistSno, playlistContentOrder);
			parsePlaylistContents(data, trackSno, playlistSno, playlistContentOrder);
			sortPlaylistContents(playlistSno, playlistContentOrder);
			MediaLibraryController.sortPlaylists(playlists);
			if(!BrivaLorService.preference.isCPLEnabled()) {
				BrivaLorService.library.restoreBackupData(0, 0, tracks, playlists);
			}
		} catch (Exception e) {
			BrivaLorDebug.e("RetrievePlaylistAPI", Log.getStackTraceString(e));
			errorCode = -103;
		}
		return errorCode;
	}

	private void parseTracks(String data, SparseArray<Track> trackSno) throws DataFormatException {
		// Reads the first section's count from the start of the data and moves the pointer past
		// it, so each Data record is then read in turn.
		int trackNumber = Integer.valueOf(findContentByTag("DataNum", data, 0, true));
		for(int i = 0; i < trackNumber; ++i) {
			String trackInfo = findContentByTag("Data", data, currentStringPointer, true);
			Track track = new Track();
			track.name = findContentByTag("1", trackInfo, 0, false);
			track.album.artist.name = findContentByTag("2", trackInfo, 0, false);
			track.album.name = findContentByTag("3", trackInfo, 0, false);
			// Field 4 is stored as 255 minus its value; an empty field gives 0 and thus genre id
			// 255.
			track.genre.id = 255 - Integer.valueOf(findContentByTag("4", trackInfo, 0, false, "0"));
			track.preference = Integer.valueOf(findContentByTag("5", trackInfo, 0, false, "0"));
			track.playTimes = Integer.valueOf(findContentByTag("6", trackInfo, 0, false, "0"));
			// Fields 7 and 9 are multiplied by 1000, so a length of 240 becomes 240000; a negative
			// length is clamped to 0 below.
			track.lastPlayTime = Long.valueOf(findContentByTag("7", trackInfo, 0, false, "0")) * 1000;
			track.length = Integer.valueOf(findContentByTag("9", trackInfo, 0, false, "0")) * 1000;
			if(track.length < 0) track.length = 0;
			track.parseCPLServerId(findContentByTag("11", trackInfo, 0, false));
			track.album.id = Integer.valueOf(findContentByTag("20", trackInfo, 0, false, "-1"));
			track.album.artist.id = Integer.valueOf(findContentByTag("19", trackInfo, 0, false, "-1"));
			track.indexInAlbum = Integer.valueOf(findContentByTag("21", trackInfo, 0, false, "0"));
			// Field 0 is the record's serial number, used to resolve playlist contents; it has no
			// default, so an empty one fails the whole parse.
			trackSno.put(Integer.valueOf(findContentByTag("0", trackInfo, 0, false)), track);
			// A server track matching a kept cached track is marked status 3 and removed from the
			// keep map, so it is not appended a second time below.
			if(mapKeepTracks.indexOfKey(track.id) >= 0) {
				mapKeepTracks.remove(track.id);
				track.status = 3;
			}
			tracks.add(track);
		}
		// kept cached tracks that the server data did not contain
		for (int i = 0; i < mapKeepTracks.size(); ++i) {
			tracks.add(mapKeepTracks.valueAt(i));
		}
	}
	
	private void parsePlaylists(String data, SparseArray<Playlist> playlistSno, SparseArray<ArrayList<Integer>> playlistContentOrder) throws DataFormatException {
		// The search starts from the pointer, so this finds the DataNum that follows the last
		// track record.
		int playlistNumber = Integer.valueOf(findContentByTag("DataNum", data, currentStringPointer, true));
		for(int i = 0; i < playlistNumber; ++i) {
			String playlistInfo = findContentByTag("Data", data, currentStringPointer, true);
			Playlist playlist = new Playlist();
			playlist.name = findContentByTag("1", playlistInfo, 0, false);
			// order has no default, so an empty value throws and fails the parse.
			playlist.order = Integer.valueOf(findContentByTag("2", playlistInfo, 0, false));
			int sno = Integer.valueOf(findContentByTag("0", playlistInfo, 0, false));
			playlistSno.put(sno, playlist);
			playlistContentOrder.put(sno, new ArrayList<Integer>());
			playlists.add(playlist);
		}
	}

	private void parsePlaylistContents(String data, SparseArray<Track> trackSno, SparseArray<Playlist> playlistSno, SparseArray<ArrayList<Integer>> playlistContentOrder) throws DataFormatException {
		int playlistContentNumber = Integer.valueOf(findContentByTag("DataNum", data, currentStringPointer, true));
		for(int i = 0; i < playlistContentNumber; ++i) {
			String playlistContent = findContentByTag("Data", data, currentStringPointer, true);
			int playlistSNO = Integer.valueOf(findContentByTag("2", playlistContent, 0, false));
			Playlist playlist = playlistSno.get(playlistSNO);
			ArrayList<Integer> playlistContentOrderList = playlistContentOrder.get(playlistSNO);
			// Records naming an unknown playlist are skipped; an empty or non-numeric track or
			// order field is dropped by the NumberFormatException catch, while a missing tag still
			// throws DataFormatException.
			if(playlist != null) {
				try {
					int trackSNO = Integer.valueOf(findContentByTag("1", playlistContent, 0, false));
					Track track = trackSno.get(trackSNO);
					Integer contentOrder = Integer.valueOf(findContentByTag("3", playlistContent, 0, false));
					// Track, order value and trackIndex are appended together so the lists stay
					// aligned by position; trackIndex takes maxIndex, which is then incremented.
					playlist.tracks.add(track);
					playlistContentOrderList.add(contentOrder);
					playlist.trackIndex.add(playlist.maxIndex++);
				} catch (NumberFormatException e) {
				}
			}
		}
	}

	/**
	 * Sorts each playlist's tracks by their content order with an exchange sort that swaps track
	 * and order entries together; for example, orders [3,1,2] become [1,3,2] and then [1,2,3].
	 */
	private void sortPlaylistContents(SparseArray<Playlist> playlistSno, SparseArray<ArrayList<Integer>> playlistContentOrder) {
		for(int i = 0; i < playlists.size(); ++i) {
			int sno = playlistSno.keyAt(i);
			Playlist playlist = playlistSno.get(sno);
			ArrayList<Integer> playlistContentOrderList = playlistContentOrder.get(sno);
			for(int j = 0; j < playlist.tracks.size() - 1; ++j) {
				for(int k = j + 1; k < playlist.tracks.size(); ++k) {
					if(playlistContentOrderList.get(j) > playlistContentOrderList.get(k)) {
						Collections.swap(playlist.tracks, k, j);
						Collections.swap(playlistContentOrderList, k, j);
					}
				}
			}
		}
	}

	/**
	 * Returns defaultValue only when the tag exists but is empty; a missing tag still throws from
	 * the four-argument version.
	 */
	private String findContentByTag(String tag, String data, int start, boolean updatePointer, String defaultValue) throws DataFormatException {
		String content = findContentByTag(tag, data, start, updatePointer);
		if(!TextUtils.isEmpty(content)) {
			return content;
		}
		else {
			return defaultValue;
		}
	}
	
	private String findContentByTag(String tag, String data, int start, boolean updatePointer) throws DataFormatException {
		// The end tag is searched from the start tag's position, so the first closing tag after it
		// is used.
		int startPosition = data.indexOf("<" + tag + ">", start);
		int endPosition = data.indexOf("</" + tag + ">", startPosition);
		if((startPosition == -1) || (endPosition == -1) || (startPosition > endPosition)) {
			BrivaLorDebug.e("findContentByTag: tag: " + tag + " startPosition: " + startPosition + " endPosition: " + endPosition);
			throw new DataFormatException();
		}
		if(updatePointer) {
			// Moves past "</tag" by adding 2 plus the tag length, which lands on the closing ">";
			// for "Data" ending at 10 the pointer becomes 16.
			currentStringPointer = endPosition + 2 + tag.length();
		}
		// The content begins after "<tag>", whose length is the tag length plus 2.
		return data.substring(startPosition + 2 + tag.length(), endPosition);
	}

	public static class ErrorCode extends KKAPIBase.ErrorCode {
		public static final int NO_DATA_AVAILABLE = -1;
		public static final int SID_ERROR = -2;
	}
}
