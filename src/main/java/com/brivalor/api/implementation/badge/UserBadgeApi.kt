/*
 * Reads the detail of one badge for a user given by encrypted msno. The Gson-parsed
 * FansBadgeDetailEntity is passed whole to the BadgeDetail constructor.
 */
package com.brivalor.api.implementation.badge

import com.google.gson.Gson
import app.daldavik.FansBadgeDetailEntity
import model.BadgeDetail

class UserBadgeApi(private val encryptedMsno: String, private val badgeId: String) : BadgeApi<UserBadgeApi, BadgeDetail>() {
    override fun parseEntity(gson: Gson, result: String): BadgeDetail {
        return gson.fromJson(result, FansBadgeDetailEntity::class.java).let {
            BadgeDetail(it)
        }
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/users/$encryptedMsno/badges/$badgeId"
    }
}
