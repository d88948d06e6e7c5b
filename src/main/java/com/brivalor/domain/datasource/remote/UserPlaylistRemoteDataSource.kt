/*
 * Exposes playlist actions from two API clients as flows: collecting, uncollecting and deleting
 * playlists, loading them by id or by type, and reordering them. Each call except fetchPlaylists
 * runs upstream on the IO dispatcher. Most calls log an upstream error and emit a default entity
 * in its place. The by-type lookup logs the error and rethrows it instead.
 */
package com.brivalor.domain.datasource.remote

import com.brivalor.api.base.ServerStatusEntity
import com.brivalor.domain.model.entity.playlist.PlaylistResponse
import com.brivalor.domain.model.entity.playlist.UserPlaylistByTypeEntity
import com.brivalor.repository.remote.api.PlaylistApi
import com.brivalor.repository.remote.api.PlaylistApi2
import com.brivalor.repository.remote.util.RequestHeaders
import app.api.response.ApiErrorBody
import api.response.ResponseWithStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import okhttplogging.Logger2

class UserPlaylistRemoteDataSource(
    private val userPlaylistByDsPlaylistApi: PlaylistApi2,
    private val userPlaylistApi: PlaylistApi,
    private val logger: Logger2,
) {
    fun addCollectPlaylist(playlistId: String): Flow<ServerStatusEntity> {
        return userPlaylistApi.addCollectPlaylist(playlistId = playlistId)
            .catch {
                logger.error(it.message)
                // The empty ServerStatusEntity stands in for a failed request, so collectors get a
                // value rather than an exception.
                emit(ServerStatusEntity())
            }.flowOn(Dispatchers.IO)
    }

    fun deleteCollectPlaylist(playlistId: String): Flow<ServerStatusEntity> {
        return userPlaylistApi.deleteCollectPlaylist(playlistId = playlistId)
            .catch {
                logger.error(it.message)
                emit(ServerStatusEntity())
            }.flowOn(Dispatchers.IO)
    }

    /**
     * playlistIds is passed through as one string; it is not split or joined here.
     */
    fun deleteUserPlaylists(playlistIds: String): Flow<ServerStatusEntity> {
        return userPlaylistApi.deleteUserPlaylist(playlistIds = playlistIds)
            .catch {
                logger.error(it.message)
                emit(ServerStatusEntity())
            }.flowOn(Dispatchers.IO)
    }

    /**
     * Ids are joined with commas, so ["a","b"] is sent as "a,b", and includeFollowing is sent as 1
     * or 0. There is no catch or flowOn, so errors reach the collector and the request runs in the
     * collector's context.
     */
    fun fetchPlaylists(id: List<String>, includeFollowing: Boolean = false): Flow<ResponseWithStatus<PlaylistResponse>> {
        return userPlaylistByDsPlaylistApi.fetchPlaylists(
            id.joinToString(","),
            if (includeFollowing) 1 else 0
        )
    }

    fun fetchUserPlaylistByType(type: PlaylistType, id: String, sortKey: PlaylistSortKey? = null, filter: String? = null): Flow<UserPlaylistByTypeEntity> {
        return userPlaylistByDsPlaylistApi.fetchPlaylistByType(
            RequestHeaders.playlistHeaders(),
            type.value,
            id,
            sortKey?.value,
            filter
        ).catch {
            logger.error(it.message)
            // Rethrowing after logging lets the collector handle the failure itself.
            throw it
        }.flowOn(Dispatchers.IO)
    }

    /**
     * id and nextId go together in the request body, and the owner type is sent through its value.
     */
    fun updatePlaylistSequence(id: String, nextId: String, type: PlaylistOwnerType): Flow<ApiErrorBody> {
        return userPlaylistApi.updatePlaylistSequence(
            body = PlaylistApi.PlaylistSequenceBody(id, nextId),
            type = type.value
        ).catch {
            logger.error(it.message)
            emit(ApiErrorBody())
        }.flowOn(Dispatchers.IO)
    }
}
