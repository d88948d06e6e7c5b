/*
 * Builds podcast playback records for metering and moves them from memory to the database and on
 * to the report API. Calls such as updatePosition, saveEpisode, updateStatus, deleteEpisodes and
 * removeEpisode fill in the single mutable currentRecord. getEpisode closes that record and
 * buffers it with its database entity, and listEpisodes writes that buffer to the DAO.
 * observePodcast turns stored rows back into a report payload, playEpisode sends it, and
 * markPlayed passes a cutoff timestamp to the DAO's deleteBefore. Both buffers are guarded by a
 * lock on the repository instance.
 */
package com.brivalor.domain.repository.implementation

import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.brivalor.domain.repository.EpisodeRepository
import com.brivalor.library.crypto.CacheCipher
import com.brivalor.library.utils.KKDebug
import com.brivalor.repository.remote.api.MeteringApi
import com.brivalor.repository.remote.util.ApiException
import com.brivalor.service.`object`.Track
import com.brivalor.service.db.KKRoomDb
import com.brivalor.repository.remote.api.MeteringApi.MeteringApiDefaults
import com.brivalor.service.db.entity.PodcastMeteringEntity as MeteringRecordEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import podcast.metering.DeviceInfoEntity
import podcast.metering.PlaybackRecord
import podcast.metering.PodcastMeteringEntity
import app.card.EpisodeMusic
import app.card.EpisodeSpoken
import app.card.PodcastEpisode
import app.card.TypedItem

/**
 * Finished plays stay buffered in records and dbEntities until listEpisodes stores and clears
 * them.
 */
class PodcastMeteringRepositoryImpl(
    private val podcastMeteringApi: MeteringApi,
    private val gson: Gson
) : EpisodeRepository {
    /**
     * Episode from the latest updatePosition call; deleteEpisodes reads its duration and counts 0
     * when none was set.
     */
    private var currentEpisode: PodcastEpisode? = null
    /**
     * getEpisode adds this same instance to records, and clearAll swaps in a new one so that later
     * calls leave the buffered instance alone.
     */
    private var currentRecord = PlaybackRecord()
    /**
     * Kept index-aligned with dbEntities: getEpisode appends to both under the same lock, and
     * listEpisodes removes the same leading count from both.
     */
    private val records = ArrayList<PlaybackRecord>()
    private val dbEntities = ArrayList<MeteringRecordEntity>()

    /**
     * May be null; listEpisodes throws in that case, while markPlayed and observeDownloads skip
     * the DAO work.
     */
    private fun provideDao() = KKRoomDb.meteringDao

    override fun observePodcast(dbData: List<MeteringRecordEntity>): Flow<PodcastMeteringEntity> = flow {
        val meteringData = mutableListOf<PlaybackRecord>().apply {
            dbData.forEach {
                // The hash input is the parsed episodeId joined to the row's time as a decimal
                // string, e.g. episodeId "e1" with time 1700 gives "e11700".
                val record = gson.fromJson(it.record, PlaybackRecord::class.java)
                // Only records whose stored hash still matches their content are reported
                if (it.bonus == CacheCipher.encrypt(record.episodeId + it.time.toString())) {
                    add(record)
                }
            }
        }
        // The payload is stamped with the current time and the device model and maker; an empty
        // dbData still yields one payload with an empty record list.
        val data = PodcastMeteringEntity(
            System.currentTimeMillis(),
            DeviceInfoEntity(Build.MODEL, Build.MANUFACTURER),
            meteringData
        )
        emit(data)
    }.flowOn(Dispatchers.IO)

    override fun markPlayed(timestamp: Long): Flow<Unit> = flow {
        // When the DAO is null nothing is deleted, yet Unit is still emitted, so callers see
        // success either way.
        provideDao()?.deleteBefore(timestamp)
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    override fun clearAll() {
        currentRecord = PlaybackRecord()
    }

    /**
     * Replaces only the media length and leaves the episode fields untouched.
     */
    override fun removeEpisode(lengthMs: Long) {
        currentRecord.apply {
            mediaLengthMs = lengthMs
        }
    }

    override fun updatePosition(episode: PodcastEpisode, startedAtMs: Long) {
        currentRecord.apply {
            channelId = episode.channelId
            episodeId = episode.id
            episodeType = "episode"
            episodePlayedAt = System.currentTimeMillis()
            episodeLengthMs = episode.duration
            mediaType = "audio"
            mediaId = episode.id
            // Media fields start as copies of the episode fields, so a plain episode play reports
            // itself as its own media until saveEpisode or updateStatus overwrite them.
            mediaPlayedAt = episodePlayedAt
            mediaLengthMs = episodeLengthMs
            mediaStartedAtMs = startedAtMs
        }
        currentEpisode = episode
    }

    /**
     * Overwrites only the media fields with the song; the channel and episode fields set by
     * updatePosition stay.
     */
    override fun saveEpisode(track: Track, startedAtMs: Long) {
        currentRecord.apply {
            mediaType = "song"
            mediaId = track.id.toString()
            mediaPlayedAt = System.currentTimeMillis()
            mediaStartedAtMs = startedAtMs
            mediaLengthMs = track.durationMs
        }
    }

    override fun deleteEpisodes(episodes: List<TypedItem>?) {
        // For example, an episode of 600000 ms holding music tracks of 180000 and 120000 ms gives
        // 900000; spoken items add nothing, and a missing currentEpisode counts as 0.
        currentRecord.apply {
            // A null or empty list keeps the episode type set earlier.
            if (!episodes.isNullOrEmpty()) {
                episodeType = "episode with music"
            }
            // Episode length plus the length of every music track inside it
            episodeLengthMs = (currentEpisode?.duration ?: 0L) + (episodes?.filterIsInstance<EpisodeMusic>()?.sumOf { it.track.durationMs } ?: 0L)
        }
    }

    override fun listEpisodes(): Flow<List<PlaybackRecord>> = flow {
        // The snapshot is taken under the lock so the DAO insert runs without holding it, and
        // getEpisode is not blocked meanwhile.
        val pending = synchronized(this@PodcastMeteringRepositoryImpl) { dbEntities.toList() }
        // A null DAO throws before anything is cleared, so the buffers keep their entries for a
        // later call.
        provideDao()?.insertList(pending) ?: throw NullPointerException("Podcast Metering dao instance is null")
        val played = synchronized(this@PodcastMeteringRepositoryImpl) {
            // Only the first pending.size entries are removed, so plays buffered during the insert
            // stay for the next call; e.g. 3 snapshotted while a 4th arrived leaves 1 in each
            // list.
            dbEntities.subList(0, pending.size).clear()
            val stored = records.subList(0, pending.size)
            // The stored records are copied before the sublist view is cleared, because clearing
            // it also removes them from records.
            stored.toList().also { stored.clear() }
        }
        emit(played)
    }.flowOn(Dispatchers.IO)

    override fun getEpisode(endedAtMs: Long, playedLengthMs: Long, failed: Boolean): PlaybackRecord {
        currentRecord.apply {
            mediaEndedAtMs = endedAtMs
            mediaPlayedLengthMs = playedLengthMs
            // Status is -1 for a failed play and 1 otherwise.
            playStatus = if (failed) -1 else 1
        }
        // The JSON and timestamp are taken now, so later edits to currentRecord do not change this
        // entity's text.
        val entity = MeteringRecordEntity().update(gson.toJson(currentRecord), currentRecord.episodeId, System.currentTimeMillis())
        synchronized(this) {
            records.add(currentRecord)
            dbEntities.add(entity)
        }
        return currentRecord
    }

    override fun updateStatus(episode: EpisodeSpoken?, startedAtMs: Long) {
        // A null episode leaves the record unchanged.
        if (episode != null) {
            currentRecord.apply {
                mediaType = "audio"
                // The title, not an id, becomes the media id for spoken items.
                mediaId = episode.title
                mediaPlayedAt = System.currentTimeMillis()
                mediaStartedAtMs = startedAtMs
                mediaLengthMs = episode.duration
            }
        }
    }

    override fun playEpisode(entity: PodcastMeteringEntity): Flow<Unit> {
        // Mask 6 takes the default headers and report url.
        @Suppress("UNCHECKED_CAST")
        val report = MeteringApiDefaults.`records$default`(podcastMeteringApi, entity, null, null, 6, null) as Flow<Unit>
        // A NullPointerException and the -112 ApiException are swallowed with a Unit emission, so
        // collectors treat them as done; any other error is only logged, and the flow completes
        // with no emission.
        return report.catch { error ->
            if (error is NullPointerException) {
                emit(Unit)
            } else {
                if (error is ApiException) {
                    // -112: the server rejected the payload as invalid data
                    if (error.errorCode == -112) {
                        val data = "[podcastMetering] data: " + gson.toJson(entity)
                        FirebaseCrashlytics.getInstance().log(data)
                        FirebaseCrashlytics.getInstance().recordException(Throwable("Podcast Metering INVALID_DATA"))
                        emit(Unit)
                    } else {
                        KKDebug.error(error.stackTraceToString())
                    }
                } else {
                    KKDebug.error(error.stackTraceToString())
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Without a DAO this yields a flow of a single empty list instead of failing.
     */
    override fun observeDownloads() = provideDao()?.observeRecords(100)?.flowOn(Dispatchers.IO) ?: flowOf(emptyList())
}
