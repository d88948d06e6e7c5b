/*
 * Fetches a page of the user's saved episodes, optionally filtered by title. withOffsetAndTitle
 * sets the page offset and the title key, and addExtraParams sends both. The reply is parsed into
 * the episode list plus its paging data.
 */
package com.brivalor.api.implementation.podcast

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import discover.entity.PageParams
import discover.entity.PodcastEpisode
import java.net.URLEncoder

class EpisodeListApi : ApiRequest<EpisodeListApi, EpisodeListApi.PodcastEpisodesEntity> () {

    data class PodcastEpisodesEntity(
        @SerializedName("data")
        var data: List<PodcastEpisode>?,

        @SerializedName("paging")
        var paging: PageParams?
    )

    /**
     * Both fields are public and may be set directly as well as through withOffsetAndTitle.
     */
    var offset: String = ""
    var key: String = ""

    override fun getRequestPath(): String {
        return getRequestUrl() + "/v1/me/episodes"
    }

    override fun parseEntity(gson: Gson, result: String?): PodcastEpisodesEntity {
        return gson.fromJson(result, PodcastEpisodesEntity::class.java)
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
        paramMap["offset"] = offset
        // The title is URL-encoded as UTF-8 here. An empty key still sends an empty title, just as
        // an empty offset still sends an empty offset.
        paramMap["title"] = URLEncoder.encode(key, "UTF-8")
    }

    fun withOffsetAndTitle(offset:String, key:String):EpisodeListApi {
        this.offset = offset
        this.key = key
        return this
    }

}
