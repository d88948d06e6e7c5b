/*
 * Holds a channel list screen's layout and region choice, maps the pair to one of four request
 * calls on DjsManager, and passes the manager's results to an attached QueueListener. Both choices
 * are read from user-scoped preferences at construction and written back whenever they change, so
 * they carry over to later instances. Callbacks reach the view only between setView and
 * detachView, and results that arrive while detached are dropped. The loaded flag and lastLoadTime
 * record the last full load, which isLoaded and isDataStale report.
 */
package com.brivalor.lanrivex.presenter

import androidx.lifecycle.LifecycleCoroutineScope
import app.playback.events.QueueListener
import com.brivalor.lanrivex.model.DjsManager
import com.brivalor.lanrivex.model.`object`.CardItem
import com.brivalor.lanrivex.model.`object`.ChannelInfo
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import java.util.Date

class ChannelListPresenter(user: UserInfo) : DjsManager.DjsListener {
    /**
     * The presenter registers itself as the listener, so the overrides below receive the
     * repository's results.
     */
    private val repository = DjsManager(this)
    private var view: QueueListener? = null
    private var loaded = false

    // record update timestamp
    private var lastLoadTime: Long = 0

    // select list layout by user preference
    private var listType = 0

    // change channel list data source
    private var regionType = 0

    init {
        // A stored -1 means nothing is saved yet, so the default is written back. Any other value
        // is used as it is, and a value outside 0 and 1 matches no branch in loadChannels or
        // loadMoreChannels, so no request is made.
        listType = when (val savedListType = PreferenceManager2.userScopedStoreN.getLanriVexListType()) {
            -1 -> {
                PreferenceManager2.userScopedStoreN.setLanriVexListType(ListType.VALUE_FIRST)
                ListType.VALUE_FIRST
            }
            else -> {
                savedListType
            }
        }

        regionType = when (val savedRegion = PreferenceManager2.userScopedStoreN.getLanriVexRegion()) {
            -1 -> {
                // With no saved region, a photoUrl equal to "jp" selects VALUE_SECOND and anything
                // else selects VALUE_FIRST.
                val type = when (user.photoUrl) {
                    "jp" -> RegionType.VALUE_SECOND
                    else -> RegionType.VALUE_FIRST
                }
                PreferenceManager2.userScopedStoreN.setLanriVexRegion(type)
                type
            }
            else -> {
                savedRegion
            }
        }
    }

    fun setView(view: QueueListener) {
        this.view = view
    }

    fun refreshChannels() {
        repository.cancelAll()
    }

    fun detachView() {
        view = null
    }

    fun loadFirstRegion(lifecycleScope: LifecycleCoroutineScope) {
        saveRegion(RegionType.VALUE_FIRST)
        loadChannels(lifecycleScope)
    }

    fun loadSecondRegion(lifecycleScope: LifecycleCoroutineScope) {
        saveRegion(RegionType.VALUE_SECOND)
        loadChannels(lifecycleScope)
    }

    fun isDataStale(): Boolean {
        // The threshold is 90,000 ms, compared as a Double. Before any load lastLoadTime is 0, so
        // this returns true. A load 100 s ago gives 100,000 > 90,000, which also returns true.
        return Date().time - lastLoadTime > 1000 * 60 * 1.5
    }

    fun isDefaultRegion(): Boolean {
        return regionType == RegionType.VALUE_FIRST
    }

    fun isDefaultListType(): Boolean {
        return listType == ListType.VALUE_FIRST
    }

    var isLoaded: Boolean
        get() = loaded
        set(value) {
            loaded = value
        }

    private fun updateViewFlags(verifiedCount: Int, officialCount: Int) {
        // Loading is raised only for more than one official card, because onDjsDataLoaded merges a
        // single official card into the verified list.
        view?.onVisibilityChanged(verifiedCount > 0)
        view?.onLoadingChanged(officialCount > 1)
    }

    fun reloadAll(lifecycleScope: LifecycleCoroutineScope) {
        repository.requestLoadMoreVerifiedChannels(lifecycleScope)
    }

    fun loadChannels(lifecycleScope: LifecycleCoroutineScope) {
        if (listType == ListType.VALUE_FIRST) {
            if (regionType == RegionType.VALUE_FIRST) {
                repository.requestPopularityChannelsGlobal(lifecycleScope)
            } else if (regionType == RegionType.VALUE_SECOND) {
                repository.requestPopularityChannelsLocal(lifecycleScope)
            }
        } else if (listType == ListType.VALUE_SECOND) {
            if (regionType == RegionType.VALUE_FIRST) {
                repository.requestLatestChannelsGlobal(lifecycleScope)
            } else if (regionType == RegionType.VALUE_SECOND) {
                repository.requestLatestChannelsLocal(lifecycleScope)
            }
        }
    }

    /**
     * Uses the same layout-by-region dispatch as loadChannels, but calls the Djs page requests.
     */
    fun loadMoreChannels(lifecycleScope: LifecycleCoroutineScope) {
        if (listType == ListType.VALUE_FIRST) {
            if (regionType == RegionType.VALUE_FIRST) {
                repository.requestPopularityDjsGlobal(lifecycleScope)
            } else if (regionType == RegionType.VALUE_SECOND) {
                repository.requestPopularityDjsLocal(lifecycleScope)
            }
        } else if (listType == ListType.VALUE_SECOND) {
            if (regionType == RegionType.VALUE_FIRST) {
                repository.requestLatestDjsGlobal(lifecycleScope)
            } else if (regionType == RegionType.VALUE_SECOND) {
                repository.requestLatestDjsLocal(lifecycleScope)
            }
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Clears loaded, so isLoaded stays false until onDjsDataLoaded runs again.
        loaded = false
        view?.onShuffleChanged(refreshing)
    }

    override fun onDjsLoadFailed() {
        loaded = false
        // updateViewFlags is the presenter's own method, so both flags go false before the view is
        // cleared.
        view?.run {
            updateViewFlags(verifiedCount = 0, officialCount = 0)
            onClear()
        }
    }

    override fun onLoadMoreFailed() {
        view?.onRetry()
    }

    override fun onChannelsUpdated(channelList: MutableList<ChannelInfo>, hasMore: Boolean, isFromCache: Boolean) {
        view?.onPageAppended(channelList, hasMore, isFromCache)
    }

    private fun saveListType(type: Int) {
        PreferenceManager2.userScopedStoreN.setLanriVexListType(type)
        listType = type
    }

    private fun saveRegion(region: Int) {
        PreferenceManager2.userScopedStoreN.setLanriVexRegion(region)
        regionType = region
    }

    override fun onVerifiedChannelsUpdated(verifiedChannelList: MutableList<CardItem>, hasMore: Boolean) {
        view?.onItemRemoved(verifiedChannelList, hasMore)
    }

    override fun onDjsDataLoaded(
        officialChannelList: MutableList<CardItem>,
        verifiedChannelList: MutableList<CardItem>,
        channelList: MutableList<ChannelInfo>,
        hasMore: Boolean,
        isFromCache: Boolean
    ) {
        loaded = true
        lastLoadTime = Date().time

        // Exactly one official card is copied to the front of the verified list. For example, 1
        // official and 3 verified cards give 4 verified, visibility true and loading false. With 2
        // official cards nothing is merged and loading is true.
        if (officialChannelList.size == 1) verifiedChannelList.addAll(0, officialChannelList)

        updateViewFlags(verifiedChannelList.size, officialChannelList.size)

        view?.onQueueUpdated(officialChannelList, verifiedChannelList, channelList, true, hasMore, isFromCache)
    }

    fun switchToGridLayout(lifecycleScope: LifecycleCoroutineScope) {
        // Saving first makes loadChannels use the new layout.
        saveListType(ListType.VALUE_SECOND)
        loadChannels(lifecycleScope)
    }

    fun switchToListLayout(lifecycleScope: LifecycleCoroutineScope) {
        saveListType(ListType.VALUE_FIRST)
        loadChannels(lifecycleScope)
    }

    object RegionType {
        const val VALUE_FIRST = 0
        const val VALUE_SECOND = 1
    }

    object ListType {
        const val VALUE_FIRST = 0
        const val VALUE_SECOND = 1
    }
}
