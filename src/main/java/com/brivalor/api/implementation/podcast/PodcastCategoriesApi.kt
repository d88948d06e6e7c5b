/*
 * Builds the request for the podcast category list and turns its JSON reply into a list of
 * ChannelGroup. The ApiRequest base drives the calls: the path, the session header and the extra
 * query parameters come from the overrides here, and parseEntity unwraps the reply. Callers set
 * the page size with the chained setLimit before the request is built.
 */
package com.brivalor.api.implementation.podcast

import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.library.utils.KKDebug
import discover.entity.ChannelGroup
import java.io.UnsupportedEncodingException

class PodcastCategoriesApi : ApiRequest<PodcastCategoriesApi, List<ChannelGroup>?>() {

    data class DataEntity(
            @SerializedName("data") var data: List<ChannelGroup>?
    )
    
    /**
     * Page size sent as the limit parameter; it stays 16 when setLimit is never called.
     */
    private var limit: Int = 16

    fun setLimit(value: Int): PodcastCategoriesApi {
        this.limit = value
        return this
    }

    /**
     * Gson reads the reply into DataEntity and only its data list is returned, so a null Gson or a
     * reply that parses to null gives null.
     */
    override fun parseEntity(gson: Gson?, data: String?): List<ChannelGroup>? {
        gson ?: return null
        val tmp = gson.fromJson(data, DataEntity::class.java)
        return tmp?.data
    }

    override fun getHttpMethod(): Int = 0
    
    override fun getRequestPath(): String = "$requestUrl/v1/channels/categories"
    
    override fun addHeaders(paramMap: MutableMap<String, String>?) {
        paramMap ?: return
        paramMap.put("Authorization", "Sid $sessionIdValue")
    }

    override fun getEncryptionMode(): Int = -1
    
    override fun getDomainType(): String = "podcast"
    
    /**
     * For example, setLimit(0) or setLimit(-5) adds no limit key at all.
     */
    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        try {
            // Only a positive limit is sent
            limit.takeIf { it > 0 }?.let {
                paramMap["limit"] = "$it"
            }
        } catch (e: UnsupportedEncodingException) {
            KKDebug.error(Log.getStackTraceString(e))
        }
    }
    
}
