/*
 * Turns two callback-based badge requests into suspend calls and runs them in a page's lifecycle
 * scope. Results go to an EventBadgeListListener. A list load runs only while the page is resumed,
 * and its success also stores the result's title, which readOffset hands out. An update marks one
 * badge through BadgeBeginApi and passes back either success or the server's error code and
 * message, along with that badge.
 */
package com.brivalor.badge.manager

import androidx.lifecycle.LifecycleCoroutineScope
import com.brivalor.api.base.ApiRequest
import com.brivalor.api.implementation.badge.BadgeBeginApi
import com.brivalor.api.implementation.badge.EventBadgeListApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.EventBadge
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Each instance keeps at most one list call and one update call. Starting a new one first calls
 * cancelRequest() on the previous one before replacing it.
 */
class EventBadgeListManager(private val listener: EventBadgeListListener) {
    private var listCall: EventBadgeListApi? = null
    private var updateCall: BadgeBeginApi? = null
    /**
     * Starts empty and is replaced by getTitle() of each successful list result.
     */
    private var offset: String = ""

    /**
     * Calls action at once, on the calling thread, with the current value.
     */
    fun readOffset(action: (String) -> Unit) {
        action(offset)
    }

    // 加上launchWhenResumed()，讓request只在頁面可見時才執行
    fun requestEventBadgeListData(encryptedMsno: String, lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launchWhenResumed {
            try {
                val list = loadEventBadgeList(encryptedMsno)
                listener.onListLoaded(list)
            } catch (e: Exception) {
                // Every exception ends up here, including the one loadEventBadgeList builds from
                // an error code, so the listener gets no details.
                listener.onListFailed()
            }
        }
    }

    // 用lifecycleScope，讓這個功能跟著頁面結束而結束
    fun updateEventBadgeBegin(eventBadge: EventBadge, lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                // The Boolean returned by updateEventBadge is not checked, so any success callback
                // leads to onUpdateSucceeded.
                updateEventBadge(eventBadge.id)
                listener.onUpdateSucceeded(eventBadge)
            } catch (e: ApiRequest.ApiException) {
                listener.onUpdateFailed(e.errorCode, e.message.orEmpty(), eventBadge)
            }
        }
    }

    /**
     * The coroutine stays suspended until one of the request's listeners resumes it.
     */
    private suspend fun loadEventBadgeList(defaultId: String) = suspendCoroutine<List<EventBadge>> { continuation ->

        listCall?.cancelRequest()
        // On failure it resumes with a plain Exception whose message is the error code as text,
        // and the server message is dropped.
        listCall = EventBadgeListApi(defaultId).setSuccessListener { eventBadgeResult ->
            eventBadgeResult as EventBadgeListApi.EventBadgesResult
            // This is set before resuming, so readOffset called from onListLoaded already sees the
            // new title.
            offset = eventBadgeResult.getTitle()
            continuation.resume(eventBadgeResult.getBadges())
        }
            .setErrorListener { errorCode, _ ->
                continuation.resumeWithException(Exception(errorCode.toString()))
            }
            .start()
    }

    private suspend fun updateEventBadge(badgeId: String) = suspendCoroutine<Boolean> { continuation ->

        updateCall?.cancelRequest()
        // Unlike the list path, failure resumes with an ApiException that carries both the code
        // and the message.
        updateCall = BadgeBeginApi(badgeId).setSuccessListener { result ->
            result as Boolean
            continuation.resume(result)
        }
            .setErrorListener { errorCode, message ->
                continuation.resumeWithException(ApiRequest.ApiException(errorCode, message))
            }
            .start()
    }

    /**
     * lifecycleScope runs on the main dispatcher, so these callbacks arrive on the main thread.
     */
    interface EventBadgeListListener {
        fun onListLoaded(badges: List<EventBadge>)
        fun onListFailed()
        fun onUpdateSucceeded(eventBadge: EventBadge)
        fun onUpdateFailed(errorCode: Int, message: String, eventBadge: EventBadge)
    }
}
