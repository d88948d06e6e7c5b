/*
 * Asks which of the given episodes the user has saved. Their ids go out as one comma-separated ids
 * parameter, and the data list of the reply is returned.
 */
package com.brivalor.api.implementation.podcast

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import app.card.PodcastEpisode
import discover.entity.PodcastEpisodeCollectionEntity

class SavedEpisodeCheckApi : ApiRequest<SavedEpisodeCheckApi, List<PodcastEpisodeCollectionEntity>> () {

    data class DataEntity(
        @SerializedName("data")
        var data: List<PodcastEpisodeCollectionEntity>?
    )

    /**
     * The ids add up across calls to withEpisodes and start empty, so an unset list sends an empty
     * ids value.
     */
    private var episodeIds: String = ""

    override fun getRequestPath(): String {
        return getRequestUrl() + "/v1/me/episodes/saved"
    }

    override fun parseEntity(gson: Gson, result: String?): List<PodcastEpisodeCollectionEntity>? {
        return gson.fromJson(result, DataEntity::class.java).data
    }

    override fun getEncryptionMode(): Int = -1

    override fun getDomainType(): String = "podcast"

    override fun getHttpMethod(): Int = 0

    override fun addHeaders(map: MutableMap<String, String>?) {
        map?.let {
            it.put("Authorization", "Sid ${sessionIdValue}")
        }
    }

    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        paramMap["ids"] = episodeIds
    }

    fun withEpisodes(episodeList: List<PodcastEpisode>): SavedEpisodeCheckApi {
        // A later call adds a separator first, then each id with a trailing comma, which trimEnd
        // removes. Episodes a and b give a,b. A further call with c gives a,b, then a,b,c, and
        // finally a,b,c.
        if (episodeIds.isNotEmpty()) episodeIds += ","
        for (episode in episodeList) {
            episodeIds += "${episode.id},"
        }
        episodeIds = episodeIds.trimEnd(',')
        return this
    }
}
