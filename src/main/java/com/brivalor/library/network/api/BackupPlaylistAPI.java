/*
 * Builds a backup of the local music library and its playlists as a tagged text file in the cache,
 * then uploads that file to the backup server. start() shows a cancellable progress notification,
 * then hands the file writing and upload to a new background thread. The file holds three tables
 * in order: songs, playlists, and playlist contents. The contents table points back to songs by
 * their row number in the song table. The three callback overrides cancel the progress
 * notification on success, server error or network failure before the base class handles the
 * outcome.
 */
package com.brivalor.library.network.api;

import android.content.Context;
import android.util.SparseIntArray;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.library.object.Playlist;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.tortenia.brivalor.android.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

public class BackupPlaylistAPI extends BrivaLorAPIBase {

	private static final String APIUrl = "http://%s:%s/backup_save.php";

	public BackupPlaylistAPI(Context context) {
		super(context);
	}
	
	/**
	 * Cancels the progress notification added in start() before the base error handling runs; the
	 * same notification id is cancelled in every outcome.
	 */
	protected void onAPIError(int errorCode) {
		BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_upload_playlist);
		super.onAPIError(errorCode);
	}

	protected void onAPINetworkError() {
		BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_upload_playlist);
		super.onAPINetworkError();
	}

	protected void onAPIComplete() {
		BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_upload_playlist);
		super.onAPIComplete();
	}

	/**
	 * Returns at once; the file is written and the request sent on a new thread, so results arrive
	 * only through the onAPI callbacks. Cancelling the progress dialog calls cancel() on this API.
	 */
	public void start() {
		DialogNotification dialogProgressing = new DialogNotification(R.id.notification_progressing_upload_playlist, null, new DialogNotificationPostExecutionListener() {

			@Override
			public void onCancel() {
				BackupPlaylistAPI.this.cancel();				
			}});
		dialogProgressing.setProgressingType();
		BrivaLorService.dialogNotificationManager.addNotification(dialogProgressing);		
		new Thread(new Runnable() {

			@Override
			public void run() {
				KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
				addCommonHttpGetParam(request);
				request.addGetParam("oenc", "kkt");
				request.addGetParam("sid", sid);
				File backupFile = new File(CacheUtils.getBackupPlaylistFilePath(context));
				// The old backup is deleted first because RandomAccessFile in "rw" mode does not
				// truncate, so a shorter new backup would otherwise keep trailing bytes from the
				// previous one.
				backupFile.delete();
				RandomAccessFile file = null;
				try {
					file = new RandomAccessFile(CacheUtils.getBackupPlaylistFilePath(context), "rw");
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
					// Failing to open the file reports -101 and skips the upload; the same code is
					// used when a write fails below.
					onAPIError(-101);
					return;
				}
				try {
					file.writeBytes("backup=");
					file.writeBytes("<utf-8_data>");
					// The version tag is zero-padded to four digits each, so major 2 and minor 15
					// give <0002_0015>; the same tag closes the document.
					file.writeBytes("<"+ String.format(Locale.US, "%04d_%04d", getMajorVersion(context), getMinorVersion(context)) + ">");

					// song table
					file.writeBytes("<SongTable>");
					file.writeBytes("<FieldName>");
					// Field names are listed by column number, and every song row below writes all
					// 22 columns 0 to 21 in this order, many of them as fixed placeholders.
					file.writeBytes("<0>sno</0><1>song</1><2>artist</2><3>album</3><4>genre</4>"
							+ "<5>preference</5><6>played_count</6><7>recently_date</7><8>quality</8><9>song_time</9>"
							+ "<10>filename</10><11>pathname</11><12>path</12><13>filesize</13><14>type</14>"
							+ "<15>eq_setting</15><16>lyrics_exist</16><17>dl_pathname</17><18>togo_pathname</18>"
							+ "<19>artist_id</19><20>album_id</20><21>song_idx</21>");
					file.writeBytes("</FieldName>");
					ArrayList<Track> tracks = BrivaLorService.library.getLibraryTracks();
					// key: track ID, value: track index in backup plist
					SparseIntArray tracksSno = new SparseIntArray();
					int tracksCount = tracks.size();
					file.writeBytes("<DataNum>" + tracksCount + "</DataNum>");

					for (int i = 0; i < tracksCount; i++) {
						Track track = tracks.get(i);
						tracksSno.put(track.id, i);
						file.writeBytes("<Data>");
						file.writeBytes("<0>" + i + "</0>");
						// Text values are URL-encoded as UTF-8 because writeBytes keeps only the
						// low byte of each char; the encoded form is plain ASCII and survives
						// that.
						file.writeBytes("<1>" + URLEncoder.encode(track.name, "UTF-8") + "</1>");
						file.writeBytes("<2>" + URLEncoder.encode(track.album.artist.name, "UTF-8") + "</2>");
						file.writeBytes("<3>" + URLEncoder.encode(track.album.name, "UTF-8") + "</3>");
						// Genre is stored inverted from 255, so genre id 3 is written as 252.
						file.writeBytes("<4>" + (255 - track.genre.id) + "</4>");
						file.writeBytes("<5>" + track.preference + "</5>");
						file.writeBytes("<6>" + track.playTimes + "</6>");
						// lastPlayTime and length are divided by 1000 before writing, so 1234567
						// becomes 1234.
						file.writeBytes("<7>" + (track.lastPlayTime / 1000L) + "</7>");
						file.writeBytes("<8>" + "0" + "</8>");
						file.writeBytes("<9>" + (track.length / 1000) + "</9>");
						file.writeBytes("<10>" + "" + "</10>");
						// Tracks with status 0 store their encoded name in column 11 and type 0;
						// any other status stores the track id and type 1 (see column 14 below).
						if (track.status == 0) {
							file.writeBytes("<11>" + URLEncoder.encode(track.name, "UTF-8") + "</11>");
						}
						else { 
							file.writeBytes("<11>" + track.id + "</11>");
						}
						file.writeBytes("<12>" + "" + "</12>");
						file.writeBytes("<13>" + "0" + "</13>");
						if (track.status == 0) {
							file.writeBytes("<14>" + "0" + "</14>");
						}
						else { 
							file.writeBytes("<14>" + "1" + "</14>");
						}
						file.writeBytes("<15>" + "0" + "</15>");
						file.writeBytes("<16>" + "0" + "</16>");
						file.writeBytes("<17>" + "" + "</17>");
						file.writeBytes("<18>" + "" + "</18>");
						file.writeBytes("<19>" + track.album.artist.id + "</19>");
						file.writeBytes("<20>" + track.album.id + "</20>");
						file.writeBytes("<21>" + track.indexInAlbum + "</21>");
						file.writeBytes("</Data>");
					}
					file.writeBytes("</SongTable>");
					// playList table
					file.writeBytes("<PlayListTable>");
					file.writeBytes("<FieldName><0>sno</0><1>name</1><2>ord</2></FieldName>");
					ArrayList<Playlist> playlists = BrivaLorService.library.getPlaylists();
					// playlist index start from 1
					int playlistsCount = playlists.size();
					// count total track number in all (user) playlists
					int playlistContentSize = 0;
					// Playlist rows are numbered from 1 (i + 1), while song rows start at 0.
					file.writeBytes("<DataNum>" + playlistsCount + "</DataNum>");
					for (int i = 0; i < playlistsCount; i++) {
						Playlist playlist = playlists.get(i);
						file.writeBytes("<Data>");
						file.writeBytes("<0>" + (i + 1) + "</0>");
						file.writeBytes("<1>" + URLEncoder.encode(playlist.name, "UTF-8") + "</1>");
						file.writeBytes("<2>" + playlist.order + "</2>");
						file.writeBytes("</Data>");
						// Playlist track counts are summed here so the content table can state its
						// DataNum before its rows are written.
						playlistContentSize += playlist.tracks.size();
					} 
					file.writeBytes("</PlayListTable>");
					// playList content table
					file.writeBytes("<PlayListContentTable>");
					file.writeBytes("<FieldName><0>sno</0><1>song_sno</1><2>list_sno</2><3>track_no</3></FieldName>");
					file.writeBytes("<DataNum>" + playlistContentSize + "</DataNum>");
					// sno runs across all playlists rather than per playlist. With two playlists
					// of 2 and 3 tracks this writes DataNum 5, sno 1 to 5, list_sno 1,1,2,2,2 and
					// track_no 0,1,0,1,2.
					int sno = 1;
					for (int i = 0; i < playlistsCount; i++) {
						Playlist playlist = playlists.get(i);
						for (int j = 0; j < playlist.tracks.size(); j++) {
							file.writeBytes("<Data>");
							file.writeBytes("<0>" + (sno++) + "</0>");
							// the track index in backup plist
							file.writeBytes("<1>" + tracksSno.get(playlist.tracks.get(j).id) + "</1>");
							// playlist index start from 1
							file.writeBytes("<2>" + (i + 1) + "</2>");
							file.writeBytes("<3>" + j + "</3>");
							file.writeBytes("</Data>");
						}
					} 
					file.writeBytes("</PlayListContentTable>");
					file.writeBytes("</"+ String.format(Locale.US, "%04d_%04d", getMajorVersion(context), getMinorVersion(context)) + ">");
					file.writeBytes("</utf-8_data>");
					file.close();

				} catch (IOException e) {
					BrivaLorDebug.w("backup playlist error");
					try {
						// If the file opened but a write failed, it is closed here before -101 is
						// reported, and no upload is attempted.
						file.close();
					} catch (IOException e2) {
						e2.printStackTrace();
					}
					onAPIError(-101);
					return;
				}

				// The upload is only queued after the file is fully written and closed, so the
				// request always reads a complete backup.
				request.addFilePostParam(CacheUtils.getBackupPlaylistFilePath(context));
				executeIfLogined(request);
			}
		}).start();
	}

	@Override
	protected int parse(String data) {	
		// The server response is not inspected; any reply counts as success.
		return 0;
	}

}
