/*
 * Fetches one podcast episode by id. The caller sets the id through the chainable setter, and the
 * request path places it under the v1 episodes route. Each request carries a session-id
 * Authorization header, and the JSON reply is unwrapped from its top-level data field into a
 * PodcastEpisode.
 */
package com.brivalor.api.implementation.podcast

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import discover.entity.PodcastEpisode

class PodcastEpisodeApi :
    ApiRequest<PodcastEpisodeApi, PodcastEpisode?>() {

    override fun getHttpMethod(): Int = 0
    override fun getEncryptionMode(): Int = -1
    override fun getDomainType(): String = "podcast"

    /**
     * Stays null until setEpisodeId runs, so the id should be set before the path is built.
     */
    private var episodeId: String? = null

    fun setEpisodeId(id: String): PodcastEpisodeApi {
        this.episodeId = id
        return this
    }

    override fun getRequestPath(): String {
        return "${requestUrl}/v1/episodes/$episodeId"
    }

    /**
     * Returns null when gson is null, when the reply has no data field, or when data is JSON null.
     */
    override fun parseEntity(gson: Gson?, json: String?): PodcastEpisode? {
        val episodeDataEntity =
            gson?.fromJson(
                json,
                DataEntity::class.java
            )
        return episodeDataEntity?.data
    }

    override fun addHeaders(headers: MutableMap<String, String>?) {
        headers?.put("Authorization", "Sid $sessionIdValue")
    }

    data class DataEntity(
        @SerializedName("data")
        var data: PodcastEpisode?
    )
}
