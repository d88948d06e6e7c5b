/*
 * PATCHes the begin endpoint of a badge group for the current member. The reply body is ignored,
 * so the result is always true once the request succeeds.
 */
package com.brivalor.api.implementation.badge

import com.android.volley.Request
import com.google.gson.Gson

class BadgeBeginApi(private val groupId: String) : BadgeApi<BadgeBeginApi, Boolean>() {
    override fun parseEntity(gson: Gson?, result: String?): Boolean {
        return true
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/members/me/badges/$groupId/begin"
    }

    override fun getHttpMethod(): Int {
        return Request.Method.PATCH
    }
}
