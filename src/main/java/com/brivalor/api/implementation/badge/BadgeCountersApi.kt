/*
 * Reads the counters of one badge for a member given by encrypted msno, using the base method.
 * Gson parses the reply, and its badgeCountersData is wrapped in BadgeCountersData.
 */
package com.brivalor.api.implementation.badge

import com.google.gson.Gson
import app.badge.model.BadgeCounterApiEntity
import model.BadgeCountersData

class BadgeCountersApi(private val encryptedMsno: String, private val badgeId: String) : BadgeApi<BadgeCountersApi, BadgeCountersData>() {
    override fun parseEntity(gson: Gson, result: String): BadgeCountersData {
        return gson.fromJson(result, BadgeCounterApiEntity::class.java).let {
            BadgeCountersData(it.badgeCountersData)
        }
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/members/$encryptedMsno/badges/$badgeId/counters"
    }
}
