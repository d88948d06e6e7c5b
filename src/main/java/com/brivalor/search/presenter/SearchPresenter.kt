/*
 * Runs a search screen through the integer state in searchState: idle shows support sections and
 * history, typing requests suggestions after a short delay, submitted requests or reuses full
 * results, and disabled waits for a retry. Input methods such as onQueryChanged, submitKeyword and
 * search set that state and call refreshSearch, which sends requests to SearchManager2. The
 * manager answers through the SearchCallback overrides, and each of them drops data that does not
 * match the current state. Every view call goes through the nullable view, so callbacks after
 * detach do nothing. Item clicks record history or analytics depending on whether the state is
 * typing.
 */
package com.brivalor.search.presenter

import android.os.Handler
import android.os.Looper
import app.behavior.BehaviorCriteria
import app.card.PodcastChannelInfo
import app.card.PodcastEpisode
import com.brivalor.library.media.MediaTrack
import com.brivalor.search.PlaybackHelper
import com.brivalor.search.SearchResultBuilder
import com.brivalor.search.adapter.SearchItem
import com.brivalor.service.controller.LibraryManager
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.media.PlayParams
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.ContentItem
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.`object`.history.AlbumHistoryItem
import com.brivalor.service.`object`.history.ArtistHistoryItem
import com.brivalor.service.`object`.history.SearchedItem
import com.brivalor.service.`object`.history.TrackHistoryItem
import com.brivalor.service.`object`.history.UserPlaylistHistoryItem
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp
import com.brivalor.ui.behavior.SearchHomeEventLogger
import com.brivalor.ui.behavior.SearchLogger
import com.brivalor.ui.behavior.SwitchCollectionNoticeLogger
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.listItem.SelectableListItem
import model.SearchManager2
import search.SearchResult
import search.views.SearchView2

/**
 * The init block sets this presenter as manager.callback, so replies to the requests made in
 * refreshSearch arrive in the SearchCallback overrides below.
 */
class SearchPresenter(private val loginController: PlaybackService, private val playerService: KKPlayerMiddle?, private val playbackManager: PlaybackHelper, private var manager: SearchManager2, private val historyController: LibraryManager?, private var supportSectionTitle: HashMap<String, String>, private val searchBehavior: SearchLogger, private val searchItemFactory: SearchResultBuilder, private val user: UserInfo) : PlaybackHelper.PlaybackListener, SearchManager2.SearchCallback {

    /**
     * STATE_DISABLED is set only by onCleared, and refreshSearch has no branch for it, so
     * refreshes do nothing until the state is reset.
     */
    object SearchState {
        const val STATE_IDLE = 0
        const val STATE_TYPING = 1
        const val STATE_SUBMITTED = 2
        const val STATE_DISABLED = -1
    }

    object SectionType {
        const val MOOD_TYPE = "mood"
        const val GENRE_TYPE = "genre"
    }

    object HistoryListType {
        const val HISTORY_TYPE = "history"
    }

    companion object {
        /**
         * Passed to applySupportSection whenever refreshSearch runs in the idle state.
         */
        private const val SECTION_TYPE_LIST = 5
    }

    var view: SearchView2? = null
    /**
     * Overwritten with topResultTrackCount each time onResultLoaded accepts a result.
     */
    var resultCount: Int = 0
        private set

    /**
     * Set by scheduleRefresh and consumed by runPendingAction, which falls back to
     * fallbackRunnable when this is null.
     */
    private var pendingAction: Runnable? = null
    /**
     * Set by selectSuggestion and cleared by submitKeyword, so the next submit after choosing a
     * suggestion skips logList.
     */
    private var suggestionSelected = false
    private var searchState = SearchState.STATE_IDLE
    var keyword: String = ""
    /**
     * Main-looper handler, so the delayed refreshRunnable runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the last prepared track so onSeek can refresh its row; media that is not a Track sets
     * it to null.
     */
    private var preparedTrack: Track? = null
    /**
     * Registered in attachView and removed in detach, so player events reach only an attached
     * presenter.
     */
    private val playbackListener = object : PlaybackListenerAdapter() {
        override fun onTrackPrepared(track: MediaTrack) {
            preparedTrack = track as? Track
            (track as? Track)?.let {
                view?.refreshTrack(it.id)
            }
        }

        override fun onSeek(position: Long) {
            preparedTrack?.let { view?.refreshTrack(it.id) }
        }

        override fun onProgress(absoluteStreamPosition: Long, streamDuration: Int) {
            // Progress is pushed to the view only while the player reports shuffling.
            if (playerService?.isShuffling == true) {
                view?.showPlaybackProgress(absoluteStreamPosition, streamDuration)
            }
        }

        override fun onRepeatModeChanged(mode: Int) {
            view?.refreshList()
        }

        override fun onVolumeChanged(volume: Int) {
            if (volume == 3) {
                view?.refreshList()
            }
        }

        override fun onSpeedChanged(speed: Int) {
            view?.refreshList()
        }
    }
    /**
     * A single instance is kept so removeCallbacks can cancel an earlier post of the same
     * runnable.
     */
    private val refreshRunnable = Runnable {
        refreshSearch()
    }
    /**
     * Resets to idle, then either runs an immediate search, which moves to typing and requests
     * suggestions, or refreshes the idle screen when the keyword is empty.
     */
    private val fallbackRunnable = Runnable {
        resetState()
        if (keyword.isNotEmpty()) {
            search(immediate = true)
            return@Runnable
        }

        refreshSearch()
    }

    init {
        manager.callback = this@SearchPresenter
    }

    private fun isIdle(): Boolean {
        return searchState == SearchState.STATE_IDLE
    }

    /**
     * Wraps each SearchedItem in a RecentSearch in the same order; an empty list gives an empty
     * list.
     */
    private fun ArrayList<SearchedItem>.toAdapterItems(): ArrayList<SearchItem> {
        return arrayListOf<SearchItem>().apply {
            this@toAdapterItems.forEach { add(SearchItem.RecentSearch(it)) }
        }
    }

    private fun resetState() {
        searchState = SearchState.STATE_IDLE
    }

    /**
     * The runnable is handed to addOnReadyListener instead of being run here, so when it runs
     * depends on loginController.
     */
    private fun runPendingAction() {
        // Clearing afterwards makes the scheduled action fire at most once. Later retries use the
        // fallback unless scheduleRefresh is called again.
        loginController.addOnReadyListener(pendingAction ?: fallbackRunnable)
        pendingAction = null
    }

    /**
     * Example: in typing with keyword "ab", this clears history and results and asks for
     * suggestions; in submitted with a cached result, it only shows progress and replays that
     * result.
     */
    fun refreshSearch() {
        when (searchState) {
            SearchState.STATE_IDLE -> {
                view?.showProgress()
                manager.clearPreviews()
                manager.clearResult()
                manager.applySupportSection(SECTION_TYPE_LIST, supportSectionTitle)
            }
            SearchState.STATE_SUBMITTED -> {
                // A blank keyword returns before showProgress, so no spinner appears for an empty
                // submit.
                if (keyword.isBlank()) {
                    return
                }

                view?.showProgress()
                // A cached result is reused through onResultLoaded; only when manager.result is
                // null is a new request made, after clearing history and previews.
                manager.result?.let {
                    onResultLoaded(it)
                } ?: run {
                    manager.clearHistory()
                    manager.clearPreviews()
                    manager.requestSearch(keyword)
                }
            }
            SearchState.STATE_TYPING -> {
                if (keyword.isNotBlank()) {
                    manager.clearHistory()
                    manager.clearResult()
                    manager.search(keyword)
                }
            }
        }
    }

    fun isSearching(): Boolean {
        return searchState == SearchState.STATE_SUBMITTED
    }

    fun isSuggesting(): Boolean {
        return searchState == SearchState.STATE_TYPING
    }

    /**
     * Clears the view's results whenever it returns true, so calling it is not free of side
     * effects.
     */
    fun isQueryActive(): Boolean {
        return (searchState == SearchState.STATE_TYPING || searchState == SearchState.STATE_SUBMITTED).also {
            if (it) {
                view?.clearResults()
            }
        }
    }

    /**
     * Only stores the runnable; it runs when retrySearch calls runPendingAction, which then
     * switches to submitted and refreshes.
     */
    fun scheduleRefresh() {
        pendingAction = Runnable {
            searchState = SearchState.STATE_SUBMITTED
            refreshSearch()
        }
    }

    fun notifyViewShown() {
        view?.hideProgress()
    }

    /**
     * Example: typing "a" while idle moves to typing and schedules a refresh in 200 ms; typing
     * "ab" within that time cancels it and schedules a new one. Non-blank text while submitted or
     * disabled changes only the keyword.
     */
    fun onQueryChanged(query: String?) {
        keyword = query.orEmpty()

        when {
            // A null query has already become "", so this acts as a blank check.
            keyword.isNullOrBlank() && searchState !== SearchState.STATE_IDLE -> {
                searchState = SearchState.STATE_IDLE
                refreshSearch()
            }

            !keyword.isNullOrBlank() && (searchState == SearchState.STATE_IDLE || searchState == SearchState.STATE_TYPING) -> {
                searchState = SearchState.STATE_TYPING
                // Debounce suggestion requests while the user is typing
                handler.removeCallbacks(refreshRunnable)
                handler.postDelayed(refreshRunnable, 200)
            }
        }
    }

    /**
     * Example: immediate=false with keyword "rock" and an inactive user hides the footer;
     * immediate=true with "rock" moves to typing and requests suggestions; any other case clears
     * results unless a submitted search is showing.
     */
    fun search(immediate: Boolean) {
        when {
            immediate.not() && keyword.isNotBlank() && !user.isActive() -> {
                view?.hideFooter()
            }

            immediate && keyword.isNotBlank() -> {
                searchState = SearchState.STATE_TYPING
                refreshSearch()
            }

            else -> if (searchState !== SearchState.STATE_SUBMITTED) {
                view?.clearResults()
            }
        }
    }

    /**
     * Shows progress first, because the retried action may be delayed until loginController is
     * ready.
     */
    fun retrySearch() {
        view?.showProgress()
        runPendingAction()
    }

    /**
     * Each branch plays a one-track list from position 0 with this presenter as listener; in
     * submitted or disabled state nothing is played. History clicks log index - 1 and suggestion
     * clicks log index + 1.
     */
    fun playSearchTrack(track: Track, playlistParams: PlayParams, index: Int) {
        when (searchState) {
            SearchState.STATE_IDLE -> {
                playlistParams.behaviorData.searchType = "history"
                playlistParams.behaviorData.sourceId = track.id.toString()

                playbackManager.play(0, arrayListOf(track), playlistParams, null, this@SearchPresenter)

                SearchHomeEventLogger.logSearchPlayClick("song", track.id.toString(), track.album.id.toString(), index - 1)
            }

            SearchState.STATE_TYPING -> {
                playlistParams.behaviorData.searchType = "suggestion"

                historyController?.addHistoryItem(TrackHistoryItem(track))

                playbackManager.play(0, arrayListOf(track), playlistParams, null, this@SearchPresenter)

                searchBehavior.logSongPlay("Search list", "search-list", track, index + 1)
            }
        }
    }

    /**
     * Each state logs through a different logger and disabled logs nothing, but the removal dialog
     * is queued in every state.
     */
    fun onTrackMenuClick(collectionController: CollectionController, track: Track) {
        when (searchState) {
            SearchState.STATE_IDLE -> SearchHomeEventLogger.logSearchCollectClick(track)
            SearchState.STATE_TYPING -> searchBehavior.logListSongClick(track)
            SearchState.STATE_SUBMITTED -> searchBehavior.logSearchSongClick(track)
        }

        KKApp.dialogQueue.addDialog(
            DialogFactory.instance.createRemoveCollectionDialogWithActions(
                positiveAction = {
                    track.setFavorite(false)
                    collectionController.onTrackRemoved(track.id.toString())
                    view?.refreshTrack(track.id)
                    SwitchCollectionNoticeLogger.logSwitchCollectionUncollect(track.id.toString(), "song")
                },
                negativeAction = {
                    SwitchCollectionNoticeLogger.logSwitchCollectionCancel("song")
                }
            )
        )
    }

    /**
     * A null query is ignored, so state and keyword stay unchanged.
     */
    fun submitKeyword(query: String?) {
        if (query != null) {
            keyword = query
            searchState = SearchState.STATE_SUBMITTED

            if (!suggestionSelected) {
                searchBehavior.logList(query)
            }

            suggestionSelected = false
            refreshSearch()
        }
    }

    /**
     * Opens the track menu only in typing or idle; other states do nothing.
     */
    fun queueTrack(track: Track) {
        when (searchState) {
            SearchState.STATE_TYPING, SearchState.STATE_IDLE -> view?.showTrackMenu(arrayListOf(track), 0)
        }
    }

    /**
     * The play confirmation is deferred until loginController runs its complete listeners.
     */
    override fun onConfirmPlay(callback: () -> Unit) {
        loginController.addOnCompleteListener {
            callback()
        }
    }

    /**
     * Left empty, so a ready track causes no view update here.
     */
    override fun onTrackReady(track: Track, index: Int) {
    }

    override fun onRequireLogin(callback: () -> Unit) {
        view?.showBlock(callback)
    }

    /**
     * An empty suggestion list leaves the items already shown on screen.
     */
    override fun onPreviewsUpdated(suggestionData: ArrayList<SearchItem>) {
        if (!isSuggesting()) {
            return
        }

        if (suggestionData.isNotEmpty()) {
            view?.showSearchItems(suggestionData)
        }
    }

    /**
     * Ignores its argument and shows manager.getHistoryItems() instead.
     */
    override fun onHistoryUpdated(trendData: ArrayList<SearchItem>) {
        if (!isIdle()) {
            return
        }

        view?.hideProgress()
        view?.showSuggestions(manager.getHistoryItems())
    }

    /**
     * Acts only when idle; moving to disabled stops refreshSearch from doing anything until
     * something resets the state.
     */
    override fun onCleared() {
        if (!isIdle()) {
            return
        }

        searchState = SearchState.STATE_DISABLED
        view?.showRetry()
    }

    /**
     * Errors are shown only for a submitted search; suggestion failures are dropped.
     */
    override fun onError() {
        if (!isSearching()) {
            return
        }

        view?.showRetry()
    }

    /**
     * Left empty, so unplayable tracks produce no view change here.
     */
    override fun onUnplayable() {
    }

    override fun onNoTracks() {
    }

    /**
     * Also called directly by refreshSearch with a cached result, so the state check covers both
     * paths.
     */
    override fun onResultLoaded(searchData: SearchResult) {
        if (!isSearching()) {
            return
        }

        val itemResult = searchItemFactory.build(searchData)
        resultCount = itemResult.topResultTrackCount
        view?.hideProgress()

        if (itemResult.items.isEmpty()) {
            view?.clearSearch()
        } else {
            // Example: 10 items of which 4 are SelectableListItem log a count of 6.
            val items = itemResult.items.filterNot { it is SelectableListItem }.size
            searchBehavior.logSearchResultView(keyword, items)
            view?.showSearchCategory(itemResult)
        }
    }

    /**
     * Pair with attachView; without this the listener keeps updating a view that is gone.
     */
    fun detach() {
        view = null
        playerService?.removeListener(playbackListener)
    }

    /**
     * Each call adds the listener again, so repeated attaches without detach can register it more
     * than once.
     */
    fun attachView(searchView: SearchView2?) {
        view = searchView
        playerService?.addListener(playbackListener)
    }

    /**
     * Outside typing, the click is logged with its position in historyRecords, which is -1 if the
     * album is absent; while typing it is added to history instead.
     */
    fun openAlbum(album: Album, index: Int) {
        val contentInfo = if (searchState != SearchState.STATE_TYPING) {
            val historyIndex = manager.historyRecords.indexOfFirst { it is SearchedItem.SearchedAlbum && it.album == album }

            SearchHomeEventLogger.logSearchHistoryClick("album", album.id.toString(), historyIndex)

            "search-album-recently"
        } else {
            historyController?.addHistoryItem(AlbumHistoryItem(album))
            searchBehavior.logAlbumClick(album)

            "search-album"
        }

        view?.showAlbumPage(album, index, contentInfo)
    }

    /**
     * Follows the same split as openAlbum but passes no content label to the view.
     */
    fun openArtist(artist: Artist, index: Int) {
        if (searchState != SearchState.STATE_TYPING) {
            val historyIndex = manager.historyRecords.indexOfFirst { it is SearchedItem.SearchedArtist && it.artist == artist }

            SearchHomeEventLogger.logSearchHistoryClick("artist", artist.artistId.toString(), historyIndex)
        } else {
            historyController?.addHistoryItem(ArtistHistoryItem(artist))
            searchBehavior.logArtistClick(artist)
        }

        view?.showArtistPage(artist, index)
    }

    /**
     * Logs and opens the category in every state, with no history entry.
     */
    fun openCategory(category: ContentItem, index: Int) {
        searchBehavior.logCategoryClick(category)
        view?.showCategoryPage(category, index)
    }

    /**
     * The content label tells the view whether the playlist came from recent history or from
     * suggestions.
     */
    fun openPlaylist(playlist: UserPlaylist, index: Int) {
        val contentInfo = if (searchState != SearchState.STATE_TYPING) {
            val historyIndex = manager.historyRecords.indexOfFirst { it is SearchedItem.SearchedUserPlaylist && it.userPlaylist == playlist }

            SearchHomeEventLogger.logSearchHistoryClick("playlist", playlist.playlistId, historyIndex)

            "search-playlist-recently"
        } else {
            historyController?.addHistoryItem(UserPlaylistHistoryItem(playlist))
            searchBehavior.logPlaylistClick(playlist)

            "search-playlist"
        }

        view?.showPlaylistPage(playlist, index, contentInfo)
    }

    /**
     * While typing, behaviorCriteria stays empty and no history item is added.
     */
    fun openPodcastChannel(podcastChannelInfo: PodcastChannelInfo, index: Int) {
        val behaviorCriteria = BehaviorCriteria()

        if (searchState != SearchState.STATE_TYPING) {
            val historyIndex = manager.historyRecords.indexOfFirst { it is SearchedItem.SearchedPodcastChannel && it.podcastChannel == podcastChannelInfo }

            SearchHomeEventLogger.logSearchHistoryClick("podcast", podcastChannelInfo.id, historyIndex)

            behaviorCriteria.setContentTypeAndId("search-channel-recently", podcastChannelInfo.id)
        }

        view?.showPodcastChannelPage(podcastChannelInfo, index, "podcast", behaviorCriteria)
    }

    /**
     * Matches openPodcastChannel, using the episode id for the log entry and criteria.
     */
    fun openPodcastEpisode(podcastEpisodeInfo: PodcastEpisode, index: Int) {
        val behaviorCriteria = BehaviorCriteria()

        if (searchState != SearchState.STATE_TYPING) {
            val historyIndex = manager.historyRecords.indexOfFirst { it is SearchedItem.SearchedPodcastEpisode && it.podcastEpisode == podcastEpisodeInfo }

            SearchHomeEventLogger.logSearchHistoryClick("episode", podcastEpisodeInfo.id, historyIndex)

            behaviorCriteria.setContentTypeAndId("search-episode-recently", podcastEpisodeInfo.id)
        }

        view?.showPodcastEpisodePage(podcastEpisodeInfo, index, "podcast", behaviorCriteria)
    }

    /**
     * Only logs a search bar tap; no history is removed here.
     */
    fun clearSearchHistory() {
        searchBehavior.logSearchBarTap()
    }

    /**
     * Any list type other than the history constant is ignored.
     */
    fun loadList(listType: String) {
        if (listType == HistoryListType.HISTORY_TYPE) {
            view?.showHistoryPage(manager.historyRecords.toAdapterItems())
        }
    }

    /**
     * Sets the flag so the submit that follows does not log the query a second time through
     * logList.
     */
    fun selectSuggestion(suggestion: String) {
        suggestionSelected = true
        searchBehavior.logSearchListSearch(suggestion)
    }
}
