/*
 * Fetches the number of followings for the session user with the session id in the Authorization
 * header. The count is read from the top-level data field of the response.
 */
package com.brivalor.api.implementation.podcast

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest

class PodcastFollowCountApi : ApiRequest<PodcastFollowCountApi, Int>() {
    override fun parseEntity(gson: Gson?, json: String?): Int {
        // A null Gson, an empty body or a missing data field all yield 0.
        return gson?.fromJson(json, DataEntity::class.java)?.data ?: 0
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/me/followings/count"
    }

    override fun getEncryptionMode(): Int {
        return -1
    }

    override fun getDomainType(): String {
        return "podcast"
    }

    override fun getHttpMethod(): Int {
        return 0
    }

    override fun addHeaders(map: MutableMap<String, String>?) {
        map?.put("Authorization", "Sid ${sessionIdValue}")
    }

    data class DataEntity(
        @SerializedName("data") var data: Int?
    )
}
