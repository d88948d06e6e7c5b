/*
 * Turns album API responses into Album objects, each with its artist and tracks, and returns them
 * as flows. fetchAlbum and fetchAlbums both pass each payload through buildAlbum. buildAlbum fills
 * the album and artist fields, then creates each track with buildTrack and links it back to the
 * album. fetchAlbums logs upstream errors and emits an empty list instead, while fetchAlbum has no
 * catch, so its errors reach the collector.
 */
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
     * A response with null data emits a default Album() rather than failing.
     */
    fun fetchAlbum(id: String): Flow<Album> {
        return albumApi.fetchAlbum(id)
            .map { response ->
                response.data?.let { payload ->
                    buildAlbum(payload)
                } ?: Album()
            }
    }

    fun fetchAlbums(vararg id: String): Flow<List<Album>> {
        return if (id.isNotEmpty()) {
            // All ids go in one request as a comma-joined string, so "12" and "34" become "12,34".
            albumApi.fetchAlbumsByIds(id.joinToString(","))
                .map {
                    it.data?.map { payload ->
                        buildAlbum(payload)
                    } ?: emptyList()
                }
                .catch {
                    KKDebug.error(it.stackTraceToString())
                    emit(emptyList())
                }
        } else {
            // With no ids, no request is made and the flow emits one empty list.
            flowOf(emptyList())
        }
    }

    private fun buildAlbum(payload: AlbumDataEntity): Album {
        val album = Album().apply {
            // A missing album block or id falls back to -1, and the other fields fall back to
            // null, false, 0 or "".
            this.id = payload.album?.albumId ?: -1
            encryptedId = payload.album?.encryptedAlbumId
            name = payload.album?.albumName
            date = payload.album?.date
            introUrl = "${LoginHeaderStore.getUrl(ApiService.WS)}${payload.album?.albumMoreUrl}"
            introUrlShort = payload.album?.albumMoreUrlS
            isCollected = payload.album?.isCollected ?: false
            isExplicit = payload.album?.isExplicit ?: false
            collectedCount = payload.album?.collectedCount ?: 0
            payload.album?.albumPhotoInfo
                ?.let {
                    photo = PhotoUrl(it)
                }
            description = payload.album?.description ?: ""
        }

        val artist = Artist().apply {
            artistId = payload.album?.artistId ?: -1
            encryptedId = payload.album?.encryptedArtistId
            artistName = payload.album?.artistName
            introUrl = "${LoginHeaderStore.getUrl(ApiService.WS)}${payload.album?.artistMoreUrl}"
            shortIntroUrl = payload.album?.artistMoreUrlS
            noArtistMore = payload.album?.noArtistMore ?: false
            payload.album?.artistPhotoInfo
                ?.let {
                    photoInfo = PhotoUrl(it)
                }
        }
        // The artist must be set before the tracks are built, because each track's artist role is
        // formatted with album.artist.artistName.
        album.artist = artist

        // Tracks are added only when the album block is present, and each one gets a
        // back-reference to this album.
        if (payload.album != null) {
            payload.tracks?.forEach { songEntity ->
                album.songs.add(
                    buildTrack(songEntity).apply {
                        this.album = album
                        songEntity.artistRole?.let {
                            artistRole = ArtistRoleFormatter.format(it, album.artist.artistName)
                        }
                    }
                )
            }
        }
        return album
    }

    private fun buildTrack(payload: TrackEntity): Track {
        return Track().apply {
            // Missing numeric values become -1 for the id and 0 for length, index and duration;
            // length and durationMs both come from durationMs.
            id = payload.songId ?: -1
            encryptedId = payload.encryptedSongId
            name = payload.songName
            length = payload.durationMs ?: 0
            indexInAlbum = payload.songIdx ?: 0
            isExplicit = payload.songIsExplicit ?: false
            audioQualities.addAll(payload.audioQuality ?: emptyList())
            durationMs = payload.durationMs ?: 0
            regularUrl = LoginHeaderStore.getUrl(ApiService.WS) + payload.songMoreUrl
        }
    }
}
