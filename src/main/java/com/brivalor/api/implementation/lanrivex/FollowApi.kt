/*
 * Builds a request on the /v1/me/following route for one user or artist, chosen by isUser.
 * targetId is lateinit, so setTargetId must run before the path or params are read, or it throws.
 */
package com.brivalor.api.implementation.lanrivex

import com.google.gson.Gson

class FollowApi(private val isUser: Boolean) : LanriVexRequest<FollowApi, Boolean>() {
    private lateinit var targetId: String

    fun setTargetId(value: String): FollowApi {
        targetId = value
        return this
    }

    override fun getRequestPath(): String {
        var target = "artists"
        if (isUser) {
            target = "users"
        }
        return "${getRequestUrl()}/v1/me/following/$target/$targetId"
    }

    override fun addParams(paramMap: MutableMap<String, String>) {
        // The id goes in both the path and the params. An empty id is left out of the params but
        // still ends the path with a slash.
        if (targetId.isNotEmpty()) {
            paramMap["id"] = targetId
        }
    }

    override fun getHttpMethod(): Int {
        return 2
    }

    /**
     * The body is ignored, so any response that reaches parsing yields true.
     */
    override fun parseEntity(gson: Gson?, data: String?): Boolean {
        return true
    }
}
