/*
 * Opens and migrates the app's SQLite database through Android's SQLiteOpenHelper. Both onCreate
 * and onUpgrade run createTables, whose CREATE TABLE IF NOT EXISTS statements build the current
 * schema and leave existing tables alone. onUpgrade then adds columns according to the stored
 * schema version. For versions below 20 it copies rows from the older song, playlist, version,
 * metering, download and history tables into the new tables, then drops the old ones, all inside
 * one transaction. isTableExists guards steps whose source table may be absent, and
 * generateNewHDSongId supplies ids not yet present in song_table.
 */
package com.brivalor.library.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.KKTextCrypto;
import com.brivalor.library.object.Playlist;
import com.brivalor.library.object.Systemlist;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.BrivaLorDebug;

import java.util.HashMap;
import java.util.Random;

/**
 * Package-private; the caller supplies the file name and schema version, and the framework picks
 * onCreate or onUpgrade on open by comparing that version with the one stored in the file.
 */
class KKDBHelper extends SQLiteOpenHelper {
	
	KKDBHelper(Context context, String name, int version) {
		// A null cursor factory makes queries return the default cursor type.
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		this.createTables(db);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The notification is sent before the transaction opens, so it fires even if the migration
		// later rolls back.
		BrivaLorService.notifyUpgradingDatabase();
		db.beginTransaction();
		try {
			// Runs first so the target tables (playlist, metering, history, systemlist,
			// cpl_version) exist before any rows are copied into them.
			this.createTables(db);
			// The version checks are independent and cumulative: upgrading from version 10 runs
			// the below-11, below-19 and below-20 blocks in that order.
			if (oldVersion < 11) {
				db.execSQL("ALTER TABLE song_table ADD COLUMN preference INTEGER DEFAULT 0");
	    	}
			if (oldVersion < 19) {
				db.execSQL("ALTER TABLE song_table ADD COLUMN song_is_explicit INTEGER DEFAULT 0");
				db.execSQL("ALTER TABLE song_table ADD COLUMN album_is_explicit INTEGER DEFAULT 0");
				// Guarded because ALTER TABLE on a table that does not exist would throw and roll
				// back the whole upgrade.
				if (isTableExists(db, "player_history_table")) {
					db.execSQL("ALTER TABLE player_history_table ADD COLUMN song_is_explicit INTEGER DEFAULT 0");
					db.execSQL("ALTER TABLE player_history_table ADD COLUMN album_is_explicit INTEGER DEFAULT 0");
				}
			}
			if (oldVersion < 20) {
		    	Cursor c;
		    	// Maps an old text song_id to the generated integer id, so the playlist pass below
		    	// can translate non-numeric track ids.
		    	HashMap<String, Integer> updateList = new HashMap<String, Integer>();
	    		
		    	// Song table
		    	db.execSQL("ALTER TABLE song_table ADD COLUMN sync_flag INTEGER DEFAULT -1");
		    	db.execSQL("ALTER TABLE song_table ADD COLUMN album_cover_version INTEGER DEFAULT -1");
		    	c = db.query("song_table", new String[]{"song_id", "song_status", "song_length"}, null, null, null, null, null);
		    	if (c.moveToFirst()) {
					do {
						int songStatus, songLength, newSongId = 0;
						String songId;
						ContentValues cv;
						
						// Parse information
						songId = c.getString(0);
						songStatus = c.getInt(1);
						songLength = c.getInt(2);
						// The stored length is scaled by 1000, e.g. 215 becomes 215000, and
						// written back below for every row whatever its status.
						songLength = songLength * 1000;
						cv = new ContentValues();
						
						// Handle different status
						switch (songStatus) {
						case -1:
							// For status -1 the old text id moves into song_name and a generated
							// id replaces the key, e.g. row "abc" becomes id -12345 named "abc".
							newSongId = this.generateNewHDSongId(db);
							cv.put("song_status", 0);
							cv.put("song_id", newSongId);
							cv.put("song_name", songId);
							updateList.put(songId, newSongId);
							break;
						case 0:
						case 1:
							cv.put("song_status", 1);
							break;
						case 2:
						case 3:
							cv.put("song_status", 2);
							break;
						case 4:
							cv.put("song_status", 3);
							break;
						case 5:
						case 6:
						case 7:
							cv.put("song_status", 1);
							break;
						case -2:
							cv.put("song_status", 1);
							break;
						}
						
						// Update song_length
						cv.put("song_length", (long) songLength);
						
						// Do update
						db.update("song_table", cv, "song_id=?", new String[]{songId});
					} while (c.moveToNext());
		    	}
		    	c.close();
		    	
		    	// KK playlist table
		    	Playlist playlist;
		    	int playlistNameIndex, playlistOrderIndex;
		    	int playlistSnoIndex;
		    	Track track;
		    	Cursor playlistContentCursor = null;
		    	// Each row of the old playlist table is rebuilt as a Playlist object and then
		    	// written as one row of the new playlist table.
		    	c = db.query("play_list_table", null, null, null, null, null, null);
		    	playlistNameIndex = c.getColumnIndex("list_name");
		    	playlistOrderIndex = c.getColumnIndex("list_ord");
		    	playlistSnoIndex = c.getColumnIndex("list_sno");
		    	if (c.moveToFirst()) {
		    		do {
		    			playlist = new Playlist();
		    			
		    			// Retrieve playlist content
		    			playlist.name = c.getString(playlistNameIndex);
		    			playlist.order = c.getInt(playlistOrderIndex);
		    			int listSno = c.getInt(playlistSnoIndex);
		    			// Ordered by track_no so the rebuilt track list keeps the old playlist
		    			// order.
		    			playlistContentCursor = db.query("play_list_content_table", 
		    					new String[]{"song_id"}, "list_sno=" + listSno, null, null, null, "track_no");
		    			if (playlistContentCursor.moveToFirst()) {
		    				do {
		    					track = new Track();
		    					String trackId = playlistContentCursor.getString(0);
		    					try {
		    						// Numeric ids parse directly; ids that fail to parse were
		    						// renamed in the song pass and are looked up in updateList.
		    						track.id = Integer.parseInt(trackId);
		    					} catch (NumberFormatException e) {		    						
		    						track.id = updateList.get(trackId);
		    					}
		    					playlist.tracks.add(track);
		    					// Each track gets the next index from maxIndex, e.g. three tracks
		    					// starting at 0 receive 0, 1 and 2, leaving maxIndex at 3.
		    					playlist.trackIndex.add(playlist.maxIndex++);
		    				} while (playlistContentCursor.moveToNext());
		    			}
		    			playlistContentCursor.close();
		    			
		    			// Insert into new playlist table
		    			ContentValues cv = playlist.getContentValue();
		    			// The new playlist row is inserted only inside this branch, when the
		    			// mapping table exists; if no mapping row matches, server_id keeps its
		    			// column default of -1.
		    			if (this.isTableExists(db, "cloud_pl_mapping_table")) {
		    				Cursor mappingCursor = db.query("cloud_pl_mapping_table", new String[] {"pl_server_id"}, "list_sno=" + listSno, null, null, null, null);
		    				
			    			// Match server ID
		    				int serverIdIndex = mappingCursor.getColumnIndex("pl_server_id");
		    				if (mappingCursor.moveToFirst()) {
		    					cv.put("server_id", mappingCursor.getInt(serverIdIndex));	    					
		    				}
		    				db.insert("playlist", null, cv);
		    				mappingCursor.close();
		    			}
		    		} while (c.moveToNext());
		    		playlistContentCursor.close();
		    	}
		    	c.close();
		    	
		    	// Versions 
		    	if (this.isTableExists(db, "cloud_versions_table")) {
			    	c = db.query("cloud_versions_table", null, null, null, null, null, null);
			    	int versionKeyIndex = c.getColumnIndex("cloud_version_key");
			    	int versionIndex = c.getColumnIndex("cloud_version_value");
			    	if (c.moveToFirst()) {
			    		do {
			    			if (c.getString(versionKeyIndex).equals("song_table")) {
			    				ContentValues cv = new ContentValues();
			    				cv.put("key", 0);
			    				cv.put("version", c.getInt(versionIndex));
			    				db.insert("cpl_version", null, cv);    				
			    			} else if (c.getString(versionKeyIndex).equals("play_list_table")) { 
			    				ContentValues cv = new ContentValues();
			    				cv.put("key", 1);
			    				cv.put("version", c.getInt(versionIndex));
			    				db.insert("cpl_version", null, cv);
			    			} else {
			    				ContentValues cv = new ContentValues();
			    				cv.put("version", c.getInt(versionIndex));
			    				db.update("playlist", cv, "server_id=" + c.getString(versionKeyIndex), null);
			    			}
			    		} while(c.moveToNext());
			    	}
		    	}
		    	c.close();
		    	
		    	// Lismo_Meter_table
		    	if (this.isTableExists(db, "lismo_meter_table")) {
		    		c = db.query("lismo_meter_table", null, null, null, null, null, null);
		    		int mnoIndex = c.getColumnIndex("mno");
		    		int songIndex = c.getColumnIndex("song_id");
		    		int timeIndex = c.getColumnIndex("timestamp");
		    		int playTimeIndex = c.getColumnIndex("played_time");
		    		int onlineIndex = c.getColumnIndex("is_online");
		    		int checksumIndex = c.getColumnIndex("meter_check_sum");
		    		int lengthIndex = c.getColumnIndex("meter_song_length");
		    		if (c.moveToFirst()) {
		    			do {
		    				int mno = c.getInt(mnoIndex);
		    				int songId = c.getInt(songIndex);
		    				long time = c.getLong(timeIndex);
		    				long playTime = c.getLong(playTimeIndex);
		    				String checksum = c.getString(checksumIndex);
		    				
		    				// Validate 
		    				if (KKTextCrypto.getCheckSUMValue(String.valueOf(mno + songId + time)).equals(checksum) 
		    						&& !checksum.equals("")) {
		    					ContentValues cv = new ContentValues();
		    					cv.put("song_id", songId);
			    				cv.put("time_millis", time);
			    				cv.put("played_time", playTime);
			    				cv.put("play_status", c.getInt(onlineIndex));
			    				cv.put("song_length", c.getLong(lengthIndex));
			    				// The new row gets a checksum over the sum of songId, time and
			    				// playTime, so it is tied to the played time rather than to mno.
			    				cv.put("checksum", 
			    						KKTextCrypto.getCheckSUMValue(String.valueOf(songId + time + playTime)));
			    				db.insert("metering", null, cv);
		    				} else {
		    					BrivaLorDebug.e("Invalid Metering checksum");
		    				}
		    			} while (c.moveToNext());
		    		}
		    		c.close();
		    	}
		    	
		    	// Download table
		    	if (this.isTableExists(db, "download_list_table")) {
			    	c = db.query("download_list_table", new String[]{"song_id"}, null, null, null, null, null);
			    	int songIdIndex = c.getColumnIndex("song_id");
			    	// All download rows are appended in query order to one Systemlist, which is
			    	// stored as a single systemlist row of type 0.
			    	Systemlist systemlist = new Systemlist();
			    	if (c.moveToFirst()) {
			    		do {
			    			Track aTrack = new Track();
			    			aTrack.id = c.getInt(songIdIndex);
			    			systemlist.addTrackAtListTail(aTrack);
			    		} while (c.moveToNext());
			    	}
			    	c.close();
			    	systemlist.type = 0;
			    	ContentValues cv = systemlist.getContentValue();
			    	db.insert("systemlist", null, cv);
		    	}
		    	
		    	// history table
		    	if (this.isTableExists(db, "player_history_table")) {
			    	// Copies each history row column for column; the explicit-flag columns are
			    	// present because the below-19 step added them to this table.
			    	c = db.query("player_history_table", null, null, null, null, null, null);
			    	int songIdIndex = c.getColumnIndex("song_id");
			    	int songNameIndex = c.getColumnIndex("song_name");
			    	int albumIdIndex = c.getColumnIndex("album_id");
			    	int albumNameIndex = c.getColumnIndex("album_name");
			    	int artistIdIndex = c.getColumnIndex("artist_id");
			    	int artistNameIndex = c.getColumnIndex("artist_name");
			    	int songIsExplicitIndex = c.getColumnIndex("song_is_explicit");
			    	int albumIsExplicitIndex = c.getColumnIndex("album_is_explicit");
			    	int songLengthIndex = c.getColumnIndex("song_length");
			    	if (c.moveToFirst()) {
			    		do {
			    			ContentValues cv = new ContentValues();
			    			cv.put("song_id", c.getInt(songIdIndex));
			    			cv.put("song_name", c.getString(songNameIndex));
			    			cv.put("album_id", c.getInt(albumIdIndex));
			    			cv.put("album_name", c.getString(albumNameIndex));
			    			cv.put("artist_id", c.getInt(artistIdIndex));
			    			cv.put("artist_name", c.getString(artistNameIndex));
			    			cv.put("song_is_explicit", c.getInt(songIsExplicitIndex));
			    			cv.put("album_is_explicit", c.getInt(albumIsExplicitIndex));
			    			cv.put("song_length", c.getLong(songLengthIndex));
			    			db.insert("history", null, cv);
			    		} while (c.moveToNext());
			    	}
		    	}
		    	c.close();
		    		    	
		    	// Drop old tables
		    	db.execSQL("DROP TABLE IF EXISTS player_history_table");		    	
		    	db.execSQL("DROP TABLE IF EXISTS play_list_table");
		    	db.execSQL("DROP TABLE IF EXISTS play_list_content_table");
		    	db.execSQL("DROP TABLE IF EXISTS meter_table");
		    	db.execSQL("DROP TABLE IF EXISTS lismo_meter_table");
		    	db.execSQL("DROP TABLE IF EXISTS play_temp_list_table");	
		    	db.execSQL("DROP TABLE IF EXISTS download_list_table");
		    	db.execSQL("DROP TABLE IF EXISTS play_times_grade_table");
		    	db.execSQL("DROP TABLE IF EXISTS bug_report_table");
		    	db.execSQL("DROP TABLE IF EXISTS cloud_versions_table");
		    	db.execSQL("DROP TABLE IF EXISTS cloud_pl_mapping_table");
	    	}
			// Reached only if no step threw; endTransaction in the finally block then commits, and
			// otherwise it rolls every change back.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * Every statement uses IF NOT EXISTS, so it is harmless on upgrade. song_table already has the
	 * columns that onUpgrade adds with ALTER TABLE, so a fresh install gets them directly. Its key
	 * stays TEXT, while the newer tables store song_id as INTEGER.
	 */
	private void createTables(SQLiteDatabase db) {
    	// Song table
    	db.execSQL("CREATE TABLE IF NOT EXISTS song_table ("	+ 
    			"song_id TEXT PRIMARY KEY NOT NULL,"			+ 
    			"song_name TEXT NOT NULL,"						+ 
    			"album_id INTEGER DEFAULT -1,"					+ 
    			"album_name TEXT,"								+ 
    			"album_cover_version INTEGER DEFAULT -1,"		+
    			"artist_id INTEGER DEFAULT -1,"					+ 
    			"artist_name TEXT,"								+ 
    			"genre_id INTEGER DEFAULT -1,"					+ 
    			"song_length INTEGER DEFAULT 0,"				+ 
    			"song_status INTEGER DEFAULT 0,"				+ 
    			"last_play_time LONG DEFAULT 0,"				+ 
    			"play_times INTEGER DEFAULT 0,"					+ 
    			"song_idx INTEGER DEFAULT -1,"					+ 
    			"preference INTEGER DEFAULT 0,"					+
    			"song_is_explicit INTEGER DEFAULT 0,"			+
    			"album_is_explicit INTEGER DEFAULT 0,"			+
    			"sync_flag INTEGER DEFAULT -1" 					+ ");");
    	
    	// Playlist table
    	db.execSQL("CREATE TABLE IF NOT EXISTS playlist ("		+ 
    			"id INTEGER PRIMARY KEY AUTOINCREMENT,"			+ 
    			"server_id INTEGER DEFAULT -1,"					+ 
    			"version INTEGER DEFAULT -1,"					+ 
    			"name TEXT NOT NULL,"							+ 
    			"current_order INTEGER DEFAULT -1,"				+ 
    			"original_order INTEGER DEFAULT -1,"			+ 
    			"current_content TEXT,"							+ 
    			"original_content TEXT,"						+ 
    			"sync_flag INTEGER DEFAULT -1" 					+ ");");
    	
    	// Metering table
    	db.execSQL("CREATE TABLE IF NOT EXISTS metering ("		+ 
    			"id INTEGER PRIMARY KEY AUTOINCREMENT,"			+ 
    			"song_id INTEGER NOT NULL,"						+ 
    			"time_millis LONG DEFAULT 0,"					+ 
    			"played_time LONG DEFAULT 0,"					+
    			"play_status INTEGER DEFAULT 0,"				+ 
    			"checksum TEXT NOT NULL,"						+ 
    			"song_length LONG DEFAULT 0" 					+ ");"); 
    	
    	// Error report table
    	db.execSQL("CREATE TABLE IF NOT EXISTS error_report ("	+ 
    			"id INTEGER PRIMARY KEY AUTOINCREMENT,"			+ 
    			"time_millis INTEGER NOT NULL,"					+ 
    			"content TEXT NOT NULL,"						+ 
    			"level INTEGER DEFAULT 0" 						+ ");"); 
    	
    	// Cloud version table
    	db.execSQL("CREATE TABLE IF NOT EXISTS cpl_version ("	+  
    			"key INTEGER PRIMARY KEY NOT NULL," 			+ 
    			"version INTEGER NOT NULL" 						+ ");"); 
    	
    	// History table
    	db.execSQL("CREATE TABLE IF NOT EXISTS history ("		+ 
    			"id INTEGER PRIMARY KEY AUTOINCREMENT,"			+ 
    			"song_id INTEGER NOT NULL,"						+ 
    			"song_name TEXT NOT NULL,"						+ 
    			"album_id INTEGER DEFAULT -1,"					+
    			"album_name TEXT,"								+
    			"artist_id INTEGER DEFAULT -1,"					+
    			"artist_name TEXT,"								+
    			"song_is_explicit INTEGER DEFAULT 0,"			+
    			"album_is_explicit INTEGER DEFAULT 0,"			+
    			"song_length INTEGER DEFAULT 0" 				+ ");");
    	
    	// System list table
    	db.execSQL("CREATE TABLE IF NOT EXISTS systemlist (" 	+ 
    			"id INTEGER PRIMARY KEY AUTOINCREMENT,"			+ 
    			"type INTEGER NOT NULL,"						+ 
    			"content TEXT" 									+ ");");
	}
	
	/**
	 * Looks the name up in sqlite_master; DISTINCT collapses index entries that share the table's
	 * tbl_name, and any returned row means the table exists.
	 */
	private boolean isTableExists(SQLiteDatabase db, String table) {
		boolean tableExists = true;
		Cursor c = db.rawQuery(
				"select DISTINCT tbl_name from sqlite_master where tbl_name = '" + table + "'", null);
		if (c.getCount() > 0) {
			tableExists = true;
		} else {
			tableExists = false;
		}
		c.close();
		return tableExists;
	}
	
	/**
	 * Draws random ints until one matches no song_table row, running a query for each attempt.
	 */
	private int generateNewHDSongId(SQLiteDatabase db) {
		int songId = 0;
		Cursor cursor = null;
		boolean isUnique = false;
		while (!isUnique) {
			Random rand = new Random();
			songId = rand.nextInt();
			// Positive draws are negated, so results are zero or negative, e.g. 42 becomes -42.
			if (songId > 0) {
				songId *= -1;
			}
			cursor = db.query("song_table", new String[] {"song_id"}, "song_id=" + String.valueOf(songId), null, null, null, null);
			if (cursor.getCount() == 0) {
				isUnique = true;
			}
			cursor.close();
		}
		return songId;
	}
}
