/*
 * PATCHes the notify endpoint of one badge for the current member. The body is ignored and the
 * parse always yields true.
 */
package com.brivalor.api.implementation.badge

import com.android.volley.Request
import com.google.gson.Gson

class BadgeNotifyApi(private val badgeId: String) : BadgeApi<BadgeNotifyApi, Boolean>() {
    override fun parseEntity(gson: Gson?, result: String?): Boolean {
        return true
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/members/me/badges/$badgeId/notify"
    }

    override fun getHttpMethod(): Int {
        return Request.Method.PATCH
    }
}
