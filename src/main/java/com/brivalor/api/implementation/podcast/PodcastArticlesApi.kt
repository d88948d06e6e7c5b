/*
 * Fetches podcast articles, optionally capped by a limit, and unwraps the data array of the reply
 * into a plain list. The result is null when Gson is null or the body does not parse.
 */
package com.brivalor.api.implementation.podcast

import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import com.brivalor.library.utils.KKDebug
import discover.entity.PodcastArticleEntity
import java.io.UnsupportedEncodingException

class PodcastArticlesApi : ApiRequest<PodcastArticlesApi, List<PodcastArticleEntity>> () {

    data class DataEntity(
        @SerializedName("data")
        var data: List<PodcastArticleEntity>?
    )

    /**
     * Zero means no limit; withLimit sets it.
     */
    private var limit: Int = 0

    override fun getRequestPath(): String {
        return getRequestUrl() + "/v1/articles"
    }

    override fun parseEntity(gson: Gson?, result: String?): List<PodcastArticleEntity>? {
        return gson?.fromJson(result, DataEntity::class.java)?.data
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
        try {
            // Only a positive limit is sent, so withLimit(5) adds limit=5, while withLimit(0) or a
            // negative value adds nothing.
            val mLimit = if (limit > 0) limit else null
            mLimit?.let {
                paramMap["limit"] = it.toString()
            }
        } catch (e: UnsupportedEncodingException) {
            KKDebug.error(Log.getStackTraceString(e))
        }
    }

    fun withLimit(limit: Int): PodcastArticlesApi {
        this.limit = limit
        return this
    }

}
