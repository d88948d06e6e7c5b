package com.brivalor.domain.datasource.remote

import app.album.model.AlbumDataEntity
import app.album.model.TrackEntity
import app.format.ArtistRoleFormatter
import com.brivalor.library.utils.KKDebug
import com.brivalor.repository.remote.api.AlbumApi
import com.brivalor.repository.remote.util.ApiService
import com.brivalor.repository.remote.util.LoginHeaderStore
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.PhotoUrl
import com.brivalor.service.`object`.Track
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class AlbumRemoteDataSource(
    private val albumApi: AlbumApi
) {

    /**
     * A missing payload yields a default Album() instead of an error. Failures from the API are
     * not caught here, so they reach the collector.
     */
    fun fetchAlbum(id: String): Flow<Album> {
        return albumApi.fetchAlbum(id)
            .map { response ->
                response.payload?.let { payload ->
                    buildAlbum(payload)
                } ?: Album()
            }
    }

    fun fetchAlbums(vararg id: String): Flow<List<Album>> {
        // With no ids the API is never called. Ids are sent as one comma-joined value, e.g. ("a",
        // "b") becomes "a,b".
        return if (id.isNotEmpty()) {
            albumApi.fetchAlbumsByIds(id.joinToString(","))
                .map {
                    it.payload?.map { payload ->
                        buildAlbum(payload)
                    } ?: emptyList()
                }
                .catch {
                    KKDebug.error(it.stackTraceToString())
                    emit(emptyList())
                }
        } else {
            flowOf(emptyList())
        }
    }

    private fun buildAlbum(payload: AlbumDataEntity): Album {
        val album = Album().apply {
            // -1 marks a missing album id, as it does for the artist and track ids below.
            this.id = payload.albumValue?.albumIdValue ?: -1
            encryptedId = payload.albumValue?.encryptedAlbumIdValue
            name = payload.albumValue?.albumNameValue
            date = payload.albumValue?.dateValue
            // The relative path from the payload is prefixed with the WS base URL.
            introUrl = "${LoginHeaderStore.getUrl(ApiService.WS)}${payload.albumValue?.albumMoreUrlValue}"
            introUrlShort = payload.albumValue?.albumMoreUrlSValue
            isCollected = payload.albumValue?.isCollectedValue ?: false
            isExplicit = payload.albumValue?.isAlbumExplicitValue ?: false
            collectedCount = payload.albumValue?.collectedCountValue ?: 0
            payload.albumValue?.albumPhotoInfoValue
                ?.let {
                    photo = PhotoUrl(it)
                }
            description = payload.albumValue?.descriptionValue ?: ""
        }

        val artist = Artist().apply {
            artistId = payload.albumValue?.artistIdValue ?: -1
            encryptedId = payload.albumValue?.encryptedArtistIdValue
            artistName = payload.albumValue?.artistNameValue
            introUrl = "${LoginHeaderStore.getUrl(ApiService.WS)}${payload.albumValue?.artistMoreUrlValue}"
            shortIntroUrl = payload.albumValue?.artistMoreUrlSValue
            noArtistMore = payload.albumValue?.noArtistMoreValue ?: false
            payload.albumValue?.artistPhotoInfoValue
                ?.let {
                    photoInfo = PhotoUrl(it)
                }
        }
        album.artist = artist

        // Tracks are attached only when album data is present. Each track points back to this
        // album.
        if (payload.albumValue != null) {
            payload.tracksValue?.forEach { songEntity ->
                album.songs.add(
                    buildTrack(songEntity).apply {
                        this.album = album
                    }
                )
            }
        }
        return album
    }

    private fun buildTrack(payload: TrackEntity): Track {
        return Track().apply {
            id = payload.songIdValue ?: -1
            encryptedId = payload.encryptedSongIdValue
            name = payload.songNameValue
            // length and durationMs are both filled from the same duration field.
            length = payload.durationMsValue ?: 0
            indexInAlbum = payload.songIdxValue ?: 0
            isExplicit = payload.songIsExplicitValue ?: false
            audioQualities.addAll(payload.audioQualityValue ?: emptyList())
            durationMs = payload.durationMsValue ?: 0
            payload.artistRoleValue?.let {
                artistRole = ArtistRoleFormatter.format(it, album.artist.artistName)
            }
            regularUrl = LoginHeaderStore.getUrl(ApiService.WS) + payload.songMoreUrlValue
        }
    }
}
