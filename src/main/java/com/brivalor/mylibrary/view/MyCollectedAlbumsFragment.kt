/*
 * Shows the user's collected albums in a list and keeps it in step with network state, search
 * filtering and collection changes. MyCollectionDataSource holds the album data and calls back
 * through DataSourceListener (showEmpty, showList, notifyAlbumsChanged and the rest), while this
 * fragment owns the adapter, header, footer and message overlay. The presenter is attached in
 * onStart and detached in onStop, and onResume picks between a network refresh and the cache. A
 * refresh is always preceded by resetLoadingState, which clears the adapter's more-items flag and
 * resets the presenter.
 */
package com.brivalor.mylibrary.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.albumlist.AlbumViewHolder
import app.playback.listener.LoginStateListener
import com.brivalor.album.adapter.AlbumListAdapter
import com.brivalor.mylibrary.presenter.MyCollectionDataSource
import com.brivalor.mylibrary.view.behavior.MyCollectionsEventLogger
import com.brivalor.service.ResourceIds.PluralIds
import com.brivalor.service.ResourceIds.StringIds
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.UserInfo
import com.brivalor.three.more.album.view.AlbumInfoFragment
import com.brivalor.tracklist.base.DividerItemDecoration2
import com.brivalor.ui.activity.MainActivity
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.customUI.BRIVALORMessageView
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.tortenia.brivalor.android.R
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class MyCollectedAlbumsFragment : BaseFragment(), MyCollectionDataSource.DataSourceListener,
    CollectionController.CollectionListener,
    AlbumViewHolder.AlbumItemListener,

    RefreshListViewController.RefreshListener {

    /**
     * Header inflated once in initOfflineHeader; it is attached to the adapter only while the
     * offline state is shown.
     */
    private lateinit var layoutOfflineHeaderView: View
    private lateinit var offlineHeader: View
    private lateinit var viewMessage: BRIVALORMessageView
    private lateinit var layoutFooterView: View
    private lateinit var labelFooterCount: TextView
    private lateinit var emptyView: View
    private lateinit var filterEmptyView: View
    private lateinit var presenter: MyCollectionDataSource
    /**
     * Nullable because setupRecyclerView creates it only when the presenter is not refreshing;
     * every use goes through a null check or a safe call.
     */
    private var albumAdapter: AlbumListAdapter? = null
    private lateinit var refreshListController: RefreshListViewController
    /**
     * Both delegates are resolved lazily from Koin on first access, not when the fragment is
     * constructed.
     */
    private val serviceControllerDelegate by inject<PlaybackService>()
    private val networkStateDelegate by inject<UserInfo>()
    private lateinit var collectionController: CollectionController

    /*===================APP Page Status Functions Start===================*/
    override fun getCurrentScreenName(): String {
        return "MyCollectedAlbumsFragment"
    }

    /*===================Life Cycle Functions Start===================*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener list lives on CollectionController itself rather than on an instance, so
        // this registration must be balanced by the removal in onDestroy.
        CollectionController.addListener(this)
        val delegate = get<UserInfo>()

        presenter = MyCollectionDataSource(delegate)
        collectionController = CollectionController(requireContext())
    }

    override fun onDestroy() {
        CollectionController.removeListener(this)
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_collected_albums, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the footer must be inflated before setupRecyclerView passes it to the
        // adapter, because reading the lateinit field earlier would throw. initEmptyViews must run
        // before any presenter callback reaches viewMessage.
        initOfflineHeader()
        initFooterView()
        setupRecyclerView(view)
        initEmptyViews(view)
    }

    override fun onPause() {
        serviceControllerDelegate.enqueueTrack(connectionListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        serviceControllerDelegate.playTrack(connectionListener)
        // Any search filter from the previous visit is dropped before data is reloaded.
        presenter.clearFilter()

        // A refresh that is already running is left alone, so resuming does not start a second
        // one.
        if (!presenter.isRefreshing()) {
            if (networkStateDelegate.isActive) {
                resetLoadingState()
                presenter.refresh()
            } else {
                presenter.loadAlbumsFromCache()
            }
        }

        setOfflineHeaderVisible(networkStateDelegate.isActive)
    }

    /**
     * Kotlin runs property initializers during construction, so this object already exists when
     * onPause and onResume pass it to the playback service.
     */
    private val connectionListener = object : LoginStateListener {
        override fun onOnline() {
            setOfflineHeaderVisible(true)
            resetLoadingState()

            // Returning online clears the paging state and reloads, matching the online path in
            // onResume.
            presenter.refresh()
        }

        override fun onOffline() {
            setOfflineHeaderVisible(false)
        }
    }

    override fun onMessageExtras(bundle: Bundle) {
        super.onMessageExtras(bundle)

        // Messages can arrive while the fragment is detached; presenter work is skipped then.
        if (!isAdded) {
            return
        }

        when (bundle.getInt("ui_message")) {
            19 -> {
                // For message code 19, the filter mode defaults to true and the query defaults to
                // an empty string when the bundle lacks those keys. The sort button is hidden only
                // when the fragment is resumed.
                presenter.setFilterMode(bundle.getBoolean("my_collection_searching_status", true))
                presenter.applyQuery(bundle.getString("search_key", ""))

                if (isResumed) {
                    setRefreshVisible(false)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this, collectionController)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    /*===================UI Init Functions Start===================*/
    private fun initFooterView() {
        // Inflated against the fragment root for layout params but not attached; the adapter
        // places it as the list footer.
        layoutFooterView = LayoutInflater.from(context).inflate(R.layout.layout_footer_collection, view as ViewGroup, false)
        layoutFooterView.findViewById<View>(R.id.view_online).visibility = View.VISIBLE
        layoutFooterView.findViewById<View>(R.id.view_offline).visibility = View.GONE
        labelFooterCount = layoutFooterView.findViewById(R.id.label_online_title)
    }

    private fun initEmptyViews(view: View) {
        viewMessage = view.findViewById<BRIVALORMessageView>(R.id.view_message)
        // Both empty views are inflated once and later swapped into viewMessage as its custom
        // view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_collection, getView() as ViewGroup?, false)
        val buttonDiscover = emptyView.findViewById<TextView>(R.id.button_discover)
        emptyView.findViewById<TextView>(R.id.label_title).text = resources.getString(StringIds.empty_collected_albums_title)
        buttonDiscover.text = resources.getString(StringIds.search_albums_now)
        buttonDiscover.setOnClickListener { v -> onDiscoverClick(v) }
        filterEmptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_single_text_transparent_bg, getView() as ViewGroup?, false)
        filterEmptyView.findViewById<TextView>(R.id.label_text).text = resources.getString(StringIds.empty_search_result_title)
    }

    private fun onDiscoverClick(view: View) {
        // Navigation happens inside the playback service's completion callback, not directly on
        // the click.
        serviceControllerDelegate.addOnCompleteListener {
            openSearchPage()
        }
    }

    private fun openSearchPage() {
        (requireActivity() as MainActivity).showDiscover()
    }

    private fun initOfflineHeader() {
        layoutOfflineHeaderView = LayoutInflater.from(context).inflate(R.layout.layout_header_collection, view as ViewGroup?, false)
        offlineHeader = layoutOfflineHeaderView.findViewById(R.id.view_offline)
        val labelOfflineTitle = layoutOfflineHeaderView.findViewById<TextView>(R.id.label_offline_title)
        labelOfflineTitle.setText(StringIds.collection_offline_title)
        layoutOfflineHeaderView.findViewById<View>(R.id.label_go_online).setOnClickListener { onGoOnlineClick(it) }
    }

    private fun onGoOnlineClick(view: View) {
        // Calls stopPlayback and then resumePlayback, in that order.
        serviceControllerDelegate.stopPlayback()
        serviceControllerDelegate.resumePlayback()
    }

    private fun setupRecyclerView(view: View) {
        if (!presenter.isRefreshing()) {
            albumAdapter = AlbumListAdapter(presenter.getAlbums(), this)
        }

        // If no adapter was created because a refresh was in progress, these safe calls do nothing
        // and setAdapter receives null.
        albumAdapter?.isSwipeMode = true
        albumAdapter?.setHasMore(networkStateDelegate.isActive)
        albumAdapter?.setFooterView(layoutFooterView)

        val recyclerView = view.findViewById<RecyclerView>(R.id.view_recycler)
        refreshListController = RefreshListViewController(recyclerView)
            .setLayoutManager(context, 1)
            .addItemDecoration(DividerItemDecoration2(requireContext()))
            .setRefreshEnabled(false)
            .setRefreshListener(this)
            .setAdapter(albumAdapter)
    }

    /*===================Album Actions Start===================*/
    override fun onAlbumClick(album: Album, position: Int) {
        // As with the discover button, opening the detail page waits for the service's completion
        // callback.
        serviceControllerDelegate.addOnCompleteListener {
            openAlbumDetail(album)
        }
    }

    private fun openAlbumDetail(album: Album) {
        FragmentSwitcher.replaceFragment(requireActivity().supportFragmentManager, AlbumInfoFragment.Builder()
            .setAlbumId(album.id)
            .setUbSourceType("local-library-collected-album")
            .setStreamEndSourceType("local-library-collected-album")
            .build()
        )
        // The click is logged after the page switch, with the numeric id converted to a string.
        MyCollectionsEventLogger().trackAlbumClick(album.id.toString())
    }

    override fun onAlbumCountChanged(count: Int) {
        // The count is shown only once loading more is disabled. getQuantityString uses count both
        // to pick the plural form and as the format argument, so a count of 12 selects the "other"
        // form with 12 inserted.
        if (albumAdapter != null && !albumAdapter!!.isLoadMoreEnabled) {
            labelFooterCount.text = resources.getQuantityString(PluralIds.album_count, count, count)
        }
    }

    override fun onAlbumDelete(album: Album) {
        // When online, the album is passed to presenter.openAlbum. When offline, the collection is
        // reloaded from the service's completion callback instead.
        if (networkStateDelegate.isActive) {
            presenter.openAlbum(album)
        } else {
            serviceControllerDelegate.addOnCompleteListener {
                reloadCollection()
            }
        }
    }

    private fun reloadCollection() {
        resetLoadingState()
        presenter.refresh()
    }

    private fun resetLoadingState() {
        albumAdapter?.setHasMore(false)
        presenter.reset()
    }

    /**
     * Passing true removes the header and hides it, and false attaches and shows it. onResume
     * passes networkStateDelegate.isActive directly.
     */
    private fun setOfflineHeaderVisible(isOnline: Boolean) {
        if (isOnline) {
            albumAdapter?.setHeaderView(null)
            offlineHeader.visibility = View.GONE
        } else {
            albumAdapter?.setHeaderView(layoutOfflineHeaderView)
            offlineHeader.visibility = View.VISIBLE
        }
    }

    /*===================View Function Start===================*/
    override fun notifyAlbumsChanged() {
        albumAdapter?.notifyDataSetChanged()

        // Each change reported while load-more is enabled asks the presenter for another refresh,
        // so loading continues as long as the adapter keeps that flag set.
        if (albumAdapter?.isLoadMoreEnabled == true) {
            onRefresh()
        }
    }

    override fun showEmpty() {
        viewMessage.setCustomView(emptyView)
        viewMessage.show()
    }

    override fun showFilteredEmpty() {
        viewMessage.setCustomView(filterEmptyView)
        viewMessage.show()
    }

    override fun showLoading() {
        // A fresh spinner view is inflated on every call, unlike the two empty views, which are
        // reused.
        viewMessage.setCustomView(LayoutInflater.from(context).inflate(R.layout.circle_loading_progress_no_bg, viewMessage, false))
        viewMessage.show()
    }

    override fun showList() {
        viewMessage.hide()
    }

    override fun setLoadingVisible(visible: Boolean) {
        if (albumAdapter == null) {
            return
        }

        // A full rebind follows so that the change to the more-items flag is redrawn.
        albumAdapter!!.setHasMore(visible)
        albumAdapter!!.notifyDataSetChanged()
    }

    override fun setEmptyVisible(visible: Boolean) {
        // Toggles the first menu item of the parent's toolbar. The chain of safe calls skips the
        // change if the parent, its view, the toolbar or its menu is missing.
        parentFragment?.view?.findViewById<Toolbar>(R.id.toolbar)?.menu?.getItem(0)?.isVisible = visible
    }

    /**
     * Requires the parent fragment to be a MyCollectionFragment; any other parent makes the cast
     * throw.
     */
    override fun setRefreshVisible(visible: Boolean) {
        (requireParentFragment() as MyCollectionFragment).setSortButtonVisible(visible)
    }

    override fun onCollectionChanged(type: Int, collectionId: String, isCollected: Boolean) {
        when (type) {
            // Only change type 2 triggers a reset and reload; every other type is ignored.
            2 -> {
                resetLoadingState()
                presenter.refresh()
            }
        }
    }

    override fun onRefresh() {
        // Called both by the refresh controller's listener and directly from notifyAlbumsChanged.
        presenter.refresh()
    }
}
