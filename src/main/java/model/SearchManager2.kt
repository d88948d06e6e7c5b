/*
 * Drives a search screen: instant previews while typing, full results on submit, and a history
 * section built from the controller's play history. search() reuses the current SearchApi and
 * reports mixed previews followed by keyword suggestions through onPreviewsUpdated.
 * requestSearch() cancels that API, swaps in a fresh SearchApi and stores the outcome in result.
 * History appears only once applySupportSection has supplied the section titles and the row limit.
 * The owner must set callback before calling these, or the updates are simply not delivered.
 */
package model

import com.brivalor.api.implementation.search.SearchApi
import com.brivalor.search.adapter.SearchItem
import com.brivalor.service.controller.LibraryManager as MediaLibraryController
import com.brivalor.service.`object`.ContentItem2
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.history.HistoryItem
import com.brivalor.service.`object`.history.SearchedItem
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserPlaylist
import app.card.PodcastChannelInfo
import app.card.PodcastEpisode
import com.brivalor.ui.KKApp
import search.SearchResult

class SearchManager2(private var searchApi: SearchApi, private val user: UserInfo, private val controller: MediaLibraryController?) {

    interface SearchCallback {
        fun onCleared()

        fun onHistoryUpdated(items: ArrayList<SearchItem>)

        fun onPreviewsUpdated(items: ArrayList<SearchItem>)

        fun onResultLoaded(result: SearchResult)

        fun onError()
    }

    /**
     * Refilled from the controller's play history on each history build, so it holds only the
     * latest snapshot.
     */
    val historyRecords = ArrayList<SearchedItem>()

    var result: SearchResult? = null

    var callback: SearchCallback? = null

    /**
     * Maps section keys to display titles; only the "history" key is read here, and without it no
     * history section is produced.
     */
    private var supportSection: HashMap<String, String>? = null

    /**
     * Caps how many history rows follow the header; with the default 0, only the header is added.
     */
    private var sectionId: Int = 0

    /**
     * One shared list is reused and passed to onPreviewsUpdated, so a receiver that keeps it sees
     * later clears and refills.
     */
    private val searchResultItems = ArrayList<SearchItem>()

    private val historyItems = ArrayList<SearchItem>()

    /**
     * Each content item becomes a Preview keyed by its kind; songs are merged through the
     * controller when one exists, and items with an unknown kind or null payload are skipped.
     */
    private fun mapPreviews(items: List<ContentItem2>): List<SearchItem> {
        val result = mutableListOf<SearchItem>()
        items.map {
            val dataPair = when (it.kind) {
                "category" -> "category" to it.mediaRef
                "album" -> "album" to it.album
                "artist" -> "artist" to it.artist
                "song" -> "song" to (controller?.mergeTrack(it.song) ?: it.song)
                "podcast_channel" -> "podcast_channel" to it.podcastChannel
                "podcast_episode" -> "podcast_episode" to it.podcastEpisode
                else -> null to null
            }
            if (dataPair.first != null && dataPair.second != null) {
                result.add(SearchItem.Preview(KindData(dataPair.first!!, dataPair.second!!)))
            }
        }
        return result
    }

    private fun mapSuggests(items: ArrayList<String>): List<SearchItem> {
        val res = mutableListOf<SearchItem>()
        items.map {
            res.add(SearchItem.Suggestion(SearchSuggestion(it)))
        }

        return res
    }

    /**
     * The cast holds because mutableListOf creates an ArrayList.
     */
    private fun mapHistory(items: ArrayList<SearchedItem>): ArrayList<SearchItem> {
        val res = mutableListOf<SearchItem>()
        items.map {
            res.add(SearchItem.RecentSearch(it))
        }
        return res as ArrayList<SearchItem>
    }

    /**
     * The cached history list is emptied first, so a missing "history" title or empty play history
     * yields an empty list rather than stale rows.
     */
    private fun buildHistoryItems(): ArrayList<SearchItem> {
        historyItems.clear()
        val value = supportSection?.get("history")

        if (value != null) {
            historyRecords.clear()
            controller?.getPlayHistory()?.let { historyRecords.addAll(toSearchedItems(it)) }
            if (historyRecords.isNotEmpty()) {
                val section = SearchSection(value, "history", true)
                historyItems.add(SearchItem.SectionHeader(section))
                // For example, with sectionId 3 and five records, the header is followed by the
                // first three RecentSearch rows.
                historyItems.addAll(mapHistory(historyRecords).take(sectionId))
            }
        }

        return historyItems
    }

    /**
     * History entries whose content is not a searchable kind (local or virtual playlists) are left
     * out.
     */
    private fun toSearchedItems(items: List<HistoryItem>): List<SearchedItem> = items.mapNotNull {
        when (val content = it.content) {
            is Track -> SearchedItem.SearchedTrack(content)
            is Album -> SearchedItem.SearchedAlbum(content)
            is UserPlaylist -> SearchedItem.SearchedUserPlaylist(content)
            is Artist -> SearchedItem.SearchedArtist(content)
            is PodcastChannelInfo -> SearchedItem.SearchedPodcastChannel(content)
            is PodcastEpisode -> SearchedItem.SearchedPodcastEpisode(content)
            else -> null
        }
    }

    /**
     * Only the cached rows are cleared; the next getHistoryItems call rebuilds them from play
     * history.
     */
    fun clearHistory() {
        historyItems.clear()
    }

    fun clearResult() {
        result = null
    }

    fun clearPreviews() {
        searchResultItems.clear()
    }

    /**
     * Each call rebuilds from the controller, so it also refreshes historyRecords.
     */
    fun getHistoryItems(): ArrayList<SearchItem> = buildHistoryItems()

    /**
     * Instant search on the current SearchApi instance; only success is handled, and any earlier
     * preview request still running is cancelled first.
     */
    fun search(query: String) {
        if (searchApi.isRunning) searchApi.cancelRequest()
        searchApi
            .setQuery(query)
            .setSearchType(0)
            .setAcceptSearchTypes(user.getFavoriteIds())
            .setSuccessListener {
                searchResultItems.clear()
                searchResultItems.addAll(mapPreviews(it.mixedItems))
                // Previews always precede suggestions in the list delivered to the callback.
                searchResultItems.addAll(mapSuggests(it.keywords))
                callback?.onPreviewsUpdated(searchResultItems)
            }
            .enableInstantSearch()
            .start()
    }

    fun applySupportSection(sectionId: Int, supportSection: HashMap<String, String>) {
        this.sectionId = sectionId
        this.supportSection = supportSection
        // The history section is rebuilt and pushed immediately so the new title and limit take
        // effect at once.
        callback?.onHistoryUpdated(buildHistoryItems())
    }

    fun requestSearch(query: String) {
        searchApi.cancelRequest()
        // A new instance replaces searchApi, so later search() calls go through this API and its
        // request state.
        searchApi = SearchApi(KKApp.featureFlags)
                .setQuery(query)
                .setSearchType(0)
                .setSuccessListener {
                    result = it
                    callback?.onResultLoaded(it)
                }
                .setErrorListener { _, _ ->
                    callback?.onError()
                }
                .setAcceptSearchTypes(user.getFavoriteIds())
                .setAcceptTopResultTypes(user.getSourceApp())
                .start() as SearchApi
    }
}
