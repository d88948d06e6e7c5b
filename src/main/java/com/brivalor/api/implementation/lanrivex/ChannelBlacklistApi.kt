/*
 * Sends one user id for a channel's blacklist. The channel id goes into the path, and the user id
 * goes into a JSON string sent with the JSON content type. The reply is never read, so a parsed
 * result is always true.
 */
package com.brivalor.api.implementation.lanrivex

import com.google.gson.Gson
import org.json.JSONObject

class ChannelBlacklistApi : LanriVexRequest<ChannelBlacklistApi, Boolean>() {

    private var channelId: Long = 0
    private var userId: Long = 0

    override fun parseEntity(gson: Gson, result: String): Boolean {
        return true
    }

    override fun getHttpMethod() : Int {
        return 1
    }

    override fun getContentType(): String {
        return "application/json; charset=utf-8"
    }

    override fun getPathSuffix(): String {
        val jsonObject = JSONObject()
        jsonObject.put("user_id", userId.toString())
        return jsonObject.toString()
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/channels/$channelId/blacklist"
    }

    /**
     * Both ids stay 0 until this is called, and nothing checks that it was.
     */
    fun setChannelAndUserIds(channelId: Long, userId: Long): ChannelBlacklistApi {
        this.channelId = channelId
        this.userId = userId
        return this
    }
}
