/*
 * Connects a discover use case to the views of each tab. It registers itself as the use case
 * listener and keeps per-tab event views, pending uris and highlight flags in sparse arrays keyed
 * by tab id. Loaded cards, page changes and removals are routed to the view registered for that
 * tab, highlights and errors go to the optional listener, and tab load failures surface as Error
 * events on a state flow. Loads are started through requestPage, updateTab and refreshIfNeeded,
 * and a tab's view must be registered before its updates can reach it.
 */
package com.brivalor.discover.presenter

import android.content.Context
import androidx.collection.SparseArrayCompat
import com.brivalor.discover.model.DiscoverUseCase
import com.brivalor.discover.model.card.ArticleCard
import com.brivalor.discover.model.card.DiscoverCard
import com.brivalor.discover.model.card.GenreCard
import com.brivalor.discover.model.card.MoodCard
import com.brivalor.discover.model.card.PageUriCard
import com.brivalor.discover.model.page.Capsule
import com.brivalor.discover.model.page.DiscoverPage
import com.brivalor.discover.model.page.DiscoverTab
import com.brivalor.service.`object`.PhotoUrl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DiscoverPresenter(
    private val discoverView: DiscoverView,
    private val showDefaultHeader: Boolean,
    private val discoverUseCase: DiscoverUseCase,
    preloadData: String?
) : DiscoverUseCase.DiscoverListener {
    /**
     * Events exposed through getUiEvents; the flow starts at IdleEvent and only onTabLoadFailed
     * emits into it here.
     */
    sealed class ViewEvent {
        data class Error(val errorCode: Int, val message: String) : ViewEvent()
        object LoadingEvent : ViewEvent()
        object IdleEvent : ViewEvent()
    }

    interface DynamicEventView {
        fun updatePage(id: Int, pageChanged: DiscoverPage?)
        fun updateCapsules(tabs: List<Capsule>, selectedIndex: Int)
        fun showLoadFailed(errorCode: Int)
        fun showCards(
            pageEventCards: List<DiscoverCard>,
            hasNextUri: Boolean,
            needRecreate: Boolean,
            withUiFilter: Boolean,
            pageUriCard: PageUriCard?
        )
    }

    interface DiscoverListener {
        fun onErrorCode(errorCode: Int)
        fun onDataLoaded(
            genreCards: List<GenreCard>,
            moodCards: List<MoodCard>,
            photo_url: List<PhotoUrl>
        )
    }

    interface DiscoverView {
        fun showTabs(tabs: List<DiscoverTab>)
        fun showError(errorCode: Int, message: String)
    }

    companion object {
        @JvmStatic
        fun loadPreferences(context: Context) {
            // Opens the app-private preferences file and hands it to the use case so it can reset
            // its cache.
            val sp = context.getSharedPreferences("discover", Context.MODE_PRIVATE)
            DiscoverUseCase.resetCache(sp)
        }
    }

    /**
     * Updates for a tab with no registered view are dropped.
     */
    private val dynamicEventViews = SparseArrayCompat<DynamicEventView>()
    /**
     * Filled by setPendingUri and consumed by a successful requestPage.
     */
    private val pendingUris = SparseArrayCompat<String>()
    /**
     * Set to true for every known tab by markAllHighlighted and reset to false the first time
     * requestPage reads it.
     */
    private val highlightStates = SparseArrayCompat<Boolean>()
    private var listener: DiscoverListener? = null
    private val uiEvents = MutableStateFlow<ViewEvent>(ViewEvent.IdleEvent)
    val tabsFlow: StateFlow<List<DiscoverTab>>
        get() = discoverUseCase.getTabsFlow()
    private var reloadPending = false

    /**
     * The listener is registered during construction, so use case callbacks can arrive before any
     * event view is registered; preload data is only passed when non-null.
     */
    init {
        discoverUseCase.setHidden(showDefaultHeader)
        discoverUseCase.setListener(this)
        if (preloadData != null) {
            discoverUseCase.setPreloadData(preloadData)
        }
    }

    override fun onCapsuleGroupUpdated(
        tab: DiscoverTab,
        discoverPage: DiscoverPage,
        newPageEventCards: List<DiscoverCard>,
        totalChanged: Boolean,
        fromTop: Boolean
    ) {
        // The view is looked up by the tab's page type, so it must be registered under that value;
        // page types other than 100, 200, 300, 400 and 500 show no cards.
        val tabId = tab.pageType
        val dynamicEventView = dynamicEventViews[tabId]
        if (dynamicEventView != null) {
            when (tabId) {
                100 -> {
                    if (showDefaultHeader) {
                        dynamicEventView.showCards(newPageEventCards, false, fromTop, totalChanged, null)
                    }
                    dynamicEventView.showCards(
                        newPageEventCards,
                        discoverPage.hasNextUri(),
                        fromTop,
                        totalChanged,
                        null
                    )
                }

                300,
                400,
                500 -> {
                    dynamicEventView.showCards(
                        newPageEventCards,
                        discoverPage.hasNextUri(),
                        fromTop,
                        totalChanged,
                        null
                    )
                }

                200 -> {
                    // Only a highlight of exactly true takes this branch; null or false goes to
                    // the article-hiding path.
                    if (tab.currentCapsule.highlight == true) {
                        // A highlighted capsule shows a page link card instead of paging on
                        if (discoverPage.calledTimeChecker.count() == 0) {
                            dynamicEventView.showCards(newPageEventCards, false, fromTop, totalChanged, null)
                        } else {
                            dynamicEventView.showCards(
                                newPageEventCards,
                                discoverPage.hasNextUri(),
                                fromTop, totalChanged,
                                PageUriCard(tabId, discoverPage.defaultUri)
                            )
                        }
                    } else {
                        newPageEventCards.forEach { card ->
                            if (card is ArticleCard) {
                                card.isVisible = false
                            }
                        }
                        dynamicEventView.showCards(
                            newPageEventCards,
                            discoverPage.hasNextUri(),
                            fromTop,
                            totalChanged,
                            null
                        )
                    }
                }
            }
            // The capsule strip is refreshed only for loads from the top, after the cards are
            // shown.
            if (fromTop) {
                dynamicEventView.updateCapsules(tab.capsules, tab.currentIndex)
            }
        }
    }

    override fun onTabsChanged(discoverTabs: List<DiscoverTab>) {}

    override fun onTabRemoved(tabId: Int) {
        val dynamicEventView = dynamicEventViews[tabId]
        // A removed tab appears as a load failure with code -103 on its view, if one is
        // registered.
        dynamicEventView?.showLoadFailed(-103)
    }

    override fun onPageChanged(tabId: Int, discoverPage: DiscoverPage) {
        val dynamicEventView = dynamicEventViews[tabId]
        dynamicEventView?.updatePage(tabId, discoverPage)
    }

    fun setListener(listener: DiscoverListener?) {
        this.listener = listener
    }

    fun registerEventView(tabId: Int, dynamicEventView: DynamicEventView) {
        dynamicEventViews.put(tabId, dynamicEventView)
    }

    /**
     * Returns true only when a non-empty uri is found and sent to the use case. Example: after
     * markAllHighlighted, the first call for a tab uses the tab's own uri and clears the flag, so
     * a second call falls back to the pending uri; any pending uri is removed whichever path
     * supplied the uri.
     */
    fun requestPage(finalId: Int): Boolean {
        // A highlighted tab reloads from its own uri, otherwise a pending uri is used
        val highlight = highlightStates[finalId] ?: false
        if (highlight) {
            highlightStates.replace(finalId, false)
        }
        val uri = if (highlight) {
            getTab(finalId)?.uri
        } else {
            pendingUris[finalId]
        }
        // A missing tab or empty uri returns false and keeps any pending uri, though the highlight
        // flag has already been cleared.
        if (uri.isNullOrEmpty()) {
            return false
        }
        pendingUris.remove(finalId)
        discoverUseCase.updateTabUri(finalId, uri)
        return true
    }

    fun refresh() {
        discoverUseCase.reset()
    }

    fun clearListener() {
        listener = null
    }

    fun getTabs(): List<DiscoverTab> {
        return discoverUseCase.getTabs()
    }

    fun getUiEvents(): StateFlow<ViewEvent> {
        return uiEvents
    }

    fun getTab(tabId: Int): DiscoverTab? {
        return discoverUseCase.findTab(tabId)
    }

    fun isLoading(): Boolean {
        return discoverUseCase.hasTabs()
    }

    fun canLoadNext(id: Int): Boolean {
        return discoverUseCase.isPageLoaded(id)
    }

    fun isTabLoaded(id: Int): Boolean {
        return discoverUseCase.needsReload(id)
    }

    fun isExpired(): Boolean {
        return discoverUseCase.isExpired()
    }

    fun selectPage(id: Int, uri: String?) {
        updateTab(id, false)
    }

    fun setPendingUri(id: Int, uri: String) {
        pendingUris.put(id, uri)
    }

    fun updateTab(tabId: Int, fromTop: Boolean) {
        discoverUseCase.refreshTab(tabId, fromTop)
    }

    fun release() {
        discoverUseCase.loadFeatured()
    }

    fun refreshIfNeeded(forceReload: Boolean) {
        // Fetches tabs when a reload is pending, the data has expired or no tabs exist; otherwise
        // forceReload only re-shows the current tabs.
        if (reloadPending || discoverUseCase.isExpired() || discoverUseCase.getTabs().isEmpty()) {
            reloadPending = false
            discoverUseCase.fetchTabs()
        } else if (forceReload) {
            discoverView.showTabs(discoverUseCase.getTabs())
        }
    }

    fun markAllHighlighted() {
        // Only tabs the use case holds at call time are marked.
        discoverUseCase.getTabs().forEach {
            highlightStates.put(it.pageType, true)
        }
    }

    fun unregisterEventView(tabId: Int) {
        dynamicEventViews.remove(tabId)
    }

    override fun onHighlightsReceived(
        genreList: List<GenreCard>,
        moodList: List<MoodCard>,
        backgrounds: List<PhotoUrl>
    ) {
        // Forwarded only while a listener is set; clearListener stops delivery.
        listener?.onDataLoaded(genreList, moodList, backgrounds)
    }

    override fun onListenerError(errorCode: Int, message: String?) {
        // Only the code reaches the listener; the message is dropped.
        listener?.onErrorCode(errorCode)
    }

    override fun onTabLoadFailed(errorCode: Int, message: String) {
        // tryEmit on a MutableStateFlow always succeeds; an Error equal to the current value is
        // not delivered again to collectors.
        uiEvents.tryEmit(ViewEvent.Error(errorCode, message))
    }
}
