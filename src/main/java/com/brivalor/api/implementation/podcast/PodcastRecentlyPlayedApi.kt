/*
 * Fetches the session user's recently played episodes, with no query parameters and the session id
 * in the Authorization header. The episodes are returned as a list read from the top-level data
 * field.
 */
package com.brivalor.api.implementation.podcast

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import app.card.PodcastEpisodeSyncEntity

class PodcastRecentlyPlayedApi : ApiRequest<PodcastRecentlyPlayedApi, List<PodcastEpisodeSyncEntity>>() {

    override fun parseEntity(gson: Gson?, json: String?): List<PodcastEpisodeSyncEntity> {
        // A null Gson, an empty body or a missing data field yields an empty list rather than
        // null.
        return gson?.fromJson(json, DataEntity::class.java)?.data ?: listOf()
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/me/recently-played"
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

    /**
     * data is declared non-null, but Gson can leave it null when the field is absent, which is why
     * parseEntity still falls back to an empty list.
     */
    data class DataEntity(
        @SerializedName("data") var data: List<PodcastEpisodeSyncEntity>
    )
}
