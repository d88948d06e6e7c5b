/*
 * Requests one page of the session user's followed channels. An optional limit and offset are set
 * through chainable setters before the request runs and are sent as query parameters. The response
 * is parsed into the channel list together with its paging data.
 */
package com.brivalor.api.implementation.podcast

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import discover.entity.PageParams
import discover.entity.PodcastChannelEntity

class PodcastFollowedChannelApi : ApiRequest<PodcastFollowedChannelApi, PodcastFollowedChannelApi.FollowedChannelEntity?>() {
    /**
     * 0 means unset, and only a positive value is sent as a parameter.
     */
    private var limit: Int = 0
    private var offset: String = ""

    data class FollowedChannelEntity(
        @SerializedName("data") var data: List<PodcastChannelEntity>?,
        @SerializedName("paging") var paging: PageParams?,
    )

    fun setLimit(i: Int): PodcastFollowedChannelApi {
        /**
         * Capped at 50, so setLimit(80) stores 50. Negative values pass through but are dropped
         * later because they are not positive.
         */
        this.limit = i.coerceAtMost(50)
        return this
    }

    fun setOffset(offset: String): PodcastFollowedChannelApi {
        this.offset = offset
        return this
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/me/followings"
    }

    override fun parseEntity(gson: Gson?, json: String?): FollowedChannelEntity? {
        // Gives null when Gson is null or the body is empty.
        return gson?.fromJson(json, FollowedChannelEntity::class.java)
    }

    override fun getEncryptionMode(): Int {
        return -1
    }

    override fun getDomainType(): String {
        return "podcast"
    }

    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        (if (limit <= 0) null else limit)?.let {
            paramMap["limit"] = it.toString()
        }
        // A blank offset, including the initial empty string, sends no offset parameter.
        if (offset.isNotBlank()) {
            paramMap["offset"] = offset
        }
    }

    override fun getHttpMethod(): Int {
        return 0
    }

    override fun addHeaders(map: MutableMap<String, String>?) {
        map?.put("Authorization", "Sid ${sessionIdValue}")
    }
}
