/*
 * Declares the Retrofit endpoints for the service tagged ApiService.LANRIVEX: id encryption and
 * decryption, user and channel program lists, per-channel stage create, fetch, join and delete,
 * and a user's schedule. Each method returns its result as a Flow. Each also fills its header map
 * from RequestHeaders by default, and that default is evaluated afresh on every call that omits
 * it. The nested data classes are the Gson bodies and replies of the encrypt and decrypt calls.
 */
package com.brivalor.repository.remote.api

import annotations.remote.DomainUrl
import api.entity.ProgramsEntity
import api.response.ResponseWithStatus
import app.lanrivex.ItemListResponse
import app.lanrivex.UpcomingScheduleEntity
import com.google.gson.annotations.SerializedName
import com.brivalor.repository.remote.util.ApiService
import com.brivalor.repository.remote.util.RequestHeaders
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import stage.entity.CreateNewStageDataEntity
import stage.entity.JoinStageDataEntity
import stage.entity.StageDataEntity

@DomainUrl(domainUrlType = ApiService.LANRIVEX)
interface LanriVexApi {

    /**
     * Encrypt and decrypt share one request type and are the only calls here that send a body.
     * They default to plainSessionJsonHeaders, while every other call uses plainSessionHeaders.
     */
    @POST("/v3/encrypt")
    fun encrypt(
        @Body requestBody: EncryptDecryptRequest,
        @HeaderMap headers: Map<String, String> = RequestHeaders.plainSessionJsonHeaders(),
    ): Flow<ResponseWithStatus<LanriVexEncryptResponse>>

    @POST("/v3/decrypt")
    fun decrypt(
        @Body requestBody: EncryptDecryptRequest,
        @HeaderMap headers: Map<String, String> = RequestHeaders.plainSessionJsonHeaders(),
    ): Flow<ResponseWithStatus<LanriVexDecryptResponse>>

    /**
     * Retrofit fills {id} from channelId by the annotation value, not the parameter name; a null
     * limit is left out of the query string.
     */
    @GET("/v3/users/{id}/programs")
    fun fetchUserPrograms(
        @Path("id") channelId: String,
        @Query("limit") limit: Int? = null,
        @HeaderMap headers: Map<String, String> = RequestHeaders.plainSessionHeaders(),
    ): Flow<ItemListResponse>

    /**
     * This POST and joinStage send no body, only the channel path and headers; fetchStage and
     * deleteStage hit the same path with GET and DELETE.
     */
    @POST("/v3/audio-dj/channels/{channel_id}/stage")
    fun createNewStage(
        @Path("channel_id") channelId: String,
        @HeaderMap headers: Map<String, String> = RequestHeaders.plainSessionHeaders(),
    ): Flow<CreateNewStageDataEntity>

    @GET("/v3/audio-dj/channels/{channel_id}/stage")
    fun fetchStage(
        @Path("channel_id") channelId: String,
        @HeaderMap headers: Map<String, String> = RequestHeaders.plainSessionHeaders(),
    ): Flow<StageDataEntity>

    @POST("/v3/audio-dj/channels/{channel_id}/stage/join")
    fun joinStage(
        @Path("channel_id") channel: String,
        @HeaderMap headers: Map<String, String> = RequestHeaders.plainSessionHeaders(),
    ): Flow<JoinStageDataEntity>

    @DELETE("/v3/audio-dj/channels/{channel_id}/stage")
    fun deleteStage(
        @Path("channel_id") channelId: String,
        @HeaderMap headers: Map<String, String> = RequestHeaders.plainSessionHeaders(),
    ): Flow<Unit>

    /**
     * Only with_host_only is non-nullable, so it is always sent, as false unless the caller passes
     * true; limit and region are dropped when null.
     */
    @GET("/v1/programs")
    fun fetchPrograms(
        @Query("limit") limit: Int? = null,
        @Query("region") region: String? = null,
        @Query("with_host_only") withHostOnly: Boolean = false,
        @HeaderMap headers: Map<String, String> = RequestHeaders.plainSessionHeaders(),
    ): Flow<ProgramsEntity>

    /**
     * The three nullable query values have no defaults, so every caller must pass them, using null
     * to leave a parameter out of the request.
     */
    @GET("/v3/channels/{id}/programs")
    fun fetchChannelPrograms(
        @Path("id") channelId: String,
        @Query("since") since: Long?,
        @Query("limit") limit: Int?,
        @Query("highlight") highlight: Boolean?,
        @HeaderMap headers: Map<String, String> = RequestHeaders.plainSessionHeaders(),
    ): Flow<ItemListResponse>

    @GET("/v3/users/{id}/schedule")
    fun fetchUserSchedule(
        @Path("id") channelId: String,
        @HeaderMap headers: Map<String, String> = RequestHeaders.plainSessionHeaders(),
    ): Flow<UpcomingScheduleEntity>

    /**
     * Gson writes both fields under keys matching their names, for example {"id": "...", "type":
     * "..."}.
     */
    data class EncryptDecryptRequest(
        @SerializedName("id")
        val id: String,
        @SerializedName("type")
        val type: String,
    )

    /**
     * Each reply carries one string under encryptId or decryptId, so a reply without that key
     * would leave the non-null property unset by Gson.
     */
    data class LanriVexEncryptResponse(
        @SerializedName("encryptId")
        val encryptId: String,
    )

    data class LanriVexDecryptResponse(
        @SerializedName("decryptId")
        val decryptId: String,
    )
}
