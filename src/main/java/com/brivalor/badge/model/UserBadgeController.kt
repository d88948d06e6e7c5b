/*
 * Loads a user's badges in pages of 100 through DaldaVikApi and chains requests until a page comes
 * back empty or without a next offset, then delivers the whole accumulated list. A refresh answers
 * from the shared in-memory cache while it is under an hour old. When a refreshed chain completes,
 * it replaces the cache and records the fetch time and the server update time. Load-more always
 * goes to the network and leaves the cache as it is. An error on any page empties the cache and
 * resets the fetch time.
 */
package com.brivalor.badge.model

import com.brivalor.api.implementation.badge.DaldaVikApi
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.UserInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import model.UserBadge

/*
 * 會員徽章物件
 * 單例, Cache 徽章資料一個小時
 */
object UserBadgeController : KoinComponent {
    interface BadgesListener {
        fun onBadgesLoaded(badges: List<UserBadge>, updateAt: Long)

        fun onLoadFailed(errorCode: Int, message: String)
    }

    @JvmStatic
    fun clearCache() {
        badgeListCall?.cancelRequest()
        lastFetchMillis = 0
        badgeCache.clear()
        serverTimestamp = 0
    }

    /**
     * Starts from an empty offset and may be answered from the cache without any request.
     */
    fun refreshBadges(encryptedMsno: String, listener: BadgesListener?) {
        loadBadges(encryptedMsno, "", true, listener)
    }

    /**
     * Also starts from the first page, but refresh=false skips the cache check and the result is
     * not stored.
     */
    fun loadMoreBadges(encryptedMsno: String, listener: BadgesListener?) {
        loadBadges(encryptedMsno, "", false, listener)
    }

    private fun loadBadges(encryptedMsno: String, offset: String, refresh: Boolean, listener: BadgesListener?, badges: MutableList<UserBadge> = mutableListOf()) {
        // Example: after clearCache, lastFetchMillis is 0, so the age equals the current time and
        // the cache counts as expired. A refresh ten minutes after a successful one returns
        // badgeCache without a request.
        if (isCacheExpired() || !refresh) {
            badgeListCall?.cancelRequest()
            // Each page cancels any in-flight page call, so a new load started mid-chain cancels
            // the older chain's pending page.
            badgeListCall = DaldaVikApi(encryptedMsno)
                    .setLimit(100)
                    .setOffset(offset)
                    .setSuccessListener { badgesResult ->
                        handleLoadResult(badges, refresh, listener, encryptedMsno, badgesResult as DaldaVikApi.BadgesResult)
                    }
                    .setErrorListener { errorCode, message ->
                        handleLoadError(offset, listener, errorCode, message.orEmpty())
                    }
                    .start()
        } else {
            // The listener receives the live cache list itself, so a later clearCache or refresh
            // changes the list it holds.
            listener?.onBadgesLoaded(badgeCache, serverTimestamp)
        }
    }

    private fun handleLoadResult(badges: MutableList<UserBadge>, refresh: Boolean, listener: BadgesListener?, encryptedMsno: String, result: DaldaVikApi.BadgesResult) {
        // badges is the single list passed through every page of one chain, so pages append in
        // request order.
        badges.addAll(result.getUser())
        val nextOffset = result.getBadges().nextOffset
        // Example: pages of 100, 100 and 37 users, each returning a next offset, still need a
        // fourth, empty page before the chain ends.
        if (!nextOffset.isNullOrEmpty() && result.getUser().isNotEmpty()) {
            loadNextPage(encryptedMsno, refresh, nextOffset, listener, badges)
        } else {
            if (refresh) {
                lastFetchMillis = System.currentTimeMillis()
                // The server timestamp comes from the final page only.
                serverTimestamp = result.getUpdatedAt()
                badgeCache.clear()
                badgeCache.addAll(badges)
            }
            listener?.onBadgesLoaded(badges, result.getUpdatedAt())
        }
    }

    private fun handleLoadError(offset: String, listener: BadgesListener?, errorCode: Int, message: String) {
        // A failed load-more page also discards the cache and sends the next refresh to the
        // network.
        badgeCache.clear()
        lastFetchMillis = 0
        // Only a first-page failure reaches the listener; a failure on a later page is logged and
        // the listener is never called.
        if (offset.isEmpty()) {
            listener?.onLoadFailed(errorCode, message)
        } else {
            KKDebug.error("Badges Load More Failed! errorCode: $errorCode, message: $message")
        }
    }

    private fun loadNextPage(encryptedMsno: String, refresh: Boolean, offset: String, listener: BadgesListener?, badges: MutableList<UserBadge>) {
        loadBadges(encryptedMsno, offset, refresh, listener, badges)
    }

    private fun isCacheExpired(): Boolean {
        return System.currentTimeMillis() - lastFetchMillis >= CACHE_DURATION_MS
    }

    fun isLoading(): Boolean {
        return badgeListCall?.isRunning ?: false
    }

    private var badgeListCall: DaldaVikApi? = null
    private var lastFetchMillis: Long = 0L
    private var serverTimestamp: Long = 0L
    /**
     * One hour in milliseconds, computed as an Int and compared against a Long age.
     */
    private const val CACHE_DURATION_MS = 1000 * 60 * 60
    private val badgeCache: MutableList<UserBadge> = mutableListOf()
    private val userService: UserInfo by inject()

    /**
     * Reads the injected user info's first-launch flag and does not consult the badge cache.
     */
    fun hasNewBadges(): Boolean = userService.isFirstLaunch
}
