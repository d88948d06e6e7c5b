/*
 * Runs an event badge list screen. loadBadges asks EventBadgeListManager for the list when the
 * user is active, and loadBadgeDetail asks it to begin an update for one badge. Results come back
 * through the EventBadgeListListener overrides, which keep a copy of the latest list for getBadges
 * and pick the view state. The view is optional between setView and detachView, so callbacks with
 * no view only update the stored list.
 */
package com.brivalor.badge.presenter

import androidx.lifecycle.LifecycleCoroutineScope
import com.brivalor.badge.manager.EventBadgeListManager
import com.brivalor.service.`object`.UserInfo
import org.json.JSONObject
import model.EventBadge

class EventBadgeListPresenter(
    private val user: UserInfo
) : EventBadgeListManager.EventBadgeListListener {
    interface EventBadgeListView {
        fun showLoginPrompt()
        fun showErrorMessage(msg: String)
        fun showBadgeDetail(eventBadge: EventBadge)
        fun showBadgeUpdate(eventBadge: EventBadge)
        fun clearBadges()
        fun showBadgeList()
        fun showEmptyState()
        fun showLoading()
        fun hideLoading()
    }

    private val badges = ArrayList<EventBadge>()

    private val manager = EventBadgeListManager(this)

    private var view: EventBadgeListView? = null

    fun setView(view: EventBadgeListView) {
        this.view = view
    }

    fun getBadges(): List<EventBadge> {
        return badges
    }

    fun loadBadges(lifecycleScope: LifecycleCoroutineScope) {
        when {
            !user.isActive() -> view?.showLoginPrompt()
            else -> {
                view?.showLoading()
                manager.requestEventBadgeListData(user.getRefreshToken(), lifecycleScope)
            }
        }
    }

    fun setErrorHandler(handler: (String) -> Unit) {
        // The handler is passed straight to the manager, and this presenter never calls it.
        manager.readOffset(handler)
    }

    fun detachView() {
        view = null
    }

    fun loadBadgeDetail(badge: EventBadge, lifecycleScope: LifecycleCoroutineScope) {
        manager.updateEventBadgeBegin(badge, lifecycleScope)
    }

    override fun onUpdateFailed(error: Int, message: String, eventBadge: EventBadge) {
        // Only -111 is parsed as JSON. If the message is not valid JSON, the JSONObject
        // constructor throws. A missing status object shows nothing, and a missing message field
        // shows an empty string. Every other code shows the badge through showBadgeUpdate.
        when (error) {
            // error -111 carries a JSON body whose "status" holds the message to show
            -111 -> JSONObject(message).optJSONObject("status")?.let { status ->
                view?.showErrorMessage(status.optString("message", ""))
            }
            else -> view?.showBadgeUpdate(eventBadge)
        }
    }

    override fun onListLoaded(eventBadges: List<EventBadge>) {
        badges.clear()
        badges.addAll(eventBadges)

        // The stored list is already updated when the view is cleared and then given either the
        // empty state or the list.
        view?.clearBadges()
        when {
            eventBadges.isEmpty() -> view?.showEmptyState()
            else -> view?.showBadgeList()
        }
    }

    override fun onUpdateSucceeded(eventBadge: EventBadge) {
        view?.showBadgeDetail(eventBadge)
    }

    override fun onListFailed() {
        // A failed load clears the view's badges but keeps the stored list from the last success.
        view?.clearBadges()
        view?.hideLoading()
    }
}
