/*
 * Shows a list of albums in a RecyclerView with a collapsing app bar, a header and footer, and a
 * message view that stands in for loading, empty and error states. A presenter chosen by the
 * album-type argument drives the screen and calls back through the AlbumView methods below to load
 * albums, toggle online or offline, open detail screens and show dialogs. onCreate builds the
 * presenter and adapter before any view exists, and bindViews later wires views and controllers to
 * them. onResume and onPause add and remove a content listener when the presenter can load more,
 * and a configuration change rebuilds the view hierarchy in place while keeping the scroll
 * position.
 */
package com.brivalor.album

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.brivalor.album.adapter.AlbumListAdapter
import com.brivalor.album.presenter.AlbumListFactory
import com.brivalor.album.presenter.AlbumListPresenter
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.brivalor.service.controller.CPLController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.UserInfo
import com.brivalor.three.more.album.view.AlbumInfoFragment
import com.brivalor.tracklist.base.DividerItemDecoration2
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.DeleteLibraryListItemsActivity
import com.brivalor.ui.activity.MainActivity
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.customUI.BRIVALORMessageView
import com.brivalor.ui.customUI.behavior.AppBarLayoutScrollBehavior
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.fragment.LibraryTrackListFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.R
import com.brivalor.service.R as ServiceR
import app.playback.listener.PlayerEventAdapter
import org.koin.android.ext.android.inject
import app.albumlist.AlbumViewHolder

class AlbumListFragment :
    BaseFragment(),
    AlbumView,
    AppBarLayoutScrollBehavior.ScrollCondition,
    RefreshListViewController.RefreshListener,
    AlbumViewHolder.AlbumItemListener {

    /**
     * canDrag returns false, so touching the app bar itself cannot drag it; it still moves in step
     * with the list through the scroll behavior.
     */
    private class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return false
        }
    }

    /**
     * Argument keys are written by Builder and read back in initPresenter, setupToolbar and
     * openAlbumInfo, so the names on both sides must match.
     */
    companion object {
        private const val MSNO_KEY = "msno"
        private const val ALBUM_TYPE_KEY = "album_type"
        private const val ARTIST_ID_KEY = "artist_id"
        private const val TITLE_KEY = "title"
        private const val STREAM_END_SOURCE_TYPE_KEY = "stream_end_source_type"

        @JvmStatic
        fun newBuilder(title: String, albumType: Int) = Builder(title, albumType)

        /**
         * Album type and title are required; msno, artist id and stream end source type are
         * optional. Every fragment that build returns gets this same Bundle instance as its
         * arguments.
         */
        class Builder(title: String, albumType: Int) {

            var args: Bundle = Bundle().apply {
                putInt(ALBUM_TYPE_KEY, albumType)
                putString(TITLE_KEY, title)
            }

            fun setMsno(msno: Long): Builder {
                args.putLong(MSNO_KEY, msno)
                return this
            }

            fun setArtistId(artistId: Int): Builder {
                args.putInt(ARTIST_ID_KEY, artistId)
                return this
            }

            // Uses apply to return the builder, so it chains like the other setters.
            fun setStreamEndSourceType(streamEndSourceType: String) = apply {
                args.putString(STREAM_END_SOURCE_TYPE_KEY, streamEndSourceType)
            }

            fun build(): Fragment {
                return AlbumListFragment().apply {
                    arguments = args
                }
            }
        }
    }

    /**
     * presenter and adapter are set in onCreate; refreshListViewController and toolbarController
     * are set only in bindViews, so reading them before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: AlbumListPresenter
    private lateinit var adapter: AlbumListAdapter
    private lateinit var themeFactory: ThemeDecorator
    private lateinit var refreshListViewController: RefreshListViewController
    private lateinit var toolbarController: ToolbarBuilder
    /**
     * These views are reassigned on each bindViews call, including the call from rebuildView, so
     * they always point at the current layout.
     */
    private var messageView: BRIVALORMessageView? = null
    private var loadingMask: View? = null
    private var headerView: View? = null
    private var footerView: View? = null
    private var onlineView: View? = null
    private var offlineView: View? = null
    private var loadingIcon: View? = null
    private var onlineTitleView: TextView? = null
    /**
     * canScroll delegates here and returns false while this is null.
     */
    private var scrollListener: AppBarLayoutScrollBehavior.ScrollCondition? = null

    private val playerController: PlaybackService by inject()
    private val userObject: UserInfo by inject()

    /**
     * Registered in onResume only when the presenter can load more, and it reloads only when the
     * update flag is true.
     */
    private val connectionListener = object : PlayerEventAdapter() {
        override fun onContentUpdated(updated: Boolean) {
            if (updated) {
                refreshPresenterAlbums()
            }
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    /**
     * Forwards the album id and the count to the presenter, which decides what happens next.
     */
    override fun onAlbumClick(album: Album, count: Int) {
        presenter.onItemMove(album.id, count)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_album_list, container, false)
    }

    /**
     * The presenter must exist before the adapter, because swipe mode reads
     * presenter.isSameUser(). The adapter starts empty and is filled by onAlbumsLoaded.
     * themeFactory must be set here because setupToolbar needs it later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        initPresenter()
        themeFactory = ThemeDecorator(activity)
        adapter = AlbumListAdapter(arrayListOf(), this).apply {
            isSwipeMode = presenter.isSameUser()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    /**
     * The label changes only when load-more is off. getQuantityString chooses the plural form from
     * count and also passes count as the format argument, so 1 picks the singular form.
     */
    override fun updateAlbumCount(count: Int) {
        if (!adapter.isLoadMoreEnabled()) {
            onlineTitleView?.text = resources.getQuantityString(ServiceR.plurals.album_count, count, count)
        }
    }

    override fun showEmptyView() {
        messageView?.setEmptySingleTextView(getString(ServiceR.string.empty_default_message))
        messageView?.show()
    }

    /**
     * The root view is passed only for layout params, with attachToRoot false; messageView then
     * hosts the inflated error layout.
     */
    override fun showErrorView() {
        val errorView = LayoutInflater.from(
            context
        ).inflate(
            R.layout.layout_empty_single_text_transparent_bg,
            view as ViewGroup?,
            false
        )
        val labelView = errorView.findViewById<TextView>(R.id.label_text)
        labelView.setText(ServiceR.string.loading_error)
        messageView?.setCustomView(errorView)
        messageView?.show()
    }

    /**
     * Installs the menu click handler first and then shows the overflow with its delete item.
     */
    override fun onDeleteModeRequested() {
        toolbarController.getToolbar().setOnMenuItemClickListener { handleDeleteMenuItem(it) }
        setDeleteMenuVisible(true)
    }

    override fun onItemRemoved(position: Int) {
        adapter.removeItem(position)
    }

    /**
     * Offline, headerView becomes the adapter's empty view; online, the empty view is cleared. The
     * two footer sections are toggled in opposite directions, so only one is visible at a time.
     */
    override fun setOnlineState(online: Boolean) {
        adapter.setEmptyView(if (online) null else headerView)
        onlineView?.visibility = if (online) View.VISIBLE else View.GONE
        offlineView?.visibility = if (online) View.GONE else View.VISIBLE
    }

    /**
     * The discover button leads through searchAlbums, which waits for the player to be ready and
     * then opens the discover screen.
     */
    override fun showEmptyCollection() {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_empty_collection,
            this.view as ViewGroup?,
            false
        )
        val searchButton = view.findViewById<TextView>(R.id.button_discover)
        val labelTitle = view.findViewById<TextView>(R.id.label_title)
        labelTitle.text = resources.getString(ServiceR.string.empty_collected_albums_title)
        searchButton.text = resources.getString(ServiceR.string.search_albums_now)
        searchButton.setOnClickListener(this::onSearchAlbumsClick)
        messageView?.setCustomView(view)
        messageView?.show()
    }

    /**
     * The source type is fixed, and the stream end source type is forwarded only when it was set
     * through Builder. requireArguments throws if the fragment has no arguments.
     */
    override fun openAlbumInfo(albumId: Int) {
        val builder = AlbumInfoFragment.Builder()
            .setAlbumId(albumId)
            .setUbSourceType("local-library-collected-album")
        val streamEndSourceType = requireArguments().getString(STREAM_END_SOURCE_TYPE_KEY)
        if (streamEndSourceType != null) {
            builder.setStreamEndSourceType(streamEndSourceType)
        }
        FragmentSwitcher.replaceFragment(parentFragmentManager, builder.build())
    }

    /**
     * The track list receives the album id and a fixed data source type in its arguments.
     */
    override fun openTrackList(albumId: Int) {
        val fragment = LibraryTrackListFragment()
        val bundle = Bundle()
        bundle.putInt("album_id", albumId)
        bundle.putInt("data_source_type", 9)
        FragmentSwitcher.replaceFragmentWithArgs(parentFragmentManager, fragment, bundle)
    }

    override fun canScroll(appBarLayout: AppBarLayout?): Boolean {
        return scrollListener?.canScroll(appBarLayout) ?: false
    }

    /**
     * An active user gets the album selected through the presenter; otherwise the list is
     * refreshed once the player reports it is ready.
     */
    override fun onAlbumDelete(album: Album) {
        if (userObject.isActive()) {
            presenter.selectAlbum(album)
        } else {
            playerController.addOnReadyListener {
                refreshFromEmptyAction()
            }
        }
    }

    /**
     * The mask and the spinner are shown together, and hideLoading reverses both steps.
     */
    override fun showLoading() {
        loadingMask?.visibility = View.VISIBLE
        messageView?.setCustomView(
            LayoutInflater.from(context).inflate(
                R.layout.circle_loading_progress_no_bg,
                messageView,
                false
            )
        )
        messageView?.show()
    }

    override fun hideLoading() {
        messageView?.hide()
        loadingMask?.visibility = View.GONE
    }

    /**
     * The dialog goes into the app-wide queue under the need-to-login id. Its positive button
     * registers a completion listener that replays onItemMove with the same index and position,
     * but only while the fragment still has an activity, and then stops and resumes playback to
     * trigger that completion. The negative button has no callback.
     */
    override fun showNeedLoginDialog(index: Int, position: Int) {
        KKApp.dialogQueue.addDialog(
            DialogBuilder.AlertBuilder(ServiceR.id.notification_need_to_login).setTitle(KKApp.appContext.getString(ServiceR.string.brivalor_reminder))
                .setMessage(KKApp.appContext.getString(ServiceR.string.alert_need_to_login)).setPositiveButton(KKApp.appContext.getString(ServiceR.string.go_online), object : DialogManager.ClickCallback() {
                    override fun onClicked(targetActivity: Context, dialog: DialogInterface?, tag: Int) {
                        playerController.addOnCompleteListener {
                            if (activity != null) {
                                presenter.onItemMove(index, position)
                            }
                        }
                        playerController.stopPlayback()
                        playerController.resumePlayback()
                    }
                }).setNegativeButton(KKApp.appContext.getString(ServiceR.string.cancel), null).build()
        )
    }

    /**
     * Mirrors onResume by removing the listener under the same condition.
     */
    override fun onPause() {
        super.onPause()
        if (presenter.canLoadMore()) {
            CPLController.removeListener(connectionListener)
        }
    }

    /**
     * After the optional listener registration and controller refresh, the list is always
     * refreshed and the presenter's loading state is updated.
     */
    override fun onResume() {
        super.onResume()
        if (presenter.canLoadMore()) {
            CPLController.addListener(connectionListener)
            CPLController.refresh()
        }
        refresh()
        presenter.updateLoadingState()
    }

    override fun hideLoadMore() {
        adapter.hideLoadMoreView()
    }

    /**
     * The full notify makes the adapter redraw with the new load-more flag.
     */
    override fun setHasMore(hasMore: Boolean) {
        adapter.setHasMore(hasMore)
        adapter.notifyDataSetChanged()
    }

    override fun notifyAdapterChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Hands the albums to the adapter and then lets the presenter release its state.
     */
    override fun onAlbumsLoaded(albums: List<Album>) {
        adapter.setAlbums(albums)
        presenter.release()
    }

    override fun onRefreshRequested() {
        refresh()
    }

    /**
     * Detaches the view here, matching the attachView call in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * The adapter is created in onCreate and reused across view recreations, so it is detached
     * here from the RecyclerView being destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        refreshListViewController.setAdapter(null)
    }

    /**
     * The custom behavior ties the app bar's scrolling to the list. The cast requires the app
     * bar's parent to be a CoordinatorLayout, or it throws ClassCastException.
     */
    private fun setupAppBarBehavior(rootView: View) {
        val appBarLayout: AppBarLayout = rootView.findViewById(R.id.appbar)
        val appBarLayoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior: AppBarLayout.Behavior = AppBarLayoutScrollBehavior(appBarLayout, refreshListViewController.recyclerView)
        behavior.setDragCallback(AppBarDragCallback())
        appBarLayoutParams.behavior = behavior
    }

    /**
     * Saves the first visible position, detaches the adapter, clears the root's children, inflates
     * a fresh layout as the root's child, rebinds, refreshes and restores the position. For
     * example, if item 12 was first visible, the new list scrolls to 12. The cast relies on the
     * LinearLayoutManager set in setupRecyclerView.
     */
    private fun rebuildView(container: ViewGroup) {
        val layoutManager = refreshListViewController.recyclerView?.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        refreshListViewController.setAdapter(null)
        container.removeAllViewsInLayout()
        val view = onCreateView(requireActivity().layoutInflater, container, null)
        container.addView(view)
        bindViews(view)
        refresh()
        refreshListViewController.recyclerView?.scrollToPosition(firstVisiblePosition)
    }

    /**
     * The fragment's root stays in place as the container, so the fragment keeps the same root
     * view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        rebuildView(view as ViewGroup)
    }

    private fun searchAlbums() {
        playerController.addOnReadyListener { openSidebar() }
    }

    /**
     * Uses the same stop-then-resume playback pattern as the login dialog and refreshes once
     * playback completes.
     */
    private fun retryLoad() {
        playerController.addOnCompleteListener {
            refreshFromController()
        }
        playerController.stopPlayback()
        playerController.resumePlayback()
    }

    private fun openSidebar() {
        (activity as MainActivity).showDiscover()
    }

    private fun refreshFromController() {
        refresh()
    }

    private fun refreshFromEmptyAction() {
        refresh()
    }

    /**
     * The loading state is shown only when the presenter reports a state change, while
     * presenter.refresh runs on every call.
     */
    override fun refresh() {
        if (presenter.isStateChanged()) {
            showLoadingState()
        }
        presenter.refresh()
    }

    private fun refreshPresenterAlbums() {
        refresh()
    }

    private fun onSearchAlbumsClick(v: View) {
        searchAlbums()
    }

    /**
     * Album type falls back to -1 when there are no arguments. Bundle.getLong and getInt return 0
     * for missing keys, so lastUpdateTime and position become 0 when Builder skipped setMsno or
     * setArtistId.
     */
    private fun initPresenter() {
        presenter = AlbumListFactory.createPresenter(
            arguments?.getInt(ALBUM_TYPE_KEY) ?: -1,
            CollectionController(requireActivity())
        ).apply {
            attachView(this@AlbumListFragment)
            arguments?.let {
                lastUpdateTime = it.getLong(MSNO_KEY)
                position = it.getInt(ARTIST_ID_KEY)
            }
        }
    }

    /**
     * The footer is inflated against the root only for layout params and is then handed to the
     * adapter. Tapping its offline section runs retryLoad.
     */
    private fun setupFooterView(rootView: View) {
        val layoutInflater = LayoutInflater.from(context)
        footerView = layoutInflater.inflate(
            R.layout.layout_footer_collection,
            rootView as ViewGroup,
            false
        )
        onlineView = footerView?.findViewById(R.id.view_online)
        onlineTitleView = footerView?.findViewById(R.id.label_online_title)
        offlineView = footerView?.findViewById(R.id.view_offline)
        offlineView?.setOnClickListener(this::onOfflineRetryClick)
        adapter.setFooterView(footerView)
    }

    private fun onOfflineRetryClick(v: View) {
        retryLoad()
    }

    /**
     * The header is only stored here; setOnlineState installs it as the adapter's empty view when
     * offline.
     */
    private fun setupHeaderView(rootView: View) {
        val layoutInflater = LayoutInflater.from(context)
        headerView = layoutInflater.inflate(
            R.layout.layout_header_collection,
            rootView as ViewGroup,
            false
        )
    }

    /**
     * Turns off load-more so the list stops offering more items while the refresh runs.
     */
    private fun showLoadingState() {
        presenter.updateLoadingState()
        adapter.setHasMore(false)
    }

    /**
     * setupToolbar must run after setupRecyclerView, because setupAppBarBehavior reads
     * refreshListViewController.recyclerView. The footer must exist before the recycler view
     * receives the adapter.
     */
    private fun bindViews(view: View) {
        setupHeaderView(view)
        setupFooterView(view)
        bindLoadingIcon(view)
        setupRecyclerView(view)
        setupToolbar(view)
        bindMessageView(view)
    }

    private fun bindLoadingIcon(view: View) {
        loadingIcon = view.findViewById(R.id.image_loading_icon)
    }

    private fun bindMessageView(view: View) {
        messageView = view.findViewById(R.id.view_message)
        loadingMask = view.findViewById(R.id.loading_mask)
    }

    /**
     * Pull-to-refresh is turned off, and the refresh listener routes to onRefreshRequested. The
     * divider is added only when a context is available.
     */
    private fun setupRecyclerView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.view_recycler)
        refreshListViewController = RefreshListViewController(recyclerView)
            .setLayoutManager(context, RecyclerView.VERTICAL)
            .setRefreshEnabled(false)
            .setRefreshListener(this)
            .setAdapter(adapter)
        context?.let {
            refreshListViewController.addItemDecoration(DividerItemDecoration2(it))
        }
    }

    /**
     * A missing title falls back to an empty string.
     */
    private fun setupToolbar(view: View) {
        toolbarController = initToolbar(view.findViewById<Toolbar>(R.id.toolbar))
            .setTitle(arguments?.getString(TITLE_KEY) ?: "")
            .setBackClickListener(this::popBackStackOnClick)
            .setCallback(themeFactory)
        setupAppBarBehavior(view)
    }

    private fun popBackStackOnClick(v: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Passes the first visible index and that row's top offset, which is null if no view is found,
     * so the delete screen can open at the same scroll. It returns false whether or not the delete
     * item matched.
     */
    private fun handleDeleteMenuItem(menu: MenuItem): Boolean {
        if (menu.itemId == R.id.item_delete) {
            val intent = Intent(activity, DeleteLibraryListItemsActivity::class.java)
            val layoutManager = refreshListViewController.recyclerView?.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            intent.putExtra("data_source_type", 2)
            intent.putExtra("scroll_index", firstVisibleItemPosition)
            val targetView = layoutManager.findViewByPosition(firstVisibleItemPosition)
            intent.putExtra("scroll_position_to_top", targetView?.top)
            startActivity(intent)
            activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        return false
    }

    /**
     * The delete item is inside the overflow submenu, so both the overflow and the item are
     * toggled together.
     */
    private fun setDeleteMenuVisible(visible: Boolean) {
        val moreMenuItem = toolbarController.findMenuItem(R.id.menu_overflow)
        val deleteMenuItem = moreMenuItem?.subMenu?.findItem(R.id.item_delete)
        toolbarController.showOverflow(visible)
        deleteMenuItem?.isVisible = visible
    }

    /**
     * Replaces the list with the library intro message and hides the delete menu.
     */
    override fun onTracksChanged() {
        messageView?.setMyLibraryView(getString(ServiceR.string.empty_library_introduce))
        messageView?.show()
        setDeleteMenuVisible(false)
    }
}
