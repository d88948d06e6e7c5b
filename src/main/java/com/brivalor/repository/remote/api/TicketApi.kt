/*
 * Declares the ticket endpoint on the TICKET domain and the request bodies posted to it.
 * TicketRequestBody copies app and device attributes from a ServerConfig when it is constructed,
 * and takes secret and timestamp from that config's signed query. FollowModeTicketBody adds a
 * dj_msno field and a fixed play_mode. Both ticket and followModeTicket post to "/v1/ticket" and
 * differ only in the body type.
 */
package com.brivalor.repository.remote.api

import annotations.remote.CipherType
import annotations.remote.DomainUrl
import api.entity.TicketResultEntity
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ServerConfig
import com.brivalor.repository.remote.util.ApiService
import com.brivalor.repository.remote.util.RequestHeaders
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

@DomainUrl(domainUrlType = ApiService.TICKET)
interface TicketApi {
    companion object {
        const val CODE_UNKNOWN = -1
        const val CODE_FAILED = -4
        const val CODE_REJECTED = -5
        const val CODE_EXPIRED = -7
        const val CODE_LIMIT = -8
        /**
         * 10 * 60 gives 600 seconds.
         */
        const val TIMEOUT_SECONDS = 10 * 60
        const val CODE_SUCCESS = 1
    }

    object Constants {
        const val VALUE_MINUS_ONE = -1
        const val VALUE_1 = 1
        const val VALUE_2 = 2
    }

    object ModeConstants {
        const val VALUE_MINUS_ONE = -1
        const val VALUE_0 = 0
        const val VALUE_1 = 1
        const val VALUE_2 = 2
    }

    /**
     * When download is left null, Retrofit leaves the "dl" parameter out of the URL.
     */
    @CipherType(cipherType = 0)
    @POST("/v1/ticket")
    fun ticket(
        @Body body: TicketRequestBody,
        @HeaderMap headers: Map<String, String> = RequestHeaders.jsonUtf8Headers(),
        @Query("dl") download: Int? = null,
    ): Flow<TicketResultEntity>

    @CipherType(cipherType = 0)
    @POST("/v1/ticket")
    fun followModeTicket(
        @Body body: FollowModeTicketBody,
        @HeaderMap headers: Map<String, String> = RequestHeaders.jsonUtf8Headers(),
        @Query("dl") download: Int? = null,
    ): Flow<TicketResultEntity>

    open class TicketRequestBody(
        @Transient val systemAttributeHandler: ServerConfig,
        @SerializedName("sid") val sid: String,
        @SerializedName("song_id") val songId: String
    ) {
        @SerializedName("ver")
        val version: String = systemAttributeHandler.appVersion

        @SerializedName("os")
        val os: String = systemAttributeHandler.osName

        @SerializedName("osver")
        val osVersion: String = systemAttributeHandler.osVersion

        @SerializedName("kkid")
        val kkid: String = systemAttributeHandler.publicKey

        @SerializedName("dist")
        val dist: String = systemAttributeHandler.distributor

        @SerializedName("dist2")
        val dist2: String = systemAttributeHandler.secondaryDistributor

        @SerializedName("secret")
        val secret: String = extractSecret()

        @SerializedName("timestamp")
        val timestamp: String = extractTimestamp()

        // Value of the second-to-last parameter of the signed query
        private fun extractSecret(): String {
            // The signed query must hold at least two parameters, and both of the last two must
            // contain '='. Otherwise indexing throws, and the body's constructor fails.
            val queries = systemAttributeHandler.getSignedQuery()
            val queryList = Regex("&").split(queries, 0).toTypedArray()
            // For "a=1&secret=x&timestamp=9", the split gives three pairs. Index size-2 selects
            // "secret=x", and element [1] is "x". Kotlin's split keeps trailing empty strings, so
            // a query ending in "&" leaves an empty last pair.
            return Regex("=").split(queryList[queryList.size - 2], 0).toTypedArray()[1]
        }

        // Value of the last parameter of the signed query
        private fun extractTimestamp(): String {
            val queries = systemAttributeHandler.getSignedQuery()
            val queryList = Regex("&").split(queries, 0).toTypedArray()
            // With the same example, the last pair "timestamp=9" yields "9". A value containing
            // '=' is cut at that character.
            return Regex("=").split(queryList[queryList.size - 1], 0).toTypedArray()[1]
        }
    }

    /**
     * The superclass constructor runs first, so all the inherited fields are filled before
     * playMode. Gson serializes those inherited fields alongside dj_msno and play_mode.
     */
    class FollowModeTicketBody(
        @SerializedName("dj_msno") val djMsno: Long,
        params: ServerConfig,
        sid: String,
        songId: String
    ) : TicketRequestBody(params, sid, songId) {
        @SerializedName("play_mode")
        val playMode: String = "dj"
    }
}
