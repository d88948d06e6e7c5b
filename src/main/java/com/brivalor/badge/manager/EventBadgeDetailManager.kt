/*
 * Loads the data behind a badge detail screen by wrapping four callback-based badge API requests
 * in suspend functions and reporting each outcome to the presenter it was built with. Each public
 * request method launches a coroutine on the main dispatcher in the caller's lifecycle scope,
 * awaits one or more private loaders, and turns any thrown exception into a presenter callback.
 * Each loader cancels the previous request of its kind, kept in a field, before starting a new
 * one. The detail flow runs in order: the group is loaded first, then the counters for one badge
 * chosen from it.
 */
package com.brivalor.badge.manager

import androidx.lifecycle.LifecycleCoroutineScope
import com.brivalor.api.implementation.badge.BadgeCountersApi
import com.brivalor.api.implementation.badge.BadgeGroupApi
import com.brivalor.api.implementation.badge.BadgeNotifyApi
import com.brivalor.api.implementation.badge.BadgeShareApi
import com.brivalor.badge.presenter.EventBadgeDetailPresenter
import com.brivalor.library.utils.KKDebug
import app.api.ApiCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.BadgeCountersData
import model.EventBadge
import model.EventBadgeGroup
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class EventBadgeDetailManager(private val listener: EventBadgeDetailPresenter) {
    /**
     * Holds the latest group request so the next loadBadgeGroup call can cancel it; the other
     * three fields do the same for their own request kind.
     */
    private var groupCall: BadgeGroupApi? = null
    private var counterCall: BadgeCountersApi? = null
    private var notifyCall: BadgeNotifyApi? = null
    private var shareCall: BadgeShareApi? = null

    /**
     * Callbacks for badge detail, refresh, share data and close; the manager itself reports
     * through the presenter's methods of the same names.
     */
    interface ViewCallback {
        fun onBadgesLoaded(badgeGroup: EventBadgeGroup, firstBadge: EventBadge, counterData: BadgeCountersData, notifyBadges: List<EventBadge>)
        fun onRefresh()
        fun onShareDataLoaded(shareResult: BadgeShareApi.BadgeShareResult)
        fun onClosed()
    }

    /**
     * Loads the group, picks one badge, then loads that badge's counters. Any failure in either
     * step, including an empty badge or counter list, ends in onRefresh instead of onBadgesLoaded.
     */
    fun requestBadgeDetail(encryptedMsno: String, groupId: String, lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val groupData = loadBadgeGroup(encryptedMsno, groupId)
                // load counters of the first unfinished badge, or of the last badge when all are finished
                val sortBadges = groupData.badges
                // With badges [A finished, B unfinished, C unfinished] this picks B; with all
                // three finished it picks C. last() does not throw here because loadBadgeGroup
                // fails on an empty list.
                val badge = sortBadges.find { !it.isFinished() } ?: sortBadges.last()
                // Collects finished badges not yet marked notified, in group order; in the first
                // example above only A qualifies. The list may be empty.
                val notifyBadges = sortBadges.filter { !it.isNotified() && it.isFinished() }
                val badgeCounters = loadBadgeCounter(encryptedMsno, badge.id)

                // Delivery waits until the lifecycle is at least resumed, so a result that arrives
                // while the screen is paused is held until it resumes.
                lifecycleScope.launchWhenResumed {
                    listener.onBadgesLoaded(groupData, badge, badgeCounters, notifyBadges)
                }
            } catch (e: Exception) {
                listener.onRefresh()
            }
        }
    }

    /**
     * Loads share data for one badge and passes it to onShareDataLoaded; on error the presenter is
     * told to close instead.
     */
    fun requestShareData(badgeId: String, lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val shareResult = loadBadgeShareData(badgeId)
                listener.onShareDataLoaded(shareResult)
            } catch (e: Exception) {
                KKDebug.error("Request event badge share data failed.")
                listener.onClosed()
            }
        }
    }

    /**
     * Sends notify updates one badge at a time in list order, each waiting for the previous one to
     * finish. The first failure stops the loop, so later badges are not sent, and nothing is
     * reported to the presenter.
     */
    fun updateEventBadgeNotify(badges: List<EventBadge>, lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                badges.forEach { badge ->
                    sendNotifyUpdate(badge.id)
                }
            } catch (e: Exception) {
                KKDebug.error("Update event badge notify status failed.")
            }
        }
    }

    /**
     * Bridges the counters request into a suspend call. A success with a null or empty counters
     * list resumes with an exception, and an error resumes with an exception whose message is the
     * error code.
     */
    private suspend fun loadBadgeCounter(encryptedMsno: String, badgeId: String): BadgeCountersData =
        suspendCoroutine { continuation ->
            counterCall?.cancelRequest()
            // Replaces the stored request with the new one; the start() result is cast back so it
            // can be kept for later cancellation.
            counterCall = BadgeCountersApi(encryptedMsno, badgeId)
                .setSuccessListener(object : ApiCallbacks.SuccessCallback<BadgeCountersData> {
                    override fun onSuccess(apiResult: BadgeCountersData) {
                        if (!apiResult.counters.isNullOrEmpty()) {
                            continuation.resume(apiResult)
                        } else {
                            KKDebug.error("onLoadBadgeCounterDataFail counters is empty in badge id: $badgeId")
                            continuation.resumeWithException(Exception())
                        }
                    }
                })
                .setErrorListener(object : ApiCallbacks.ErrorCallback {
                    override fun onError(errorCode: Int, message: String?) {
                        KKDebug.error("onLoadBadgeCounterDataFail errorCode: $errorCode, message: $message")
                        continuation.resumeWithException(Exception(errorCode.toString()))
                    }
                })
                .start() as BadgeCountersApi?
        }

    private suspend fun loadBadgeGroup(encryptedMsno: String, groupId: String): EventBadgeGroup =
        suspendCoroutine { continuation ->
            groupCall?.cancelRequest()
            groupCall = BadgeGroupApi(encryptedMsno, groupId)
                .setSuccessListener(object : ApiCallbacks.SuccessCallback<EventBadgeGroup> {
                    // On a non-empty list the group is returned as received, so the badge order
                    // used by requestBadgeDetail is the order the API sent.
                    override fun onSuccess(apiResult: EventBadgeGroup) {
                        // An empty badge list is turned into a failure. This keeps the non-empty
                        // guarantee that requestBadgeDetail relies on.
                        if (!apiResult.badges.isNullOrEmpty()) {
                            continuation.resume(apiResult)
                        } else {
                            KKDebug.error("onLoadBadgeGroupDataFail badges is empty in group id: $groupId")
                            continuation.resumeWithException(Exception())
                        }
                    }
                })
                .setErrorListener(object : ApiCallbacks.ErrorCallback {
                    override fun onError(errorCode: Int, message: String?) {
                        KKDebug.error("onLoadBadgeGroupDataFail errorCode: $errorCode, message: $message")
                        continuation.resumeWithException(Exception(errorCode.toString()))
                    }
                })
                .start() as BadgeGroupApi?
        }

    /**
     * Unlike the counter and group loaders, this one passes any successful result through without
     * checking its content.
     */
    private suspend fun loadBadgeShareData(badgeId: String): BadgeShareApi.BadgeShareResult =
        suspendCoroutine { continuation ->
            shareCall?.cancelRequest()
            shareCall = BadgeShareApi(badgeId)
                .setSuccessListener(object : ApiCallbacks.SuccessCallback<BadgeShareApi.BadgeShareResult> {
                    override fun onSuccess(apiResult: BadgeShareApi.BadgeShareResult) {
                        continuation.resume(apiResult)
                    }
                })
                .setErrorListener(object : ApiCallbacks.ErrorCallback {
                    override fun onError(errorCode: Int, message: String?) {
                        KKDebug.error("onRequestEventBadgeShareDataFail errorCode: $errorCode, message: $message")
                        continuation.resumeWithException(Exception(errorCode.toString()))
                    }
                })
                .start() as BadgeShareApi?
        }

    /**
     * Resumes with the Boolean the API returns; updateEventBadgeNotify ignores it, so a false
     * result still counts as done and the loop moves on.
     */
    private suspend fun sendNotifyUpdate(badgeId: String): Boolean =
        suspendCoroutine { continuation ->
            notifyCall?.cancelRequest()
            notifyCall = BadgeNotifyApi(badgeId)
                .setSuccessListener(object : ApiCallbacks.SuccessCallback<Boolean> {
                    override fun onSuccess(apiResult: Boolean) {
                        continuation.resume(apiResult)
                    }
                })
                .setErrorListener(object : ApiCallbacks.ErrorCallback {
                    override fun onError(errorCode: Int, message: String?) {
                        KKDebug.error("onUpdateEventBadgeNotifyFail errorCode: $errorCode, message: $message")
                        continuation.resumeWithException(Exception(errorCode.toString()))
                    }
                })
                .start() as BadgeNotifyApi?
        }
}
