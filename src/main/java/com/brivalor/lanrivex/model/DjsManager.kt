/*
 * Loads the channel lists for a DJs screen and reports them to a DjsListener. Each callback-style
 * API request is wrapped in a suspend function that cancels that API's pending request, applies
 * the official-channel filter from user preferences, and resumes with the typed result or a plain
 * Exception. The public entry points launch coroutines on the main dispatcher of a caller-supplied
 * lifecycle scope. A full load fetches channels, official cards and verified cards in sequence,
 * while the other entry points page or replace a single list. The three lists and two cursors are
 * state shared by all these paths, and the listener is handed the same list instances.
 */
package com.brivalor.lanrivex.model

import androidx.lifecycle.LifecycleCoroutineScope
import com.brivalor.api.implementation.lanrivex.ChannelListRequest
import com.brivalor.api.implementation.lanrivex.LatestChannelsRequest
import com.brivalor.api.implementation.lanrivex.OfficialChannelRequest
import com.brivalor.api.implementation.lanrivex.VerifiedUsersRequest
import com.brivalor.lanrivex.model.`object`.CardItem
import com.brivalor.lanrivex.model.`object`.ChannelInfo
import com.brivalor.lanrivex.model.`object`.HomeContent
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.preferences.PreferenceManager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DjsManager(private val listener: DjsListener) {
    interface DjsListener {
        fun setRefreshing(refreshing: Boolean)
        fun onDjsLoadFailed()
        fun onLoadMoreFailed()
        fun onChannelsUpdated(channels: MutableList<ChannelInfo>, isLoadMore: Boolean, hasMoreData: Boolean)
        fun onVerifiedChannelsUpdated(cardItems: MutableList<CardItem>, hasMore: Boolean)
        fun onDjsDataLoaded(
            officialChannels: MutableList<CardItem>,
            verifiedChannels: MutableList<CardItem>,
            channels: MutableList<ChannelInfo>,
            hasMoreChannelData: Boolean,
            hasMoreVerifiedData: Boolean
        )
    }

    /**
     * Next-page cursor from the last popularity response. When it is null or empty, the next
     * popularity request fetches page one and replaces the list instead of appending to it.
     */
    private var popularityCursor: String? = null
    /**
     * Set by both the full load and each verified load-more; null or empty tells the listener
     * there are no more verified pages.
     */
    private var verifiedCursor: String? = null
    private var djsJob: Job? = null

    private var popularityJob: Job? = null
    private var latestJob: Job? = null

    private val popularityApi by lazy { ChannelListRequest() }
    private val latestApi by lazy { LatestChannelsRequest() }
    private val officialApi by lazy { OfficialChannelRequest() }

    /**
     * A single channel list shared by the popularity, latest and full-load paths. The listener
     * receives this same instance, so later clear and add calls change what it holds.
     */
    private val channels = ArrayList<ChannelInfo>()

    // Official Channels
    private val officialCards = ArrayList<CardItem>()
    private val verifiedCards = ArrayList<CardItem>()

    companion object {
        // requestDjsData tests only for MODE_POPULARITY; any other mode value takes the
        // latest-channels path.
        const val MODE_POPULARITY = 0
        const val MODE_LATEST = 1
        const val MAX_CHANNEL_COUNT = 100
    }

    /**
     * Resets both cursors and empties all three lists without touching jobs; every caller in this
     * class also calls cancelAll.
     */
    private fun clearState() {
        popularityCursor = null
        verifiedCursor = null
        channels.clear()
        officialCards.clear()
        verifiedCards.clear()
    }

    private var verifiedJob: Job? = null
    private val verifiedApi by lazy { VerifiedUsersRequest() }

    /**
     * Because the lazy request object is reused, its pending request is cancelled before region
     * and filter are set and start() issues it. The success payload is cast to
     * LatestChannelsResult, and any error resumes with a bare Exception carrying no detail.
     */
    private suspend fun requestLatestChannels(region: String) = suspendCoroutine<LatestChannelsRequest.LatestChannelsResult> { continuation ->
        latestApi.cancelRequest()
        latestApi
            .setRegion(region)
            .setOfficialFilter(
                PreferenceManager2.userScopedStoreN.isOfficialChannelOnlyOne(),
                PreferenceManager2.userScopedStoreN.getOfficialChannelMsno()
            )
            .setSuccessListener {
                val result = it as LatestChannelsRequest.LatestChannelsResult
                continuation.resume(result)
            }
            .setErrorListener { _, _ ->
                continuation.resumeWithException(Exception())
            }
            .start()
    }

    /**
     * Requests 25 channels sorted by visitors after popularityCursor, so a null cursor fetches the
     * first page. The cursor is read when the request is built, not when the result arrives.
     */
    private suspend fun requestPopularityChannels(region: String) = suspendCoroutine<ChannelListRequest.ChannelListResult> { continuation ->
        popularityApi.cancelRequest()
        popularityApi
            .setSort("visitors")
            .setAfter(popularityCursor)
            .setRegion(region)
            .setLimit(25)
            .setOfficialFilter(
                PreferenceManager2.userScopedStoreN.isOfficialChannelOnlyOne(),
                PreferenceManager2.userScopedStoreN.getOfficialChannelMsno()
            )
            .setSuccessListener {
                val result = it as ChannelListRequest.ChannelListResult
                continuation.resume(result)
            }
            .setErrorListener { _, _ ->
                continuation.resumeWithException(Exception())
            }.start()
    }

    /**
     * No region or cursor is set, so the official list is requested whole and returned as
     * HomeContent.
     */
    private suspend fun requestOfficialChannels() = suspendCoroutine<HomeContent> { continuation ->
        officialApi.cancelRequest()
        officialApi
            .setOfficialFilter(
                PreferenceManager2.userScopedStoreN.isOfficialChannelOnlyOne(),
                PreferenceManager2.userScopedStoreN.getOfficialChannelMsno()
            )
            .setSuccessListener {
                continuation.resume(it as HomeContent)
            }
            .setErrorListener { _, _ ->
                continuation.resumeWithException(Exception())
            }
            .start()
    }

    /**
     * Continues from verifiedCursor with pages of up to 100 users; this backs verified load-more.
     */
    private suspend fun requestVerifiedChannels() = suspendCoroutine<VerifiedUsersRequest.VerifiedUsersResult> { continuation ->
        verifiedApi.cancelRequest()
        verifiedApi
            .setLimit(100)
            .setAfter(verifiedCursor)
            .setOfficialFilter(
                PreferenceManager2.userScopedStoreN.isOfficialChannelOnlyOne(),
                PreferenceManager2.userScopedStoreN.getOfficialChannelMsno()
            )
            .setSuccessListener {
                val result = it as VerifiedUsersRequest.VerifiedUsersResult
                continuation.resume(result)
            }
            .setErrorListener { _, _ ->
                continuation.resumeWithException(Exception())
            }
            .start()
    }

    /**
     * Same as requestVerifiedChannels except that a null cursor always fetches the first page,
     * whatever verifiedCursor holds.
     */
    private suspend fun requestVerifiedFirstPage() = suspendCoroutine<VerifiedUsersRequest.VerifiedUsersResult> { continuation ->
        verifiedApi.cancelRequest()
        verifiedApi
            .setLimit(100)
            .setAfter(null)
            .setOfficialFilter(
                PreferenceManager2.userScopedStoreN.isOfficialChannelOnlyOne(),
                PreferenceManager2.userScopedStoreN.getOfficialChannelMsno()
            )
            .setSuccessListener {
                val result = it as VerifiedUsersRequest.VerifiedUsersResult
                continuation.resume(result)
            }
            .setErrorListener { _, _ ->
                continuation.resumeWithException(Exception())
            }
            .start()
    }

    /**
     * Replaces the channel list with one latest-channels response. This path keeps no cursor, so
     * isLoadMore and hasMoreData are always false. Unlike the full load, it cancels no earlier job
     * before starting.
     */
    private fun requestChannelDataByLatest(region: String, scope: LifecycleCoroutineScope) {
        latestJob = scope.launch(Dispatchers.Main) {
            try {
                val result = requestLatestChannels(region)
                channels.clear()
                channels.addAll(result.channels)
                listener.onChannelsUpdated(channels, isLoadMore = false, hasMoreData = false)
            } catch (ex: Exception) {
                cancelAll()
                channels.clear()
                listener.setRefreshing(false)
            }
        }
    }

    private fun requestChannelDataByPopularity(region: String, scope: LifecycleCoroutineScope) {
        // Decided before the coroutine starts. With a cursor such as "abc" from an earlier page
        // this is true and results are appended; with a null or empty cursor the list is cleared
        // first.
        val isLoadMore = !popularityCursor.isNullOrEmpty()

        popularityJob = scope.launch(Dispatchers.Main) {
            try {
                val result = requestPopularityChannels(region)
                if (!isLoadMore) {
                    channels.clear()
                }
                channels.addAll(result.channels)
                // The stored cursor drives both hasMoreData and the next call's isLoadMore. For
                // example, a response whose nextCursor is null gives hasMoreData false and makes
                // the following call reload page one.
                popularityCursor = result.nextCursor
                KKDebug.verbose("Channels Api response afterChannel: $popularityCursor")
                listener.onChannelsUpdated(channels, isLoadMore = isLoadMore, hasMoreData = !popularityCursor.isNullOrEmpty())
            } catch (ex: Exception) {
                // Failure empties the channels and resets the cursor, so the next popularity call
                // starts again from page one.
                cancelAll()
                channels.clear()
                popularityCursor = null
                listener.setRefreshing(isLoadMore)
            }
        }
    }

    /**
     * Full reload: earlier jobs and requests are cancelled and all state is cleared before
     * anything is fetched. The three requests then run in one coroutine, so any failure aborts the
     * whole load.
     */
    private fun requestDjsData(mode: Int, region: String, scope: LifecycleCoroutineScope) {
        cancelAll()
        clearState()

        djsJob = scope.launch(Dispatchers.Main) {
            try {
                if (mode == MODE_POPULARITY) {
                    val channelsResult = requestPopularityChannels(region)
                    channels.addAll(channelsResult.channels)
                    popularityCursor = channelsResult.nextCursor
                } else {
                    val latestChannelsResult = requestLatestChannels(region)
                    channels.addAll(latestChannelsResult.channels)
                }
                // Official and verified requests start only after the channel request returns,
                // because each request is awaited before the next one is built.
                val officialChannelResult = requestOfficialChannels()
                val verifiedChannelResult = requestVerifiedFirstPage()
                officialChannelResult.channels.forEach {
                    officialCards.add(CardItem(it))
                }
                verifiedCards.addAll(verifiedChannelResult.users)
                verifiedCursor = verifiedChannelResult.nextCursor
                // In latest mode popularityCursor is still null from clearState, so
                // hasMoreChannelData is false. In popularity mode it holds the first page's
                // cursor, which lets a later requestPopularityChannels call append the next page.
                listener.onDjsDataLoaded(
                    officialCards,
                    verifiedCards,
                    channels,
                    hasMoreChannelData = !popularityCursor.isNullOrEmpty(),
                    hasMoreVerifiedData = !verifiedCursor.isNullOrEmpty()
                )
            } catch (ex: Exception) {
                // Any failure leaves empty lists and null cursors rather than partial data.
                cancelAll()
                clearState()
                listener.onDjsLoadFailed()
            }
        }
    }

    /**
     * The four channel entry points differ only in region string and sort path; "global" and
     * "local" are passed to the request unchanged.
     */
    fun requestLatestChannelsGlobal(lifecycleScope: LifecycleCoroutineScope) {
        requestChannelDataByLatest("global", lifecycleScope)
    }

    fun requestLatestChannelsLocal(lifecycleScope: LifecycleCoroutineScope) {
        requestChannelDataByLatest("local", lifecycleScope)
    }

    fun requestPopularityChannelsGlobal(lifecycleScope: LifecycleCoroutineScope) {
        requestChannelDataByPopularity("global", lifecycleScope)
    }

    fun requestPopularityChannelsLocal(lifecycleScope: LifecycleCoroutineScope) {
        requestChannelDataByPopularity("local", lifecycleScope)
    }

    /**
     * Each of these four entry points runs a full reload through requestDjsData with a fixed mode
     * and region.
     */
    fun requestLatestDjsGlobal(lifecycleScope: LifecycleCoroutineScope) {
        requestDjsData(MODE_LATEST, "global", lifecycleScope)
    }

    fun requestLatestDjsLocal(lifecycleScope: LifecycleCoroutineScope) {
        requestDjsData(MODE_LATEST, "local", lifecycleScope)
    }

    fun requestPopularityDjsGlobal(lifecycleScope: LifecycleCoroutineScope) {
        requestDjsData(MODE_POPULARITY, "global", lifecycleScope)
    }

    fun requestPopularityDjsLocal(lifecycleScope: LifecycleCoroutineScope) {
        requestDjsData(MODE_POPULARITY, "local", lifecycleScope)
    }

    /**
     * Appends the next verified page after verifiedCursor. If the cursor is null, as before any
     * full load, the first page is fetched and appended to whatever verifiedCards holds. Failure
     * leaves cards and cursor untouched and reports onLoadMoreFailed.
     */
    fun requestLoadMoreVerifiedChannels(lifecycleScope: LifecycleCoroutineScope) {
        verifiedJob = lifecycleScope.launch(Dispatchers.Main) {
            try {
                val verifiedChannelResult = requestVerifiedChannels()
                verifiedCursor = verifiedChannelResult.nextCursor
                verifiedCards.addAll(verifiedChannelResult.users)
                listener.onVerifiedChannelsUpdated(verifiedCards, !verifiedCursor.isNullOrEmpty())
            } catch (ex: Exception) {
                listener.onLoadMoreFailed()
            }
        }
    }

    /**
     * Each API's cancelRequest() is also called here, the same call each request makes before it
     * is set up.
     */
    fun cancelAll() {
        // Coroutine jobs are cancelled first, then each API's pending request; null jobs that were
        // never launched are skipped.
        verifiedJob?.cancel()
        djsJob?.cancel()
        popularityJob?.cancel()
        latestJob?.cancel()
        popularityApi.cancelRequest()
        latestApi.cancelRequest()
        officialApi.cancelRequest()
        verifiedApi.cancelRequest()
    }
}
