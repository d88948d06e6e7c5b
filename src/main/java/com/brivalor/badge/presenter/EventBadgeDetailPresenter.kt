/*
 * Drives an event badge group screen. It checks that the user is active, asks
 * EventBadgeDetailManager for the group's details, share data or notify updates, and turns the
 * manager's ViewCallback events into view calls. Every request runs in the caller's
 * LifecycleCoroutineScope, so its lifetime follows that scope. onBadgesLoaded keeps the latest
 * counters for getBadgeCounters. onShareTriggered listens for messages about a badge and reloads
 * the group on each one.
 */
package com.brivalor.badge.presenter

import androidx.lifecycle.LifecycleCoroutineScope
import com.brivalor.api.implementation.badge.BadgeShareApi
import com.brivalor.badge.manager.EventBadgeDetailManager
import com.brivalor.domain.usecase.MessageUseCase
import com.brivalor.service.`object`.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import model.BadgeCounterItem
import model.BadgeCountersData
import model.EventBadge
import model.EventBadgeGroup

class EventBadgeDetailPresenter(
    private val user: UserInfo
) : EventBadgeDetailManager.ViewCallback, KoinComponent {
    interface EventBadgeDetailView {
        fun showLoginPrompt()
        fun showGroupSummary(group: EventBadgeGroup, ongoingBadge: EventBadge, accumulationPoint: Long)
        fun showNotifyBadges(message: String, list: List<EventBadge>)
        fun showShareDialog(shareData: BadgeShareApi.BadgeShareResult)
        fun showError()
        fun hideLoading()
        fun showLoading()
        fun hideEmptyState()
    }

    /**
     * Resolved lazily from Koin on first use, which happens in onShareTriggered.
     */
    private val useCase: MessageUseCase by inject()

    /**
     * Replaced on each load. getBadgeCounters returns this same list, so callers holding it see
     * later changes.
     */
    private val badgeCounters = ArrayList<BadgeCounterItem>()
    private val manager = EventBadgeDetailManager(this)

    private var view: EventBadgeDetailView? = null

    fun setView(view: EventBadgeDetailView) {
        this.view = view
    }

    fun getBadgeCounters(): List<BadgeCounterItem> {
        return badgeCounters
    }

    fun loadBadges(groupId: String, lifecycleScope: LifecycleCoroutineScope) {
        when {
            !user.isActive() -> view?.showLoginPrompt()
            else -> {
                view?.showLoading()
                // The refresh token is read at call time, so each reload uses the current one.
                manager.requestBadgeDetail(user.getRefreshToken(), groupId, lifecycleScope)
            }
        }
    }

    fun onBadgeClicked(badgeId: String, lifecycleScope: LifecycleCoroutineScope) {
        manager.requestShareData(badgeId, lifecycleScope)
    }

    fun onShareTriggered(badgeId: String, groupId: String, lifecycleScope: LifecycleCoroutineScope) {
        // Collection starts on IO and lasts as long as the flow emits and the scope is alive. Each
        // emission switches to Main and reloads the group, so two calls give two collectors and
        // two reloads per message.
        lifecycleScope.launch(Dispatchers.IO) {
            useCase.observeMessage(badgeId).collect {
                withContext(Dispatchers.Main) {
                    loadBadges(groupId, lifecycleScope)
                }
            }
        }
    }

    fun detachView() {
        view = null
    }

    /**
     * A close reported by the manager is shown to the user as an error.
     */
    override fun onClosed() {
        view?.showError()
    }

    override fun onRefresh() {
        view?.hideLoading()
        view?.hideEmptyState()
    }

    override fun onShareDataLoaded(shareData: BadgeShareApi.BadgeShareResult) {
        view?.showShareDialog(shareData)
    }

    fun shareBadges(badges: List<EventBadge>, lifecycleScope: LifecycleCoroutineScope) {
        manager.updateEventBadgeNotify(badges, lifecycleScope)
    }

    override fun onBadgesLoaded(
        group: EventBadgeGroup,
        ongoingBadge: EventBadge,
        countersData: BadgeCountersData,
        notifyBadges: List<EventBadge>
    ) {
        // Clearing before addAll keeps counters from an earlier load from remaining.
        badgeCounters.clear()
        badgeCounters.addAll(countersData.getCounters())
        view?.showGroupSummary(group, ongoingBadge, countersData.getAccumulationPoint())
        view?.showNotifyBadges(group.getDescription(), notifyBadges)
    }
}
