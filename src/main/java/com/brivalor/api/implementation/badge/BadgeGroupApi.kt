/*
 * Reads one badge group for a member given by encrypted msno through the base badge request.
 */
package com.brivalor.api.implementation.badge

import com.google.gson.Gson
import app.badge.model.EventBadgeGroupApiEntity
import model.EventBadgeGroup

class BadgeGroupApi(private val encryptedMsno: String, private val groupId: String) : BadgeApi<BadgeGroupApi, EventBadgeGroup>() {
    override fun parseEntity(gson: Gson, result: String): EventBadgeGroup {
        return gson.fromJson(result, EventBadgeGroupApiEntity::class.java).let {
            // The group is created empty and filled from the parsed entity's eventBadgeGroupData
            // through setData.
            EventBadgeGroup().also { group ->
                group.setData(it.eventBadgeGroupData)
            }
        }
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/members/$encryptedMsno/badge-groups/$groupId"
    }
}
