/*
 * Fetches one featured podcast entry by id and returns it as a PodcastShow. The id from
 * setFeaturedId forms the v1 featured path, and a session-id Authorization header is added to each
 * request. parseEntity unwraps the reply's data field, the same way the episode request does.
 */
package com.brivalor.api.implementation.podcast

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import discover.entity.PodcastShow

class PodcastFeaturedDetailApi(

): ApiRequest<PodcastFeaturedDetailApi, PodcastShow?>() {

    override fun getHttpMethod(): Int = 0
    override fun getEncryptionMode(): Int = -1
    override fun getDomainType(): String = "podcast"

    /**
     * Stays null until setFeaturedId runs, so it should be set before the path is built.
     */
    private var featuredId: String? = null

    fun setFeaturedId(id: String): PodcastFeaturedDetailApi {
        this.featuredId = id
        return this
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/featured/${featuredId}"
    }

    /**
     * Yields null when gson is null, when the data field is missing, or when data is JSON null.
     */
    override fun parseEntity(gson: Gson?, json: String?): PodcastShow? {
        val featuredDataEntity =
            gson?.fromJson(json, DataEntity::class.java)
        return featuredDataEntity?.data
    }

    override fun addHeaders(headers: MutableMap<String, String>?) {
        headers?.put("Authorization", "Sid $sessionIdValue")
    }

    data class DataEntity(
        @SerializedName("data")
        var data: PodcastShow?
    )
}
