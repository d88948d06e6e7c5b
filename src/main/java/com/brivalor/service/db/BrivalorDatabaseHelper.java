package com.brivalor.service.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brivalor.library.crypto.KKTextCrypto;
import com.brivalor.library.media.MediaTrack;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.object.ContentSyncItem;
import com.brivalor.service.object.CplPlaylist;
import com.brivalor.service.object.Track;

import java.util.HashMap;
import java.util.Random;

/**
 * Package-private open helper; callers reach the database through SQLiteOpenHelper, which calls
 * onCreate for a new file and onUpgrade when the stored version is lower than the one passed in.
 */
class BrivalorDatabaseHelper extends SQLiteOpenHelper {
    /**
     * At most one listener is held; setListener replaces any earlier one rather than adding to a
     * list.
     */
    private PlaceholderHelper listener;

    /**
     * The path is handed to SQLiteOpenHelper as the database name, with a null cursor factory so
     * the default cursors are used.
     */
    BrivalorDatabaseHelper(Context context, String path, int version) {
        super(context, path, null, version);
        KKDebug.info("open Db: " + path);
    }

    /**
     * Every statement uses IF NOT EXISTS, so this can run both on a fresh database and at the
     * start of an upgrade without touching tables that already exist.
     */
    private void createTables(SQLiteDatabase db) {
        // song_id is TEXT here, while other tables store song ids as INTEGER; lookups against this
        // table pass the id as a string.
        db.execSQL("CREATE TABLE IF NOT EXISTS all_song_info (" +
                "song_id TEXT PRIMARY KEY NOT NULL," +
                "song_name TEXT NOT NULL," +
                "album_id DEFAULT -1," +
                "album_name TEXT," +
                "album_date TEXT," +
                "album_cover_version INTEGER DEFAULT -1," +
                "album_url TEXT," +
                "song_regular_url TEXT," +
                "artist_id INTEGER DEFAULT -1," +
                "artist_name TEXT," +
                "artist_role TEXT," +
                "artist_photo_url TEXT," +
                "genre_id INTEGER DEFAULT -1," +
                "song_length LONG DEFAULT 0," +
                "song_status INTEGER DEFAULT 0," +
                "last_play_time LONG DEFAULT 0," +
                "play_times INTEGER DEFAULT 0," +
                "song_idx INTEGER DEFAULT -1," +
                "preference INTEGER DEFAULT 0," +
                "song_is_explicit INTEGER DEFAULT 0," +
                "album_is_explicit INTEGER DEFAULT 0," +
                "no_artist_more INTEGER DEFAULT 0," +
                "audio_file_type INTEGER DEFAULT -1," +
                "audio_quality_support TEXT NOT NULL DEFAULT '128k,192k,320k'," +
                "audio_loudness_info TEXT NOT NULL DEFAULT '[]');");
        // version is declared TEXT with a numeric default; the upgrade path writes cloud version
        // numbers into it as longs.
        db.execSQL("CREATE TABLE IF NOT EXISTS playlist (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "server_id LONG DEFAULT -1," +
                "version TEXT NOT NULL DEFAULT 0," +
                "name TEXT NOT NULL," +
                "current_order INTEGER DEFAULT -1," +
                "original_order INTEGER DEFAULT -1," +
                "current_content TEXT," +
                "original_content TEXT," +
                "sync_flag INTEGER DEFAULT -1" +
                ");");
        // checksum is NOT NULL, so every insert into this table must supply one, as the legacy
        // metering copy in onUpgrade does.
        db.execSQL("CREATE TABLE IF NOT EXISTS metering (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "song_id INTEGER NOT NULL," +
                "time_millis LONG DEFAULT 0," +
                "played_time LONG DEFAULT 0," +
                "play_status INTEGER DEFAULT 0," +
                "checksum TEXT NOT NULL," +
                "song_length LONG DEFAULT 0," +
                "user_behavior_log TEXT NOT NULL" +
                ");");
        // key identifies which list a version belongs to; the upgrade writes 0 for the old
        // song_table version and 1 for the old play_list_table version.
        db.execSQL("CREATE TABLE IF NOT EXISTS cpl_version (" +
                "key INTEGER PRIMARY KEY NOT NULL," +
                "version TEXT NOT NULL DEFAULT 0" +
                ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS history (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "song_id INTEGER NOT NULL," +
                "song_name TEXT NOT NULL," +
                "artist_role TEXT," +
                "album_id INTEGER DEFAULT -1," +
                "album_name TEXT," +
                "album_url TEXT," +
                "artist_id INTEGER DEFAULT -1," +
                "artist_name TEXT," +
                "artist_photo_url TEXT," +
                "song_is_explicit INTEGER DEFAULT 0," +
                "album_is_explicit INTEGER DEFAULT 0," +
                "song_length LONG DEFAULT 0," +
                "song_regular_url TEXT," +
                "added_time_millis LONG DEFAULT 0," +
                "no_artist_more INTEGER DEFAULT 0" +
                ");");
        // The UNIQUE constraint on song_id lets the REPLACE statements in migrateLegacyTables
        // overwrite an earlier row for the same song instead of failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS library_download_song (" +
                "song_id INTEGER UNIQUE NOT NULL," +
                "custom_order INTEGER DEFAULT 0" +
                ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS library_favorite_song (" +
                "song_id INTEGER UNIQUE NOT NULL," +
                "custom_order INTEGER DEFAULT 0" +
                ")");
        // Holds only the id and sync flag; song details live in all_song_info under the same
        // song_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS library_all_song (" +
                "song_id TEXT PRIMARY KEY NOT NULL," +
                "sync_flag INTEGER DEFAULT -1" +
                ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS iab (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "order_id TEXT NOT NULL," +
                "receipt TEXT NOT NULL" +
                ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS themes (" +
                "id TEXT PRIMARY KEY," +
                "title TEXT NOT NULL," +
                "description TEXT NOT NULL," +
                "valid_begin LONG DEFAULT 0," +
                "valid_end LONG DEFAULT 0," +
                "is_official INTEGER DEFAULT 1," +
                "preview_image_url TEXT NOT NULL," +
                "icon_url TEXT NOT NULL," +
                "download_url TEXT NOT NULL," +
                "version INTEGER DEFAULT 0," +
                "promotion_type TEXT" +
                ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS profile (" +
                "id LONG PRIMARY KEY," +
                "json_data TEXT" +
                ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS stream_quality (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "session_id TEXT NOT NULL," +
                "event_type TEXT NOT NULL," +
                "content_type TEXT NOT NULL," +
                "content_quality TEXT NOT NULL," +
                "content_id INTEGER DEFAULT 0," +
                "network_type TEXT NOT NULL," +
                "begin_time LONG DEFAULT 0," +
                "duration LONG DEFAULT 0," +
                "mobile_operator_code INTEGER DEFAULT 0," +
                "url TEXT" +
                ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS history_play (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "type TEXT NOT NULL," +
                "content_id INTEGER NOT NULL," +
                "name TEXT NOT NULL," +
                "creator_name TEXT," +
                "is_explicit INTEGER DEFAULT 0," +
                "url_template TEXT," +
                "played_time LONG DEFAULT 0" +
                ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS history_search (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "type TEXT NOT NULL," +
                "content_id INTEGER NOT NULL," +
                "name TEXT NOT NULL," +
                "creator_name TEXT," +
                "is_explicit INTEGER DEFAULT 0," +
                "url_template TEXT," +
                "search_time LONG DEFAULT 0," +
                "extra_data TEXT" +
                ");");
        // recorded_time defaults to -1 when an insert does not set it.
        db.execSQL("CREATE TABLE IF NOT EXISTS event_log (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "recorded_time INTEGER DEFAULT (-1)," +
                "event_name TEXT NOT NULL," +
                "event_info TEXT NOT NULL" +
                ");");
    }

    /**
     * Draws random ints until one is found that no all_song_info row uses as song_id; positive
     * draws are negated so the result is never positive. For example, a draw of 42 becomes -42 and
     * is returned if no row has song_id '-42'.
     */
    int generateUniqueSongId(SQLiteDatabase db) {
        boolean isUnique = false;
        int songId = 0;

        // The loop has no attempt limit; it ends only when the query finds no matching row.
        while (!isUnique) {
            Random rand = new Random();
            songId = rand.nextInt();
            if (songId > 0)
                songId *= -1;

            // The id is compared as a string because song_id is a TEXT column in all_song_info.
            Cursor cursor = db.query("all_song_info",
                    new String[]{"song_id"},
                    "song_id=?",
                    new String[]{String.valueOf(songId)},
                    null, null, null);

            if (cursor.getCount() == 0)
                isUnique = true;

            cursor.close();
        }

        return songId;
    }

    private boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(String.format("PRAGMA table_info('%s');", tableName), null);
            int indexName = cursor.getColumnIndex("name");

            // An empty result, as for a table that does not exist, skips the loop and falls
            // through to false.
            if (cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(indexName);
                    if (columnName.equals(name)) {
                        KKDebug.info("KKDBHelper.checkColumnExist():tableName=" + tableName + " / columnName=" + name + " ... Exist");
                        return true;
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            KKDebug.error("KKDBHelper.checkColumnExist()", ex.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Looks the table up by name in sqlite_master; any matching row means the table exists.
     */
    private boolean checkTableExist(SQLiteDatabase db, String tableName) {
        // The table name is concatenated into the SQL text, so it must not contain a single quote;
        // all callers here pass fixed literal names.
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '" + tableName + "'", null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Copies song_table rows into all_song_info and library_all_song, and expands systemlist lists
     * into the favorite and download tables, then drops both legacy tables whether or not they
     * existed.
     */
    private void migrateLegacyTables(SQLiteDatabase db) {
        if (checkTableExist(db, "song_table")) {
            // Only columns present in both schemas are copied; the remaining all_song_info
            // columns, such as audio_quality_support, take their declared defaults.
            db.execSQL("INSERT INTO all_song_info (" +
                    "song_id, " +
                    "song_name, " +
                    "album_id, " +
                    "album_name, " +
                    "album_cover_version, " +
                    "album_url, " +
                    "artist_id, " +
                    "artist_name, " +
                    "artist_role, " +
                    "artist_photo_url, " +
                    "genre_id, " +
                    "song_length, " +
                    "song_status, " +
                    "last_play_time, " +
                    "play_times, " +
                    "song_idx, " +
                    "preference, " +
                    "song_is_explicit, " +
                    "album_is_explicit, " +
                    "no_artist_more" +
                    ")" +
                    "SELECT song_id," +
                    "song_name," +
                    "album_id," +
                    "album_name," +
                    "album_cover_version," +
                    "album_url," +
                    "artist_id," +
                    "artist_name," +
                    "artist_role," +
                    "artist_photo_url," +
                    "genre_id," +
                    "song_length," +
                    "song_status," +
                    "last_play_time," +
                    "play_times," +
                    "song_idx," +
                    "preference," +
                    "song_is_explicit," +
                    "album_is_explicit," +
                    "no_artist_more " +
                    "FROM song_table");

            // sync_flag moves to library_all_song, since all_song_info has no such column; the
            // same song_id links the two tables.
            db.execSQL("INSERT INTO library_all_song (" +
                    "song_id, " +
                    "sync_flag" +
                    ") " +
                    "SELECT song_id," +
                    "sync_flag " +
                    "FROM song_table");
        }

        // Each systemlist row holds a comma-separated id list in content; type 1 rows feed
        // favorites and type 0 rows feed downloads.
        if (checkTableExist(db, "systemlist")) {
            // The recursive query splits content into one row per id: each step cuts the text
            // before the first comma and keeps the rest. For content '5,7' the rows are (1,'5')
            // and (2,'7'), giving custom_order 0 for 5 and 1 for 7. Rows are written in descending
            // row_id, so if an id appears twice, its earliest position is written last and wins
            // the REPLACE.
            db.execSQL("REPLACE INTO library_favorite_song (" +
                    "song_id, " +
                    "custom_order" +
                    ") " +
                    "WITH RECURSIVE favorite_song_temp(" +
                    "    row_id, song_id, etc) AS(" +
                    "    SELECT 0" +
                    "        , ''" +
                    "        , content || ','" +
                    "    FROM systemlist" +
                    "    WHERE type = 1" +
                    "    UNION ALL" +
                    "    SELECT row_id+1" +
                    "        , SUBSTR(etc, 0, INSTR(etc, ','))" +
                    "        , SUBSTR(etc, INSTR(etc, ',')+1)" +
                    "    FROM favorite_song_temp" +
                    "    WHERE etc <> ''" +
                    ") " +
                    "SELECT song_id, row_id - 1 FROM favorite_song_temp WHERE song_id <> '' ORDER BY row_id DESC;");

            // Same split as the favorite query, applied to the type 0 download list.
            db.execSQL("REPLACE INTO library_download_song (" +
                    "song_id, " +
                    "custom_order" +
                    ") " +
                    "WITH RECURSIVE download_song_temp(" +
                    "    row_id, song_id, etc) AS(" +
                    "    SELECT 0" +
                    "        , ''" +
                    "        , content || ','" +
                    "    FROM systemlist" +
                    "    WHERE type = 0" +
                    "    UNION ALL" +
                    "    SELECT row_id+1" +
                    "        , SUBSTR(etc, 0, INSTR(etc, ','))" +
                    "        , SUBSTR(etc, INSTR(etc, ',')+1)" +
                    "    FROM download_song_temp" +
                    "    WHERE etc <> ''" +
                    ") " +
                    "SELECT song_id, row_id - 1 FROM download_song_temp WHERE song_id <> '' ORDER BY row_id DESC;");
        }

        // Both drops run even when neither table existed, so calling this again leaves nothing
        // behind to copy twice.
        db.execSQL("DROP TABLE IF EXISTS song_table");
        db.execSQL("DROP TABLE IF EXISTS systemlist");
    }

    public void setListener(PlaceholderHelper listener) {
        this.listener = listener;
    }

    /**
     * Only clears the field if the given listener is the one currently held, so a stale caller
     * cannot remove a newer listener.
     */
    public void removeListener(PlaceholderHelper listener) {
        if (this.listener == listener)
            this.listener = null;
    }

    public void notifyListener() {
        // The field is read once into a local so the null check and the call act on the same
        // reference even if the listener is changed in between.
        PlaceholderHelper tmp = listener;
        if (tmp != null)
            tmp.doNothing();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A new database gets the current schema directly and needs no migration.
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The listener is told before the transaction opens, so it runs before any schema change.
        notifyListener();

        // All steps share one transaction: if any statement throws, setTransactionSuccessful is
        // skipped, endTransaction rolls everything back and the exception propagates out of
        // onUpgrade.
        db.beginTransaction();
        try {
            // Current tables are created first so the legacy steps below can insert into playlist,
            // cpl_version, metering and history.
            createTables(db);
            // Steps are checked in ascending order, each against the original oldVersion, so a
            // database from version 10 runs every block below in sequence.
            if (oldVersion < 11) {
                db.execSQL("ALTER TABLE song_table ADD COLUMN preference INTEGER DEFAULT 0");
            }
            if (oldVersion < 19) {
                db.execSQL("ALTER TABLE song_table ADD COLUMN song_is_explicit INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE song_table ADD COLUMN album_is_explicit INTEGER DEFAULT 0");
                // player_history_table is optional, so its columns are added only when the table
                // is present.
                if (checkTableExist(db, "player_history_table")) {
                    db.execSQL("ALTER TABLE player_history_table ADD COLUMN song_is_explicit INTEGER DEFAULT 0");
                    db.execSQL("ALTER TABLE player_history_table ADD COLUMN album_is_explicit INTEGER DEFAULT 0");
                }
            }
            if (oldVersion < 20) {
                // Maps the old text id of each song with status -1 to its newly generated numeric
                // id, so playlist entries that point at those songs can be rewritten below.
                HashMap<String, Integer> generatedIdMap = new HashMap<>();

                db.execSQL("ALTER TABLE song_table ADD COLUMN sync_flag INTEGER DEFAULT -1");
                db.execSQL("ALTER TABLE song_table ADD COLUMN album_cover_version INTEGER DEFAULT -1");

                // Rows are updated in place by their old song_id while this cursor is still open
                // over the same table.
                Cursor cursor = db.query("song_table", new String[]{"song_id", "song_status", "song_length"}, null, null, null, null, null);
                if (cursor.moveToFirst()) {
                    do {
                        String oldSongId = cursor.getString(0);
                        int songStatus = cursor.getInt(1);
                        // The stored length is read as seconds and stored in milliseconds, e.g.
                        // 215 becomes 215000.
                        long songLength = cursor.getInt(2) * 1000;

                        ContentValues updateValues = new ContentValues();

                        // Legacy statuses collapse into fewer values: -2, 0, 1, 5, 6 and 7 become
                        // 1; 4 becomes 3; 2 and 3 become 2; -1 becomes 0. Any other status is left
                        // as is.
                        switch (songStatus) {
                            case -2:
                            case 1:
                            case 6:
                            case 5:
                            case 0:
                            case 7:
                                updateValues.put("song_status", 1);
                                break;
                            case 4:
                                updateValues.put("song_status", 3);
                                break;
                            case 3:
                            case 2:
                                updateValues.put("song_status", 2);
                                break;
                            // For these rows the old song_id held text; it moves into song_name
                            // and the row gets a generated id that is never positive.
                            case -1:
                                int newSongId = generateUniqueSongId(db);
                                generatedIdMap.put(oldSongId, newSongId);

                                updateValues.put("song_status", 0);
                                updateValues.put("song_id", newSongId); // update song id
                                updateValues.put("song_name", oldSongId); // update song name
                                break;
                            default:
                                break;
                        }
                        // The converted length is written for every row, including statuses the
                        // switch leaves unchanged.
                        updateValues.put("song_length", songLength);
                        db.update("song_table", updateValues, "song_id=?", new String[]{oldSongId});
                    } while (cursor.moveToNext());
                }
                cursor.close();

                // Each legacy playlist becomes a CplPlaylist whose tracks come from
                // play_list_content_table in track_no order.
                cursor = db.query("play_list_table", null, null, null, null, null, null);
                int columnListName = cursor.getColumnIndex("list_name");
                int columnListOrder = cursor.getColumnIndex("list_ord");
                int columnListSno = cursor.getColumnIndex("list_sno");
                if (cursor.moveToFirst()) {
                    do {
                        CplPlaylist mPlaylist = new CplPlaylist();
                        mPlaylist.name = cursor.getString(columnListName);
                        mPlaylist.currentOrder = cursor.getInt(columnListOrder);

                        int listSno = cursor.getInt(columnListSno);

                        Cursor contentCursor = db.query("play_list_content_table", new String[]{"song_id"}, "list_sno=" + listSno, null, null, null, "track_no");
                        if (contentCursor.moveToFirst()) {
                            do {
                                Track mTrack = new Track();
                                String songIdStr = contentCursor.getString(0);
                                // Content ids that are numeric are kept; text ids are looked up in
                                // the map filled by the song_table pass above.
                                try {
                                    mTrack.id = Long.parseLong(songIdStr);
                                } catch (NumberFormatException ex) {
                                    mTrack.id = generatedIdMap.get(songIdStr);
                                }

                                mPlaylist.add(mTrack);
                            } while (contentCursor.moveToNext());
                        }
                        contentCursor.close();

                        // The playlist's column values come from CplPlaylist itself; only
                        // server_id may be added below.
                        ContentValues values = mPlaylist.toContentValues();

                        // When a cloud mapping exists, the first pl_server_id found for the list
                        // is stored as server_id.
                        if (checkTableExist(db, "cloud_pl_mapping_table")) {
                            Cursor mappingCursor = db.query("cloud_pl_mapping_table", new String[]{"pl_server_id"}, "list_sno=" + listSno, null, null, null, null);
                            int columnServerId = mappingCursor.getColumnIndex("pl_server_id");
                            if (mappingCursor.moveToFirst()) {
                                long serverId = mappingCursor.getLong(columnServerId);
                                values.put("server_id", serverId);
                            }
                            mappingCursor.close();
                        }

                        db.insert("playlist", null, values);
                    } while (cursor.moveToNext());
                }
                cursor.close();

                // Cloud versions split three ways: the song_table key becomes cpl_version key 0,
                // the play_list_table key becomes key 1, and any other key is taken as a playlist
                // server_id whose version is updated.
                if (checkTableExist(db, "cloud_versions_table")) {
                    cursor = db.query("cloud_versions_table", null, null, null, null, null, null);
                    int columnCloudKey = cursor.getColumnIndex("cloud_version_key");
                    int columnCloudValue = cursor.getColumnIndex("cloud_version_value");
                    if (cursor.moveToFirst()) {
                        do {
                            if (cursor.getString(columnCloudKey).equals("song_table")) {
                                ContentValues values = new ContentValues();
                                values.put("key", 0);
                                values.put("version", cursor.getLong(columnCloudValue));
                                db.insert("cpl_version", null, values);
                            } else if (cursor.getString(columnCloudKey).equals("play_list_table")) {
                                ContentValues values = new ContentValues();
                                values.put("key", 1);
                                values.put("version", cursor.getLong(columnCloudValue));
                                db.insert("cpl_version", null, values);
                            } else {
                                ContentValues values = new ContentValues();
                                values.put("version", cursor.getLong(columnCloudValue));
                                // The key string is placed into the WHERE clause as the server_id
                                // value to match.
                                db.update("playlist", values, "server_id=" + cursor.getString(columnCloudKey), null);
                            }
                        } while (cursor.moveToNext());
                    }
                }
                cursor.close();

                // Only metering rows whose stored checksum matches one recomputed from their own
                // fields are copied; others are logged and dropped.
                if (checkTableExist(db, "lismo_meter_table")) {
                    cursor = db.query("lismo_meter_table", null, null, null, null, null, null);
                    int columnMno = cursor.getColumnIndex("mno");
                    int columnSongId = cursor.getColumnIndex("song_id");
                    int columnTimeMillis = cursor.getColumnIndex("timestamp");
                    int columnPlayedTime = cursor.getColumnIndex("played_time");
                    int columnPlayStatus = cursor.getColumnIndex("is_online");
                    int columnMeterCheckSum = cursor.getColumnIndex("meter_check_sum");
                    int columnMeterSongLength = cursor.getColumnIndex("meter_song_length");
                    if (cursor.moveToFirst()) {
                        do {
                            int mno = cursor.getInt(columnMno);
                            int songId = cursor.getInt(columnSongId);
                            long timeMillis = cursor.getLong(columnTimeMillis);
                            long playedTime = cursor.getLong(columnPlayedTime);
                            String oldChecksum = cursor.getString(columnMeterCheckSum);

                            // The three numbers are added before being turned into text, so mno 3,
                            // song 10 and time 1000 give the input "1013".
                            String newChecksum = KKTextCrypto.getCheckSUMValue(String.valueOf(mno + songId + timeMillis));

                            if (newChecksum.equals(oldChecksum) && !oldChecksum.equals("")) {
                                ContentValues values = new ContentValues();
                                values.put("song_id", songId);
                                values.put("time_millis", timeMillis);
                                values.put("played_time", playedTime);
                                values.put("play_status", cursor.getInt(columnPlayStatus));
                                values.put("song_length", cursor.getLong(columnMeterSongLength));
                                // The new checksum covers a different sum, songId + timeMillis +
                                // playedTime, matching the new table's fields; user_behavior_log
                                // is set because that column is NOT NULL.
                                values.put("checksum", KKTextCrypto.getCheckSUMValue(String.valueOf(songId + timeMillis + playedTime)));
                                values.put("user_behavior_log", "");
                                db.insert("metering", null, values);
                            } else {
                                KKDebug.error("Invalid Metering checksum");
                            }
                        } while (cursor.moveToNext());
                    }
                }
                cursor.close();

                // All download ids are gathered into one ContentSyncItem of type 0 and written as
                // a single systemlist row, which migrateLegacyTables later expands into
                // library_download_song.
                if (checkTableExist(db, "download_list_table")) {
                    cursor = db.query("download_list_table", new String[]{"song_id"}, null, null, null, null, null);
                    int columnSongId = cursor.getColumnIndex("song_id");

                    ContentSyncItem mDownloadSync = new ContentSyncItem();
                    if (cursor.moveToFirst()) {
                        do {
                            Track mTrack = new Track();
                            mTrack.id = cursor.getLong(columnSongId);
                            mDownloadSync.add(mTrack);
                        } while (cursor.moveToNext());
                    }
                    mDownloadSync.type = 0;
                    db.insert("systemlist", null, mDownloadSync.toContentValues());
                    cursor.close();
                }

                // History rows keep the song and album fields that the old table holds; the URL
                // and photo columns are left at their defaults.
                if (checkTableExist(db, "player_history_table")) {
                    cursor = db.query("player_history_table", null, null, null, null, null, null);
                    int columnSongId = cursor.getColumnIndex("song_id");
                    int columnSongName = cursor.getColumnIndex("song_name");
                    int columnAlbumId = cursor.getColumnIndex("album_id");
                    int columnAlbumName = cursor.getColumnIndex("album_name");
                    int columnArtistId = cursor.getColumnIndex("artist_id");
                    int columnArtistName = cursor.getColumnIndex("artist_name");
                    int columnSongIsExplicit = cursor.getColumnIndex("song_is_explicit");
                    int columnAlbumIsExplicit = cursor.getColumnIndex("album_is_explicit");
                    int columnSongLength = cursor.getColumnIndex("song_length");

                    // The time is taken once, so every migrated history row gets the same
                    // added_time_millis.
                    long timeMillis = System.currentTimeMillis();
                    if (cursor.moveToFirst()) {
                        do {
                            ContentValues values = new ContentValues();
                            values.put("song_id", cursor.getLong(columnSongId));
                            values.put("song_name", cursor.getString(columnSongName));
                            values.put("album_id", cursor.getInt(columnAlbumId));
                            values.put("album_name", cursor.getString(columnAlbumName));
                            values.put("artist_id", cursor.getInt(columnArtistId));
                            values.put("artist_name", cursor.getString(columnArtistName));
                            values.put("song_is_explicit", cursor.getInt(columnSongIsExplicit));
                            values.put("album_is_explicit", cursor.getInt(columnAlbumIsExplicit));
                            values.put("song_length", cursor.getLong(columnSongLength));
                            values.put("added_time_millis", timeMillis);

                            db.insert("history", null, values);
                        } while (cursor.moveToNext());
                    }
                }
                cursor.close();

                // Legacy tables are dropped only after all their rows have been copied above, and
                // only within the same transaction.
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
            // history may already have been created by createTables with this column, so the
            // column check stops a duplicate ALTER.
            if (oldVersion < 21) {
                db.execSQL("ALTER TABLE song_table ADD COLUMN no_artist_more INTEGER DEFAULT 0");

                if (checkTableExist(db, "history") && !checkColumnExist(db, "history", "no_artist_more"))
                    db.execSQL("ALTER TABLE history ADD COLUMN no_artist_more INTEGER DEFAULT 0");
            }
            if (oldVersion < 23) {
                if (checkTableExist(db, "song_table") && !checkColumnExist(db, "song_table", "artist_role"))
                    db.execSQL("ALTER TABLE song_table ADD COLUMN artist_role TEXT");

                if (checkTableExist(db, "history") && !checkColumnExist(db, "history", "artist_role"))
                    db.execSQL("ALTER TABLE history ADD COLUMN artist_role TEXT");
            }
            // Songs with preference above 3 are collected into one type 1 systemlist row, which
            // migrateLegacyTables turns into library_favorite_song.
            if (oldVersion < 24) {
                if (checkTableExist(db, "song_table")) {
                    Cursor cursor = db.query("song_table", new String[]{"song_id"}, "preference>3", null, null, null, null);
                    int index = cursor.getColumnIndex("song_id");

                    ContentSyncItem mLangfavorite = new ContentSyncItem();

                    if (cursor.moveToFirst()) {
                        do {
                            Track mTrack = new Track();
                            mTrack.id = cursor.getLong(index);
                            mLangfavorite.add(0, mTrack);
                        } while (cursor.moveToNext());
                    }

                    mLangfavorite.type = 1;
                    db.insert("systemlist", null, mLangfavorite.toContentValues());

                    cursor.close();
                }
            }
            if (oldVersion < 25) {
                if (checkTableExist(db, "song_table") && !checkColumnExist(db, "song_table", "album_url"))
                    db.execSQL("ALTER TABLE song_table ADD COLUMN album_url TEXT");
            }
            if (oldVersion < 26) {
                if (checkTableExist(db, "metering") && !checkColumnExist(db, "metering", "user_behavior_log"))
                    db.execSQL("ALTER TABLE metering ADD COLUMN user_behavior_log TEXT");
            }
            if (oldVersion < 27) {
                if (checkTableExist(db, "history") && !checkColumnExist(db, "history", "album_url"))
                    db.execSQL("ALTER TABLE history ADD COLUMN album_url TEXT");
                if (checkTableExist(db, "history") && !checkColumnExist(db, "history", "artist_photo_url"))
                    db.execSQL("ALTER TABLE history ADD COLUMN artist_photo_url TEXT");
                if (checkTableExist(db, "song_table") && !checkColumnExist(db, "song_table", "artist_photo_url"))
                    db.execSQL("ALTER TABLE song_table ADD COLUMN artist_photo_url TEXT");
            }
            // Runs after all song_table and systemlist steps above, so it copies their final form
            // before dropping them.
            if (oldVersion < 30) {
                migrateLegacyTables(db);
            }
            // These columns exist already when createTables built all_song_info in this run, so
            // each ALTER depends on the column check.
            if (oldVersion < 31) {
                if (checkTableExist(db, "all_song_info") && !checkColumnExist(db, "all_song_info", "audio_file_type"))
                    db.execSQL("ALTER TABLE all_song_info ADD COLUMN audio_file_type INTEGER DEFAULT -1");
                if (checkTableExist(db, "all_song_info") && !checkColumnExist(db, "all_song_info", "audio_quality_support"))
                    db.execSQL("ALTER TABLE all_song_info ADD COLUMN audio_quality_support TEXT DEFAULT '128k,192k,320k'");
            }
            if (oldVersion < 32) {
                if (checkTableExist(db, "stream_quality") && !checkColumnExist(db, "stream_quality", "content_quality"))
                    db.execSQL("ALTER TABLE stream_quality ADD COLUMN content_quality TEXT DEFAULT 'empty'");
            }
            if (oldVersion < 33) {
                if (checkTableExist(db, "all_song_info") && !checkColumnExist(db, "all_song_info", "audio_loudness_info"))
                    db.execSQL("ALTER TABLE all_song_info ADD COLUMN audio_loudness_info TEXT DEFAULT '[]'");
            }
            if (oldVersion < 34) {
                if (checkTableExist(db, "all_song_info") && !checkColumnExist(db, "all_song_info", "album_date"))
                    db.execSQL("ALTER TABLE all_song_info ADD COLUMN album_date TEXT");
            }
            // The default is the upgrade time fixed into the column definition, so existing
            // history rows all read that moment.
            if (oldVersion < 35) {
                if (checkTableExist(db, "history") && !checkColumnExist(db, "history", "added_time_millis"))
                    db.execSQL("ALTER TABLE history ADD COLUMN added_time_millis LONG DEFAULT "+System.currentTimeMillis());
            }
            if (oldVersion < 36) {
                if (checkTableExist(db, "history") && !checkColumnExist(db, "history", "song_regular_url"))
                    db.execSQL("ALTER TABLE history ADD COLUMN song_regular_url TEXT");
                if (checkTableExist(db, "all_song_info") && !checkColumnExist(db, "all_song_info", "song_regular_url"))
                    db.execSQL("ALTER TABLE all_song_info ADD COLUMN song_regular_url TEXT");
            }
            // Reached only if every step above finished without throwing; the schema version is
            // then committed along with the data.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
