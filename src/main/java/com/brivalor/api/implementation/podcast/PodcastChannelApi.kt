/*
 * Fetches a single podcast channel by id and returns the entity found under the reply's data
 * field. A missing Gson or a reply that parses to null gives null. The id must be set through
 * setChannelId before the request path is built.
 */
package com.brivalor.api.implementation.podcast

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import discover.entity.PodcastChannelEntity

class PodcastChannelApi : ApiRequest<PodcastChannelApi, PodcastChannelEntity?>() {

    data class DataEntity(
            @SerializedName("data") var data: PodcastChannelEntity?
    )

    private var channelId: String? = null

    fun setChannelId(id: String): PodcastChannelApi {
        this.channelId = id
        return this
    }

    override fun parseEntity(gson: Gson?, data: String?): PodcastChannelEntity? {
        gson ?: return null
        val tmp = gson.fromJson(data, DataEntity::class.java)
        return tmp?.data
    }

    override fun getHttpMethod(): Int = 0
    
    /**
     * The id is placed into the path as given, without URL encoding.
     */
    override fun getRequestPath(): String = "$requestUrl/v1/channels/$channelId"
    
    override fun addHeaders(paramMap: MutableMap<String, String>?) {
        paramMap ?: return
        paramMap.put("Authorization", "Sid $sessionIdValue")
    }

    override fun getEncryptionMode(): Int = -1
    
    override fun getDomainType(): String = "podcast"
            
}
