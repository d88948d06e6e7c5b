/*
 * Declares Retrofit endpoints on the DS domain that delete a user's playlists, remove or add a
 * collected playlist, and reorder playlists. Each call returns a Flow of the parsed response.
 * Every method's headers default to RequestHeaders.sidJsonHeaders() unless the caller passes its
 * own map.
 */
package com.brivalor.repository.remote.api

import annotations.remote.CipherType
import annotations.remote.DomainUrl
import app.api.response.ApiErrorBody
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ServerStatusEntity
import com.brivalor.repository.remote.util.ApiService
import com.brivalor.repository.remote.util.RequestHeaders
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

@DomainUrl(domainUrlType = ApiService.DS)
interface PlaylistApi {
    /**
     * All the ids travel as a single "playlist_ids" query value, so the caller must join several
     * ids into that one string.
     */
    @CipherType(cipherType = 0)
    @GET("/user_playlist_delete.php")
    fun deleteUserPlaylist(
        @HeaderMap headers: Map<String, String> = RequestHeaders.sidJsonHeaders(),
        @Query("playlist_ids") playlistIds: String
    ): Flow<ServerStatusEntity>

    /**
     * The id is placed into the URL path segment rather than sent as a query parameter.
     */
    @CipherType(cipherType = 0)
    @GET("/collection/playlists/{playlist_id}/delete")
    fun deleteCollectPlaylist(
        @HeaderMap headers: Map<String, String> = RequestHeaders.sidJsonHeaders(),
        @Path("playlist_id") playlistId: String
    ): Flow<ServerStatusEntity>

    @CipherType(cipherType = 0)
    @GET("/collection/playlists/{playlist_id}/create")
    fun addCollectPlaylist(
        @HeaderMap headers: Map<String, String> = RequestHeaders.sidJsonHeaders(),
        @Path("playlist_id") playlistId: String
    ): Flow<ServerStatusEntity>

    /**
     * Gson writes the body as {"id": ..., "nextId": ...}. Unlike the other calls, the response is
     * read as ApiErrorBody instead of ServerStatusEntity.
     */
    @CipherType(cipherType = 0)
    @POST("/v1/playlists/sequence")
    fun updatePlaylistSequence(
        @HeaderMap headers: Map<String, String> = RequestHeaders.sidJsonHeaders(),
        @Body body: PlaylistSequenceBody,
        @Query("type") type: String
    ): Flow<ApiErrorBody>

    data class PlaylistSequenceBody(
        @SerializedName("id") val id: String,
        @SerializedName("nextId") val nextId: String
    )
}
