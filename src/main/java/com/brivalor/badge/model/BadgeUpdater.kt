/*
 * Fetches one user's badge detail through UserBadgeApi and forwards the outcome to an optional
 * listener. Each new update cancels the request before it.
 */
package com.brivalor.badge.model

import com.brivalor.api.implementation.badge.UserBadgeApi
import model.BadgeDetail

class BadgeUpdater(private var listener: BadgeUpdateListener? = null) {
    interface BadgeUpdateListener {
        fun onSucceeded(detail: BadgeDetail)

        fun onFailed(errorCode: Int, message: String)
    }

    /**
     * The listener is cleared first, so a late callback is dropped. Later updateBadge calls also
     * report to nobody, because the listener cannot be set again.
     */
    fun cancelUpdate() {
        listener = null
        updateCall?.cancelRequest()
    }

    fun updateBadge(encryptedMsno: String, badgeId: String) {
        updateCall?.cancelRequest()
        updateCall = UserBadgeApi(encryptedMsno, badgeId)
                .setSuccessListener { detail ->
                    listener?.onSucceeded(detail as BadgeDetail)
                }
                .setErrorListener { errorCode, message ->
                    listener?.onFailed(errorCode, message)
                }.start()
    }

    var updateCall: UserBadgeApi? = null
}
