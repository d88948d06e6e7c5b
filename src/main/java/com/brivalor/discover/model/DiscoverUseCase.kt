/*
 * Keeps the discover tab list and one DiscoverPage per URI, and relays page and loader callbacks
 * to a single DiscoverListener. fetchTabs runs a tabs request whose result filters the tabs,
 * creates each tab's default page and publishes the list through a StateFlow. Pages are looked up
 * by URI in pagesByUri and by pageType in pagesByTab, where a type maps to the page last obtained
 * for it. When cards load for a tab's default page, the tab's current capsule page is requested
 * next. reset runs on login-state changes and when hidden flips; it clears tabs, pages, timestamp
 * and request so the next fetchTabs starts over.
 */
package com.brivalor.discover.model

import android.content.SharedPreferences
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.collection.SparseArrayCompat
import com.brivalor.api.implementation.discover.DiscoverMoodRequest
import com.brivalor.api.implementation.discover.DiscoverTabsRequest
import com.brivalor.discover.model.card.DiscoverCard
import com.brivalor.discover.model.card.GenreCard
import com.brivalor.discover.model.card.MoodCard
import com.brivalor.discover.model.page.DiscoverPage
import com.brivalor.discover.model.page.DiscoverTab
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.PhotoUrl
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import checker.HighlightPeekChecker
import checker.PeekChecker
import checker.RecommendationPeekChecker
import app.playback.listener.LoginStateListener

class DiscoverUseCase(
    private val user: UserInfo,
    private val loginController: PlaybackService
) : DiscoverTab.TabChangeListener, DiscoverPage.DiscoverPageListener, DiscoverPageLoader.PageLoadListener {
    /**
     * Owns the pages; an entry stays until reset, so returning to a URI reuses its page.
     */
    private val pagesByUri: MutableMap<String, DiscoverPage> = ArrayMap()
    /**
     * Maps each pageType to the page most recently obtained for it, which may be a capsule page
     * rather than the tab's default one.
     */
    private val pagesByTab = SparseArrayCompat<DiscoverPage>()
    private val loader: DiscoverPageLoader
    /**
     * Empty both before the first load and after reset; hasTabs and onCardsLoaded rely on that.
     */
    private val tabs = MutableStateFlow(listOf<DiscoverTab>())

    private var request: DiscoverTabsRequest? = null

    /**
     * Milliseconds of the last tab update; 0 after reset makes isExpired true.
     */
    private var lastUpdateTime = 0L
    private var preloadData: String? = null
    private var hidden = false
    private var featuredUri: String? = null
    private var listener: DiscoverListener? = null

    interface DiscoverListener {
        fun onCapsuleGroupUpdated(tab: DiscoverTab, page: DiscoverPage, eventCards: List<DiscoverCard>,
                                  refreshPagerAdapter: Boolean, isRefreshed: Boolean)
        fun onTabRemoved(tabType: Int)
        fun onPageChanged(tabType: Int, discoverPage: DiscoverPage)
        fun onTabsChanged(tabs: List<DiscoverTab>)
        fun onHighlightsReceived(genres: List<GenreCard>, moods: List<MoodCard>, galleries: List<PhotoUrl>)
        fun onListenerError(tabType: Int, message: String?)
        fun onTabLoadFailed(tabType: Int, message: String)
    }

    init {
        // The loader reports back through onLoaded and onLoadError below.
        loader = DiscoverPageLoader(this, DiscoverMoodRequest(PreferenceManager2.getAppPreferences().getDiscoverAlgorithm()))
        // The LoginStateListener passed to playTrack calls reset() on each login-state change.
        loginController.playTrack(object : LoginStateListener {
            override fun onLoginStateChanged(bundle: Bundle?) {
                reset()
            }
        })
    }

    fun fetchTabs() {
        // Built once and reused until reset nulls it, and a call while it runs starts nothing new.
        // Its error callback forwards the code in the tabType slot, with a fixed message.
        if (request == null) {
            request = DiscoverTabsRequest(PreferenceManager2.getAppPreferences().getDiscoverAlgorithm())
                .setSuccessListener { tabList -> updateTabs(tabList) }
                .setErrorListener { code, message -> listener?.onTabLoadFailed(code, "Load tab failed.") }
        }
        request?.apply {
            if (!isRunning) {
                startWithUser(this@DiscoverUseCase)
            }
        }
    }

    private fun obtainPage(type: Int, uri: String): DiscoverPage {
        // A page is built only the first time its URI is seen; later calls reuse it and only
        // update pagesByTab.
        var page = pagesByUri[uri]
        if (page == null) {
            val tab = tabs.value.firstOrNull { it.pageType == type }
            page = DiscoverPage.create(type, uri, hidden)

            // setup defaults
            val peekChecker = PeekChecker()
            page.apply {
                setCalledTimeChecker(peekChecker)
                setCardLimitChecker(peekChecker)
            }
            // setup special for registered capsules
            if (tab != null && tab.containsUri(uri)) {
                if (tab.pageType == 200) {
                    val singleton = RecommendationPeekChecker()
                    page.setCalledTimeChecker(singleton)
                    page.setCardLimitChecker(singleton)
                }
                if (tab.findCapsule(uri).highlight == true) {
                    val singleton = HighlightPeekChecker()
                    page.setCalledTimeChecker(singleton)
                    page.setCardLimitChecker(singleton)
                }
            }
            page.setListener(this)
            (preloadData)?.apply {
                if (this.isNotEmpty() && uri.contains("featured")) {
                    page.setPreLoadData(this)
                }
            }
            pagesByUri[uri] = page
        }
        pagesByTab.put(type, page)
        return page
    }

    private fun updateTabs(list: List<DiscoverTab>) {
        val filtered = ArrayList<DiscoverTab>(0)
        for (tab in list) {
            // A skipped podcast tab gets no listener and no page, and is left out of the emitted
            // list.
            if (tab.tabType == "podcast" && !user.isDeviceRegistered) {
                continue // skip podcast for unregistered device
            }
            filtered.add(tab)
            tab.setTabListener(this)
            obtainPage(tab.pageType, tab.uri)
        }
        // tryEmit on a MutableStateFlow always succeeds and replaces the whole list for
        // getTabsFlow collectors.
        tabs.tryEmit(filtered)
        lastUpdateTime = System.currentTimeMillis()
    }

    fun stopPageLoad(type: Int) {
        pagesByTab[type]?.let {
            it.resetLoadTime()
        }
    }

    fun setPreloadData(preloadData: String) {
        this.preloadData = preloadData
    }

    fun setHidden(hidden: Boolean) {
        // reset runs before the new value is stored; pages created later read it through
        // obtainPage.
        if (this.hidden != hidden) {
            reset()
        }
        this.hidden = hidden
    }

    override fun requestTab(type: Int, pageUri: String): Boolean {
        // Going through obtainPage reuses or creates the page and registers it under type before
        // reload(true) runs.
        return obtainPage(type, pageUri).reload(true)
    }

    override fun onPageNeedsLoad(type: Int, discoverPage: DiscoverPage) {
        listener?.onPageChanged(type, discoverPage)
    }

    override fun onCardsLoaded(type: Int, capsuleGroupInfo: DiscoverTab.CapsuleGroup, newPageEventCards: List<DiscoverCard>, discoverPage: DiscoverPage, isRefreshed: Boolean) {
        // Results that arrive after reset, when the tab list is empty, are dropped.
        if (!hasTabs()) {
            return
        }
        val tab = tabs.value.firstOrNull { it.pageType == type }
        if (tab != null) {
            tab.applyCapsuleGroup(capsuleGroupInfo)
            val capsule = tab.currentCapsule
            capsule?.apply {
                val page: DiscoverPage? = pagesByTab[type]
                // The current capsule is requested only while the type still points at the tab's
                // default page. So a default-page load moves the type onto the capsule page, and a
                // load of the capsule page itself requests nothing further.
                if (page != null && page.defaultUri == tab.uri) {
                    requestTab(type, this.uri)
                }
            }
            // A special current capsule becomes refreshPagerAdapter; no current capsule counts as
            // false.
            val hasFestivalCap = (tab.currentCapsule?.isSpecial ?: false)
            listener?.onCapsuleGroupUpdated(tab, discoverPage, newPageEventCards, hasFestivalCap, isRefreshed)
        }
    }

    override fun onPageError(tabType: Int) {
        listener?.onTabRemoved(tabType)
    }

    fun setListener(listener: DiscoverListener) {
        this.listener = listener
    }

    fun reset() {
        // Must run before the clears below, because the lookup needs tabs and pagesByTab still
        // filled.
        for (t in tabs.value) {
            pagesByTab[t.pageType]?.cancelRequest()
        }
        pagesByUri.clear()
        pagesByTab.clear()

        KKApp.listeners.remove(this)

        lastUpdateTime = 0
        tabs.value = (listOf())
        // Dropping the request lets the next fetchTabs build one with the current algorithm
        // preference.
        request = null
    }

    fun removeListener() {
        this.listener = null
    }

    fun getLoginController(): PlaybackService = this.loginController

    fun findTab(type: Int): DiscoverTab? {
        return tabs.value.firstOrNull { it.pageType == type }
    }

    fun getTabs(): List<DiscoverTab> {
        return tabs.value
    }

    fun getTabsFlow(): StateFlow<List<DiscoverTab>> {
        return tabs
    }

    fun getUser(): UserInfo {
        return user
    }

    fun hasTabs(): Boolean {
        return tabs.value.isNotEmpty()
    }

    fun isPageLoaded(type: Int): Boolean {
        return pagesByTab[type]?.hasContent() == true
    }

    fun needsReload(type: Int): Boolean {
        val page = pagesByTab[type]
        // A type with no page yet counts as needing a reload.
        return (page == null || page.isExpired)
    }

    fun isExpired(): Boolean {
        // Three hours is 10,800,000 ms: a list updated at time t is fresh through t + 10,800,000
        // and expired one millisecond later.
        return System.currentTimeMillis() > lastUpdateTime + (1000 * 60 * 60 * 3)
    }

    fun updateTabUri(type: Int, newSubUri: String?) {
        findTab(type)?.selectCapsule(newSubUri)
    }

    fun refreshTab(type: Int, refresh: Boolean) {
        val tab = tabs.value.firstOrNull { it.pageType == type }
        var page: DiscoverPage? = null
        // With refresh true, the stored page is ignored and the tab's default-URI page comes from
        // obtainPage. With false, the page stored for the type, possibly a capsule page, is reused
        // and created only if missing. No matching tab means nothing happens.
        if (!refresh) {
            page = pagesByTab[type]
        }

        tab?.let {
            page = page ?: obtainPage(type, it.uri)
            page?.reload(refresh)
        }
    }

    /****************************************
     * DiscoverPageLoader.PageLoadListener
     ****************************************/

    override fun onLoaded(genreList: List<GenreCard>, moodList: List<MoodCard>, photos: List<PhotoUrl>) {
        listener?.onHighlightsReceived(genreList, moodList, photos)
    }

    override fun onLoadError(code: Int, message: String?) {
        listener?.onListenerError(code, message)
    }

    fun loadFeatured() {
        // Only the tab with page type 500 is loaded; results return through onLoaded or
        // onLoadError.
        findTab(500)?.let {
            loader.loadUrl(it.uri)
        }
    }

    companion object {
        private const val cachedTabsKey = "0"
        private const val cachedTimeKey = "1"

        /**
         * Reset the local cache.
         */
        @JvmStatic
        fun resetCache(preferences: SharedPreferences) {
            val emptyTabs = "[]"
            // apply() writes asynchronously, under the two key constants above.
            preferences.edit()
                .putString(cachedTabsKey, emptyTabs)
                .putLong(cachedTimeKey, 0L)
                .apply()
        }
    }
}
