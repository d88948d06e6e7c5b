/*
 * Reads the member's badge status from /v1/me and exposes two flags. The self-typed generic lets
 * subclasses use it as their own request type, and MeStatusApi does this.
 */
package com.brivalor.api.implementation.badge

import com.google.gson.Gson
import app.daldavik.FansBadgeInfoEntity

open class MeApi<SC: MeApi<SC>> : BadgeApi<SC, MeApi.MeBadgeStatus>() {
    class MeBadgeStatus(entity: FansBadgeInfoEntity) {
        /**
         * joined comes from data.setting.visible and notified from data.hasNewBadge.fan.
         */
        private val joined = entity.data.setting.visible
        private val notified = entity.data.hasNewBadge.fan

        fun getJoined(): Boolean {
            return joined
        }

        fun getNotified(): Boolean {
            return notified
        }
    }

    override fun parseEntity(gson: Gson, result: String): MeBadgeStatus {
        return gson.fromJson(result, FansBadgeInfoEntity::class.java).let {
            MeBadgeStatus(it)
        }
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/me"
    }
}
