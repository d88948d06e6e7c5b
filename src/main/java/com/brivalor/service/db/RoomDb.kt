package com.brivalor.service.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.card.PodcastEpisode
import app.debuglog.DebugLogEntity
import com.brivalor.service.db.dao.DebugLogDao
import com.brivalor.service.db.dao.PodcastDownloadEpisodeDao
import com.brivalor.service.db.dao.PodcastEpisodeDao
import com.brivalor.service.db.dao.PodcastMeteringDao
import com.brivalor.service.db.dao.ResumeNowPlayingTrackDao
import com.brivalor.service.db.dao.ResumeParamsDao
import com.brivalor.service.db.dao.ResumeQueuedTrackDao
import com.brivalor.service.db.entity.PodcastDownloadEntity
import com.brivalor.service.db.entity.PodcastMeteringEntity
import com.brivalor.service.db.entity.PodcastPlayListEntity
import com.brivalor.service.db.entity.ResumeNowPlayingTrack
import com.brivalor.service.db.entity.ResumeParams
import com.brivalor.service.db.entity.ResumeQueuedTrack

/**
 * The per-user Room database. Each user key has its own file, named as ClearAccountDb deletes it.
 */
@Database(
    entities = [
        PodcastEpisode::class,
        PodcastMeteringEntity::class,
        ResumeNowPlayingTrack::class,
        ResumeQueuedTrack::class,
        ResumeParams::class,
        PodcastDownloadEntity::class,
        PodcastPlayListEntity::class,
        DebugLogEntity::class,
    ],
    version = 8
)
@TypeConverters(Converter::class)
abstract class RoomDb : RoomDatabase() {

    private var userKey: String = ""

    abstract fun episodeDao(): PodcastEpisodeDao

    abstract fun meteringDao(): PodcastMeteringDao

    abstract fun resumeNowPlayingTrackDao(): ResumeNowPlayingTrackDao

    abstract fun resumeStateDao(): ResumeParamsDao

    abstract fun resumeQueuedTrackDao(): ResumeQueuedTrackDao

    abstract fun downloadDao(): PodcastDownloadEpisodeDao

    abstract fun debugLogDao(): DebugLogDao

    fun isOwnedBy(userKey: String): Boolean = this.userKey == userKey

    companion object {
        private fun databaseName(userKey: String) = "brivalor_db_$userKey"

        fun create(context: Context, userKey: String): RoomDb =
            Room.databaseBuilder(context.applicationContext, RoomDb::class.java, databaseName(userKey))
                .addMigrations(Migration2To3(), Migration7To8())
                .build()
                .also { it.userKey = userKey }

        /**
         * Deletes the user's database file; false when there was none to delete.
         */
        suspend fun clearRoomData(context: Context, userKey: String): Boolean =
            ClearAccountDb(context, userKey).clear()
    }
}
