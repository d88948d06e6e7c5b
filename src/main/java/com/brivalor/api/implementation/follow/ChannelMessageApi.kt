/*
 * Builds a request aimed at a single message in a channel. The ids set by withChannelMessage go
 * straight into the path, and any parsed response yields true without reading its body.
 */
package com.brivalor.api.implementation.follow

import com.google.gson.Gson
import com.brivalor.api.implementation.lanrivex.LanriVexRequest

class ChannelMessageApi : LanriVexRequest<ChannelMessageApi, Boolean>() {

    private var channelId: Long? = null
    private var messageId: Long? = null

    /**
     * Call this before the path is built, because getRequestPath interpolates both ids as they
     * stand.
     */
    fun withChannelMessage(channelId: Long, messageId: Long): ChannelMessageApi {
        this.channelId = channelId
        this.messageId = messageId
        return this
    }

    override fun parseEntity(gson: Gson, result: String): Boolean {
        return true
    }

    override fun getRequestPath(): String {
        return "${getRequestUrl()}/v1/channels/$channelId/messages/$messageId"
    }

    override fun getHttpMethod(): Int {
        return 3
    }
}
