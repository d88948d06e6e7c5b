/*
 * Requests the daily episode chart with no query parameters and unwraps the reply's data field
 * into a list of PodcastEpisode. The session id goes out in a Sid authorization header. A null
 * Gson or a reply that parses to null gives null instead of a list.
 */
package com.brivalor.api.implementation.podcast

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import discover.entity.PodcastEpisode

class PodcastDailyEpisodesApi : ApiRequest<PodcastDailyEpisodesApi, List<PodcastEpisode>?>() {

    data class DataEntity(
            @SerializedName("data") var data: List<PodcastEpisode>?
    )

    override fun parseEntity(gson: Gson?, data: String?): List<PodcastEpisode>? {
        gson ?: return null
        val tmp = gson.fromJson(data, DataEntity::class.java)
        return tmp?.data
    }

    override fun getHttpMethod(): Int = 0
    
    override fun getRequestPath(): String = "$requestUrl/v1/chart/daily-episodes"
    
    override fun addHeaders(paramMap: MutableMap<String, String>?) {
        paramMap ?: return
        paramMap.put("Authorization", "Sid $sessionIdValue")
    }

    override fun getEncryptionMode(): Int = -1
    
    override fun getDomainType(): String = "podcast"
            
}
