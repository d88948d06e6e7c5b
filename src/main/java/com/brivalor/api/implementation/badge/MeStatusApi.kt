/*
 * Concrete form of MeApi with the type parameter bound to itself. Its parseEntity does the same
 * parse as MeApi's.
 */
package com.brivalor.api.implementation.badge

import com.google.gson.Gson
import app.daldavik.FansBadgeInfoEntity

open class MeStatusApi : MeApi<MeStatusApi>() {
    override fun parseEntity(gson: Gson, result: String): MeBadgeStatus {
        return gson.fromJson(result, FansBadgeInfoEntity::class.java).let {
            MeBadgeStatus(it)
        }
    }
}
