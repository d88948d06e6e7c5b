/*
 * Builds a request to the v1 song endpoint for a list of track ids and turns the JSON reply into
 * Track objects inside a Song1Result. Callers must call withTrackIds before the request parameters
 * are built, because the id list starts out empty. The type passed to the constructor chooses both
 * the field list that addParams sends and the parser that parseEntity runs. Both parsers read each
 * element of the songs array into a Track and collect unauthorized ids from two sources: the
 * per-song flags and the reply's own unAuthIds list. Only the full parser also passes the tracks
 * to playTrackList.
 */
package com.brivalor.api.implementation.track

import app.converter.ModelConverter
import app.format.ArtistRoleFormatter
import app.media.Song1Result
import entity.Song1ApiEntity
import app.song.SongFullEntity
import app.song.Song1ShareEntity as SongShareEntity
import com.google.gson.Gson
import com.brivalor.api.base.ApiRequest
import com.brivalor.service.`object`.Track
import java.util.ArrayList
import java.util.HashMap

@Deprecated("Please use SongRemoteRepository (v2/song) wherever possible")
class SongApi(private val type: Int) : ApiRequest<SongApi, Song1Result>() {
    companion object {
        const val TYPE_SIMPLE = 0
        const val TYPE_FULL = 1
        private const val FIELDS_SIMPLE = "song_more_url_s,song_more_url"
        /**
         * Asks for both URL fields that the simple list requests, plus the album, artist,
         * duration, explicit and audio-quality fields that fillFullSong reads.
         */
        private const val FIELDS_FULL = "artist_role,song_idx,duration_ms,no_artist_more,song_more_url,song_more_url_s,album_date,album_more_url,album_more_url_s,artist_more_url,artist_more_url_s,album_photo_info,artist_photo_info,song_is_explicit,album_is_explicit,audio_quality"
    }

    override fun getApiVersion(): Int {
        return 1
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/song"
    }

    override fun getEncryptionMode(): Int {
        return 0
    }

    override fun getDomainType(): String = "ds"

    private val extraParams: MutableMap<String, String> = HashMap()
    /**
     * Stays empty until withTrackIds is called; in that case addParams sends an empty ids value.
     */
    private var trackIds: List<Long> = ArrayList()

    /**
     * If gson is null, or the type matches neither constant, this returns an empty Song1Result
     * without reading data.
     */
    override fun parseEntity(gson: Gson?, data: String?): Song1Result {
        val result = Song1Result()
        gson?.let {
            when (type) {
                TYPE_SIMPLE -> {
                    parseSimpleResponse(it, data, result)
                }

                TYPE_FULL -> {
                    parseFullResponse(it, data, result)
                }

                else -> {}
            }
        }
        return result
    }

    /**
     * Keeps the caller's list reference and returns this so calls can be chained.
     */
    fun withTrackIds(trackIds: List<Long>): SongApi {
        this.trackIds = trackIds
        return this
    }


    private fun parseFullResponse(gson: Gson, data: String?, result: Song1Result) {

        val entity = gson.fromJson(data, Song1ApiEntity::class.java)
        entity.data.songs?.forEach {
            val track = Track()
            val fullTrackEntity = gson.fromJson(it, SongFullEntity::class.java)
            fillFullSong(track, fullTrackEntity)
            // An unauthorized song is still added to tracks, and its id is also recorded in
            // unAuthIds.
            if (!fullTrackEntity.songIsAuth) {
                result.unAuthIds.add(track.id)
            }
            result.tracks.add(track)
        }
        // Ids from the reply's own unauthorized list are appended after the per-song flags have
        // been processed.
        entity.data.unAuthIds?.forEach { result.unAuthIds.add(it.toLong()) }
        playTrackList(result.tracks)
    }

    private fun fillFullSong(track: Track, fullEntity: SongFullEntity) {

        track.id = fullEntity.songId
        track.encryptedId = fullEntity.encryptedSongId ?: ""
        track.name = fullEntity.songName ?: ""
        track.regularUrl = getDomainName("ws") + fullEntity.songMoreUrl
        // A null or empty short URL falls back to the regular URL just built.
        track.introUrl = fullEntity.songMoreUrlS.takeUnless { it.isNullOrEmpty() } ?: track.regularUrl
        track.isExplicit = fullEntity.isSongExplicit

        track.album.date = fullEntity.albumDate
        track.album.id = fullEntity.albumId
        track.album.encryptedId = fullEntity.encryptedAlbumId ?: ""
        track.album.name = fullEntity.albumName ?: ""
        track.album.photo = ModelConverter.fromEntity(fullEntity.albumPhotoInfo)
        // When albumMoreUrl is absent, the album intro URL keeps the Track's default value.
        if (fullEntity.albumMoreUrl != null) {
            track.album.introUrl = getDomainName("ws") + fullEntity.albumMoreUrl
        }
        track.album.introUrlShort = fullEntity.albumMoreUrlS ?: ""

        // Artist ids that are not numeric or do not fit in an Int become 0. For example, "123"
        // becomes 123, while "abc" or "9999999999" becomes 0.
        track.album.artist.artistId = try {
            fullEntity.artistId.toInt()
        } catch (e: NumberFormatException) {
            0
        }

        track.album.artist.encryptedId = fullEntity.encryptedArtistId ?: ""
        track.album.artist.artistName = fullEntity.artistName ?: ""
        track.album.artist.photoInfo = ModelConverter.fromEntity(fullEntity.artistPhotoInfo)
        track.album.artist.noArtistMore = fullEntity.noArtistMore
        // The artist intro links are set only when the entity does not flag noArtistMore.
        if (!track.album.artist.noArtistMore) {
            track.album.artist.introUrl = getDomainName("ws") + fullEntity.artistMoreUrl
            track.album.artist.shortIntroUrl = fullEntity.artistMoreUrlS
        }
        track.album.isExplicit = fullEntity.isAlbumExplicit

        track.indexInAlbum = fullEntity.songIndex
        track.durationMs = fullEntity.durationMs
        // Both duration fields receive the same millisecond value.
        track.duration = fullEntity.durationMs

        // This must run after artistName is assigned, because the formatter receives that name.
        fullEntity.artistRole?.let {
            track.artistRole = ArtistRoleFormatter.format(it, track.album.artist.artistName)
        }

        fullEntity.audioQuality?.let {
            // Qualities are appended to whatever list the new Track starts with.
            track.audioQualities.addAll(it)
        }
    }

    private fun parseSimpleResponse(gson: Gson, data: String?, result: Song1Result) {
        val entity = gson.fromJson(data, Song1ApiEntity::class.java)
        entity.data.songs?.forEach {
            val simpleTrackEntity = gson.fromJson(it, SongShareEntity::class.java)
            val track = Track()
            fillSimpleSong(track, simpleTrackEntity)
            if (!simpleTrackEntity.songIsAuth) {
                result.unAuthIds.add(track.id)
            }
            result.tracks.add(track)
        }
        entity.data.unAuthIds?.forEach {
            result.unAuthIds.add(it.toLong())
        }
    }

    /**
     * Fills only ids, names, URLs and artist identity. Album date, photos, explicit flags,
     * durations and audio qualities keep the Track's defaults.
     */
    private fun fillSimpleSong(track: Track, simpleEntity: SongShareEntity) {
        track.id = simpleEntity.songId
        track.encryptedId = simpleEntity.encryptedSongId ?: ""
        track.name = simpleEntity.songName
        track.regularUrl = getDomainName("ws") + simpleEntity.songMoreUrl
        track.introUrl = simpleEntity.songMoreUrlS.takeUnless { it.isNullOrEmpty() } ?: track.regularUrl
        track.album.id = simpleEntity.albumId
        track.album.encryptedId = simpleEntity.encryptedAlbumId ?: ""
        track.album.name = simpleEntity.albumName
        track.album.artist.artistId = try {
            simpleEntity.artistId.toInt()
        } catch (e: NumberFormatException) {
            0
        }
        track.album.artist.encryptedId = simpleEntity.encryptedArtistId ?: ""
        track.album.artist.artistName = simpleEntity.artistName
    }

    override fun addParams(params: MutableMap<String, String>?) {
        putCommonParams(params)
        // Ids are joined with commas, so the list [12, 34] becomes "12,34".
        params?.put("ids", trackIds.joinToString(",").replace("[", "").replace("]", ""))
        // The fields value follows the constructor type; any other type sends no fields value.
        when (type) {
            TYPE_SIMPLE -> params?.put("fields", FIELDS_SIMPLE)
            TYPE_FULL -> params?.put("fields", FIELDS_FULL)
        }
        // Extra parameters go in last, so they replace any earlier value under the same key.
        params?.putAll(extraParams)
    }
}
