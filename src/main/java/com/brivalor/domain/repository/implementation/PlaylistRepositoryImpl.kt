package com.brivalor.domain.repository.implementation

import com.brivalor.domain.datasource.remote.PlaylistOwnerType
import com.brivalor.domain.datasource.remote.PlaylistSortKey
import com.brivalor.domain.datasource.remote.PlaylistType
import com.brivalor.domain.datasource.remote.UserPlaylistRemoteDataSource
import com.brivalor.domain.model.entity.playlist.PlaylistResponse
import com.brivalor.domain.repository.PlaylistRepository
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.`object`.UserPlaylist
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONObject

class PlaylistRepositoryImpl(
    private val userPlaylistRemoteDataSource: UserPlaylistRemoteDataSource
) : PlaylistRepository {
    private val gson = Gson()

    override fun deletePlaylist(id: String): Flow<Boolean> {
        // The data source turns a failure into a status-less entity.
        return userPlaylistRemoteDataSource.deleteUserPlaylists(id).map { it.status != null }
    }

    override fun getPlaylistByType(
        playlistType: PlaylistType,
        id: String,
        playlistSortKey: PlaylistSortKey?,
        offset: String?
    ): Flow<Pair<String, List<UserPlaylist>>> {
        return userPlaylistRemoteDataSource.fetchUserPlaylistByType(playlistType, id, playlistSortKey, offset).map { entity ->
            entity.data?.offset.orEmpty() to toUserPlaylists(entity.data?.playlists)
        }
    }

    override fun getPlaylists(ids: List<String>, refresh: Boolean): Flow<List<Playlist>> {
        return userPlaylistRemoteDataSource.fetchPlaylists(ids, refresh).map { toPlaylists(it.data?.playlists) }
    }

    override fun getPlaylistsByIds(vararg ids: String): Flow<List<Playlist>> = getPlaylists(ids.toList(), false)

    override fun isPlaylistCollected(id: String): Flow<Boolean> {
        return userPlaylistRemoteDataSource.addCollectPlaylist(id).map { it.status != null }
    }

    override fun removePlaylist(id: String): Flow<Boolean> {
        return userPlaylistRemoteDataSource.deleteCollectPlaylist(id).map { it.status != null }
    }

    override fun updatePlaylistStatus(id: String, status: String, playlistOwnerType: PlaylistOwnerType): Flow<Boolean> {
        return userPlaylistRemoteDataSource.updatePlaylistSequence(id, status, playlistOwnerType).map { it.type != null }
    }

    // Each entity goes through the JSON form that Playlist reads.
    private fun toPlaylists(playlists: List<PlaylistResponse.Playlist>?): List<Playlist> {
        return playlists.orEmpty().map { Playlist(JSONObject(gson.toJson(it)), null) }
    }

    private fun toUserPlaylists(playlists: List<PlaylistResponse.Playlist>?): List<UserPlaylist> {
        return playlists.orEmpty().map { UserPlaylist(JSONObject(gson.toJson(it)), null) }
    }
}
