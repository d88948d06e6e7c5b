/*
 * Requests the daily channel chart and returns only the list under the reply's data field. The
 * request takes no query parameters, and a null Gson or a reply that parses to null yields null.
 * Each call carries the session id in a Sid authorization header.
 */
package com.brivalor.api.implementation.podcast

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import discover.entity.PodcastChannelEntity

class PodcastDailyChannelsApi : ApiRequest<PodcastDailyChannelsApi, List<PodcastChannelEntity>?>() {

    data class DataEntity(
            @SerializedName("data") var data: List<PodcastChannelEntity>?
    )

    override fun parseEntity(gson: Gson?, data: String?): List<PodcastChannelEntity>? {
        gson ?: return null
        val tmp = gson.fromJson(data, DataEntity::class.java)
        return tmp?.data
    }

    override fun getHttpMethod(): Int = 0
    
    override fun getRequestPath(): String = "$requestUrl/v1/chart/daily-channels"
    
    override fun addHeaders(paramMap: MutableMap<String, String>?) {
        paramMap ?: return
        paramMap.put("Authorization", "Sid $sessionIdValue")
    }

    override fun getEncryptionMode(): Int = -1
    
    override fun getDomainType(): String = "podcast"
            
}
