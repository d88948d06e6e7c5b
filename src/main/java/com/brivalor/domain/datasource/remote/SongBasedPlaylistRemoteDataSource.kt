/*
 * Fetches a playlist built from one song and converts the response into a SongBasedPlaylistResult.
 * fetchSongBasedPlaylistV2 sends the request with empty headers and maps each emitted body through
 * toPlaylistDetail, which copies the list fields and calls toSong for each song. toSong builds a
 * Track with a nested Album and Artist and works out the artist role text from whichever layout
 * the role object uses.
 */
package com.brivalor.domain.datasource.remote

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brivalor.api.commonentity.ArtistNameList
import com.brivalor.api.commonentity.ArtistLists
import com.brivalor.library.media.MediaTrack
import com.brivalor.repository.remote.api.SongBasedPlaylistApi
import com.brivalor.repository.remote.util.ApiService
import com.brivalor.repository.remote.util.LoginHeaderStore
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.PhotoUrl
import com.brivalor.service.`object`.Track
import app.converter.ModelConverter
import com.brivalor.repository.remote.util.RequestHeaders
import app.format.ArtistRoleFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.playlist.SongBasedPlaylistEntity
import app.playlist.SongBasedPlaylistResult
import app.playlist.SongInfo

class SongBasedPlaylistRemoteDataSource(
    private val songBasedPlaylistApi: SongBasedPlaylistApi
) {
    fun fetchSongBasedPlaylistV2(encryptedSongId: String, allMatch: String?): Flow<SongBasedPlaylistResult> {
        return songBasedPlaylistApi.fetchSongBasedPlaylist(encryptedSongId, allMatch, RequestHeaders.emptyHeaders())
            .map {
                (it.data as SongBasedPlaylistEntity?).toPlaylistDetail()
            }
    }

    private fun SongInfo.toSong(): Track {
        return Track().also { song ->
            song.encryptedId = songId
            song.id = rawSongId
            song.name = songName

            song.indexInAlbum = songIdx
            song.isExplicit = songIsExplicit
            song.durationMs = durationMs
            // Prefers the millisecond duration; when it is zero or negative, songLength is taken
            // as seconds and scaled, so a songLength of 215 gives 215000.
            song.duration = if (durationMs > 0) durationMs else songLength * 1000
            song.regularUrl = LoginHeaderStore.getUrl(ApiService.WS) + songMoreUrl

            song.album = Album().apply {
                encryptedId = albumId
                id = rawAlbumId.toInt()
                name = albumName
                photo = ModelConverter.fromEntity(albumPhotoInfo)
                isExplicit = albumIsExplicit

                artist = Artist().apply {
                    artistId = rawArtistId.toInt()
                    encryptedId = artistIds
                    artistName = this@toSong.artistName
                    // photoInfo is only set when artistPhotoInfo is present, so otherwise the
                    // Artist keeps its default.
                    if (artistPhotoInfo != null) {
                        photoInfo = PhotoUrl(artistPhotoInfo)
                    }
                }
            }

            // Quality entries are appended to whatever the Track already holds; a null list adds
            // nothing.
            audioQuality?.let {
                song.audioQualities.addAll(it)
            }

            // The artist role object comes in two layouts; the list keys mark the older one
            (artistRole as? JsonObject)?.let { role ->
                song.artistRole = if (role.has("featuredartist_list") || role.has("mainartist_list")) {
                    ArtistRoleFormatter.getArtistRoleTextOld(Gson().fromJson(role, ArtistLists::class.java), song.album.artist.artistName)
                } else {
                    ArtistRoleFormatter.getArtistRoleText(Gson().fromJson(role, ArtistNameList::class.java), song.album.artist.artistName)
                }
            } ?: run { song.artistRole = song.album.artist.artistName }
        }
    }

    /**
     * A null entity or a null playlistEntity yields an empty result with default fields; a null
     * listId, title or content becomes an empty string.
     */
    private fun SongBasedPlaylistEntity?.toPlaylistDetail(): SongBasedPlaylistResult =
        SongBasedPlaylistResult().also { detail ->
            this?.playlistEntity?.run {
                detail.listId = listId ?: ""
                detail.title = title ?: ""
                detail.description = content ?: ""
                photos.forEach { detail.photos.add(ModelConverter.fromEntity(it)) }
                // detail.tracks must be an ArrayList of MediaTrack, since it is cast before each
                // add; songs keep their response order.
                songs?.forEach { song ->
                    val track = song.toSong()
                    (detail.tracks as ArrayList<MediaTrack>).add(track)
                    // Tracking strings are keyed by the raw song id, so a later song with the same raw
                    // id replaces the earlier entry.
                    (song.extras as? JsonObject)?.get("tracking")?.takeIf { it.isJsonPrimitive }?.asString?.let {
                        // Only a tracking value that is a JSON primitive is stored; any other
                        // shape is skipped.
                        detail.trackTrackings.put(track.id, it)
                    }
                }
            }
        }
}
