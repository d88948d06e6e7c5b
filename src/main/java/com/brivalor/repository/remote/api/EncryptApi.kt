/*
 * Declares a Retrofit POST endpoint that sends a list of numeric IDs, joined into one
 * comma-separated string, to an encrypt path chosen by the type segment, and delivers the parsed
 * EncryptApiEntity as a Flow.
 */
package com.brivalor.repository.remote.api

import annotations.remote.CipherType
import annotations.remote.DomainUrl
import api.entity.EncryptApiEntity
import com.google.gson.annotations.SerializedName
import com.brivalor.repository.remote.util.ApiService
import com.brivalor.repository.remote.util.RequestHeaders
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

@DomainUrl(domainUrlType = ApiService.DS)
interface EncryptApi {
    @CipherType(cipherType = 0)
    @POST("/v1/encrypt/{type}")
    fun encrypt(
        @Path("type") type: String,
        @Body body: EncryptRequestBody,
        @HeaderMap headers: Map<String, String> = RequestHeaders.jsonUtf8Headers()
    ): Flow<EncryptApiEntity>

    companion object {
        const val ARTIST = "artist"
        const val SONG = "song"
        const val ALBUM = "album"
    }
    /**
     * The IDs are joined when the body is built. For rawIds [1, 2, 3], Gson writes {"ids":
     * "1,2,3"}, a single string and not a JSON array.
     */
    class EncryptRequestBody(rawIds: List<Long>) {
        @SerializedName("ids")
        val encodedIds = rawIds.joinToString(separator = ",")
    }
}
