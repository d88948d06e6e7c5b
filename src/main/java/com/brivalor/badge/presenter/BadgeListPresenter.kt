/*
 * Decides how a badge list screen loads its data and turns UserBadgeController callbacks into view
 * states. loadBadges shows a login prompt for an inactive user, and an unavailable state when the
 * controller reports no new badges. Otherwise it starts a fetch whose result comes back to
 * onBadgesLoaded or onLoadFailed. The view is held only between attachView and detachView, so
 * callbacks after detach are dropped by the null-safe calls.
 */
package com.brivalor.badge.presenter

import com.brivalor.badge.model.UserBadgeController
import com.brivalor.service.`object`.UserInfo
import model.UserBadge

class BadgeListPresenter(
    private val isOngoing: Boolean,
    private val user: UserInfo
) : UserBadgeController.BadgesListener {

    interface BadgeListView {
        fun showLoginRequired()
        fun showUnavailable()
        fun showLoading()
        fun hideLoading()
        fun showBadges(badges: List<UserBadge>, timestamp: Long)
        fun showEmptyState()
        fun showError()
    }

    private var view: BadgeListView? = null

    fun attachView(view: BadgeListView) {
        this.view = view
    }

    fun loadBadges(encryptedMsno: String) {
        when {
            !user.isActive() -> view?.showLoginRequired()

            else -> {
                when {
                    UserBadgeController.hasNewBadges() -> {
                        view?.hideLoading()
                        view?.showLoading()
                        when {
                            // isOngoing is fixed at construction and picks refresh over loading
                            // more, with this presenter as the listener.
                            isOngoing -> UserBadgeController.refreshBadges(encryptedMsno, this)
                            else -> UserBadgeController.loadMoreBadges(encryptedMsno, this)
                        }
                    }

                    else -> view?.showUnavailable()
                }
            }
        }
    }

    fun detachView() {
        view = null
    }

    override fun onBadgesLoaded(badgesData: List<UserBadge>, totalCount: Long) {
        view?.hideLoading()

        // An empty result shows the empty state instead of an empty list. totalCount is passed
        // unchanged as the view's timestamp argument.
        when {
            badgesData.isEmpty() -> view?.showEmptyState()
            else -> view?.showBadges(badgesData, totalCount)
        }
    }

    override fun onLoadFailed(errorCode: Int, message: String) {
        // The error code and message are not used, so every failure gives the same error state.
        view?.hideLoading()
        view?.showError()
    }
}
