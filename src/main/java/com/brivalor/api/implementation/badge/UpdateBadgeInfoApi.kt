/*
 * Sends a PATCH that changes one badge flag for the current user and starts the request as soon as
 * a flag is set. Each setter stores its flag and then calls startWithUser or start. getPathSuffix
 * turns the stored flag into a JSON suffix.
 */
package com.brivalor.api.implementation.badge

import com.android.volley.Request
import org.json.JSONObject

class UpdateBadgeInfoApi : MeApi<UpdateBadgeInfoApi>() {

    private var visible: Boolean? = null
    private var newBadge: Boolean? = null

    override fun getHttpMethod(): Int = Request.Method.PATCH

    override fun getPathSuffix(): String {
        // visible is checked first, so once it is set it decides the suffix, and with neither flag
        // set the suffix is empty. For example, setVisible(false) gives
        // {"setting":{"is_visible":false}}.
        return when {
            visible != null -> JSONObject().apply {
                put("setting", JSONObject().apply {
                    put("is_visible", visible)
                })
            }.toString()
            newBadge != null -> JSONObject().apply {
                put("has_new_badge", JSONObject().apply {
                    put("fan", newBadge)
                })
            }.toString()
            else -> ""
        }
    }

    fun setNewBadge(newBadge: Boolean, userData: Any? = null): UpdateBadgeInfoApi {
        this.newBadge = newBadge
        if (userData != null) {
            startWithUser(userData)
        } else {
            start()
        }
        return this
    }

    fun setVisible(visible: Boolean, userData: Any? = null): UpdateBadgeInfoApi {
        this.visible = visible
        if (userData != null) {
            startWithUser(userData)
        } else {
            start()
        }
        return this
    }
}
