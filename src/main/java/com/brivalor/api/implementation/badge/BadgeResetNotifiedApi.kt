/*
 * PATCHes the reset/is_notified endpoint of one badge for the current member. The reply is never
 * read, so the result is always true.
 */
package com.brivalor.api.implementation.badge

import com.android.volley.Request
import com.google.gson.Gson

class BadgeResetNotifiedApi(private val badgeId: String) : BadgeApi<BadgeResetNotifiedApi, Boolean>() {
    override fun parseEntity(gson: Gson?, result: String?): Boolean {
        return true
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/members/me/badges/$badgeId/reset/is_notified"
    }

    override fun getHttpMethod(): Int {
        return Request.Method.PATCH
    }
}
