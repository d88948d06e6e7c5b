/*
 * Shows the user's collected playlists in a RecyclerView, with the loading, empty, header and
 * footer states driven by MyPlaylistsPresenter through the MyPlaylistsView callbacks below.
 * onCreate builds the presenter and registers the fragment with CollectionController.
 * onViewCreated inflates the header, footer, list and empty views, and onStart and onStop attach
 * and detach the presenter. onResume loads data: a paged refresh when offlineStatus.isActive is
 * true, local playlists otherwise. Broadcast messages, collection changes and login-state
 * callbacks all reset the list and refresh it again.
 */
package com.brivalor.mylibrary.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.playback.listener.LoginStateListener
import com.brivalor.mylibrary.presenter.MyPlaylistsPresenter
import com.brivalor.mylibrary.view.adapter.PlaylistAdapter
import com.brivalor.mylibrary.view.behavior.MyCollectionsEventLogger
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.tracklist.UserTrackListFragment
import com.brivalor.ui.activity.MainActivity
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.customUI.BRIVALORMessageView
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.tortenia.brivalor.android.AppResources
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class MyCollectedPlaylistFragment : BaseFragment(), MyPlaylistsPresenter.MyPlaylistsView, CollectionController.CollectionListener, PlaylistAdapter.PlaylistActionListener, RefreshListViewController.RefreshListener {
    private lateinit var collectionController: CollectionController
    private lateinit var presenter: MyPlaylistsPresenter
    private lateinit var viewMessage: BRIVALORMessageView
    private lateinit var layoutFooterView: View
    private lateinit var layoutOfflineHeaderView: View
    private lateinit var offlineHeader: View
    private lateinit var emptyView: View
    private lateinit var filterEmptyView: View
    private lateinit var refreshController: RefreshListViewController
    private lateinit var labelFooterCount: TextView
    private val playbackController: PlaybackService by inject()
    private val offlineStatus: UserInfo by inject()

    /**
     * Fixed screen name reported through BaseFragment.
     */
    override fun getCurrentScreenName(): String = "MyCollectedPlaylistFragment"

    /**
     * Stays null until initRecyclerView creates it, so every use goes through a safe call.
     */
    private var adapter: PlaylistAdapter? = null

    /**
     * Must run after onCreateView, because the non-null cast of view throws while the fragment has
     * no root view. The footer always shows its online part, and labelFooterCount is filled later
     * by showCount.
     */
    private fun initFooterView() {
        val inflater = LayoutInflater.from(context)
        layoutFooterView = inflater.inflate(AppResources.Layout2.layout_footer_collection, view as ViewGroup, false)
        layoutFooterView.findViewById<View>(AppResources.Id.view_online).visibility = View.VISIBLE
        layoutFooterView.findViewById<View>(AppResources.Id.view_offline).visibility = View.GONE
        labelFooterCount = layoutFooterView.findViewById<View>(AppResources.Id.label_online_title) as TextView
    }

    /**
     * Builds the two views that viewMessage swaps in: emptyView for an empty collection and
     * filterEmptyView for an empty search result.
     */
    private fun initEmptyViews(view: View) {
        viewMessage = view.findViewById<BRIVALORMessageView>(AppResources.Id.view_message)

        run {
            emptyView = LayoutInflater.from(context).inflate(AppResources.Layout2.layout_empty_collection, view as ViewGroup, false)
            val buttonDiscover = emptyView.findViewById<TextView>(AppResources.Id.button_discover)
            emptyView.findViewById<TextView>(AppResources.Id.label_title).text = resources.getString(ResourceIds.StringIds.empty_collected_playlists_title)
            buttonDiscover.text = resources.getString(ResourceIds.StringIds.search_playlists_now)
            // The lambda parameter shadows the outer view; onDiscoverClick ignores it.
            buttonDiscover.setOnClickListener { view -> onDiscoverClick(view) }
        }

        run {
            // Inflated against the fragment's root view rather than the passed view
            filterEmptyView = LayoutInflater.from(context).inflate(AppResources.Layout2.layout_empty_single_text_transparent_bg, this.view as ViewGroup?, false)
            filterEmptyView.findViewById<TextView>(AppResources.Id.label_text).text = resources.getString(ResourceIds.StringIds.empty_search_result_title)
        }
    }

    private fun onDiscoverClick(view: View?) {
        // Opening the Discover page is deferred to a Runnable handed to
        // playbackController.addOnCompleteListener rather than run directly.
        playbackController.addOnCompleteListener(Runnable { this.openDiscoverPage() })
    }

    private fun openDiscoverPage() {
        (requireActivity() as MainActivity).showDiscover()
    }

    /**
     * Holds the header in fields without adding it. applyOfflineMode decides whether the adapter
     * shows it.
     */
    private fun initOfflineHeader() {
        layoutOfflineHeaderView = LayoutInflater.from(context).inflate(AppResources.Layout2.layout_header_collection, view as ViewGroup?, false)
        offlineHeader = layoutOfflineHeaderView.findViewById<View>(AppResources.Id.view_offline)
        layoutOfflineHeaderView.findViewById<TextView>(AppResources.Id.label_offline_title).setText(ResourceIds.StringIds.collection_offline_title)
        layoutOfflineHeaderView.findViewById<View>(AppResources.Id.label_go_online).setOnClickListener({ view -> onGoOnlineClick(view) })
    }

    private fun onGoOnlineClick(view: View) {
        // Calls stopPlayback and then resumePlayback on the same controller, in that order.
        playbackController.stopPlayback()
        playbackController.resumePlayback()
    }

    /**
     * Needs layoutFooterView, so initFooterView must run first, as onViewCreated does.
     */
    private fun initRecyclerView(view: View) {
        // Once the first page is loaded, a recreated view keeps the existing adapter and its rows
        // instead of building a new one over visiblePlaylists.
        if (!presenter.firstPageLoaded) {
            adapter = PlaylistAdapter(presenter.visiblePlaylists, this, 0)
        }
        adapter?.setHasMore(offlineStatus.isActive)
        adapter?.setFooterView(layoutFooterView)
        // Pull-to-refresh is turned off. This fragment is still the refresh listener, and
        // notifyChanged also calls onRefresh itself.
        refreshController = RefreshListViewController((view.findViewById<View>(AppResources.Id.view_recycler) as RecyclerView))
                .setLayoutManager(context, LinearLayoutManager.VERTICAL)
                .setRefreshEnabled(false)
                .setRefreshListener(this)
                .setAdapter(adapter)
    }

    private fun openPlaylistTracks(data: UserPlaylist) {
        FragmentSwitcher.replaceFragment(requireActivity().supportFragmentManager, UserTrackListFragment.Builder(data.playlistId)
                .setTitle(data.name)
                .setUbSourceType("local-library-collected-playlist")
                .setStreamEndSourceType("local-library-collected-playlist")
                .build())
        // Logs the click after the track-list fragment replacement has been requested.
        MyCollectionsEventLogger().trackPlaylistClick(data.playlistId)
    }

    private fun retryLoad() {
        resetList()
        presenter.refreshPlaylists()
    }

    /**
     * Clears the adapter's load-more flag before resetting the presenter, so no stale load-more
     * row remains while the reload runs.
     */
    private fun resetList() {
        adapter?.setHasMore(false)
        presenter.reset()
    }

    /**
     * The header change only appears after notifyDataSetChanged. onResume passes
     * offlineStatus.isActive as isOnline, so an inactive status shows the offline header.
     */
    private fun applyOfflineMode(isOnline: Boolean) {
        if (isOnline) {
            adapter?.setHeaderView(null)
            offlineHeader.visibility = View.GONE

        } else {
            adapter?.setHeaderView(layoutOfflineHeaderView)
            offlineHeader.visibility = View.VISIBLE
        }
        adapter?.notifyDataSetChanged()

    }

    override fun onItemClick(data: UserPlaylist, position: Int) {
        playbackController.addOnCompleteListener(Runnable {
            openPlaylistTracks(data)
        })
    }

    /**
     * When offlineStatus.isActive is true, only presenter.openPlaylist runs. Otherwise a retryLoad
     * is queued on playbackController.addOnCompleteListener.
     */
    override fun onDeleteClick(data: UserPlaylist) {
        if (offlineStatus.isActive) {
            presenter.openPlaylist(data)
            return
        }
        playbackController.addOnCompleteListener(Runnable {
            retryLoad()
        })

    }

    /**
     * Ignores messages once the fragment is detached, because the handlers touch resources and the
     * parent fragment.
     */
    override fun onMessageExtras(message: Bundle) {
        super.onMessageExtras(message)
        if (!isAdded) {
            return
        }
        when (message.getInt("ui_message")) {
            4 -> {
                resetList()
                presenter.refreshPlaylists()
            }
            19 -> {
                // A missing status counts as searching and a missing key becomes an empty string.
                // For example, searching=true always hides the sort button, and searching=false
                // with three visible playlists shows it.
                val searching = message.getBoolean("my_collection_searching_status", true)
                presenter.setSearchMode(searching)
                presenter.search(message.getString("search_key", ""))
                setActionEnabled(!presenter.visiblePlaylists.isEmpty() && !searching)
            }
            else -> {
            }
        }
    }

    /**
     * Logging in drops the offline header and reloads from scratch. Logging out only shows the
     * header and keeps the current rows.
     */
    private val playerListener = object : LoginStateListener {
        override fun onLoggedIn() {
            applyOfflineMode(true)
            resetList()
            presenter.refreshPlaylists()
        }

        override fun onLoggedOut() {
            applyOfflineMode(false)
        }
    }

    override fun clearList() {
        // Inflates a fresh spinner on each call, replacing whatever custom view viewMessage held.
        viewMessage.setCustomView(LayoutInflater.from(context).inflate(AppResources.Layout2.circle_loading_progress_no_bg, viewMessage, false))
        viewMessage.show()
    }

    override fun showList() {
        viewMessage.hide()
    }

    override fun showEmpty() {
        viewMessage.setCustomView(emptyView)
        viewMessage.show()
    }

    override fun showError() {
        // Reuses the empty-search-result view.
        viewMessage.setCustomView(filterEmptyView)
        viewMessage.show()
    }

    /**
     * While the adapter reports load-more enabled, each change notification asks the presenter for
     * more through onRefresh. Loading keeps chaining until the presenter turns that flag off.
     */
    override fun notifyChanged() {
        adapter?.notifyDataSetChanged()
        if (adapter?.isLoadMoreEnabled == true) {
            onRefresh()
        }
    }

    override fun setRefreshing(isRefresh: Boolean) {
        adapter?.setHasMore(isRefresh)
        adapter?.notifyDataSetChanged()
    }

    /**
     * The footer count is written only after load-more is off, so a partial count never shows. The
     * count chooses the plural form and also fills the format argument.
     */
    override fun showCount(count: Int) {
        if (adapter?.isLoadMoreEnabled == false) {
            labelFooterCount.text = resources.getQuantityString(ResourceIds.PluralIds.playlist_count, count, Integer.valueOf(count))
        }
    }

    override fun onRefresh() {
        presenter.refreshPlaylists()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CollectionController.addListener(this)
        // The presenter receives a UserInfo resolved directly from Koin, separately from the
        // lazily injected offlineStatus field.
        presenter = MyPlaylistsPresenter(get<UserInfo>())
        // Built before onStart, which hands it to presenter.attach.
        collectionController = CollectionController(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(AppResources.Layout2.fragment_collected_playlists, container, false)
    }

    /**
     * Paired with addListener in onCreate, so onCollectionChanged can arrive even while no view
     * exists. Its calls reach the adapter only through safe calls.
     */
    override fun onDestroy() {
        CollectionController.removeListener(this)
        super.onDestroy()
    }

    override fun onPause() {
        // Pairs with the playTrack call in onResume, both passing the same playerListener
        // instance.
        playbackController.enqueueTrack(playerListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        playbackController.playTrack(playerListener)
        presenter.refreshStates()
        // Loads only when no first page exists yet. The header state is still reapplied on every
        // resume.
        if (!presenter.firstPageLoaded) {
            if (offlineStatus.isActive) {
                resetList()
                presenter.refreshPlaylists()
            } else {
                presenter.loadLocalPlaylists()

            }
        }
        applyOfflineMode(offlineStatus.isActive)
    }

    override fun onStart() {
        super.onStart()
        // Attached after onViewCreated, so view callbacks find viewMessage and the adapter ready.
        presenter.attach(this, collectionController)
    }

    override fun onStop() {
        super.onStop()
        presenter.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOfflineHeader()
        initFooterView()
        initRecyclerView(view)
        initEmptyViews(view)
    }

    override fun onCollectionChanged(type: Int, id: String, isVideo: Boolean) {
        // Only collection change type 3 triggers a reload. The id and isVideo arguments are
        // unused.
        if (type == 3) {
            resetList()
            presenter.refreshPlaylists()
        }
    }

    override fun setActionEnabled(isEnabled: Boolean) {
        // Skipped unless resumed. The call also assumes the parent fragment is a
        // MyCollectionFragment, and the cast throws otherwise.
        if (!isResumed) {
            return
        }
        (requireParentFragment() as MyCollectionFragment).setSortButtonVisible(isEnabled)
    }

    override fun setCreateEnabled(isVisible: Boolean) {
        if (!isResumed) {
            return
        }
        // Targets the first menu item of the toolbar in the parent fragment's view. Nothing
        // happens if the parent, its view, the toolbar or the item is missing.
        val menu = (parentFragment as? Fragment)?.view?.findViewById<Toolbar>(AppResources.Id.toolbar)?.menu
        menu?.getItem(0)?.isVisible = isVisible
    }
}
