/*
 * Asks for a channel's visitors and returns only the total field of the reply.
 */
package com.brivalor.api.implementation.lanrivex

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class ChannelVisitorCountApi : LanriVexRequest<ChannelVisitorCountApi, Int>() {

    private var channelId: Long = 0

    override fun parseEntity(gson: Gson, result: String): Int {
        // A reply without total leaves the field at 0.
        return gson.fromJson(result, VisitorCountResponse::class.java).total
    }

    fun setChannelId(channelId: Long): ChannelVisitorCountApi {
        this.channelId = channelId
        return this
    }

    override fun getHttpMethod(): Int {
        return 0
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/channels/$channelId/visitors"
    }

    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        super.addExtraParams(paramMap)
        // limit is always sent as "0", and no visitor entries are read from the reply.
        paramMap["limit"] = "0"
    }

    private inner class VisitorCountResponse {
        @SerializedName("total")
        var total = 0
    }
}
