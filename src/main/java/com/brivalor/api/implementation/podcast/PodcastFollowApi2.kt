/*
 * Builds an authenticated request on the podcast domain whose path ends in the chosen channel id,
 * and reports success as true without reading the response body.
 */
package com.brivalor.api.implementation.podcast

import com.google.gson.Gson
import com.brivalor.api.base.ApiRequest

class PodcastFollowApi2 : ApiRequest<PodcastFollowApi2, Boolean>() {
    /**
     * Must be set before the path is built; if left null the path ends in the text null.
     */
    private var channelId: String? = null

    fun setChannelId(id: String) = apply {
        channelId = id
    }

    override fun parseEntity(gson: Gson?, result: String?) =
        true

    override fun getRequestPath() =
        "$requestUrl/v1/me/followings/$channelId"

    override fun getEncryptionMode() =
        -1

    override fun getDomainType() =
        "podcast"

    override fun getHttpMethod() =
        3

    override fun addHeaders(headerMap: MutableMap<String, String>?) {
        headerMap?.put("Authorization", "Sid $sessionIdValue")
    }
}
