/*
 * Fetches a fixed number of a channel's visitors and maps each one to a UserProfile holding its
 * id, name, avatar URL and territory id. The reply's visitors list is read through private Gson
 * classes, and no paging data is read.
 */
package com.brivalor.api.implementation.lanrivex

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brivalor.service.`object`.UserProfile

class ChannelVisitorsApi: LanriVexRequest<ChannelVisitorsApi, ArrayList<UserProfile>>() {

    private var channelId: Long = 0

    private inner class Visitor {
        @SerializedName("id")
        var id: Long = 0
        @SerializedName("name")
        var name: String? = null
        @SerializedName("avatar_url")
        var avatarUrl: String? = null
        @SerializedName("terr_id")
        var terrId = 0
    }

    private inner class VisitorListResponse {
        @SerializedName("visitors")
        var visitors: List<Visitor>? = null
    }

    override fun getHttpMethod(): Int {
        return 0
    }

    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        super.addExtraParams(paramMap)
        // The count is fixed at 100, with no setter to change it.
        paramMap["limit"] = "100"
    }

    override fun parseEntity(gson: Gson, result: String): ArrayList<UserProfile> {
        val dataEntity = gson.fromJson(result, VisitorListResponse::class.java)
        val visitorList = ArrayList<UserProfile>()
        // A reply with no visitors list gives an empty result rather than an error.
        dataEntity.visitors?.forEach {
            visitorList.add(UserProfile().apply {
                userId = it.id
                nickname = it.name
                avatarUrl = it.avatarUrl
                territoryId = it.terrId
            })
        }
        return visitorList
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/channels/$channelId/visitors"
    }

    /**
     * channelId stays 0 if this is not called before the request path is built.
     */
    fun setChannelId(channelId: Long): ChannelVisitorsApi {
        this.channelId = channelId
        return this
    }
}
