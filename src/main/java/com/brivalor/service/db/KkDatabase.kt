package com.brivalor.service.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.LongSparseArray
import app.playback.listener.EmptyEventAdapter
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.service.`object`.PromotionInfo
import com.brivalor.service.`object`.PurchaseReceipt
import com.brivalor.service.`object`.StreamingQualityData
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserHomeInfo
import com.brivalor.service.`object`.eventlog.KKEventLog
import com.brivalor.service.network.api.BaseApi
import com.brivalor.service.preferences.PreferenceManager2
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The signed-in user's own SQLite database (the tables BrivalorDatabaseHelper creates). One file per
 * user key; the open instance follows the current user like KKRoomDb does.
 */
class KkDatabase private constructor(private val context: Context, private val userKey: String, private val msno: Long) {

    private val helper = BrivalorDatabaseHelper(context, databaseName(userKey), DATABASE_VERSION)

    /**
     * Listeners that wait for the running transaction to end; each is told once.
     */
    private val transactionListeners = CopyOnWriteArrayList<EmptyEventAdapter>()
    private var transactionDepth = 0

    private val database: SQLiteDatabase
        get() = helper.writableDatabase

    /**
     * Set when opening the file upgraded it from an older schema: the migrated local state is not
     * trusted, so the next sync pulls everything. A finished sync clears it.
     */
    private var upgraded = false

    init {
        helper.setListener(object : PlaceholderHelper() {
            override fun doNothing() {
                upgraded = true
            }
        })
    }

    val user: UserHomeInfo?
        get() = getProfile()

    val eventLogCount: Int
        get() = count("event_log")

    val streamQualities: ArrayList<StreamingQualityData>
        get() {
            val list = ArrayList<StreamingQualityData>()
            database.query("stream_quality", null, null, null, null, null, "begin_time ASC").use { cursor ->
                while (cursor.moveToNext()) {
                    list.add(StreamingQualityData().apply {
                        sessionId = cursor.getString(cursor.getColumnIndexOrThrow("session_id"))
                        eventType = cursor.getString(cursor.getColumnIndexOrThrow("event_type"))
                        contentType = cursor.getString(cursor.getColumnIndexOrThrow("content_type"))
                        contentQuality = cursor.getString(cursor.getColumnIndexOrThrow("content_quality"))
                        contentId = cursor.getLong(cursor.getColumnIndexOrThrow("content_id"))
                        networkType = cursor.getString(cursor.getColumnIndexOrThrow("network_type"))
                        beginTime = cursor.getLong(cursor.getColumnIndexOrThrow("begin_time"))
                        duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"))
                        mobileOperatorCode = cursor.getInt(cursor.getColumnIndexOrThrow("mobile_operator_code"))
                        url = cursor.getString(cursor.getColumnIndexOrThrow("url")) ?: ""
                    })
                }
            }
            return list
        }

    val iabReceipts: ArrayList<PurchaseReceipt>
        get() {
            val list = ArrayList<PurchaseReceipt>()
            database.query("iab", arrayOf("order_id", "receipt"), null, null, null, null, "id ASC").use { cursor ->
                while (cursor.moveToNext()) {
                    list.add(PurchaseReceipt(cursor.getString(0), cursor.getString(1)))
                }
            }
            return list
        }

    fun isOwnedBy(userKey: String): Boolean = this.userKey == userKey

    fun close() {
        helper.close()
    }

    /**
     * A zero or negative song id not yet used in all_song_info, for tracks that exist only locally.
     */
    fun generateUniqueSongId(): Long = helper.generateUniqueSongId(database).toLong()

    /**
     * Returns false when no transaction is running, so the caller goes on at once. Otherwise the
     * listener's onEmpty runs when the transaction ends.
     */
    @Synchronized
    fun waitForTransaction(listener: EmptyEventAdapter): Boolean {
        if (transactionDepth == 0) {
            return false
        }
        if (!transactionListeners.contains(listener)) {
            transactionListeners.add(listener)
        }
        return true
    }

    fun registerListener(listener: EmptyEventAdapter): Boolean = waitForTransaction(listener)

    fun removeTransactionListener(listener: EmptyEventAdapter) {
        transactionListeners.remove(listener)
    }

    fun getProfile(): UserHomeInfo? {
        database.query("profile", arrayOf("json_data"), "id=?", arrayOf(msno.toString()), null, null, null).use { cursor ->
            if (!cursor.moveToFirst()) {
                return null
            }
            val json = cursor.getString(0) ?: return null
            return try {
                UserHomeInfo(JSONObject(json), BaseApi.apiInfo.endpoint.wsUrl ?: "")
            } catch (e: Exception) {
                KKDebug.error("KkDatabase.getProfile", e.toString())
                null
            }
        }
    }

    fun saveProfile(profile: UserHomeInfo) {
        val values = ContentValues()
        values.put("id", msno)
        values.put("json_data", profile.rawJson)
        database.replace("profile", null, values)
    }

    fun saveReceipt(orderId: String, receipt: String) {
        val values = ContentValues()
        values.put("order_id", orderId)
        values.put("receipt", receipt)
        database.insert("iab", null, values)
    }

    fun removeReceipt(receipt: String) {
        database.delete("iab", "receipt=?", arrayOf(receipt))
    }

    /**
     * The theme store's list, cached whole: the stored themes are replaced by these, in this order.
     */
    fun saveThemes(themes: ArrayList<PromotionInfo>) {
        val db = database
        db.beginTransaction()
        try {
            db.delete("themes", null, null)
            for (theme in themes) {
                val values = ContentValues()
                values.put("id", theme.id)
                values.put("title", theme.title ?: "")
                values.put("description", theme.description ?: "")
                values.put("valid_begin", theme.validBegin)
                values.put("valid_end", theme.validEnd)
                values.put("is_official", if (theme.official) 1 else 0)
                values.put("preview_image_url", theme.previewImageUrl ?: "")
                values.put("icon_url", theme.iconUrl ?: "")
                values.put("download_url", theme.downloadUrl ?: "")
                values.put("version", theme.version)
                values.put("promotion_type", theme.promotionType)
                db.replace("themes", null, values)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * The cached themes in the order they were saved.
     */
    fun getThemes(): ArrayList<PromotionInfo> {
        val list = ArrayList<PromotionInfo>()
        database.query("themes", null, null, null, null, null, "rowid ASC").use { cursor ->
            while (cursor.moveToNext()) {
                list.add(PromotionInfo().apply {
                    id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
                    title = cursor.getString(cursor.getColumnIndexOrThrow("title"))
                    description = cursor.getString(cursor.getColumnIndexOrThrow("description"))
                    validBegin = cursor.getLong(cursor.getColumnIndexOrThrow("valid_begin"))
                    validEnd = cursor.getLong(cursor.getColumnIndexOrThrow("valid_end"))
                    official = cursor.getInt(cursor.getColumnIndexOrThrow("is_official")) != 0
                    previewImageUrl = cursor.getString(cursor.getColumnIndexOrThrow("preview_image_url"))
                    iconUrl = cursor.getString(cursor.getColumnIndexOrThrow("icon_url"))
                    downloadUrl = cursor.getString(cursor.getColumnIndexOrThrow("download_url"))
                    version = cursor.getInt(cursor.getColumnIndexOrThrow("version"))
                    promotionType = cursor.getString(cursor.getColumnIndexOrThrow("promotion_type")) ?: ""
                })
            }
        }
        return list
    }

    fun addEventLog(eventLog: KKEventLog) {
        val values = ContentValues()
        values.put("recorded_time", eventLog.timestamp)
        values.put("event_name", eventLog.eventName)
        values.put("event_info", JSONObject(eventLog.params).toString())
        database.insert("event_log", null, values)
    }

    /**
     * The oldest logs first, at most limit of them.
     */
    fun getEventLogs(limit: Int): ArrayList<KKEventLog> {
        val list = ArrayList<KKEventLog>()
        database.query("event_log", arrayOf("recorded_time", "event_name", "event_info"), null, null, null, null, "id ASC", limit.toString()).use { cursor ->
            while (cursor.moveToNext()) {
                val log = KKEventLog(cursor.getString(1))
                log.timestamp = cursor.getLong(0)
                val info = JSONObject(cursor.getString(2))
                val params = HashMap<String, Any>()
                info.keys().forEach { key -> params[key] = info.get(key) }
                log.params = params
                list.add(log)
            }
        }
        return list
    }

    fun deleteEventLogs(logs: List<KKEventLog>) {
        inTransaction {
            for (log in logs) {
                database.delete("event_log", "recorded_time=? AND event_name=?", arrayOf(log.timestamp.toString(), log.eventName))
            }
        }
    }

    fun addStreamQuality(info: StreamingQualityData) {
        val values = ContentValues()
        values.put("session_id", info.sessionId)
        values.put("event_type", info.eventType)
        values.put("content_type", info.contentType)
        values.put("content_quality", info.contentQuality)
        values.put("content_id", info.contentId)
        values.put("network_type", info.networkType)
        values.put("begin_time", info.beginTime)
        values.put("duration", info.duration)
        values.put("mobile_operator_code", info.mobileOperatorCode)
        values.put("url", info.url)
        database.insert("stream_quality", null, values)
    }

    /**
     * Removes the rows that began before the given time.
     */
    fun deleteStreamQualityBefore(timestamp: Long) {
        database.delete("stream_quality", "begin_time<?", arrayOf(timestamp.toString()))
    }

    /**
     * Writes each playlist over its stored row, found by server id; a playlist not stored yet is
     * added.
     */
    fun replacePlaylists(playlists: List<CplPlaylist>) {
        inTransaction {
            for (playlist in playlists) {
                val values = playlist.toContentValues()
                if (database.update("playlist", values, "server_id=?", arrayOf(playlist.serverId)) == 0) {
                    database.insert("playlist", null, values)
                }
            }
        }
    }

    /**
     * The library songs as last saved, in the order they joined: each song's data from
     * all_song_info, downloaded when library_download_song lists it. Songs removed but not yet
     * pushed (sync flag 2) are left out.
     */
    fun getLibraryTracks(): ArrayList<Track> {
        val list = ArrayList<Track>()
        database.rawQuery(
            "SELECT i.*, l.sync_flag, d.song_id IS NOT NULL AS downloaded FROM library_all_song l " +
                "JOIN all_song_info i ON l.song_id = i.song_id " +
                "LEFT JOIN library_download_song d ON d.song_id = i.song_id WHERE l.sync_flag != 2 ORDER BY l.rowid",
            null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(readTrack(cursor))
            }
        }
        return list
    }

    private fun readTrack(cursor: Cursor): Track {
        fun string(column: String) = cursor.getString(cursor.getColumnIndexOrThrow(column)) ?: ""
        fun int(column: String) = cursor.getInt(cursor.getColumnIndexOrThrow(column))
        fun long(column: String) = cursor.getLong(cursor.getColumnIndexOrThrow(column))
        val track = Track()
        track.id = long("song_id")
        track.name = string("song_name")
        track.length = long("song_length")
        track.album.id = int("album_id")
        track.album.name = string("album_name")
        track.album.date = string("album_date")
        track.album.coverVersion = int("album_cover_version")
        track.album.photo.url = string("album_url")
        track.album.isExplicit = int("album_is_explicit") != 0
        track.album.artist.artistId = int("artist_id")
        track.album.artist.artistName = string("artist_name")
        track.album.artist.photoInfo.url = string("artist_photo_url")
        track.album.artist.noArtistMore = int("no_artist_more") != 0
        track.artistRole = string("artist_role")
        track.status = int("song_status")
        track.indexInAlbum = int("song_idx")
        track.preference = int("preference")
        track.playTimes = int("play_times")
        track.lastPlayTime = long("last_play_time")
        track.isExplicit = int("song_is_explicit") != 0
        track.audioQualities.addAll(string("audio_quality_support").split(",").filter { it.isNotEmpty() })
        track.parseLoudnessInfo(string("audio_loudness_info"))
        track.syncFlag = int("sync_flag")
        track.isCached = int("downloaded") != 0
        return track
    }

    /**
     * Writes the songs' data and keeps them in the library under the sync flag (-1 synced, 0 added,
     * 1 updated); a song added and not pushed yet stays added. Downloaded songs are listed in
     * library_download_song.
     */
    fun saveLibraryTracks(tracks: List<Track>, syncFlag: Int) {
        inTransaction {
            for (track in tracks) {
                val songId = track.id.toString()
                database.replace("all_song_info", null, track.toContentValues())
                val values = ContentValues()
                values.put("song_id", songId)
                values.put("sync_flag", syncFlag)
                val where = if (syncFlag == -1) "song_id=?" else "song_id=? AND sync_flag!=0"
                if (database.update("library_all_song", values, where, arrayOf(songId)) == 0) {
                    database.insertWithOnConflict("library_all_song", null, values, SQLiteDatabase.CONFLICT_IGNORE)
                }
                saveDownloadState(track)
            }
        }
    }

    /**
     * Writes only the songs' data and downloaded state, as after a download, a status change or a
     * play; their place in the library and sync flags stay.
     */
    fun updateTracks(tracks: List<Track>) {
        inTransaction {
            for (track in tracks) {
                database.replace("all_song_info", null, track.toContentValues())
                saveDownloadState(track)
            }
        }
    }

    private fun saveDownloadState(track: Track) {
        if (track.isCached) {
            val values = ContentValues()
            values.put("song_id", track.id)
            database.insertWithOnConflict("library_download_song", null, values, SQLiteDatabase.CONFLICT_IGNORE)
        } else {
            database.delete("library_download_song", "song_id=?", arrayOf(track.id.toString()))
        }
    }

    /**
     * Songs leave the library: a removal by the user stays (sync flag 2) until it is pushed, one
     * that came from the server is deleted at once.
     */
    fun removeLibraryTracks(tracks: List<Track>, pending: Boolean) {
        inTransaction {
            for (track in tracks) {
                val songId = track.id.toString()
                database.delete("library_download_song", "song_id=?", arrayOf(songId))
                if (pending) {
                    val values = ContentValues()
                    values.put("sync_flag", 2)
                    database.update("library_all_song", values, "song_id=?", arrayOf(songId))
                } else {
                    database.delete("library_all_song", "song_id=?", arrayOf(songId))
                }
            }
        }
    }

    /**
     * The whole library as the server has it: every stored song is replaced by these, synced.
     */
    fun replaceLibraryTracks(tracks: List<Track>) {
        inTransaction {
            database.delete("library_all_song", null, null)
            database.delete("library_download_song", null, null)
            saveLibraryTracks(tracks, -1)
        }
    }

    /**
     * The user's playlists in their order, each with its current tracks as bare tracks that carry
     * only their ids; removed ones not yet pushed (sync flag 2) are left out.
     */
    fun getPlaylists(): ArrayList<CplPlaylist> {
        val list = ArrayList<CplPlaylist>()
        database.query(
            "playlist", arrayOf("id", "server_id", "version", "name", "current_order", "original_order", "current_content", "sync_flag"),
            "sync_flag!=2", null, null, null, "current_order ASC, id ASC"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val playlist = CplPlaylist()
                playlist.playlistId = cursor.getInt(0)
                playlist.serverId = cursor.getString(1)
                playlist.version = cursor.getString(2)
                playlist.name = cursor.getString(3)
                playlist.currentOrder = cursor.getInt(4)
                playlist.originalOrder = cursor.getInt(5)
                playlist.syncStatus = cursor.getInt(7)
                (cursor.getString(6) ?: "").split(",").filter { it.isNotEmpty() }.forEach { entry ->
                    entry.substringBefore('@').toLongOrNull()?.let { id ->
                        playlist.appendTrack(Track().also { it.id = id })
                    }
                }
                list.add(playlist)
            }
        }
        return list
    }

    /**
     * Writes the playlist's name, order and tracks over its row. A playlist with no row yet is
     * added, with no synced content, and takes the row id as its playlist id. syncFlag null keeps
     * the stored flag.
     */
    fun savePlaylist(playlist: CplPlaylist, syncFlag: Int?) {
        val values = ContentValues()
        values.put("server_id", playlist.serverId)
        values.put("version", playlist.version)
        values.put("name", playlist.name)
        values.put("current_order", playlist.currentOrder)
        values.put("current_content", playlist.trackIdsString)
        syncFlag?.let { values.put("sync_flag", it) }
        if (playlist.playlistId < 0 || database.update("playlist", values, "id=?", arrayOf(playlist.playlistId.toString())) == 0) {
            values.put("original_content", "")
            playlist.playlistId = database.insert("playlist", null, values).toInt()
        }
    }

    /**
     * The playlist as the server has it: its tracks become its synced content, and it is synced.
     */
    fun saveSyncedPlaylist(playlist: CplPlaylist) {
        val values = playlist.toContentValues()
        values.put("sync_flag", -1)
        if (playlist.playlistId < 0 || database.update("playlist", values, "id=?", arrayOf(playlist.playlistId.toString())) == 0) {
            playlist.playlistId = database.insert("playlist", null, values).toInt()
        }
    }

    /**
     * A playlist the user deleted stays (sync flag 2) until the deletion is pushed; one never
     * pushed, or removed on the server, is deleted at once.
     */
    fun removePlaylist(playlist: CplPlaylist, pending: Boolean) {
        if (pending && playlist.serverId != CplPlaylist.DEFAULT_VERSION) {
            val values = ContentValues()
            values.put("sync_flag", 2)
            database.update("playlist", values, "id=?", arrayOf(playlist.playlistId.toString()))
        } else {
            database.delete("playlist", "id=?", arrayOf(playlist.playlistId.toString()))
        }
    }

    /**
     * The synced version under its key (LIBRARY_VERSION_KEY, PLAYLIST_LIST_VERSION_KEY); "0" before
     * the first sync.
     */
    fun getCplVersion(key: Int): String {
        database.query("cpl_version", arrayOf("version"), "key=?", arrayOf(key.toString()), null, null, null).use { cursor ->
            return if (cursor.moveToFirst()) cursor.getString(0) else CplPlaylist.DEFAULT_VERSION
        }
    }

    fun saveCplVersion(key: Int, version: String) {
        val values = ContentValues()
        values.put("key", key)
        values.put("version", version)
        database.replace("cpl_version", null, values)
    }

    /**
     * The stored playlists as last synced: each row's original content, with bare tracks that carry
     * only their ids. These are the base the song list push diffs the current playlists against.
     */
    fun getSearchHistoryPlaylists(): ArrayList<CplPlaylist> {
        val list = ArrayList<CplPlaylist>()
        database.query(
            "playlist", arrayOf("id", "server_id", "version", "name", "original_order", "original_content"),
            null, null, null, null, "original_order ASC"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val playlist = CplPlaylist()
                playlist.playlistId = cursor.getInt(0)
                playlist.serverId = cursor.getString(1)
                playlist.version = cursor.getString(2)
                playlist.name = cursor.getString(3)
                playlist.currentOrder = cursor.getInt(4)
                playlist.originalOrder = cursor.getInt(4)
                // Content entries are "id@position" (or a bare id), comma separated.
                (cursor.getString(5) ?: "").split(",").filter { it.isNotEmpty() }.forEach { entry ->
                    entry.substringBefore('@').toLongOrNull()?.let { id ->
                        playlist.appendTrack(Track().also { it.id = id })
                    }
                }
                list.add(playlist)
            }
        }
        return list
    }

    /**
     * Local songs (status 0) by id; they are sent to the server by name instead of by id.
     */
    fun getTrackPool(): LongSparseArray<Track> {
        val pool = LongSparseArray<Track>()
        database.query("all_song_info", arrayOf("song_id", "song_name"), "song_status=?", arrayOf("0"), null, null, null).use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getString(0).toLongOrNull() ?: continue
                pool.put(id, Track().also {
                    it.id = id
                    it.name = cursor.getString(1)
                    it.status = 0
                })
            }
        }
        return pool
    }

    /**
     * The library songs with changes not pushed yet, by their sync flag: 0 added, 1 updated,
     * 2 removed (the order of LibraryPush's add, update and del commands); -1 is synced.
     */
    fun fillPendingChanges(adds: ArrayList<Track>, plays: ArrayList<Track>, removes: ArrayList<Track>) {
        database.rawQuery(
            "SELECT l.song_id, l.sync_flag, i.song_name, i.song_status, i.preference FROM library_all_song l " +
                "LEFT JOIN all_song_info i ON l.song_id = i.song_id WHERE l.sync_flag >= 0",
            null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val track = Track()
                val songId = cursor.getString(0)
                val id = songId.toLongOrNull()
                if (id != null) {
                    track.id = id
                    track.name = cursor.getString(2) ?: ""
                } else {
                    // A local song is kept under its name.
                    track.name = songId
                }
                if (!cursor.isNull(3)) {
                    track.status = cursor.getInt(3)
                } else if (id == null) {
                    track.status = 0
                }
                track.preference = if (cursor.isNull(4)) track.preference else cursor.getInt(4)
                when (cursor.getInt(1)) {
                    0 -> adds.add(track)
                    1 -> plays.add(track)
                    2 -> removes.add(track)
                }
            }
        }
    }

    /**
     * The playlists with changes not pushed yet, with the same sync flags as the library songs
     * (1 renamed, 2 removed). updated gets every playlist still kept, in its last synced order.
     */
    fun fillPendingPlaylistChanges(modified: ArrayList<CplPlaylist>, removed: ArrayList<CplPlaylist>, updated: ArrayList<CplPlaylist>) {
        database.query(
            "playlist", arrayOf("id", "server_id", "version", "name", "original_order", "sync_flag"),
            null, null, null, null, "original_order ASC"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val playlist = CplPlaylist()
                playlist.playlistId = cursor.getInt(0)
                playlist.serverId = cursor.getString(1)
                playlist.version = cursor.getString(2)
                playlist.name = cursor.getString(3)
                playlist.originalOrder = cursor.getInt(4)
                playlist.currentOrder = cursor.getInt(4)
                when (cursor.getInt(5)) {
                    1 -> modified.add(playlist)
                    2 -> removed.add(playlist)
                }
                if (cursor.getInt(5) != 2) {
                    updated.add(playlist)
                }
            }
        }
    }

    fun needsFullSync(): Boolean {
        // Opening the database is what runs an upgrade, so it is opened before the flag is read.
        database
        return upgraded
    }

    /**
     * Pending library changes are dropped: every library song counts as synced (-1).
     */
    fun clearPendingTracks() {
        val synced = ContentValues()
        synced.put("sync_flag", -1)
        database.update("library_all_song", synced, null, null)
    }

    /**
     * Pending playlist changes are dropped: every playlist counts as synced (-1).
     */
    fun clearPendingPlaylists() {
        val synced = ContentValues()
        synced.put("sync_flag", -1)
        database.update("playlist", synced, null, null)
    }

    /**
     * Pending song list changes are dropped: each playlist's synced content becomes its current one.
     */
    fun clearPendingPlaylistContents() {
        database.execSQL("UPDATE playlist SET original_content = current_content, original_order = current_order")
    }

    /**
     * After a finished sync nothing is pending any more: songs and playlists whose removal was
     * pushed leave the tables, every other library song and playlist is marked synced (-1), and the
     * playlists' synced state becomes their current one.
     */
    fun markSynced() {
        upgraded = false
        inTransaction {
            database.delete("library_all_song", "sync_flag=2", null)
            database.delete("playlist", "sync_flag=2", null)
            val synced = ContentValues()
            synced.put("sync_flag", -1)
            database.update("library_all_song", synced, null, null)
            database.update("playlist", synced, null, null)
            database.execSQL("UPDATE playlist SET original_content = current_content, original_order = current_order")
        }
    }

    private fun count(table: String): Int =
        database.rawQuery("SELECT COUNT(*) FROM $table", null).use { cursor ->
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        }

    /**
     * Runs the block in one transaction; when the outermost one ends, the waiting listeners are told.
     */
    private fun <T> inTransaction(block: () -> T): T {
        synchronized(this) { transactionDepth++ }
        val db = database
        db.beginTransaction()
        try {
            val result = block()
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
            val ended = synchronized(this) { --transactionDepth == 0 }
            if (ended) {
                val waiting = transactionListeners.toList()
                transactionListeners.removeAll(waiting)
                waiting.forEach { it.onEmpty() }
            }
        }
    }

    companion object {
        /**
         * The schema version BrivalorDatabaseHelper upgrades to.
         */
        private const val DATABASE_VERSION = 36

        const val LIBRARY_VERSION_KEY = 0
        const val PLAYLIST_LIST_VERSION_KEY = 1

        private var current: KkDatabase? = null

        private fun databaseName(userKey: String) = "brivalor_user_$userKey.db"

        /**
         * The database of the signed-in user, opened on first use; null while nobody is signed in.
         * A different user's database is closed first.
         */
        @JvmStatic
        @Synchronized
        fun forCurrentUser(context: Context): KkDatabase? {
            val msno = PreferenceManager2.msno
            if (msno <= 0) {
                current?.close()
                current = null
                return null
            }
            val userKey = PreferenceManager2.userKey
            current?.let {
                // The database opened by this app; one left by an app before in the same process
                // is not this app's.
                if (it.isOwnedBy(userKey) && it.context === context.applicationContext) {
                    return it
                }
                it.close()
            }
            return KkDatabase(context.applicationContext, userKey, msno).also { current = it }
        }

        /**
         * Deletes the user's database file; false when there was none.
         */
        @JvmStatic
        @Synchronized
        fun clearUserData(context: Context, userKey: String): Boolean {
            current?.let {
                if (it.isOwnedBy(userKey)) {
                    it.close()
                    current = null
                }
            }
            return context.deleteDatabase(databaseName(userKey))
        }
    }
}
