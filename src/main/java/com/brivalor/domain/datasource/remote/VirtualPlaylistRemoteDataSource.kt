/*
 * Fetches a recommended song list by id, using the discover algorithm from preferences, and maps
 * the response into a SongListPlaylist with name, tracks, source, cover, background and
 * description. The work runs on the IO dispatcher. Errors from the request or the mapping are
 * replaced by an empty playlist that carries only the requested id.
 */
package com.brivalor.domain.datasource.remote

import app.format.ArtistRoleFormatter
import com.google.gson.Gson
import com.brivalor.api.commonentity.SongEntity
import com.brivalor.api.implementation.discover.entity.PlaylistResponse
import com.brivalor.general.model.onlineplaylist.SongListPlaylist
import com.brivalor.repository.remote.api.RecommendedSongListApi
import app.converter.ModelConverter
import com.brivalor.service.`object`.Track
import com.brivalor.service.preferences.SystemPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class VirtualPlaylistRemoteDataSource(
    private val virtualPlaylistApi: RecommendedSongListApi,
    private val preference: SystemPreferences
) {
    /**
     * The algorithm is read from preferences once, when this method is called, not on each
     * emission.
     */
    fun fetchVirtualPlaylist(id: String): Flow<SongListPlaylist> = this.virtualPlaylistApi
        .fetchSongList(id, this.preference.getDiscoverAlgorithm())
        .map {
            val playlist = SongListPlaylist(id)
            playlist.setName(it.data.playlist.title)
            playlist.setTracks(it.parseTracks())
            playlist.setSourceId(it.data.source.toString())
            playlist.setCover(ModelConverter.fromEntity(it.data.playlist.coverPhotoInfo))
            // The background falls back to an empty string when data or playlist is null.
            playlist.setBackground(it.data?.playlist?.background ?: "")
            playlist.setDescription(it.data.playlist.content)
            playlist
        }
        // On failure, emit an empty playlist with the requested id
        .catch {
            emit(SongListPlaylist(id))
        }
        .flowOn(Dispatchers.IO)

    private fun PlaylistResponse.parseTracks(): List<Track> {
        // Each raw song is parsed by Gson into a SongEntity and then into a Track. A null Track
        // becomes a default Track, so the list keeps one entry per song. Null data, playlist or
        // songs gives an empty list.
        return this.data?.playlist?.songs?.map { song ->
            ArtistRoleFormatter.createTrack(Gson().fromJson(song, SongEntity::class.java)) ?: Track()
        } ?: listOf()
    }
}
