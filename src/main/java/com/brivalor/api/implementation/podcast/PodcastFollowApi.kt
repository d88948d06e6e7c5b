/*
 * Sends one podcast id to the followings endpoint, putting it both in the request path and in a
 * JSON object with an "id" property, with the session id in an Authorization header. setPodcastId
 * has to be called first, or the path contains the text null and the JSON object has a null id.
 * Any successful response counts as true without reading the body. Error bodies are parsed so that
 * a 403 code inside them is reported apart from other failures.
 */
package com.brivalor.api.implementation.podcast

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest

class PodcastFollowApi : ApiRequest<PodcastFollowApi, Boolean>() {

    companion object {
        /**
         * Status code put in place of the HTTP status by createErrorResult when the error body
         * carries code 403.
         */
        const val NO_VALUE = -1
    }

    private var podcastId: String? = null

    fun setPodcastId(id: String): PodcastFollowApi {
        this.podcastId = id
        return this
    }

    /**
     * The body is never read, so every response that reaches parsing yields true.
     */
    override fun parseEntity(gson: Gson?, json: String?): Boolean = true

    override fun getRequestPath(): String {
        return "$requestUrl/v1/me/followings/$podcastId"
    }

    override fun getEncryptionMode(): Int {
        return -1
    }

    override fun getDomainType(): String {
        return "podcast"
    }

    override fun getContentType(): String {
        return "application/json"
    }

    override fun getPathSuffix(): String {
        // Returns the JSON object as text, e.g. {"id":"abc"} for id abc, which matches the JSON
        // content type declared above.
        return JsonObject().apply {
            addProperty("id", podcastId)
        }.toString()
    }

    override fun getHttpMethod(): Int {
        return 2
    }

    override fun addHeaders(map: MutableMap<String, String>?) {
        // Authorization uses the Sid scheme with the session id held by the base request.
        map?.put("Authorization", "Sid ${sessionIdValue}")
    }

    // A 403 error body is reported as NO_VALUE with the server's error message
    override fun createErrorResult(statusCode: Int, message: String): ErrorResult {
        // Malformed JSON gives null here instead of throwing, so the generic result below is used.
        val entity: PodcastFollowFailEntity? = try {
            parser.fromJson(message, PodcastFollowFailEntity::class.java)
        } catch (e: JsonParseException) {
            null
        }
        // Only the code inside the body is checked, not statusCode: status 400 with body code 403
        // still becomes NO_VALUE.
        entity?.error?.code?.let {
            if (it == 403) {
                return ErrorResult(NO_VALUE, entity.error?.message)
            }
        }
        // Any other case keeps the HTTP status and the raw body text, including a missing error
        // object or a missing code.
        return ErrorResult(statusCode, message)
    }

    data class PodcastFollowFailEntity(
        @SerializedName("error") var error: ErrorEntity?
    )

    data class ErrorEntity(
        @SerializedName("code") var code: Int?,
        @SerializedName("type") var type: String?,
        @SerializedName("message") var message: String?,
    )
}
