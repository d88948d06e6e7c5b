/*
 * Builds the request for one channel's episode list and parses the reply into the episodes plus
 * their paging. The channel id goes into the path and must be set before the request is built,
 * while the offset and limit from the chained setters become query parameters in addExtraParams.
 * The full wrapper is returned so callers see the paging next to the episodes.
 */
package com.brivalor.api.implementation.podcast

import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.library.utils.KKDebug
import discover.entity.PageParams
import discover.entity.PodcastEpisode
import java.io.UnsupportedEncodingException

class PodcastChannelEpisodesApi : ApiRequest<PodcastChannelEpisodesApi, PodcastChannelEpisodesApi.PodcastChannelEpisodesEntity?>() {

    data class PodcastChannelEpisodesEntity(
            @SerializedName("data") var data: List<PodcastEpisode>?,
            @SerializedName("paging") var paging: PageParams?
    )
    
    private var channelId: String? = null
    private var offset: String? = null
    /**
     * Starts at 0, unlike the default of 16 in the category requests, so no limit key is sent
     * unless setLimit gets a positive value. For example, setLimit(20) sends limit=20.
     */
    private var limit: Int = 0
    

    fun setChannelId(id: String): PodcastChannelEpisodesApi {
        this.channelId = id
        return this
    }
    
    fun setLimit(value: Int): PodcastChannelEpisodesApi {
        this.limit = value
        return this
    }
    
    override fun getRequestPath(): String = "$requestUrl/v1/channels/$channelId/episodes"
    
    fun setOffset(offset: String): PodcastChannelEpisodesApi {
        this.offset = offset
        return this
    }

    override fun parseEntity(gson: Gson?, data: String?): PodcastChannelEpisodesEntity? = gson?.fromJson(data, PodcastChannelEpisodesEntity::class.java)

    override fun getHttpMethod(): Int = 0
    
    override fun addHeaders(paramMap: MutableMap<String, String>?) {
        paramMap ?: return
        paramMap.put("Authorization", "Sid $sessionIdValue")
    }

    override fun getEncryptionMode(): Int = -1
    
    override fun getDomainType(): String = "podcast"
    
    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        try {
            // An empty offset is treated like an unset one and sends no key.
            offset?.takeIf { it.isNotEmpty() }?.let { paramMap["offset"] = it }
            limit.takeIf { it > 0 }?.let {
                paramMap["limit"] = it.toString()
            }
        } catch (e: UnsupportedEncodingException) {
            KKDebug.error(Log.getStackTraceString(e))
        }
    }
    
}
