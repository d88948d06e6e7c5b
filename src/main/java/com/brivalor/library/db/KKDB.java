package com.brivalor.library.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.KKTextCrypto;
import com.brivalor.library.listener.KKDBListener;
import com.brivalor.library.object.Album;
import com.brivalor.library.object.Artist;
import com.brivalor.library.object.MeteringData;
import com.brivalor.library.object.Playlist;
import com.brivalor.library.object.Systemlist;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.BrivaLorDebug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * The library database of the signed-in user, over the tables KKDBHelper creates.
 * sync_flag of songs and playlists: -1 synced, 0 added, 1 updated (renamed), 2 removed. Removed
 * rows stay until the next version update, so the cloud sync can push them.
 * cpl_version keys: 0 library version, 1 playlist list version.
 */
public class KKDB {

	private static final int DATABASE_VERSION = 20;
	private static final String LIBRARY_CMD_TABLE = "cloud_lib_cmd_queue_table";
	private static final String PLAYLIST_CMD_TABLE = "cloud_pl_cmd_queue_table";
	private static final String PLAYLIST_CONTENT_CMD_TABLE = "cloud_plc_cmd_queue_table";

	/**
	 * Set while command queues of the old cloud sync are left in the database.
	 */
	public boolean hasOldCPLCmds;

	private KKDBHelper helper;
	private SQLiteDatabase db;
	private int runningTasks = 0;
	private ArrayList<KKDBListener> listeners = new ArrayList<KKDBListener>();

	public KKDB(Context context) {
		helper = new KKDBHelper(context, "brivalor_" + BrivaLorService.user.uid + ".db", DATABASE_VERSION);
		db = helper.getWritableDatabase();
		dropCmdTable(null);
	}

	public void close() {
		helper.close();
	}

	/**
	 * Returns false when no database task is running. Otherwise the listener is told once the
	 * running tasks end.
	 */
	public synchronized boolean attachListenerIfRunning(KKDBListener listener) {
		if (runningTasks == 0)
			return false;
		listeners.add(listener);
		return true;
	}

	public int generateNewHDSongId() {
		Random rand = new Random();
		while (true) {
			int songId = rand.nextInt();
			if (songId > 0)
				songId *= -1;
			Cursor c = db.query("song_table", new String[] {"song_id"}, "song_id=?", new String[] {String.valueOf(songId)}, null, null, null);
			boolean isUnique = c.getCount() == 0;
			c.close();
			if (isUnique)
				return songId;
		}
	}

	/**
	 * Fills the maps with the library songs, sharing one Album and Artist per id, and returns the
	 * library version.
	 */
	public int loadTracks(SparseArray<Track> tracks, SparseArray<Album> albums, SparseArray<Artist> artists) {
		Cursor c = db.query("song_table", null, "sync_flag<>?", new String[] {"2"}, null, null, null);
		while (c.moveToNext()) {
			Track track = readTrack(c);
			if (albums.indexOfKey(track.album.id) < 0)
				albums.put(track.album.id, track.album);
			else
				track.album = albums.get(track.album.id);
			if (artists.indexOfKey(track.album.artist.id) < 0)
				artists.put(track.album.artist.id, track.album.artist);
			else
				track.album.artist = artists.get(track.album.artist.id);
			tracks.put(track.id, track);
		}
		c.close();
		return getVersion(0);
	}

	/**
	 * Fills the map with the playlists, their tracks taken from the loaded library, and returns the
	 * playlist list version.
	 */
	public int loadPlaylists(SparseArray<Playlist> playlists, SparseArray<Track> tracks) {
		Cursor c = db.query("playlist", null, "sync_flag<>?", new String[] {"2"}, null, null, null);
		while (c.moveToNext()) {
			Playlist playlist = readPlaylist(c, "current_content", tracks);
			playlists.put(playlist.id, playlist);
		}
		c.close();
		return getVersion(1);
	}

	/**
	 * Newest first; rowIds runs parallel to historyList.
	 */
	public void loadHistoryList(ArrayList<Track> historyList, ArrayList<Integer> rowIds) {
		Cursor c = db.query("history", null, null, null, null, null, "id DESC");
		while (c.moveToNext()) {
			Track track = new Track();
			track.id = c.getInt(c.getColumnIndex("song_id"));
			track.name = c.getString(c.getColumnIndex("song_name"));
			track.album.id = c.getInt(c.getColumnIndex("album_id"));
			track.album.name = c.getString(c.getColumnIndex("album_name"));
			track.album.artist.id = c.getInt(c.getColumnIndex("artist_id"));
			track.album.artist.name = c.getString(c.getColumnIndex("artist_name"));
			track.isExplicit = c.getInt(c.getColumnIndex("song_is_explicit")) != 0;
			track.album.isExplicit = c.getInt(c.getColumnIndex("album_is_explicit")) != 0;
			track.length = c.getLong(c.getColumnIndex("song_length"));
			historyList.add(track);
			rowIds.add(c.getInt(c.getColumnIndex("id")));
		}
		c.close();
	}

	/**
	 * Replaces the whole library and all playlists; the stored playlists get new ids and fill the
	 * playlist map.
	 */
	public void restoreBackupData(int libraryVersion, int playlistListVersion, ArrayList<Track> tracks,
			ArrayList<Playlist> playlists, SparseArray<Playlist> playlistMap) {
		begin();
		try {
			db.delete("song_table", null, null);
			db.delete("playlist", null, null);
			for (Track track : tracks)
				db.insert("song_table", null, track.getContentValue());
			playlistMap.clear();
			for (Playlist playlist : playlists) {
				playlist.id = (int) db.insert("playlist", null, playlist.getContentValue());
				playlistMap.put(playlist.id, playlist);
			}
			putVersion(0, libraryVersion);
			putVersion(1, playlistListVersion);
			db.setTransactionSuccessful();
		} finally {
			end();
		}
	}

	/**
	 * After a library sync: removed songs are dropped and every song counts as synced.
	 */
	public void updateLibraryVersion(int version) {
		begin();
		try {
			db.delete("song_table", "sync_flag=?", new String[] {"2"});
			ContentValues cv = new ContentValues();
			cv.put("sync_flag", -1);
			db.update("song_table", cv, null, null);
			putVersion(0, version);
			db.setTransactionSuccessful();
		} finally {
			end();
		}
	}

	/**
	 * After a playlist list sync: removed playlists are dropped, and the given ones are stored as
	 * synced with their server ids, versions and orders.
	 */
	public void updatePlaylistListVersion(int version, ArrayList<Playlist> playlists) {
		begin();
		try {
			db.delete("playlist", "sync_flag=?", new String[] {"2"});
			for (Playlist playlist : playlists) {
				ContentValues cv = new ContentValues();
				cv.put("server_id", playlist.serverId);
				cv.put("version", playlist.version);
				cv.put("current_order", playlist.order);
				cv.put("original_order", playlist.order);
				cv.put("sync_flag", -1);
				db.update("playlist", cv, "id=?", new String[] {String.valueOf(playlist.id)});
			}
			putVersion(1, version);
			db.setTransactionSuccessful();
		} finally {
			end();
		}
	}

	/**
	 * The id of the last synced playlist in its synced order, or -1 when there is none.
	 */
	public int getLastOriginalPlaylistId() {
		Cursor c = db.query("playlist", new String[] {"id"}, "sync_flag<>? AND sync_flag<>?", new String[] {"0", "2"},
				null, null, "original_order DESC", "1");
		int id = c.moveToFirst() ? c.getInt(0) : -1;
		c.close();
		return id;
	}

	/**
	 * The playlist's content is synced at the new version.
	 */
	public void syncPlaylistContent(Playlist playlist, int newVersion) {
		String content = playlist.getTrackIdsString();
		ContentValues cv = new ContentValues();
		cv.put("version", newVersion);
		cv.put("current_content", content);
		cv.put("original_content", content);
		db.update("playlist", cv, "id=?", new String[] {String.valueOf(playlist.id)});
	}

	public void syncPlaylists(ArrayList<Playlist> playlists) {
		begin();
		try {
			for (Playlist playlist : playlists)
				syncPlaylistContent(playlist, playlist.version);
			db.setTransactionSuccessful();
		} finally {
			end();
		}
	}

	/**
	 * Replaces all playlists with the synced ones; they get new ids and fill the playlist map.
	 */
	public void syncAllPlaylists(ArrayList<Playlist> syncedPlaylists, SparseArray<Playlist> playlistMap) {
		begin();
		try {
			db.delete("playlist", null, null);
			playlistMap.clear();
			for (Playlist playlist : syncedPlaylists) {
				playlist.id = (int) db.insert("playlist", null, playlist.getContentValue());
				playlistMap.put(playlist.id, playlist);
			}
			db.setTransactionSuccessful();
		} finally {
			end();
		}
	}

	/**
	 * Applies the server's playlist changes; afterwards the current playlists are synced in their
	 * current order.
	 */
	public void updatePlaylistsDiff(ArrayList<Playlist> addedPlaylists, ArrayList<Playlist> updatedPlaylists,
			ArrayList<Playlist> deletedPlaylists, int playlistListVersion, ArrayList<Playlist> currentPlaylists) {
		begin();
		try {
			for (Playlist playlist : deletedPlaylists)
				db.delete("playlist", "id=?", new String[] {String.valueOf(playlist.id)});
			for (Playlist playlist : updatedPlaylists) {
				ContentValues cv = new ContentValues();
				cv.put("name", playlist.name);
				db.update("playlist", cv, "id=?", new String[] {String.valueOf(playlist.id)});
			}
			for (Playlist playlist : addedPlaylists)
				playlist.id = (int) db.insert("playlist", null, playlist.getContentValue());
			for (Playlist playlist : currentPlaylists) {
				ContentValues cv = new ContentValues();
				cv.put("current_order", playlist.order);
				cv.put("original_order", playlist.order);
				cv.put("sync_flag", -1);
				db.update("playlist", cv, "id=?", new String[] {String.valueOf(playlist.id)});
			}
			putVersion(1, playlistListVersion);
			db.setTransactionSuccessful();
		} finally {
			end();
		}
	}

	/**
	 * Stores the server's library changes as synced.
	 */
	public void syncTracks(ArrayList<Track> addedTracks, ArrayList<Track> updatedTracks, ArrayList<Track> deletedTracks) {
		begin();
		try {
			for (Track track : deletedTracks)
				db.delete("song_table", "song_id=?", new String[] {String.valueOf(track.id)});
			for (Track track : addedTracks)
				db.insertWithOnConflict("song_table", null, track.getContentValue(), SQLiteDatabase.CONFLICT_REPLACE);
			for (Track track : updatedTracks) {
				ContentValues cv = new ContentValues();
				cv.put("preference", track.preference);
				db.update("song_table", cv, "song_id=?", new String[] {String.valueOf(track.id)});
			}
			db.setTransactionSuccessful();
		} finally {
			end();
		}
	}

	public long addTrackToHistory(Track track) {
		ContentValues cv = new ContentValues();
		cv.put("song_id", track.id);
		cv.put("song_name", track.name);
		cv.put("album_id", track.album.id);
		cv.put("album_name", track.album.name);
		cv.put("artist_id", track.album.artist.id);
		cv.put("artist_name", track.album.artist.name);
		cv.put("song_is_explicit", track.isExplicit ? 1 : 0);
		cv.put("album_is_explicit", track.album.isExplicit ? 1 : 0);
		cv.put("song_length", track.length);
		return db.insert("history", null, cv);
	}

	/**
	 * A playlist made here: it is stored as added, with no synced content yet.
	 */
	public void addPlaylist(Playlist playlist) {
		playlist.syncFlag = 0;
		ContentValues cv = playlist.getContentValue();
		cv.put("original_content", "");
		cv.put("sync_flag", 0);
		playlist.id = (int) db.insert("playlist", null, cv);
	}

	/**
	 * A song added here: it is stored as added.
	 */
	public void addTrack(Track track) {
		track.syncFlag = 0;
		ContentValues cv = track.getContentValue();
		cv.put("last_play_time", track.lastPlayTime);
		cv.put("sync_flag", 0);
		db.insertWithOnConflict("song_table", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void updateTrackLength(Track track) {
		ContentValues cv = new ContentValues();
		cv.put("song_length", track.length);
		db.update("song_table", cv, "song_id=?", new String[] {String.valueOf(track.id)});
	}

	public void updateTrackName(Track track) {
		ContentValues cv = new ContentValues();
		cv.put("song_name", track.name);
		db.update("song_table", cv, "song_id=?", new String[] {String.valueOf(track.id)});
	}

	public void updateTrackAlbum(Track track) {
		ContentValues cv = new ContentValues();
		cv.put("album_id", track.album.id);
		cv.put("album_name", track.album.name);
		cv.put("album_cover_version", track.album.coverVersion);
		cv.put("album_is_explicit", track.album.isExplicit ? 1 : 0);
		cv.put("artist_id", track.album.artist.id);
		cv.put("artist_name", track.album.artist.name);
		db.update("song_table", cv, "song_id=?", new String[] {String.valueOf(track.id)});
	}

	public void updateAlbumName(Album album) {
		ContentValues cv = new ContentValues();
		cv.put("album_name", album.name);
		db.update("song_table", cv, "album_id=?", new String[] {String.valueOf(album.id)});
	}

	public void updateArtistName(Artist artist) {
		ContentValues cv = new ContentValues();
		cv.put("artist_name", artist.name);
		db.update("song_table", cv, "artist_id=?", new String[] {String.valueOf(artist.id)});
	}

	public void updateAlbumCoverVersion(Album album) {
		ContentValues cv = new ContentValues();
		cv.put("album_cover_version", album.coverVersion);
		db.update("song_table", cv, "album_id=?", new String[] {String.valueOf(album.id)});
	}

	public void updateAlbumCoverVersions(ArrayList<Album> albums) {
		begin();
		try {
			for (Album album : albums)
				updateAlbumCoverVersion(album);
			db.setTransactionSuccessful();
		} finally {
			end();
		}
	}

	/**
	 * Reads the stored system list of the type into list (id and type) and returns its track ids
	 * in order; a missing list is created empty.
	 */
	public ArrayList<Integer> initalSystemListContent(Systemlist list, int type) {
		ArrayList<Integer> trackIds = new ArrayList<Integer>();
		list.type = type;
		Cursor c = db.query("systemlist", new String[] {"id", "content"}, "type=?", new String[] {String.valueOf(type)}, null, null, null);
		if (c.moveToFirst()) {
			list.id = c.getInt(0);
			String content = c.getString(1);
			if (content != null && !content.equals("")) {
				for (String trackId : content.split(","))
					trackIds.add(Integer.parseInt(trackId));
			}
		} else {
			list.id = (int) db.insert("systemlist", null, list.getContentValue());
		}
		c.close();
		return trackIds;
	}

	public void updateSystemListContent(Systemlist list) {
		db.update("systemlist", list.getContentValue(), "id=?", new String[] {String.valueOf(list.id)});
	}

	public void clearAllDownloadedTracks() {
		ContentValues cv = new ContentValues();
		cv.put("song_status", Track.Status.NOT_DOWNLOADED);
		db.update("song_table", cv, "song_status=?", new String[] {String.valueOf(Track.Status.DOWNLOADED)});
	}

	/**
	 * A playlist not pushed yet is deleted; a synced one is kept as removed until the sync.
	 */
	public void removePlaylist(Playlist playlist) {
		db.delete("playlist", "id=? AND sync_flag=?", new String[] {String.valueOf(playlist.id), "0"});
		ContentValues cv = new ContentValues();
		cv.put("sync_flag", 2);
		db.update("playlist", cv, "id=?", new String[] {String.valueOf(playlist.id)});
	}

	/**
	 * A song not pushed yet is deleted; a synced one is kept as removed until the sync.
	 */
	public void removeTrack(Track track) {
		db.delete("song_table", "song_id=? AND sync_flag=?", new String[] {String.valueOf(track.id), "0"});
		ContentValues cv = new ContentValues();
		cv.put("sync_flag", 2);
		db.update("song_table", cv, "song_id=?", new String[] {String.valueOf(track.id)});
	}

	public void removeTracks(ArrayList<Track> tracks) {
		begin();
		try {
			for (Track track : tracks)
				removeTrack(track);
			db.setTransactionSuccessful();
		} finally {
			end();
		}
	}

	public void removeTracksFromHistory(ArrayList<Integer> rowIds) {
		begin();
		try {
			for (int rowId : rowIds)
				removeTrackFromHistory(rowId);
			db.setTransactionSuccessful();
		} finally {
			end();
		}
	}

	public void removeTrackFromHistory(int rowId) {
		db.delete("history", "id=?", new String[] {String.valueOf(rowId)});
	}

	public void renamePlaylist(Playlist playlist) {
		db.execSQL("UPDATE playlist SET name=?, sync_flag=CASE WHEN sync_flag=0 THEN 0 ELSE 1 END WHERE id=?",
				new Object[] {playlist.name, playlist.id});
	}

	public void updatePlaylistContent(Playlist playlist) {
		ContentValues cv = new ContentValues();
		cv.put("current_content", playlist.getTrackIdsString());
		db.update("playlist", cv, "id=?", new String[] {String.valueOf(playlist.id)});
	}

	public void reorderPlaylists(ArrayList<Playlist> playlists) {
		begin();
		try {
			for (Playlist playlist : playlists) {
				ContentValues cv = new ContentValues();
				cv.put("current_order", playlist.order);
				db.update("playlist", cv, "id=?", new String[] {String.valueOf(playlist.id)});
			}
			db.setTransactionSuccessful();
		} finally {
			end();
		}
	}

	public void updateTrackPreference(Track track) {
		db.execSQL("UPDATE song_table SET preference=?, sync_flag=CASE WHEN sync_flag=0 THEN 0 ELSE 1 END WHERE song_id=?",
				new Object[] {track.preference, String.valueOf(track.id)});
	}

	public void updateTrackStatus(Track track) {
		ContentValues cv = new ContentValues();
		cv.put("song_status", track.status);
		db.update("song_table", cv, "song_id=?", new String[] {String.valueOf(track.id)});
	}

	public void updateTrackLastPlayTime(Track track) {
		ContentValues cv = new ContentValues();
		cv.put("last_play_time", track.lastPlayTime);
		db.update("song_table", cv, "song_id=?", new String[] {String.valueOf(track.id)});
	}

	public void clearMeteringData() {
		db.delete("metering", null, null);
	}

	/**
	 * The stored metering records whose checksum holds.
	 */
	public ArrayList<MeteringData> getMeteringData() {
		ArrayList<MeteringData> list = new ArrayList<MeteringData>();
		Cursor c = db.query("metering", new String[] {"song_id", "time_millis", "played_time", "play_status", "song_length", "checksum"},
				null, null, null, null, "id");
		while (c.moveToNext()) {
			MeteringData data = new MeteringData();
			data.trackID = c.getInt(0);
			data.timeMillis = c.getLong(1);
			data.playedTime = c.getLong(2);
			data.playStatus = c.getInt(3);
			data.trackLength = c.getLong(4);
			if (KKTextCrypto.getCheckSUMValue(String.valueOf(data.trackID + data.timeMillis + data.playedTime)).equals(c.getString(5)))
				list.add(data);
			else
				BrivaLorDebug.e("Invalid Metering checksum");
		}
		c.close();
		return list;
	}

	public void addMeteringData(MeteringData data) {
		ContentValues cv = new ContentValues();
		cv.put("song_id", data.trackID);
		cv.put("time_millis", data.timeMillis);
		cv.put("played_time", data.playedTime);
		cv.put("play_status", data.playStatus);
		cv.put("song_length", data.trackLength);
		cv.put("checksum", KKTextCrypto.getCheckSUMValue(String.valueOf(data.trackID + data.timeMillis + data.playedTime)));
		db.insert("metering", null, cv);
	}

	/**
	 * The playlists with changes not pushed yet: renamed (1), removed (2), and every kept synced
	 * playlist in its synced order.
	 */
	public void getUnsyncedPlaylists(ArrayList<Playlist> renamedPlaylists, ArrayList<Playlist> deletedPlaylists,
			ArrayList<Playlist> previousOrderedPlaylists) {
		Cursor c = db.query("playlist", null, null, null, null, null, "original_order");
		while (c.moveToNext()) {
			Playlist playlist = readPlaylist(c, "original_content", null);
			if (playlist.syncFlag == 1)
				renamedPlaylists.add(playlist);
			else if (playlist.syncFlag == 2)
				deletedPlaylists.add(playlist);
			if (playlist.syncFlag != 0 && playlist.syncFlag != 2)
				previousOrderedPlaylists.add(playlist);
		}
		c.close();
	}

	/**
	 * The kept playlists whose content changed since the sync, with their synced content.
	 */
	public ArrayList<Playlist> getUnsyncedPlaylistContent() {
		ArrayList<Playlist> list = new ArrayList<Playlist>();
		Cursor c = db.query("playlist", null, "sync_flag<>? AND current_content<>original_content", new String[] {"2"}, null, null, null);
		while (c.moveToNext())
			list.add(readPlaylist(c, "original_content", null));
		c.close();
		return list;
	}

	/**
	 * The library songs with changes not pushed yet: added (0), updated (1), removed (2).
	 */
	public void getUnSyncedTracks(ArrayList<Track> addedTracks, ArrayList<Track> updatedTracks, ArrayList<Track> deletedTracks) {
		Cursor c = db.query("song_table", null, "sync_flag>=?", new String[] {"0"}, null, null, null);
		while (c.moveToNext()) {
			Track track = readTrack(c);
			if (track.syncFlag == 0)
				addedTracks.add(track);
			else if (track.syncFlag == 1)
				updatedTracks.add(track);
			else if (track.syncFlag == 2)
				deletedTracks.add(track);
		}
		c.close();
	}

	public ArrayList<Track> getHDTracks() {
		ArrayList<Track> list = new ArrayList<Track>();
		Cursor c = db.query("song_table", null, "song_status=?", new String[] {String.valueOf(Track.Status.HD_TRACK)}, null, null, null);
		while (c.moveToNext())
			list.add(readTrack(c));
		c.close();
		return list;
	}

	/**
	 * The queued library commands (JSON strings) of the old cloud sync, in queue order.
	 */
	public ArrayList<String> getLibCmd() {
		ArrayList<String> cmds = new ArrayList<String>();
		Cursor c = queryCmds(LIBRARY_CMD_TABLE, null, null);
		while (c != null && c.moveToNext())
			cmds.add(c.getString(c.getColumnIndex("command")));
		if (c != null)
			c.close();
		return cmds;
	}

	/**
	 * The queued playlist commands of the old cloud sync, in queue order, each row as a map of
	 * its columns (command, action, list_sno, pl_after_list_sno).
	 */
	public ArrayList<HashMap<String, String>> getPlCmd() {
		ArrayList<HashMap<String, String>> cmds = new ArrayList<HashMap<String, String>>();
		Cursor c = queryCmds(PLAYLIST_CMD_TABLE, null, null);
		while (c != null && c.moveToNext()) {
			HashMap<String, String> cmd = new HashMap<String, String>();
			for (int i = 0; i < c.getColumnCount(); i++)
				cmd.put(c.getColumnName(i), c.getString(i));
			cmds.add(cmd);
		}
		if (c != null)
			c.close();
		return cmds;
	}

	/**
	 * The queued content commands (JSON strings) of one playlist from the old cloud sync.
	 */
	public ArrayList<String> getPlcCmd(String playlistId) {
		ArrayList<String> cmds = new ArrayList<String>();
		Cursor c = queryCmds(PLAYLIST_CONTENT_CMD_TABLE, "list_sno=?", new String[] {playlistId});
		while (c != null && c.moveToNext())
			cmds.add(c.getString(c.getColumnIndex("command")));
		if (c != null)
			c.close();
		return cmds;
	}

	public void deleteOldCPLLibraryCmdQueue() {
		dropCmdTable(LIBRARY_CMD_TABLE);
	}

	public void deleteOldCPLPlaylistCmdQueue() {
		dropCmdTable(PLAYLIST_CMD_TABLE);
	}

	public void deleteOldCPLPlaylistContentCmdQueue() {
		dropCmdTable(PLAYLIST_CONTENT_CMD_TABLE);
	}

	/**
	 * Drops the songs kept as removed; called once a sync has pushed them.
	 */
	public void removeInvalidTracks() {
		db.delete("song_table", "sync_flag=?", new String[] {"2"});
	}

	private Track readTrack(Cursor c) {
		Track track = new Track();
		track.id = c.getInt(c.getColumnIndex("song_id"));
		track.name = c.getString(c.getColumnIndex("song_name"));
		track.length = c.getLong(c.getColumnIndex("song_length"));
		track.album.id = c.getInt(c.getColumnIndex("album_id"));
		track.album.name = c.getString(c.getColumnIndex("album_name"));
		track.album.coverVersion = c.getInt(c.getColumnIndex("album_cover_version"));
		track.album.isExplicit = c.getInt(c.getColumnIndex("album_is_explicit")) != 0;
		track.album.artist.id = c.getInt(c.getColumnIndex("artist_id"));
		track.album.artist.name = c.getString(c.getColumnIndex("artist_name"));
		track.genre.id = c.getInt(c.getColumnIndex("genre_id"));
		track.status = c.getInt(c.getColumnIndex("song_status"));
		track.lastPlayTime = c.getLong(c.getColumnIndex("last_play_time"));
		track.playTimes = c.getInt(c.getColumnIndex("play_times"));
		track.indexInAlbum = c.getInt(c.getColumnIndex("song_idx"));
		track.preference = c.getInt(c.getColumnIndex("preference"));
		track.isExplicit = c.getInt(c.getColumnIndex("song_is_explicit")) != 0;
		track.syncFlag = c.getInt(c.getColumnIndex("sync_flag"));
		return track;
	}

	/**
	 * Content entries are "trackId@index", comma separated. With no library map the tracks carry
	 * only their ids; entries whose track is not in the library are left out.
	 */
	private Playlist readPlaylist(Cursor c, String contentColumn, SparseArray<Track> tracks) {
		Playlist playlist = new Playlist();
		playlist.id = c.getInt(c.getColumnIndex("id"));
		playlist.serverId = c.getInt(c.getColumnIndex("server_id"));
		playlist.version = c.getInt(c.getColumnIndex("version"));
		playlist.name = c.getString(c.getColumnIndex("name"));
		playlist.order = c.getInt(c.getColumnIndex("current_order"));
		playlist.syncFlag = c.getInt(c.getColumnIndex("sync_flag"));
		String content = c.getString(c.getColumnIndex(contentColumn));
		if (content != null && !content.equals("")) {
			for (String entry : content.split(",")) {
				String[] parts = entry.split("@");
				int trackId = Integer.parseInt(parts[0]);
				int index = Integer.parseInt(parts[1]);
				Track track = tracks == null ? new Track() : tracks.get(trackId);
				if (track == null)
					continue;
				if (tracks == null)
					track.id = trackId;
				playlist.tracks.add(track);
				playlist.trackIndex.add(index);
				playlist.maxIndex = Math.max(playlist.maxIndex, index + 1);
			}
		}
		return playlist;
	}

	private int getVersion(int key) {
		Cursor c = db.query("cpl_version", new String[] {"version"}, "key=?", new String[] {String.valueOf(key)}, null, null, null);
		int version = c.moveToFirst() ? c.getInt(0) : 0;
		c.close();
		return version;
	}

	private void putVersion(int key, int version) {
		ContentValues cv = new ContentValues();
		cv.put("key", key);
		cv.put("version", version);
		db.insertWithOnConflict("cpl_version", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * The rows of an old command queue in queue order, or null when the queue is gone.
	 */
	private Cursor queryCmds(String table, String selection, String[] selectionArgs) {
		Cursor t = db.query("sqlite_master", new String[] {"name"}, "type='table' AND name=?", new String[] {table}, null, null, null);
		boolean exists = t.getCount() > 0;
		t.close();
		return exists ? db.query(table, null, selection, selectionArgs, null, null, "rowid") : null;
	}

	/**
	 * Drops an old command queue (none for null, as on opening) and sets hasOldCPLCmds to whether
	 * any old queue is left.
	 */
	private void dropCmdTable(String table) {
		if (table != null)
			db.execSQL("DROP TABLE IF EXISTS " + table);
		Cursor c = db.query("sqlite_master", new String[] {"name"}, "type='table' AND name IN (?,?,?)",
				new String[] {LIBRARY_CMD_TABLE, PLAYLIST_CMD_TABLE, PLAYLIST_CONTENT_CMD_TABLE}, null, null, null);
		hasOldCPLCmds = c.getCount() > 0;
		c.close();
	}

	/**
	 * Starts a transaction counted as a running task; end() tells the waiting listeners once the
	 * last running task ends.
	 */
	private void begin() {
		synchronized (this) {
			runningTasks++;
		}
		db.beginTransaction();
	}

	private void end() {
		db.endTransaction();
		ArrayList<KKDBListener> waiting;
		synchronized (this) {
			if (--runningTasks > 0)
				return;
			waiting = new ArrayList<KKDBListener>(listeners);
			listeners.clear();
		}
		for (KKDBListener listener : waiting)
			listener.onDBEventsCompleted();
	}
}
