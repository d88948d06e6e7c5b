/*
 * Fetches channels for the ids given to setIds, sending them joined by commas in one ids
 * parameter. The result comes back in the order of those ids. The ids list is read twice, once
 * when building parameters and again when parsing, so it must stay the same between those steps.
 */
package com.brivalor.api.implementation.podcast

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.api.base.ApiRequest
import discover.entity.PodcastChannelEntity

class PodcastGetChannelsApi : ApiRequest<PodcastGetChannelsApi, List<PodcastChannelEntity>>() {
    private var ids: List<String> = listOf()

    fun setIds(list: List<String>): PodcastGetChannelsApi {
        this.ids = list
        return this
    }

    override fun parseEntity(gson: Gson?, json: String?): List<PodcastChannelEntity> {
        // A null Gson, an empty body or a missing data field gives an empty list, so the result is
        // empty too.
        val result = gson?.fromJson(json, DataEntity::class.java)?.data ?: listOf()
        val sortResult = mutableListOf<PodcastChannelEntity>()
        // Reorders the response by the requested ids. For ids [b, a] and a response [a, b] the
        // result is [b, a]. Ids with no matching channel are dropped, and a repeated id adds the
        // same channel twice.
        ids.forEach { id ->
            result.find { it.id == id }?.let {
                sortResult.add(it)
            }
        }
        return sortResult
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/channels"
    }

    override fun getEncryptionMode(): Int {
        return -1
    }

    override fun getDomainType(): String {
        return "podcast"
    }

    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        // An empty list sends ids as an empty string.
        paramMap["ids"] = ids.joinToString(",")
    }

    override fun getHttpMethod(): Int {
        return 0
    }

    override fun addHeaders(map: MutableMap<String, String>?) {
        map?.put("Authorization", "Sid ${sessionIdValue}")
    }

    data class DataEntity(
        @SerializedName("data") var data: List<PodcastChannelEntity>?
    )
}
