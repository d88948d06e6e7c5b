/*
 * Backs a searchable list of library tracks, playlist tracks or playlist podcast episodes, chosen
 * by sourceType, and routes user actions on the results to the view, to playback and to the local
 * library. loadOriginTracks builds a SearchFilter over the chosen source, and setFilterKeyword
 * runs it. The filter reports results through the SearchFilterCallback methods, which pass tracks
 * and episodes on to the view. The originTracks, searchFilter and keyword fields are shared state:
 * removeTrack edits the source list, resets the filter's sources and reruns the stored keyword so
 * the shown results stay in step. loadOriginTracks must run before anything reads originTracks,
 * because that field is lateinit.
 */
package searchfilter.presenter

import app.behavior.BehaviorCriteria
import app.behavior.TrackingParams
import app.card.PodcastEpisode
import com.brivalor.domain.datasource.local.LocalControllerProvider
import com.brivalor.domain.usecase.implementation.PlaybackUseCase
import com.brivalor.search.PlaybackHelper
import com.brivalor.searchfilter.SearchFilter
import com.brivalor.searchfilter.SearchFilterCallback
import com.brivalor.service.controller.CPLController
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.db.entity.PodcastDownloadEntity
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.service.preferences.TrackListOrderPreferences
import com.brivalor.service.util.ListSorter
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.CollectionController
import model.PlaylistFilterData
import presenter.SearchFilterPresenterView

/**
 * sourceType is expected to be one of the three companion constants; any other value means no
 * filter is built and most actions do nothing. The episodes list comes from the caller and is
 * changed in place by removeEpisode and setEpisodeChecked.
 */
class SearchFilterPresenter(
    private val sourceType: Int,
    private val playlistFilterData: PlaylistFilterData,
    private val episodes: MutableList<PodcastEpisode>,
    private val view: SearchFilterPresenterView,
    private val playbackManager: PlaybackHelper,
    private val loginController: PlaybackService,
    private val libraryLocalDataSource: LocalControllerProvider,
    private val trackListOrderPreferences: TrackListOrderPreferences,
    private val playbackUseCase: PlaybackUseCase
) : SearchFilterCallback, PlaybackHelper.PlaybackListener {

    /**
     * Holds the full, unfiltered track list, so indices taken from it refer to the whole source
     * and not to the filtered results. loadOriginTracks assigns it only for the two track source
     * types.
     */
    private lateinit var originTracks: ArrayList<Track>
    /**
     * Stays null until loadOriginTracks runs, or if the controller is missing; every use goes
     * through ?., so filtering before then is silently skipped.
     */
    private var searchFilter: SearchFilter? = null
    /**
     * Holds the last keyword so that removeTrack can refilter with it after the source changes.
     */
    private var keyword: String? = ""

    override fun onTracksLoaded(tracks: List<Track>) {
        view.showTracks(tracks)
    }

    override fun onMediaItemsLoaded(albums: List<Album>) = Unit
    override fun onNoTracks() = Unit

    override fun onTrackReady(track: Track, index: Int) = Unit

    /**
     * Runs the callback only once loginController's completion listener fires, not right away.
     */
    override fun onConfirmPlay(callback: () -> Unit) {
        loginController.addOnCompleteListener {
            callback()
        }
    }

    override fun onPlaylistsLoaded(episodes: List<PodcastEpisode>) {
        view.onEpisodesLoaded(episodes)
    }

    override fun onUnplayable() = Unit

    override fun onRequireLogin(callback: () -> Unit) {
        view.showStopFollowToContinueDialog(callback)
    }

    override fun onAlbumsLoaded(playlists: List<UserPlaylist>) = Unit

    /**
     * Drops the first equal episode from the shared list; neither the filter nor the view is
     * refreshed here.
     */
    fun removeEpisode(episodeInfo: PodcastEpisode) {
        episodes.remove(episodeInfo)
    }

    /**
     * Does nothing at all when getController() returns null, which leaves searchFilter null.
     */
    fun loadOriginTracks() {
        libraryLocalDataSource.getController()?.apply {
            when (sourceType) {
                LIBRARY_TRACKS_SOURCE_TYPE -> {
                    originTracks = allTracksSorted
                    searchFilter = SearchFilter(this@SearchFilterPresenter).apply {
                        // The first argument to setSources differs by source kind: 0 goes with
                        // tracks and 3 goes with episodes.
                        setSources(0, tracks = originTracks)
                    }
                }
                PLAYLIST_TRACKS_SOURCE_TYPE -> {
                    originTracks = playlistFilterData.tracks
                    searchFilter = SearchFilter(this@SearchFilterPresenter).apply {
                        setSources(0, tracks = originTracks)
                    }
                }
                // originTracks is never assigned on this branch, so showTrackPosition would throw
                // UninitializedPropertyAccessException for episode sources.
                PLAYLIST_EPISODES_SOURCE_TYPE -> {
                    searchFilter = SearchFilter(this@SearchFilterPresenter).apply {
                        setSources(3, episodes = this@SearchFilterPresenter.episodes)
                    }
                }
            }
        }
    }

    /**
     * Only the first episode with a matching id is updated; an unknown id changes nothing and
     * sends no view update.
     */
    fun setEpisodeChecked(id: String, checked: Boolean) {
        episodes.find { it.id == id }?.apply {
            isCollected = checked
            view.updateEpisode(this)
        }
    }

    /**
     * Library tracks show the hint with true, while playlist tracks show it with false and only
     * when the playlist type is 1; every other source leaves the hint untouched.
     */
    fun updateActionState(hasResult: Boolean) {
        if (sourceType == LIBRARY_TRACKS_SOURCE_TYPE) {
            if (hasResult) {
                view.showSwipeDeleteHint(true)
            } else {
                view.hideSwipeDeleteHint(true)
            }
        } else if (sourceType == PLAYLIST_TRACKS_SOURCE_TYPE && playlistFilterData.playlistParams.type == 1) {
            if (hasResult) {
                view.showSwipeDeleteHint(false)
            } else {
                view.hideSwipeDeleteHint(true)
            }
        }
    }

    fun showTrackPosition(track: Track) {
        // The position is taken from the full list, and it is -1 if the track is not found there.
        val position = originTracks.indexOf(track)
        view.showTrackMenu(originTracks, position)
    }

    fun notifyEpisodeUpdated(episodeInfo: PodcastEpisode, entity: PodcastDownloadEntity?) {
        // The index comes from the full episode list and is -1 when the episode is absent.
        view.showEpisodeMenu(episodes, episodes.indexOf(episodeInfo), entity)
    }

    /**
     * Clears the favorite flag on the track object first, then tells the collection controller the
     * id as a string.
     */
    fun unfavoriteTrack(collectionController: CollectionController, track: Track) {
        track.setFavorite(false)
        collectionController.onTrackRemoved(track.id.toString())
    }

    fun playEpisode(episodeInfo: PodcastEpisode) {
        // For other source types this method only hides the hint.
        if (sourceType == PLAYLIST_EPISODES_SOURCE_TYPE) {
            val trackingParams = TrackingParams().apply {
                withScreenName(KKApp.pendingDeepLink)
                withSystemTab(KKApp.referrerUrl)
                withEpisode(episodeInfo)
                withSourceType("podcast")
                withSourceId(episodeInfo.channelId)
                withCriteria(
                    BehaviorCriteria().setContentTypeAndId(
                        "local-library-offline-episode", episodeInfo.id
                    )
                )
            }
            // Queues the whole episode list and starts playback at the chosen episode.
            playbackUseCase.playPodcastEpisodes(episodes, trackingParams, episodes.indexOf(episodeInfo))
        }
        view.hideSwipeDeleteHintDelayed()
    }

    fun playTrack(track: Track, position: Int) {
        when (sourceType) {
            LIBRARY_TRACKS_SOURCE_TYPE -> {
                // For library tracks, only the tapped track is played, as a one-item queue that
                // starts at index 0.
                PlayParams(
                    17,
                    "",
                    track.album.id.toString()
                ).prepare().apply {
                    trackingParams.withSourceType("local-library-search-songs")
                    trackingParams.withSourceId("")

                    val build = EventLogBuilder("Play").setScreenName(KKApp.pendingDeepLink)
                        .setObjectType("song").setObjectId(track.id)
                        .setSourceType(trackingParams.sourceType).setSourceId(trackingParams.sourceId)
                        .setObjectOrder((position + 1).toString()).setVersion("1.1").build()
                    EventLogController.recordEvent(build)

                    val defaultSortedTimes = ArrayList<Track>()
                    defaultSortedTimes.add(track)
                    playbackManager.play(0, defaultSortedTimes, this, null, this@SearchFilterPresenter)
                }
            }
            PLAYLIST_TRACKS_SOURCE_TYPE -> {
                // Queues the whole playlist from the tapped track's index in the full list, so the
                // queue does not shrink to the filtered results.
                val playlistIndex = originTracks.indexOf(track)
                playbackManager.play(
                    playlistIndex,
                    originTracks,
                    playlistFilterData.playlistParams,
                    playlistFilterData.playlistHistoryData,
                    this@SearchFilterPresenter
                )
            }
        }
        view.hideSwipeDeleteHintDelayed()
    }

    fun removeTrack(track: Track, position: Int) {
        libraryLocalDataSource.getController()?.apply {
            when (sourceType) {
                LIBRARY_TRACKS_SOURCE_TYPE -> {
                    removeDownloadedTrack(track.id)
                    removeTrackFromLibrary(track)
                    originTracks.remove(track)
                    searchFilter?.setSources(0, tracks = originTracks)
                }
                PLAYLIST_TRACKS_SOURCE_TYPE -> {
                    // Which step runs depends on the playlist type: 5 edits the stored playlist, 6
                    // removes only the download, and any other type removes the track from the
                    // library.
                    when (playlistFilterData.playlistParams.type) {
                        5 -> {
                            // The playlist is stored by the numeric key; drop this occurrence and re-sort its tracks
                            getPlaylist(playlistFilterData.playlistParams.key.toInt()).apply {
                                removeTrackByOccurrence(track.id, position)
                                updatePlaylist(this)
                                // This replaces originTracks with a newly sorted list instead of
                                // editing the old one, which is why the reference is written back
                                // below.
                                originTracks = ListSorter.sortByOrder(
                                    trackListOrderPreferences.getPlaylistOrder(this), this
                                )
                            }
                        }
                        6 -> {
                            removeDownloadedTrack(track.id)
                            originTracks.remove(track)
                        }
                        else -> {
                            removeTrackFromLibrary(track)
                            originTracks.remove(track)
                        }
                    }

                    // Keeps playlistFilterData pointing at the same list that the filter now uses.
                    playlistFilterData.tracks = originTracks
                    searchFilter?.setSources(0, tracks = originTracks)
                }
            }

            // Reruns the stored keyword so the visible results drop the removed track, then
            // refreshes CPLController. This happens for both track source types.
            searchFilter?.filter(keyword)
            CPLController.refresh()
        }
    }

    fun setFilterKeyword(keyword: String?) {
        // The keyword is stored before the type check, so a later removeTrack still uses it.
        this.keyword = keyword
        when (sourceType) {
            LIBRARY_TRACKS_SOURCE_TYPE,
            PLAYLIST_TRACKS_SOURCE_TYPE,
            PLAYLIST_EPISODES_SOURCE_TYPE -> searchFilter?.filter(keyword)
        }
    }

    companion object {
        private const val LIBRARY_TRACKS_SOURCE_TYPE = 0
        private const val PLAYLIST_TRACKS_SOURCE_TYPE = 1
        private const val PLAYLIST_EPISODES_SOURCE_TYPE = 2
    }
}
