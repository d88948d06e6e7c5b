/*
 * Connects a BadgeDetailView to a BadgeUpdater. loadBadgeDetail starts an update, and the updater
 * reports back through onSucceeded or onFailed, which pass the result to whatever view is attached
 * at that moment.
 */
package com.brivalor.badge.presenter

import com.brivalor.badge.model.BadgeUpdater
import com.brivalor.badge.model.UserBadgeController
import com.brivalor.library.utils.KKDebug
import model.BadgeDetail

class BadgeDetailPresenter(
    private val clearCacheOnError: Boolean
) : BadgeUpdater.BadgeUpdateListener {

    interface BadgeDetailView {
        fun showBadgeDetail(badge: BadgeDetail)
        fun showLoadError()
    }

    /**
     * Passes this presenter as the listener, so results arrive through the overrides below.
     */
    private val model = BadgeUpdater(this)

    private var view: BadgeDetailView? = null

    fun setView(view: BadgeDetailView?) {
        this.view = view
    }

    fun loadBadgeDetail(encryptedMsno: String, badgeId: String) {
        model.updateBadge(encryptedMsno, badgeId)
    }

    fun release() {
        // After release, any callback that still arrives finds a null view and is ignored.
        view = null
        model.cancelUpdate()
    }

    override fun onSucceeded(badgeDetail: BadgeDetail) {
        view?.showBadgeDetail(badgeDetail)
    }

    override fun onFailed(errorCode: Int, message: String) {
        KKDebug.error("onLoadBadgeDetailFail errorCode: $errorCode, message: $message")

        // The cache is cleared only when the flag is set and the code is anything other than -101.
        // The view is told about the failure either way.
        if (clearCacheOnError && errorCode != -101) {
            UserBadgeController.clearCache()
        }

        view?.showLoadError()
    }
}
