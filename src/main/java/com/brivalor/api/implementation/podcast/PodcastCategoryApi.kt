/*
 * Builds the request that pages through the channels of one podcast category and parses the reply
 * into a wrapper holding the category data and its paging. Callers chain setCategory, setOffset
 * and setLimit first, and addExtraParams later reads those fields to fill the query while
 * addHeaders adds the session authorization. Unlike the category list request, parseEntity keeps
 * the whole reply, so the PageParams reach the caller next to the channels.
 */
package com.brivalor.api.implementation.podcast

import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.library.utils.KKDebug
import discover.entity.PageParams
import discover.entity.PodcastChannelEntity
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class PodcastCategoryApi : ApiRequest<PodcastCategoryApi, PodcastCategoryApi.PodcastCategoryEntity?>() {
    
    data class DataEntity(
            @SerializedName("category") var category: String?,
            @SerializedName("name") var name: String?,
            @SerializedName("channels") var channels: List<PodcastChannelEntity>?
    )

    data class PodcastCategoryEntity(
            @SerializedName("data") var data: DataEntity?,
            @SerializedName("paging") var paging: PageParams?
    )
    
    private var category: String? = null
    /**
     * Passed through unchanged. A null or empty value adds no offset key.
     */
    private var offset: String? = null
    /**
     * Page size that defaults to 16. Only a positive value is sent.
     */
    private var limit: Int = 16

    fun setCategory(category: String): PodcastCategoryApi {
        this.category = category
        return this
    }
    
    fun setLimit(value: Int): PodcastCategoryApi {
        this.limit = value
        return this
    }
    
    override fun getRequestPath(): String = "$requestUrl/v1/channels"
    
    fun setOffset(offset: String): PodcastCategoryApi {
        this.offset = offset
        return this
    }

    override fun parseEntity(gson: Gson?, data: String?): PodcastCategoryEntity? = gson?.fromJson(data, PodcastCategoryEntity::class.java)

    override fun getHttpMethod(): Int = 0
    
    /**
     * A null map is left untouched. Otherwise the session id goes out as "Sid <id>" under
     * Authorization.
     */
    override fun addHeaders(paramMap: MutableMap<String, String>?) {
        paramMap ?: return
        paramMap.put("Authorization", "Sid $sessionIdValue")
    }

    override fun getEncryptionMode(): Int = -1
    
    override fun getDomainType(): String = "podcast"
    
    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        try {
            // The category is form-encoded as UTF-8, so a value like "true crime" goes out as
            // "true+crime". A null category adds no category key.
            category?.let {
                paramMap["category"] = URLEncoder.encode(it, "utf-8")
            }

            offset?.takeIf { it.isNotEmpty() }?.let { paramMap["offset"] = it }

            limit.takeIf { it > 0 }?.let {
                paramMap["limit"] = "$it"
            }
        } catch (e: UnsupportedEncodingException) {
            KKDebug.error(Log.getStackTraceString(e))
        }
    }
    
}
