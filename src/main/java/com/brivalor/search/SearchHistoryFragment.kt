/*
 * Screen listing recent search history, built on a RecyclerView adapter whose header holds a
 * delete-all button. onCreate wires a SearchHistoryPresenter to a PlaybackHelper and feeds it the
 * history passed in through newInstance's arguments. The presenter then drives the view through
 * SearchHistoryView callbacks such as showHistory, showBlock and clearHistory. Adapter clicks
 * arrive through SearchAdapter.SearchListener. Tracks go to the presenter with PlayParams built
 * here, while albums, artists, playlists and podcasts open their own fragments. Presenter
 * listeners are registered in onResume and dropped in onPause.
 */
package com.brivalor.search

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.search.adapter.SearchAdapter
import com.brivalor.search.adapter.SearchItem
import com.brivalor.search.presenter.SearchHistoryPresenter
import com.brivalor.service.BRIVALORService
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.ContentItem
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.three.more.album.view.AlbumInfoFragment
import com.brivalor.three.more.artist.view.ArtistInfoFragment
import com.brivalor.ui.KKApp
import com.brivalor.ui.behavior.SearchLogger
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.brivalor.ui.fragment.actiondialog.TrackMenuListener
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.tracklist.base.DividerItemDecoration2
import com.brivalor.tracklist.UserTrackListFragment
import com.brivalor.discover.v5.podcast.fragment.PodcastChannelFragment
import com.brivalor.discover.v5.podcast.fragment.PodcastEpisodeFragment
import com.tortenia.brivalor.android.R
import com.brivalor.service.R as ServiceR
import app.card.PodcastChannelInfo
import app.card.PodcastEpisode
import model.SearchSection
import app.behavior.BehaviorCriteria
import app.behavior.UserBehaviorData
import search.views.SearchHistoryView
import org.koin.android.ext.android.get

class SearchHistoryFragment: BaseFragment(), SearchHistoryView, SearchAdapter.SearchListener {

    /**
     * Stays null when onCreate returns early because the service is not running, so every
     * presenter?. call then does nothing.
     */
    private var presenter: SearchHistoryPresenter? = null

    private var recyclerView: RecyclerView? = null
    private var adapter: SearchAdapter? = null
    private var deleteAllButton: View? = null
    /**
     * Assigned in setupToolbar from onViewCreated; reading it earlier, as buildPlayerParams does,
     * throws because it is lateinit.
     */
    private lateinit var mToolbarController: ToolbarBuilder

    private lateinit var collectionController: CollectionController

    private var behavior = SearchLogger()

    private fun buildPlayerParams(track: Track): PlayParams {
        // The toolbar title becomes the screen name, so this needs setupToolbar to have run.
        val screenName = mToolbarController.toolbar.title.toString()
        val behaviorData = UserBehaviorData("search", "More list", "song", track.id.toLong())
            .setSearchType("history")
        val playerPlaylistParams = PlayParams(17, "", screenName).withBehaviorData(behaviorData)
        // Tracking is marked with the recent-song source type and autoplay before the params reach
        // the presenter.
        playerPlaylistParams.trackingParams.apply {
            withSourceType("search-song-recently")
            autoPlay = true
        }
        return playerPlaylistParams
    }

    private fun setupHeader(parent: View) {
        val layoutInflater = LayoutInflater.from(context)
        val headerView = layoutInflater.inflate(R.layout.layout_search_history_header, parent as ViewGroup, false)
        // The header is inflated against the parent without attaching; its delete-all button opens
        // the confirm dialog.
        deleteAllButton = headerView?.findViewById(R.id.button_delete_all)

        deleteAllButton?.setOnClickListener { showClearHistoryDialog(this, it) }
        // Needs the adapter from setupRecycler, which onViewCreated runs first; with a null
        // adapter the header is dropped.
        adapter?.setHeaderView(headerView)
    }

    private fun setupRecycler(parent: View) {
        // Starts empty; rows arrive later through showHistory when the presenter pushes them.
        adapter = SearchAdapter(ArrayList(), this)

        recyclerView = parent.findViewById(R.id.view_recycler)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.addItemDecoration(DividerItemDecoration2(requireContext()))
        recyclerView?.adapter = adapter
    }

    private fun setupToolbar(parent: View) {
        val themeFactory = ThemeDecorator(activity)
        mToolbarController = initToolbar(parent.findViewById<Toolbar>(R.id.toolbar))
            .setTitleResource(ServiceR.string.trending_search_history)
            .setBackClickListener { onNavigationClick(this, it) }
            .setCallback(themeFactory)
    }

    private fun updateDeleteButtonMargin() {
        // Fragment resources throw when the fragment is not attached, so the margin update is
        // skipped then.
        if (!isAdded) return
        // Only ConstraintLayout params are adjusted; any other type leaves the margin unchanged.
        // Reassigning the params makes the view lay out again with the new margin.
        val params = deleteAllButton?.layoutParams as? ConstraintLayout.LayoutParams
        if (params != null) {
            // The dimension is reread on each configuration change because it may resolve
            // differently per configuration.
            params.rightMargin = resources.getDimensionPixelOffset(R.dimen.item_margin_right)
            deleteAllButton?.layoutParams = params
        }
    }

    override fun getDefaultScreenName(): String {
        return "More list"
    }

    override fun getCurrentScreenName(): String {
        return "Recent search more"
    }

    override val searchKeyword: String
        get() = ""

    override fun getPlaybackMode(): Int {
        return 17
    }

    override fun onAlbumClick(album: Album, itemIndex: Int) {
        // Each navigation click is logged first, then the target screen replaces this one with a
        // source type string for recent searches.
        behavior.logItemClick(album)
        FragmentSwitcher.replaceFragment(
            parentFragmentManager,
            AlbumInfoFragment.Builder()
                .setAlbumId(album.id)
                .setUbSourceType("album")
                .setStreamEndSourceType("search-album-recently")
                .build()
        )
    }

    /**
     * Opens the action menu for the selected track; a detached fragment has no context and shows
     * nothing.
     */
    override fun showHistoryResults(tracks: ArrayList<Track>, selectedIndex: Int) {
        val context = context ?: return
        // The menu listener gets the selected track's album id, or -1 when the index is out of
        // range or the track has no album.
        val dialog = ActionDialogFactory.createTrackActionDialog(
            context,
            tracks,
            selectedIndex,
            getPlaybackMode(),
            getScreenName(),
            null,
            null,
            TrackMenuListener(
                "search-song-recently",
                tracks.getOrNull(selectedIndex)?.album?.id ?: -1
            )
        )
        dialog.show(
            requireActivity().supportFragmentManager,
            ""
        )
    }

    /**
     * Queues a stop-following confirmation; the callback runs only if the user confirms, while
     * cancel just dismisses it.
     */
    override fun showBlock(callback: () -> Unit) {
        KKApp.dialogQueue.addDialog(
            DialogBuilder.AlertBuilder(ServiceR.id.notification_stop_follow_to_continue)
                .setTitle(KKApp.appContext.getString(ServiceR.string.brivalor_reminder))
                .setMessage(KKApp.appContext.getString(ServiceR.string.alert_stop_follow_to_continue))
                .setPositiveButton(KKApp.appContext.getString(ServiceR.string.confirm), FollowStopListener(callback))
                .setNegativeButton(KKApp.appContext.getString(ServiceR.string.cancel), null)
                .build()
        )
    }

    override fun onArtistClick(artist: Artist, itemIndex: Int) {
        behavior.logItemClick(artist)
        FragmentSwitcher.replaceFragmentWithArgs(
            parentFragmentManager,
            ArtistInfoFragment(),
            Bundle().apply {
                putInt("artist_id", artist.artistId)
                putString("title", artist.artistName)
            }
        )
    }

    override fun onTrackPlayClick(track: Track, itemIndex: Int) {
        // The presenter receives the clicked track, its row index and freshly built PlayParams;
        // nothing happens when the presenter is null.
        presenter?.playTrack(track, itemIndex, buildPlayerParams(track))
    }

    override fun onCategoryClick(category: ContentItem, itemIndex: Int) {}

    override fun onPodcastEpisodeClick(podcastEpisodeInfo: PodcastEpisode, itemIndex: Int) {
        behavior.logItemClick(podcastEpisodeInfo)
        FragmentSwitcher.replaceFragment(
            parentFragmentManager,
            PodcastEpisodeFragment.newInstance(
                podcastEpisodeInfo.id,
                BehaviorCriteria()
                    .setContentTypeAndId("search-episode-recently", podcastEpisodeInfo.id),
                "podcast"
            )
        )
    }

    override fun onMessageExtras(extras: Bundle?) {
        super.onMessageExtras(extras)
        // A missing extras bundle gives null and a missing key gives 0, and neither matches, so
        // only message 13 refreshes the rows.
        when (extras?.getInt("ui_message")) {
            13 -> adapter?.notifyDataSetChanged()
        }
    }

    override fun onPodcastChannelClick(podcastChannelInfo: PodcastChannelInfo, itemIndex: Int) {
        behavior.logItemClick(podcastChannelInfo)
        FragmentSwitcher.replaceFragment(
            parentFragmentManager,
            PodcastChannelFragment.newInstance(
                podcastChannelInfo.id,
                BehaviorCriteria()
                    .setContentTypeAndId("search-channel-recently", podcastChannelInfo.id),
                "podcast"
            )
        )
    }

    override fun onSuggestionClick(suggestion: String) {}

    override fun onPreviewClick(titleItem: SearchSection) {}

    override fun showHistory(searchHistoryList: ArrayList<SearchItem>) {
        adapter?.replaceResults(searchHistoryList)
    }

    /**
     * Empties the list at once; 200 ms later onHistoryCleared pops this screen and shows a toast,
     * doing nothing if the fragment has lost its activity by then.
     */
    override fun clearHistory() {
        adapter?.replaceResults(ArrayList())
        adapter?.notifyDataSetChanged()
        Handler(Looper.getMainLooper()).postDelayed({ onHistoryCleared(this) }, 200)
    }

    override fun onTrackAddToQueue(track: Track) {
        // Logs the recent-song click before asking the presenter to add the track through the
        // collection controller created in onCreate.
        behavior.logRecentSongClick(track)
        presenter?.addToCollection(collectionController, track)
    }

    override fun onTrackMoreClick(track: Track, itemIndex: Int) {
        presenter?.showTrackMenu(track, itemIndex)
    }

    override fun highlightHistoryTrack(id: Long, itemIndex: Int) {
        // Forwards the playing track's id and row to the adapter for highlighting.
        adapter?.onPlaybackProgress(id, itemIndex)
    }

    override fun onUserPlaylistClick(playlist: UserPlaylist, itemIndex: Int) {
        behavior.logItemClick(playlist)
        FragmentSwitcher.replaceFragment(
            parentFragmentManager,
            UserTrackListFragment.Builder(playlist.playlistId)
                .setTitle(playlist.name)
                .setStreamEndSourceType("search-playlist-recently")
                .build()
        )
    }

    override fun highlightHistoryItem(id: Long) {
        adapter?.refreshItemsById(id)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rows are redrawn and the header margin is reapplied, since the fragment keeps its views
        // across this change.
        adapter?.notifyDataSetChanged()
        updateDeleteButtonMargin()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a running service nothing is set up: the presenter stays null and
        // collectionController is left unassigned.
        if (!BRIVALORService.isRunningState()) return

        collectionController = CollectionController(requireContext())
        enableTransitionView()
        val playbackHelper = PlaybackHelper(
            channelController = KKApp.channelController,
            user = get<UserInfo>(),
            player = BRIVALORService.getOrCreatePlayer()
        )
        presenter = SearchHistoryPresenter(
            mSearchHistoryView = this,
            mPlaybackManager = playbackHelper,
            mLoginController = get(),
            searchController = KKApp.userController,
            searchBehavior = SearchLogger(),
            player = BRIVALORService.getOrCreatePlayer()
        )
        // Reads back the list stored by newInstance; a missing or null entry passes null to
        // setItems.
        presenter?.setItems(arguments?.get("search_history_data") as ArrayList<SearchItem>?)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_history, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter's playback listener is dropped only when the fragment is destroyed, not when
        // its view goes away.
        adapter?.unregisterPlaybackListener()
    }

    override fun onPause() {
        super.onPause()
        presenter?.unregisterListener()
    }

    override fun onResume() {
        super.onResume()
        // Paired with unregisterListener in onPause, so registration spans the resumed period;
        // history is requested again on each resume.
        presenter?.registerListener()
        presenter?.showHistory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the recycler creates the adapter that setupHeader attaches to, and the
        // toolbar must exist before any track click builds PlayParams.
        setupRecycler(view)
        setupToolbar(view)
        setupHeader(view)
    }

    companion object {
        /**
         * A null history is stored as null and later reaches the presenter's setItems as null.
         */
        fun newInstance(history: ArrayList<SearchItem>?): SearchHistoryFragment {
            return SearchHistoryFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("search_history_data", history)
                }
            }
        }

        /**
         * Confirming runs ClearHistoryListener, which reaches the fragment's presenter through
         * getPresenter.
         */
        private fun showClearHistoryDialog(fragment: SearchHistoryFragment, view: View) {
            KKApp.dialogQueue.addDialog(
                DialogBuilder.AlertBuilder(ServiceR.id.notification_clear_search_history)
                    .setTitle(KKApp.appContext.getString(ServiceR.string.brivalor_reminder))
                    .setMessage(KKApp.appContext.getString(ServiceR.string.alert_clear_search_history))
                    .setPositiveButton(KKApp.appContext.getString(ServiceR.string.confirm), ClearHistoryListener(fragment))
                    .setNegativeButton(KKApp.appContext.getString(ServiceR.string.cancel), null)
                    .build()
            )
        }

        private fun onNavigationClick(fragment: SearchHistoryFragment, view: View) {
            // Back navigation pops the activity's back stack; nothing happens once the fragment is
            // detached.
            fragment.activity?.supportFragmentManager?.popBackStack()
        }

        /**
         * Gives ClearHistoryListener, in the same module, access to the private presenter; returns
         * null if onCreate skipped setup.
         */
        internal fun getPresenter(fragment: SearchHistoryFragment): SearchHistoryPresenter? {
            return fragment.presenter
        }

        private fun onHistoryCleared(fragment: SearchHistoryFragment) {
            // Runs from the delayed post in clearHistory; a null activity skips both the pop and
            // the toast.
            fragment.activity?.let {
                it.supportFragmentManager.popBackStack()
                Toast.makeText(it, ServiceR.string.toast_clear_search_history_success, Toast.LENGTH_LONG).show()
            }
        }
    }
}
