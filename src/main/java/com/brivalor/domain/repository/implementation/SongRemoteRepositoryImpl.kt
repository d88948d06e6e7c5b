/*
 * Fetches playback tickets, song metadata, alternative song ids and lyrics from the remote APIs
 * and turns the responses into domain objects. For a ticket, getTicket picks the follow-mode or
 * the regular request, and each response goes through createPlaybackInfo. That step checks the
 * device timestamp, copies the track, maps the response status onto membership and authorization
 * fields, and then picks a playback URL through a chain of quality fallbacks. getSongsByIds parses
 * each song JSON element into either the full or the share entity, depending on version; only
 * version 1 also registers the tracks with the library manager. Lyrics are written encrypted to a
 * cache file before they are parsed and emitted, and each public flow runs its upstream work on
 * Dispatchers.IO.
 */
package com.brivalor.domain.repository.implementation

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.brivalor.api.base.LoginStatusProvider
import com.brivalor.api.base.ServerConfig
import com.brivalor.domain.repository.MediaRepository
import com.brivalor.library.crypto.CacheCipher
import com.brivalor.library.utils.KKDebug
import com.brivalor.repository.remote.api.SongApi
import com.brivalor.repository.remote.api.TicketApi
import com.brivalor.repository.remote.util.ApiException
import com.brivalor.repository.remote.util.ApiService
import com.brivalor.repository.remote.util.LoginHeaderStore
import com.brivalor.service.`object`.Lyrics

import com.brivalor.repository.remote.util.RequestHeaders
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.JNITools
import com.brivalor.ui.KKApp
import app.song.Song2Entity as SongListEntity
import app.song.Song2FullEntity
import app.song.Song2ShareEntity
import app.media.AudioLoudnessInfo
import app.media.AlternativeSong
import app.media.Song2Result
import app.media.Ticket
import app.result.Result2
import api.entity.TicketResultEntity
import app.audio2.AudioQuality
import app.converter.ModelConverter
import app.format.ArtistRoleFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.transform
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each public method builds a cold Flow, so no request is sent until it is collected. kkUser is
 * read only for debug logging, and systemAttributeHandler goes into the ticket request bodies and
 * supplies the public key for the alternative-song request.
 */
class SongRemoteRepositoryImpl(
    private val songApi: SongApi,
    private val ticketApi: TicketApi,
    private val systemAttributeHandler: ServerConfig,
    private val loginStatusProvider: LoginStatusProvider,
    private val gson: Gson,
    private val kkUser: UserInfo
) : MediaRepository, CoroutineScope by MainScope() {
    // region constants
    companion object {
        /**
         * Tag used by every KKDebug call in this class, including the logged stack traces.
         */
        private const val logTag = "SongRemoteRepository"
    }
    // endregion constants

    // region internal functions
    private fun verifyDeviceTimestamp(ticketResultEntity: TicketResultEntity) {
        // The entity's toString text is passed to the native check. A false result throws
        // ApiException -8, which stops createPlaybackInfo before any ticket field is filled.
        if (JNITools().checkDeviceTimestamp(ticketResultEntity.toString())) {

        } else {
            throw ApiException(-8, "")
        }
    }

    /**
     * Returns the url of the first entry whose name equals downloadName exactly. A null list, no
     * match or a null url all give "", which every caller reads as "not found".
     */
    private fun findAudioUrl(ticketResultEntity: TicketResultEntity, downloadName: String): String =
        ticketResultEntity.getUrlListValue()?.find { downloadName == it.getNameValue() }?.url ?: ""

    /**
     * Overwrites the target's song, album and artist fields in place, turning null names into "".
     * audioQualities is appended to rather than replaced, so filling the same Track twice repeats
     * its qualities.
     */
    private fun fillTrackFromEntity(target: Track, source: Song2FullEntity) {
        target.encryptedId = source.encryptedSongId
        target.id = source.songId
        target.name = source.songName ?: ""
        val regularUrl = LoginHeaderStore.getUrl(ApiService.WS) + source.songMoreUrl
        target.regularUrl = regularUrl
        // The short URL wins only when it is non-empty; null or "" falls back to the WS-prefixed
        // regularUrl built just above.
        target.introUrl = source.songMoreUrlS.let { shortUrl ->
            if (shortUrl.isNullOrEmpty()) {
                regularUrl
            } else {
                shortUrl
            }
        }
        target.isExplicit = source.isSongExplicit

        // set album
        target.album.encryptedId = source.encryptedAlbumId
        target.album.date = source.albumDate
        target.album.id = source.albumId
        target.album.name = source.albumName ?: ""
        target.album.photo = ModelConverter.fromEntity(source.albumPhotoInfo)
        // When albumMoreUrl is null, album.introUrl keeps whatever value the Track already had.
        source.albumMoreUrl?.let {
            target.album.introUrl = LoginHeaderStore.getUrl(ApiService.WS) + it
        }
        target.album.introUrlShort = source.albumMoreUrlS ?: ""

        // set artist
        target.album.artist.encryptedId = source.encryptedArtistId
        target.album.artist.artistId = source.artistId
        target.album.artist.artistName = source.artistName ?: ""
        target.album.artist.photoInfo = ModelConverter.fromEntity(source.artistPhotoInfo)
        target.album.artist.noArtistMore = source.noArtistMore
        // Artist intro URLs are written only when noArtistMore is false; otherwise the previous
        // values stay.
        if (!target.album.artist.noArtistMore) {
            target.album.artist.introUrl = LoginHeaderStore.getUrl(ApiService.WS) + source.artistMoreUrl
            target.album.artist.shortIntroUrl = source.artistMoreUrlS
        }

        target.album.isExplicit = source.isAlbumExplicit

        target.indexInAlbum = source.songIndex
        target.durationMs = source.durationMs
        // The same durationMs value goes into both durationMs and duration.
        target.duration = source.durationMs

        // set artistRole
        source.artistRole?.let {
            // The formatter takes the artist name assigned above, so this step must stay after the
            // artist block.
            target.artistRole = ArtistRoleFormatter.format(it, target.album.artist.artistName)
        }
        // audio quality
        source.audioQuality?.let {
            target.audioQualities.addAll(it)
        }
        // audio volume normalization
        source.audioLoudness?.let { loudnessList ->
            target.loudnessInfoList =
                ArrayList(loudnessList.map {
                    // An unparsable loudness string falls back to -13f. For example, "-9.5" gives
                    // -9.5f and "n/a" gives -13f.
                    AudioLoudnessInfo(it.quality, it.loudness.toFloatOrNull() ?: -13f)
                })
        }
    }

    /**
     * Fills only the song ids, name and intro URLs, plus the album and artist ids and names.
     * Durations, explicit flags, photos, qualities and loudness are left untouched, and names are
     * assigned without a "" default.
     */
    private fun fillTrackFromLegacyEntity(target: Track, source: Song2ShareEntity) {
        target.encryptedId = source.encryptedSongId
        target.id = source.songId
        target.name = source.songName
        val regularUrl = LoginHeaderStore.getUrl(ApiService.WS) + source.songMoreUrl
        target.regularUrl = regularUrl
        target.introUrl =
            if (source.songMoreUrlS.isNullOrEmpty()) { regularUrl } else { source.songMoreUrlS }
        // set album
        target.album.encryptedId = source.encryptedAlbumId
        target.album.id = source.albumId
        target.album.name = source.albumName
        // set artist
        target.album.artist.encryptedId = source.encryptedArtistId
        target.album.artist.artistId = source.artistId
        target.album.artist.artistName = source.artistName
    }

    /**
     * Used for version 1. Each song element is parsed as a Song2FullEntity. An unauthorized song
     * adds its encrypted id to unAuthIds and its raw id to unAuthRawIds, while notFound ids go
     * into unAuthIds only. For example, three songs with one unauthorized and notFound ["x"] give
     * 3 tracks, 2 unAuthIds and 1 unAuthRawId.
     */
    private fun buildSyncedSongList(songListEntity: SongListEntity): Song2Result {
        val result = Song2Result()

        songListEntity.songs?.let { songs ->
            songs.forEach { entityJSON ->
                // fill track with song entity
                val trackItem = Track()
                val fullEntity = gson.fromJson(entityJSON, Song2FullEntity::class.java)
                fillTrackFromEntity(trackItem, fullEntity)
                // check an unauthorized song
                if (!fullEntity.songIsAuth) {
                    result.unAuthIds.add(trackItem.encryptedId)
                    result.unAuthRawIds.add(trackItem.id)
                }
                result.tracks.add(trackItem)
            }
        }
        // check not-found songs
        songListEntity.notFound?.let { notFoundIds ->
            result.unAuthIds.addAll(notFoundIds)
        }
        // Tracks are registered before the unauthorized IDs are added and applied. Only this
        // full-entity path updates the library manager.
        KKApp.libraryManager?.addTracks(result.tracks)
        // If libraryManager is null, all three calls are skipped and the result is still returned.
        KKApp.libraryManager?.addUnauthorizedIds(result.unAuthRawIds)
        KKApp.libraryManager?.markUnauthorizedTracks(result.tracks)
        return result
    }

    /**
     * Same loop for other versions, using Song2ShareEntity. It never fills unAuthRawIds and never
     * touches the library manager.
     */
    private fun buildSongList(songListEntity: SongListEntity): Song2Result {
        val result = Song2Result()
        songListEntity.songs?.let { songs ->
            songs.forEach { entityJSON ->
                // fill track with song entity
                val songEntity = gson.fromJson(entityJSON, Song2ShareEntity::class.java)
                val trackItem = Track()
                fillTrackFromLegacyEntity(trackItem, songEntity)
                // is an unauthorized song
                if (!songEntity.songIsAuth) {
                    result.unAuthIds.add(trackItem.encryptedId)
                }
                result.tracks.add(trackItem)
            }
        }
        // check not-found songs
        songListEntity.notFound?.let { notFoundIds ->
            result.unAuthIds.addAll(notFoundIds)
        }
        return result
    }

    /**
     * The order matters. The timestamp check throws before anything is built. checkResponseStatus
     * may throw or set NO_AUTH on ticket.track, and resolveAudioUrl reads that flag, so the status
     * check has to run first.
     */
    private fun createPlaybackInfo(songInfo: Track, ticketResultEntity: TicketResultEntity): Ticket {
        val ticket = Ticket(ticketResultEntity.getSongIdValue(), ticketResultEntity.getSongVersionValue())

        verifyDeviceTimestamp(ticketResultEntity)
        ticket.apply {
            // The id is set explicitly before replaceData copies the rest of the caller's track
            // into the ticket's own track.
            track.id = songInfo.id
            track.replaceData(songInfo)
        }
        checkResponseStatus(ticketResultEntity, ticket)
        resolveAudioUrl(songInfo, ticketResultEntity, ticket)

        return ticket
    }

    /**
     * Chooses the playback quality and URL for the ticket, trying a chain of lookups, and finally
     * writes the chosen type back into the caller's Track.
     */
    private fun resolveAudioUrl(songInfo: Track, ticketResultEntity: TicketResultEntity, ticket: Ticket) {
        KKDebug.debug(
            logTag,
            "Membership is ${kkUser.billingInfo.name}, " +
                    "track encryptedId = ${songInfo.encryptedId}, " +
                    "track name = ${songInfo.name}"
        )

        // NO_AUTH is set by checkResponseStatus for statuses -2 and -5. Returning here leaves
        // playbackUrl as it was and leaves songInfo.playBackType unchanged.
        if (ticket.track.downloadException == 2) { // NO_AUTH
            KKDebug.warning(logTag, "DownloadException is NO_AUTH")
            return // download Exception happened
        }

        val highestAudioQuality = AudioQuality.fromTrack(songInfo)
        KKDebug.debug(
            logTag,
            "highestAudioQuality -> playback quality = ${highestAudioQuality.label}"
        )

        // songInfo.playBackType is the quality asked for. Because it is overwritten at the end of
        // this method, the next ticket for the same Track asks for the quality that was actually
        // used.
        val expectedAudioQuality = AudioQuality.fromCode(songInfo.playBackType)
        KKDebug.debug(
            logTag,
            "expectedAudioQuality -> playback quality = ${expectedAudioQuality.label}"
        )

        // The lower of the track's best quality and the requested one. A request above what the
        // track offers is capped at the track's best.
        val minAudioQuality = AudioQuality.min(highestAudioQuality, expectedAudioQuality)
        KKDebug.debug(logTag, "getMinQuality -> playback quality = ${minAudioQuality.label}")

        ticket.playbackType = minAudioQuality.code
        val downloadName0 = AudioQuality.toDownloadCode(ticket.playbackType)
        ticket.playbackUrl = findAudioUrl(ticketResultEntity, downloadName0)
        KKDebug.debug(logTag, "Expected downloadName is $downloadName0, " +
                "and Audio Url is ${ticket.playbackUrl}")

        if (ticket.playbackUrl.isEmpty()) {
            // Runs only when the list has no entry for the exact quality. findFallback receives a
            // copy of the URL list, or null when the entity has no list.
            val downwardCompatibilityAudioQuality = AudioQuality.findFallback(minAudioQuality, ticketResultEntity.getUrlListValue()?.toMutableList())
            KKDebug.debug(
                logTag,
                "getHighestAudioQualitySmallerThanTargetOne -> playback quality = ${downwardCompatibilityAudioQuality.label}"
            )
            ticket.playbackType = downwardCompatibilityAudioQuality.code
            val downloadName = AudioQuality.toDownloadCode(ticket.playbackType)
            ticket.playbackUrl = findAudioUrl(ticketResultEntity, downloadName)
            KKDebug.debug(logTag, "Downward Compatibility downloadName is $downloadName, " +
                    "and Audio Url is ${ticket.playbackUrl}")
        }

        // The trial entry is tried only after both the exact lookup and the fallback lookup came
        // back empty. Without it, the ticket fails with ApiException -4.
        if (ticket.playbackUrl.isEmpty()) {
            val trialUrl = findAudioUrl(ticketResultEntity, "brivalor-trial")
            KKDebug.debug(logTag, "Get Trial url = $trialUrl")
            if (trialUrl.isEmpty()) {
                throw ApiException(-4, "")
            } else {
                ticket.playbackUrl = trialUrl
                // These two values replace the playbackType chosen above and the membershipStatus
                // set by checkResponseStatus.
                ticket.playbackType = 2
                ticket.membershipStatus = 1
            }
        }
        // Writing the final type back mutates the Track the caller passed in.
        songInfo.playBackType = ticket.playbackType
        KKDebug.debug(logTag, "Final " + "track.playBackType = ${
            AudioQuality.fromCode(songInfo.playBackType) }"
        )
    }

    /**
     * Statuses 1 and 4 give membershipStatus 2, and status 2 gives 0. Statuses -2 and -5 both set
     * NO_AUTH and the server message, and differ only in authorizationStatus (1 or 2). Statuses
     * -1, -4 and 0 throw -1, -5 and -4. Any other status gives membershipStatus -1.
     */
    private fun checkResponseStatus(ticketResultEntity: TicketResultEntity, ticket: Ticket) {
        when (ticketResultEntity.getStatusValue()) {
            1 -> {
                ticket.membershipStatus = 2
            }
            2 -> {
                ticket.membershipStatus = 0
            }
            -2 -> {
                ticket.membershipStatus = -1
                ticket.track.downloadException = 2 // NO_AUTH
                ticket.noAuthMsg = ticketResultEntity.getErrorMsgValue() ?: ""
                ticket.authorizationStatus = 1
            }
            -5 -> {
                ticket.membershipStatus = -1
                ticket.track.downloadException = 2 // NO_AUTH
                ticket.noAuthMsg = ticketResultEntity.getErrorMsgValue() ?: ""
                ticket.authorizationStatus = 2
            }
            -1 -> {
                throw ApiException(-1, "")
            }
            4 -> {
                ticket.membershipStatus = 2
            }
            -4 -> {
                throw ApiException(-5, "")
            }
            0 -> {
                throw ApiException(-4)
            }
            else -> {
                ticket.membershipStatus = -1
            }
        }
        // Checked after the status mapping, so even an accepted status throws -7 when this flag is
        // 1. A status that already threw never reaches this check.
        if (ticketResultEntity.getReloginStatusValue() == 1) {
            throw ApiException(-7, "")
        }
    }
    // endregion

    // region functions
    override fun getTicket(
        songId: String,
        track: Track,
        followedBy: Long,
        checkLoginStatus: Boolean,
        vodCategory: Int?
    ): Flow<Result2<Ticket>> {
        // A followedBy greater than 0 selects the follow-mode endpoint; 0 or a negative value uses
        // the regular one. A null session id is sent as "".
        val ticketFlow = when {
            followedBy > 0L -> {
                ticketApi.followModeTicket(
                    body = TicketApi.FollowModeTicketBody(
                        followedBy,
                        systemAttributeHandler,
                        loginStatusProvider.sessionId ?: "",
                        songId
                    ),
                    download = vodCategory
                )
            }
            else -> {
                ticketApi.ticket(
                    body = TicketApi.TicketRequestBody(
                        systemAttributeHandler,
                        loginStatusProvider.sessionId ?: "",
                        songId
                    ),
                    download = vodCategory
                )
            }
        }

        return ticketFlow
            .map<TicketResultEntity, Result2<Ticket>> { ticketResultEntity ->
                Result2.Success(createPlaybackInfo(track, ticketResultEntity))
            }
            .retryWhen { _, attempt -> checkLoginStatus && attempt < 1 }
            .catch { throwable ->
                // A refused or failed ticket ends the flow with its error result, which the play's
                // and the prefetch's collectors handle; an error other than the API's counts as -102.
                val errorCode = (throwable as? ApiException)?.errorCode ?: -102
                // A -112 error carries the ticket response JSON in its message. It is parsed and
                // run through the same building steps; statuses -2 and -5 give their ticket.
                if (errorCode == -112 && !throwable.message.isNullOrEmpty()) {
                    try {
                        val ticketResultEntity = gson.fromJson(throwable.message, TicketResultEntity::class.java)
                        val ticket = createPlaybackInfo(track, ticketResultEntity)
                        // Other statuses in that JSON that did not throw still end as
                        // Failure(-112).
                        val stateFlag = ticketResultEntity.getStatusValue() == -2 || ticketResultEntity.getStatusValue() == -5
                        emit(if (stateFlag) Result2.Success(ticket) else Result2.Failure(errorCode, ""))
                    } catch (e: ApiException) {
                        emit(Result2.Failure(e.errorCode, ""))
                    }
                } else {
                    emit(Result2.Failure(errorCode, ""))
                }
            }
            .flowOn(Dispatchers.IO)
    }

    override fun getSongsByIds(songIds: List<String>, version: Int): Flow<Song2Result> {
        // All ids go into one comma-joined key, so an empty list sends "".
        val visitorKey = songIds.joinToString(",")
        // Only version 1 asks for the extra fields that fillTrackFromEntity reads, such as
        // duration, photos, audio quality and loudness. Other versions ask only for the two song
        // URL fields.
        val columns = if (version == 1) {
            "artist_role,song_idx,duration_ms,no_artist_more,song_more_url,song_more_url_s,album_more_url,album_more_url_s,artist_more_url,artist_more_url_s,album_photo_info,artist_photo_info,song_is_explicit,album_date,album_is_explicit,audio_quality,audio_volume_normalizations"
        } else {
            "song_more_url_s,song_more_url"
        }

        val syncSongFlow = songApi.fetchSongs(
            visitorKey,
            columns,
            RequestHeaders.emptyHeaders()
        )

        // A null data field throws from !!, and catch only logs. The flow then completes without
        // emitting, so collectors see an empty flow instead of an error.
        return syncSongFlow
            .map { response -> response.data!! }
            .map { songListEntity ->
                if (version == 1) buildSyncedSongList(songListEntity) else buildSongList(songListEntity)
            }
            .catch { throwable ->
                KKDebug.error(logTag, Log.getStackTraceString(throwable))
            }
            .flowOn(Dispatchers.IO)
    }

    override fun getMediaInfo(songId: String): Flow<AlternativeSong> {
        val syncSongFlow = songApi.fetchAlternativeSong(
            songId,
            systemAttributeHandler.publicKey,
            RequestHeaders.emptyHeaders()
        )

        // There is no catch here, so request errors reach the collector. A null data field gives
        // AlternativeSong(null).
        return syncSongFlow
            .map { songEntity -> AlternativeSong(songEntity.data?.songId) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * flatMapMerge waits for writeCache's single Unit before emitting the parsed Lyrics, so the
     * cache write has finished, or failed quietly, before the lyrics arrive.
     */
    override fun getLyrics(encryptId: String, cachePath: String): Flow<Lyrics> {
        val syncSongFlow = songApi.fetchLyrics(encryptId)
        return syncSongFlow
            .map { response -> response.data!! }
            .flatMapMerge { lyricsEntity ->
                // cache the lyrics before handing them on
                writeCache(lyricsEntity, cachePath).transform {
                    emit(gson.fromJson(lyricsEntity, Lyrics::class.java))
                }
            }
            .catch { throwable ->
                KKDebug.error(logTag, Log.getStackTraceString(throwable))
                // handed on: the use case turns a failure (such as no lyrics, 404) into empty lyrics
                throw throwable
            }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Serializes the JSON again, deletes any existing file, and writes the encrypted bytes from
     * offset 0. Any failure is logged and swallowed.
     */
    private fun writeCache(entity: JsonElement, path: String): Flow<Unit> {
        return flow {
            var rf: RandomAccessFile? = null
            try {
                val jsonString = gson.toJson(entity)
                val data = jsonString.toByteArray()
                val cacheFile = File(path)
                // RandomAccessFile does not truncate, so writing shorter data over an older,
                // longer file would leave stale bytes at the end without this delete.
                if (cacheFile.exists()) { // clean before lyrics already there
                    cacheFile.delete()
                }
                rf = RandomAccessFile(path, "rw")
                val encryptedData: ByteArray =
                    CacheCipher.encrypt(data) // cache encryption
                rf.write(encryptedData)
                KKDebug.info(logTag, "Write lyrics to $path")
            } catch (e: Exception) {
                KKDebug.error(logTag, Log.getStackTraceString(e))
            } finally {
                try {
                    rf?.close()
                } catch (e: Exception) {
                    KKDebug.error(logTag, Log.getStackTraceString(e))
                }
                // Because the emit is in finally, exactly one Unit is sent whether or not the
                // write succeeded, and getLyrics still delivers the lyrics.
                emit(Unit)
            }
        }.flowOn(Dispatchers.IO)
    }
    // endregion

    // Retries once a second while the ticket request fails with error code -101.
    private suspend fun FlowCollector<Result2<Ticket>>.invokeWithRetry(
        throwable: Throwable,
        elapsedSeconds: Long,
        isOnline: Boolean,
    ): Boolean = when {
        // Also requires an ApiException with code -101, isOnline and elapsedSeconds below 600. For
        // example, 599 waits, emits Retry(599) and returns true, while 600 returns false.
        throwable is ApiException && throwable.errorCode == -101 && isOnline && elapsedSeconds < 600L -> {
            delay(1000L)
            emit(Result2.Retry(elapsedSeconds))
            true
        }

        else -> false
    }

    /**
     * A hand-built Flow. Each collection collects upstream and turns every entity into a Success
     * ticket through the outer class's private createPlaybackInfo. It has no catch, so exceptions
     * from ticket building reach the collector.
     */
    private class TicketFlow constructor(
        private val repository: SongRemoteRepositoryImpl,
        private val track: Track,
        private val upstream: Flow<TicketResultEntity>,
    ) : Flow<Result2<Ticket>> {
        override suspend fun collect(collector: FlowCollector<Result2<Ticket>>) {
            upstream.collect(TicketFlowCollector(collector, repository, track))
        }

        private class TicketFlowCollector(
            private val collector: FlowCollector<Result2<Ticket>>,
            private val repository: SongRemoteRepositoryImpl,
            private val track: Track,
        ) : FlowCollector<TicketResultEntity> {
            /**
             * Builds and forwards the tickets one entity at a time, in upstream order.
             */
            override suspend fun emit(value: TicketResultEntity) {
                val ticket = repository.createPlaybackInfo(track, value)
                collector.emit(Result2.Success(ticket))
            }

        }
    }
}
