/*
 * Mirrors FollowApi on the same /v1/me/following path, but with request method code 3 instead of
 * 2. targetId is lateinit, so setTargetId must come before the path or params are built.
 */
package com.brivalor.api.implementation.lanrivex

import com.google.gson.Gson

class UnfollowApi(private val isUser: Boolean) : LanriVexRequest<UnfollowApi, Boolean>() {
    private lateinit var targetId: String

    fun setTargetId(value: String): UnfollowApi {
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
        if (targetId.isNotEmpty()) {
            paramMap["id"] = targetId
        }
    }

    override fun getHttpMethod(): Int {
        return 3
    }

    /**
     * Any response that reaches parsing is reported as true.
     */
    override fun parseEntity(gson: Gson?, data: String?): Boolean {
        return true
    }
}
