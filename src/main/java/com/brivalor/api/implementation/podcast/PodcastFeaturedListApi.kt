/*
 * Fetches a list of featured podcast shows from the v1 featured route. The setters for limit,
 * offset and show return the same instance so they can be chained before the request runs.
 * addExtraParams then copies only the meaningful values into the query parameters. The reply's
 * data list is returned, while its paging block is decoded but not passed on.
 */
package com.brivalor.api.implementation.podcast

import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.library.utils.KKDebug
import discover.entity.PageParams
import discover.entity.PodcastShow
import java.io.UnsupportedEncodingException

class PodcastFeaturedListApi(

): ApiRequest<PodcastFeaturedListApi, List<PodcastShow>?>() {

    override fun getHttpMethod(): Int = 0
    override fun getEncryptionMode(): Int = -1
    override fun getDomainType(): String = "podcast"

    /**
     * Defaults to 2. A value of zero or below leaves limit out of the query entirely.
     */
    private var limit = 2
    /**
     * Sent only when it holds a non-empty string; the default null is skipped.
     */
    private var offset: String? = null
    /**
     * Defaults to CURRENT. setShow accepts any string, and an empty one drops the parameter.
     */
    private var show = CURRENT

    fun setLimit(number: Int): PodcastFeaturedListApi {
        this.limit = number
        return this
    }

    fun setOffset(offset: String): PodcastFeaturedListApi {
        this.offset = offset
        return this
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/featured"
    }

    override fun parseEntity(gson: Gson?, json: String?): List<PodcastShow>? {
        val featuredListEntity =
            gson?.fromJson(json, DataEntity::class.java)
        return featuredListEntity?.data
    }

    override fun addHeaders(headers: MutableMap<String, String>?) {
        headers?.put("Authorization", "Sid $sessionIdValue")
    }

    fun setShow(show: String): PodcastFeaturedListApi {
        this.show = show
        return this
    }

    /**
     * For example, with the defaults and no offset, the map gains limit=2 and show=current. After
     * setLimit(0) and setOffset("abc"), it gains offset=abc and show=current.
     */
    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        try {
            if (limit > 0) {
                paramMap["limit"] = limit.toString()
            }
            if (!offset.isNullOrEmpty()) {
                paramMap["offset"] = offset.toString()
            }
            if (show.isNotEmpty()) {
                paramMap["show"] = show
            }
        } catch (e: UnsupportedEncodingException) {
            KKDebug.error(Log.getStackTraceString(e))
        }
    }

    /**
     * paging is decoded alongside data, but parseEntity returns only data.
     */
    data class DataEntity(
        @SerializedName("data")
        var data: List<PodcastShow>?,
        @SerializedName("paging")
        var paging: PageParams?
    )

    /**
     * Named values for the show query parameter; CURRENT is the default.
     */
    companion object {
        const val CURRENT = "current"
        const val PAST = "past"
        const val ALL = "all"
    }
}
