/*
 * Keeps one lazily opened Room database per user and offers suspend functions and flows over its
 * DAOs for podcast episodes, meterings, debug logs and saved playback-resume state. Every accessor
 * goes through obtainDatabase, which reuses the open instance or opens a new one, so calls quietly
 * do nothing or return empty results when no valid user is set. The login listener handed to the
 * playback service at init closes and reopens the database when the user key differs from the open
 * database's owner. Resume state is written as whole-table replacements inside transactions and
 * read back in pages of BATCH_SIZE rows.
 */
package com.brivalor.service.db

import android.os.Bundle
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.db.entity.PodcastMeteringEntity
import com.brivalor.service.db.entity.ResumeNowPlayingTrack
import com.brivalor.service.db.entity.ResumeParams
import com.brivalor.service.db.entity.ResumeQueuedTrack
import com.brivalor.service.`object`.ResumePlaylist
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.playback.listener.LoginStateListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.card.PodcastEpisode

object KKRoomDb : KoinComponent {
    /**
     * Current handle, null until opened or after close; close and openDatabase change it under the
     * object's monitor.
     */
    private var database: RoomDb? = null
    /**
     * Page size for paged reads, so a table of 1200 rows is read in three queries at offsets 0,
     * 500 and 1000.
     */
    private const val BATCH_SIZE = 500

    /**
     * Resolved through Koin only when controller is first read.
     */
    private val controllerLazy = inject<PlaybackService>()

    private val controller: PlaybackService
        get() = controllerLazy.value

    // Reopens the database when a login switches to a different user.
    private val listener = object : LoginStateListener {
        override fun onLogin() {
            this@KKRoomDb.obtainDatabase()?.let {
                // A database owned by another user key is closed first, so the old handle is
                // released before openDatabase replaces it.
                if (it.isOwnedBy(PreferenceManager2.userKey).not()) {
                    this@KKRoomDb.close()
                    this@KKRoomDb.openDatabase()
                }
            }
        }

        override fun onLogout(args: Bundle?) {}
    }

    /**
     * Opens the database as soon as the object is first used, then hands the login listener to the
     * controller.
     */
    init {
        openDatabase()
        controller.playTrack(listener)
    }

    suspend fun add(episode: PodcastEpisode) = withContext(Dispatchers.IO) {
        obtainDatabase()?.episodeDao()?.insert(episode)
    }

    suspend fun getUnsyncEpisodes() = withContext(Dispatchers.IO) {
        // Gives an empty list when there is no database, so callers never get null.
        obtainDatabase()?.episodeDao()?.getAllEpisodes() ?: emptyList()
    }

    /**
     * Has no dispatcher switch, so the insert runs on the caller's thread.
     */
    fun saveMeterings(meterings: List<PodcastMeteringEntity>) {
        obtainDatabase()?.meteringDao()?.insertList(meterings)
    }

    suspend fun clearResumeNowPlayingTrack() = withContext(Dispatchers.IO) {
        this@KKRoomDb.obtainDatabase()?.resumeNowPlayingTrackDao()?.deleteAll()
    }
    suspend fun clearResumeParams() = withContext(Dispatchers.IO) {
        this@KKRoomDb.obtainDatabase()?.resumeStateDao()?.deleteAll()
    }
    suspend fun clearResumeQueuedTrack() = withContext(Dispatchers.IO) {
        this@KKRoomDb.obtainDatabase()?.resumeQueuedTrackDao()?.deleteAll()
    }
    suspend fun deleteAll() = withContext(Dispatchers.IO) {
        obtainDatabase()?.episodeDao()?.deleteAll()
    }

    /**
     * Clears the field before closing, so the next obtainDatabase opens a new instance instead of
     * returning the closed one.
     */
    fun close() {
        synchronized(this) {
            val db = database
            database = null
            db?.close()
        }
    }

    /**
     * Cold flow: the delete runs only when collected, on the collector's context, then one Unit
     * signals it finished.
     */
    fun deleteMeterings(time: Long) = flow {
        obtainDatabase()?.meteringDao()?.deleteBefore(time)
        emit(Unit)
    }

    fun getDebugLogDao() = obtainDatabase()?.debugLogDao()
    fun getResumeParamsDao() = obtainDatabase()?.downloadDao()
    val meteringDao get() = obtainDatabase()?.meteringDao()
    /**
     * Gives null rather than an empty flow when no database is open.
     */
    fun getMeteringsFlow() = obtainDatabase()?.meteringDao()?.observeRecords(100)

    // Reads all rows page by page, BATCH_SIZE rows at a time.
    fun getResumeNowPlayingTracks(): Flow<List<ResumeNowPlayingTrack>> = flow {
        val values = mutableListOf<ResumeNowPlayingTrack>()
        val dao = obtainDatabase()?.resumeNowPlayingTrackDao()
        // The row total is read once at the start; with no database it is 0 and an empty list is
        // emitted.
        var count = dao?.count() ?: 0
        var offset = 0
        while (count > 0) {
            dao?.findPage(BATCH_SIZE, offset)?.let { values.addAll(it) }
            // Counting down by pages: with count 501, pages are read at offsets 0 and 500, then
            // count becomes -499 and the loop ends.
            count -= BATCH_SIZE
            offset += BATCH_SIZE
        }
        emit(values)
    }.flowOn(Dispatchers.IO)

    suspend fun insertResumeNowPlayingTrack(tracks: List<ResumeNowPlayingTrack>) = withContext(Dispatchers.IO) {
        obtainDatabase()?.let { db ->
            // In one transaction: a save running at the same time does not mix its rows in.
            db.runInTransaction {
                with(db.resumeNowPlayingTrackDao()) {
                    // Because the delete shares the transaction, a failed insert rolls back and
                    // the previous rows remain.
                    deleteAll()

                    for (track in tracks) {
                        insert(track)
                    }
                }
            }
        }
    }

    /**
     * Drops repeated equal values and nulls, and falls back to an empty flow when no database
     * exists.
     */
    fun getResumeParamsFlow() = obtainDatabase()?.resumeStateDao()?.observeParams()?.distinctUntilChanged()?.filterNotNull()?.flowOn(Dispatchers.IO) ?: emptyFlow()

    suspend fun insertResumeParams(resumeParams: ResumeParams) = withContext(Dispatchers.IO) {
        obtainDatabase()?.resumeStateDao()?.let {
            it.insert(resumeParams)
        }
    }

    // Reads all rows page by page, BATCH_SIZE rows at a time.
    fun getResumeQueuedTracks(): Flow<List<ResumeQueuedTrack>> = flow {
        val values = mutableListOf<ResumeQueuedTrack>()
        val dao = obtainDatabase()?.resumeQueuedTrackDao()
        var count = dao?.count() ?: 0
        var offset = 0
        while (count > 0) {
            dao?.getPage(BATCH_SIZE, offset)?.let { values.addAll(it) }
            count -= BATCH_SIZE
            offset += BATCH_SIZE
        }
        emit(values)
    }.flowOn(Dispatchers.IO)

    suspend fun insertResumeQueuedTrack(tracks: List<ResumeQueuedTrack>) = withContext(Dispatchers.IO) {
        obtainDatabase()?.let { db ->
            db.runInTransaction {
                with(db.resumeQueuedTrackDao()) {
                    deleteAll()
                    for (track in tracks) {
                        insert(track)
                    }
                }
            }
        }
    }

    suspend fun updateResumeIndex(resumeIndex: Int) = withContext(Dispatchers.IO) {
        obtainDatabase()?.resumeStateDao()?.let {
            it.updateIndex(resumeIndex)
        }
    }

    /**
     * Replaces the stored resume state: both track tables and the single params row.
     */
    suspend fun saveResumePlaylist(resumePlaylist: ResumePlaylist) {
        // Each of the three writes commits in its own transaction; the two track tables are
        // written before the params row.
        insertResumeNowPlayingTrack(resumePlaylist.nowPlayingTrackWithIndexList.map { ResumeNowPlayingTrack().assign(it) })
        insertResumeQueuedTrack(resumePlaylist.queuedTrackWithIndexList.map { ResumeQueuedTrack().assign(it) })
        insertResumeParams(
            ResumeParams(
                type = resumePlaylist.type,
                parameter = resumePlaylist.parameter,
                hasNext = resumePlaylist.hasNext,
                index = resumePlaylist.index,
                name = resumePlaylist.name,
                trackings = resumePlaylist.trackings,
                ubData = resumePlaylist.ubData,
                ubEvent = resumePlaylist.ubEvent,
                track = resumePlaylist.track,
            )
        )
    }

    @Synchronized
    fun openDatabase(): RoomDb? {
        // Only an msno above 0 counts as a valid user; otherwise any open database is closed and
        // null is stored.
        return if (PreferenceManager2.msno > 0) {
            RoomDb.create(KKApp.get(), PreferenceManager2.userKey)
        } else {
            // Close last db if the current user is invalid.
            close()
            null
        }.let {
            // Null is stored too, so the next obtainDatabase tries to open again.
            database = it
            it
        }
    }

    /**
     * Every call made while no database is open tries a new open, so after logout each access
     * retries until msno is positive.
     */
    private fun obtainDatabase(): RoomDb? = database ?: openDatabase()

}
