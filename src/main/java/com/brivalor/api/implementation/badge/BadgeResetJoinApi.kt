/*
 * PATCHes the reset/is_join endpoint of one badge for the current member. The body is ignored and
 * the result is always true.
 */
package com.brivalor.api.implementation.badge

import com.android.volley.Request
import com.google.gson.Gson

class BadgeResetJoinApi(private val badgeId: String) : BadgeApi<BadgeResetJoinApi, Boolean>() {
    override fun parseEntity(gson: Gson?, result: String?): Boolean {
        return true
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/members/me/badges/$badgeId/reset/is_join"
    }

    override fun getHttpMethod(): Int {
        return Request.Method.PATCH
    }
}
