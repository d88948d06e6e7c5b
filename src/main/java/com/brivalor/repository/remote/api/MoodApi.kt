/*
 * Retrofit interface for profile toggle settings, the user's moods (list, content, create, update,
 * display toggle, bulk delete, reorder), official mood content, and paged favorite playlists and
 * albums. Every method defaults its headers to RequestHeaders.bearerHeaders() and returns a Flow.
 * Each response body is wrapped in CodeEntity. The nested data classes are the Gson request and
 * response bodies these endpoints use.
 */
package com.brivalor.repository.remote.api

import annotations.remote.DomainUrl
import api.dto.OfficialMoodItemEntity
import app.api.response.CodeEntity
import app.catalog.dto.AlbumEntity
import app.catalog.dto.PlaylistEntity
import app.catalog.dto.UserProfileToggleSettingEntity
import app.mood.MoodContentEntity
import app.mood.MoodContentItemEntity
import app.mood.MoodEntity
import app.mood.MoodSequenceEntity
import com.google.gson.annotations.SerializedName
import com.brivalor.repository.remote.util.ApiService
import com.brivalor.repository.remote.util.RequestHeaders
import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@DomainUrl(domainUrlType = ApiService.YOURS)
interface MoodApi {
    @GET("/api/v1/profile/toggle")
    fun getUserProfileToggleSetting(
        @HeaderMap headers: Map<String, String> = RequestHeaders.bearerHeaders()
    ): Flow<CodeEntity<UserProfileToggleSettingEntity>>

    @GET("/api/v1/profile/toggle/{id}")
    fun getUserProfileToggleSettingById(
        @Path("id") id: String,
        @HeaderMap headers: Map<String, String> = RequestHeaders.bearerHeaders()
    ): Flow<CodeEntity<UserProfileToggleSettingEntity>>

    /**
     * Sends the toggle state as a JSON body. For example, UserProfileToggleSettingBody(true) is
     * written as {"artist": true}.
     */
    @PATCH("/api/v1/profile/toggle")
    fun updateUserProfileToggleSetting(
        @Body body: UserProfileToggleSettingBody,
        @HeaderMap headers: Map<String, String> = RequestHeaders.bearerHeaders()
    ): Flow<CodeEntity<String?>>

    data class UserProfileToggleSettingBody(
        @SerializedName("artist")
        val artist: Boolean
    )

    /**
     * Only this method wraps its result in retrofit2.Response, so callers can read the HTTP status
     * and headers alongside the body. reveal is sent as reveal=true unless the caller overrides
     * it.
     */
    @GET("/api/v2/mih/moods")
    fun fetchMyMoods(
        @HeaderMap headers: Map<String, String> = RequestHeaders.bearerHeaders(),
        @Query("reveal") reveal: Boolean = true
    ): Flow<Response<CodeEntity<List<MoodEntity>>>>

    /**
     * headers comes before the required moodId, so keeping the default headers requires passing
     * moodId by name, for example fetchMoodContent(moodId = 5). The same holds for
     * switchMoodToggle, patchMoodSequence and fetchOfficialMood.
     */
    @GET("/api/v1/mih/mood/{id}")
    fun fetchMoodContent(
        @HeaderMap headers: Map<String, String> = RequestHeaders.bearerHeaders(),
        @Path("id") moodId: Int
    ): Flow<CodeEntity<List<MoodContentItemEntity>>>

    /**
     * Creates a mood with a POST to the collection path, while updateMoodContent sends the same
     * body type to the path for a single id.
     */
    @POST("/api/v1/mih/mood")
    fun createMood(
        @Body moodContent: MoodContentEntity,
        @HeaderMap headers: Map<String, String> = RequestHeaders.bearerHeaders()
    ): Flow<CodeEntity<Unit?>>

    @PATCH("/api/v1/mih/mood/{id}")
    fun updateMoodContent(
        @Path("id") moodId: Int,
        @Body moodContent: MoodContentEntity,
        @HeaderMap headers: Map<String, String> = RequestHeaders.bearerHeaders()
    ): Flow<CodeEntity<Unit?>>

    @PATCH("/api/v1/mih/mood/{id}/display")
    fun switchMoodToggle(
        @HeaderMap headers: Map<String, String> = RequestHeaders.bearerHeaders(),
        @Path("id") moodId: Int
    ): Flow<CodeEntity<Unit?>>

    @HTTP(hasBody = true, method = "DELETE", path = "/api/v1/mih/moods")
    fun deleteMoods(
        @Body moodIds: DeleteMoodsEntity,
        @HeaderMap headers: Map<String, String> = RequestHeaders.bearerHeaders()
    ): Flow<CodeEntity<List<MoodContentItemEntity>?>>

    data class DeleteMoodsEntity(
        @SerializedName("ids")
        val ids: List<Int?>
    )

    @PATCH("/api/v1/mih/mood/sequence")
    fun patchMoodSequence(
        @HeaderMap headers: Map<String, String> = RequestHeaders.bearerHeaders(),
        @Body body: MoodSequenceEntity
    ): Flow<CodeEntity<Unit?>>

    @GET("/api/v1/mih/mood/official-content/{officialId}")
    fun fetchOfficialMood(
        @HeaderMap headers: Map<String, String> = RequestHeaders.bearerHeaders(),
        @Path("officialId") officialId: String
    ): Flow<CodeEntity<List<OfficialMoodItemEntity>>>

    /**
     * Called with no arguments, this requests ?page=0&size=10&sortBy=1. getCollectedAlbums uses
     * the same defaults.
     */
    @GET("/api/v1/favoritePlaylists")
    fun getCollectedPlaylists(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 10,
        @Query("sortBy") sortBy: Int = 1,
        @HeaderMap headers: Map<String, String> = RequestHeaders.bearerHeaders()
    ): Flow<CodeEntity<CollectedPlaylistEntity>>

    @GET("/api/v1/favoriteAlbum")
    fun getCollectedAlbums(
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 10,
        @Query("sortBy") sortBy: Int = 1,
        @HeaderMap headers: Map<String, String> = RequestHeaders.bearerHeaders()
    ): Flow<CodeEntity<CollectedAlbumsEntity>>

    /**
     * The body carries two artist id strings, id and nextId, for example {"id": "a", "nextId":
     * "b"}.
     */
    @PATCH("/api/v1/favoriteArtist/updateSequence")
    fun updateFavoriteArtistSequence(
        @Body body: FavoriteArtistSequenceBody,
        @HeaderMap headers: Map<String, String> = RequestHeaders.bearerHeaders()
    ): Flow<CodeEntity<String?>>

    data class FavoriteArtistSequenceBody(
        @SerializedName("id")
        val id: String,
        @SerializedName("nextId")
        val nextId: String
    )

    /**
     * Gson fills records with the PlaylistEntity items of the returned page and total with the
     * integer sent alongside them. CollectedAlbumsEntity has the same shape for AlbumEntity.
     */
    data class CollectedPlaylistEntity(

        @SerializedName("records")
        val records: List<PlaylistEntity>,

        @SerializedName("total")
        val total: Int
    )

    data class CollectedAlbumsEntity(

        @SerializedName("records")
        val records: List<AlbumEntity>,

        @SerializedName("total")
        val total: Int
    )
}
