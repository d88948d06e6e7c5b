/*
 * Shows one Discover tab as a vertical card list backed by MihCardAdapter, with a footer, an empty
 * view, a retry panel and a loading icon. FeaturedPresenter supplies two flows: featured data,
 * which onItemUpdated turns into targeted adapter notifications, and follow events, which switch
 * the loading icon and retry panel. onViewCreated builds the views in order, onResume loads the
 * page at pagePosition, and loadNextPage requests more when the list reaches its end. The
 * loadingMore flag blocks repeat requests until data or an error arrives, and scrollToTopPending
 * keeps the parent's scroll-to-top button from toggling while an animated scroll runs.
 */
package com.brivalor.discover.v5.fragment

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.brivalor.discover.DiscoverFragment
import com.brivalor.discover.DiscoverScrollListener
import com.brivalor.discover.model.page.DiscoverTab
import com.brivalor.discover.presenter.DiscoverPresenter
import com.brivalor.discover.v5.adapter.MihCardAdapter
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.ResourceIds
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.behavior.DiscoverEventLogger
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.customUI.behavior.AppBarLayoutScrollBehavior
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.DimensionUtils
import com.brivalor.ui.util.VisibleItemTracker
import com.brivalor.ui.util.WindowSizeHelper
import com.brivalor.ui.viewcontroller.EmptyViewController
import com.brivalor.ui.viewcontroller.RetryMessageController
import com.tortenia.brivalor.android.AppResources
import app.card.FeaturedInfo
import app.discover.card.CardBase
import app.listener.PagerCallback
import app.type.ContentType
import discover.featured.FeaturedPresenter
import org.koin.android.ext.android.get

class FeaturedFragment : BaseFragment(), PagerCallback, DiscoverScrollListener, AppBarLayoutScrollBehavior.ScrollCondition, MihCardAdapter.MihCardListener {
    /**
     * Tab index read from the arguments in onCreate; it stays -1 when no arguments were given.
     */
    private var pagePosition = -1
    private lateinit var refreshListViewController: RefreshListViewController
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: MihCardAdapter
    private lateinit var emptyViewController: EmptyViewController
    private var appBarScrollListener: AppBarLayoutScrollBehavior.ScrollCondition? = null
    private lateinit var errorRetryViewController: RetryMessageController
    private var loadingIcon: ImageView? = null
    /**
     * Makes the adapter and footer be built only once per fragment instance, so later view
     * recreations reuse the same adapter and its data.
     */
    private var needsSetup = true
    /**
     * Set by loadNextPage and cleared by onItemUpdated or onPageSelected, so at most one next-page
     * request is pending at a time.
     */
    private var loadingMore = false
    /**
     * True while setRefreshing's animated scroll to the top runs; it stops the scroll listener
     * from changing the parent's button visibility.
     */
    private var scrollToTopPending: Boolean = false
    override fun getCurrentScreenName(): String = "Discover"
    private var endlessScrollListener: VisibleItemTracker? = null
    private lateinit var presenter: FeaturedPresenter

    override fun getDefaultScreenName(): String = "Discover"

    /**
     * Clears any retry panel, but shows the spinner only over an empty list; when cards are
     * already shown they stay visible without an overlay.
     */
    private fun showLoading() {
        errorRetryViewController.hide()
        if (adapter.dataCount == 0)
            loadingIcon?.visibility = View.VISIBLE
    }

    private fun hideLoadingIcon() {
        loadingIcon?.visibility = View.GONE
    }

    private fun initErrorRetryController(view: View) {
        errorRetryViewController =
            RetryMessageController(
                view.findViewById(AppResources.Id.layout_message_control),
                object : RetryMessageController.RetryListener {
                    // Left empty so the retry panel stays until a load succeeds or fails again.
                    override fun onClose() {
                        // do not close
                    }

                    override fun onRetry() {
                        // A forced reload, so showLoading runs and the spinner appears if the list
                        // is empty.
                        loadPage(true)
                    }
                },
                AppResources.Layout2.layout_empty_retry_3more)
    }

    private fun initLoadingIcon(view: View) {
        loadingIcon = view.findViewById(AppResources.Id.image_loading_icon)
        loadingIcon?.let {
            // With the flag set, the icon grows by half of 48dp and the same amount goes to top
            // padding, so the drawable moves down without shrinking. For example, at density 2,
            // 48dp is 96px, so the height grows by 48px and the top padding is 48px.
            if (shouldShowLoadingIcon()) {
                val topPadding = DimensionUtils.dpToPxInt(48)
                val halfPadding = topPadding / 2
                val layoutParams: ViewGroup.LayoutParams = it.layoutParams
                layoutParams.height += halfPadding
                it.layoutParams = layoutParams
                it.setPadding(0, halfPadding, 0, 0)
            }
        }
    }

    private fun bindPresenter() {
        // Runs before observeData, so the presenter has its view before the flows are collected.
        presenter.attachView(this)
    }

    private fun initRecycler(view: View) {
        if (needsSetup) {
            needsSetup = false
            val context = requireContext()
            adapter = MihCardAdapter(context, this)
            adapter.setFooterView(LayoutInflater.from(context).inflate(AppResources.Layout2.layout_mih_footer, view as ViewGroup, false))
            val layoutMihEnd = adapter.footerView.findViewById<View>(AppResources.Id.layout_mih_end)
            showFooterEnd(layoutMihEnd)
        }
        // Rebuilt on every view creation because it wraps the views of the current layout, unlike
        // the adapter, which survives.
        refreshListViewController = RefreshListViewController(
            view.findViewById(AppResources.Id.layout_swipe_refresh),
            AppResources.Id.view_recycler
        )
            .setRefreshEnabled(false)
            .setAppBarLayout((parentFragment as DiscoverFragment).binding?.appBar)
            .setOnLoadMoreListener { loadNextPage() }
            .addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val offset = recyclerView.computeVerticalScrollOffset()
                        if (!scrollToTopPending) {
                            // The button is shown only when the user scrolls up (dy < 0) and is
                            // more than two screen heights down. For example, with maxHeight
                            // 800px, the offset must exceed 1600px.
                            val showFab = dy < 0 && offset > WindowSizeHelper.maxHeight * 2
                            notifyParentState(showFab)
                        } else if (dy >= 0) {
                            // Scrolling toward the top gives dy < 0 and keeps the flag set; the
                            // first scroll with dy >= 0 ends suppression.
                            scrollToTopPending = false
                        }
                    }
                }
            )
            .setOnRefreshStateListener { onRefreshCompleted(it) }
            .setAdapter(adapter)
        linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        refreshListViewController.recyclerView.let {
            it.layoutManager = linearLayoutManager
            // Lets the app bar behavior decide its scrolling from this list's position.
            appBarScrollListener = AppBarLayoutScrollBehavior.RecyclerViewScrollCondition(it)
        }
        VisibleItemTracker(linearLayoutManager).also {
            it.listener =
                object : VisibleItemTracker.ImpressionCallback {
                    override fun onItemVisible(position: Int) {
                        // Each item the tracker reports as newly visible is refreshed in the
                        // adapter.
                        adapter.refreshItem(position)
                    }
                }
            refreshListViewController.recyclerView.addOnScrollListener(it)
            endlessScrollListener = it
        }

        val emptyParent = view.findViewById<View>(AppResources.Id.layout_message_control) as ViewGroup
        emptyViewController = EmptyViewController(emptyParent, getString(ResourceIds.StringIds.discover_end_text))
    }

    private fun loadNextPage() {
        // Repeated load-more callbacks are ignored until the pending request ends.
        if (!loadingMore) {
            loadingMore = true
            // The presenter is asked for the next page of this tab's position.
            presenter.removeFollow(pagePosition)
        }
    }

    private fun onRefreshCompleted(success: Boolean) {
        // Only a successful refresh clears the pending scroll-to-top flag; a failed one leaves it
        // to the scroll listener.
        if (success)
            scrollToTopPending = false
    }

    /**
     * True when a player exists with a nonzero playerType, or when ads are off.
     */
    private fun shouldShowLoadingIcon(): Boolean = BRIVALORService.player?.let { it.playerType != 0 } == true || !PreferenceManager2.getUserScopedStoreN().isAdsEnabled()

    /**
     * Never blocks the app bar from scrolling.
     */
    override fun canScroll(layout: AppBarLayout?) = true

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(0, enter)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Card widths depend on the window, so they are recomputed after the next layout pass
        // while keeping the scroll position.
        restoreScrollOnLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pagePosition = arguments?.getInt(ARG_POSITION_KEY) ?: -1
        // Both presenter dependencies are resolved from Koin by type.
        presenter = FeaturedPresenter(get(), get())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(AppResources.Layout2.fragment_mih_featured, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Stops visibility tracking while paused; onResume turns it back on.
        endlessScrollListener?.disable()
    }

    override fun onResume() {
        super.onResume()
        endlessScrollListener?.enable()
        // Not forced, so an existing list is redrawn from the cached tab with no spinner.
        loadPage(false)
    }

    override fun onStop() {
        super.onStop()
        // The adapter's held resources are released on every stop, not only when the view is
        // destroyed.
        adapter.releaseAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the adapter and controllers must exist before the flows can deliver data
        // that uses them.
        bindPresenter()
        initRecycler(view)
        initErrorRetryController(view)
        initLoadingIcon(view)
        observeData()
    }

    private fun observeData() {
        // Collection starts and stops with the view lifecycle; null emissions are skipped.
        presenter.getFeaturedData().launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            it?.apply {
                // A non-empty offset makes the list show its end state.
                onItemUpdated(it, !it.offset.isNullOrEmpty())
            }
        }
        presenter.getFollowEvents().launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            when (it) {
                is DiscoverPresenter.ViewEvent.LoadingEvent -> {
                    showLoading()
                    errorRetryViewController.hide()
                }
                is DiscoverPresenter.ViewEvent.IdleEvent -> {
                    hideLoadingIcon()
                    errorRetryViewController.hide()
                }
                is DiscoverPresenter.ViewEvent.Error -> {
                    hideLoadingIcon()
                    onPageSelected(it.errorCode)
                }
            }
        }
    }

    private fun loadPage(forceReload: Boolean) {
        // The cached tab is shown first (if there is one), then the follow state is requested,
        // forced or not.
        presenter.getPageItem(pagePosition)?.apply { renderPage(this) }
        presenter.setFollowed(pagePosition, forceReload)
        if (forceReload) showLoading()
    }

    private fun notifyParentState(showFab: Boolean) {
        val parent = parentFragment as DiscoverFragment
        // Tells the parent whether to show its button for this tab index.
        parent.setFabVisibleFor(pagePosition, showFab)
    }

    private fun renderPage(tab: DiscoverTab?) {
        tab?.let {
            adapter.setTab(tab)
        }
    }

    private fun showFooterEnd(layoutMihEnd: View) {
        // Hides the load-extended row and shows the end row; layoutMihEnd is the same
        // layout_mih_end view, so it ends up visible.
        adapter.footerView.findViewById<View>(AppResources.Id.layout_mih_load_extended_data).visibility = View.GONE
        adapter.footerView.findViewById<View>(AppResources.Id.layout_mih_end).visibility = View.GONE
        layoutMihEnd.visibility = View.VISIBLE
    }

    override fun setRefreshing(refreshing: Boolean) {
        if (null == view || null == activity)
            return
        if (!refreshing) {
            // When refreshing stops, the list jumps straight to the top with no animation.
            refreshListViewController.recyclerView.scrollToPosition(0)
            return
        }
        val recyclerView = refreshListViewController.recyclerView
        if (0 != adapter.itemCount) {
            if (0 != recyclerView.computeVerticalScrollOffset()) {
                // A jump to position 5 first keeps the animated scroll to 0 short, however far
                // down the user was; an empty list or one already at the top is left alone.
                refreshListViewController.recyclerView.scrollToPosition(5)
                refreshListViewController.recyclerView.smoothScrollToPosition(0)
                scrollToTopPending = true
            }
        }
    }

    override fun setCurrentPage(currentPage: Int) {
        // May be called before the view exists; then it does nothing.
        if (!this::refreshListViewController.isInitialized)
            return
        if (currentPage <= 0)
            return
        val view = refreshListViewController.recyclerView
        val count = view.itemDecorationCount
        if (count > 0) {
            // Only one TopOffsetDecoration is ever added, so later calls cannot stack offsets.
            for (index in 0 until count) {
                if (view.getItemDecorationAt(index) is TopOffsetDecoration)
                    return
            }
        }
        // currentPage is used as the pixel height of the top gap above the first item.
        view.addItemDecoration(TopOffsetDecoration(currentPage))
    }

    override fun getCurrentPage() = 0

    /**
     * With no cards, the retry panel is shown, and the app bar opens and a dialog is queued only
     * if this tab is the one the parent shows. With cards, the footer offers load-more instead.
     */
    override fun onPageSelected(errorCode: Int) {
        hideLoadingIcon()
        if (adapter.dataCount == 0) {
            errorRetryViewController.show()
            val parent = parentFragment as DiscoverFragment?
            if (parent != null && parent.isCurrentFragment(this)) {
                parent.expandAppBar()
                KKApp.dialogQueue.addDialog(DialogFactory.createNetworkConnectionLostDialog(null))
            }
        } else {
            adapter.showLoadMore()
        }
        // Cleared here so a failure does not block the next load-more attempt.
        loadingMore = false
    }

    override fun onCardSelected(
        card: CardBase,
        index: Int,
        subIndex: Int,
        formatType: ContentType
    ) {
        // Logs an impression only for a playable card whose index the tracker currently reports as
        // visible.
        if (card.isPlayable() && endlessScrollListener?.isVisible(index)  == true) {
            val typeKey = presenter.getPageItem(pagePosition)?.typeKey
            DiscoverEventLogger.RunwayCardEventLogger.logRunwayCardImpression(
                typeKey ?: "",
                card,
                index,
                subIndex,
                formatType
            )
        }
    }

    override fun consumeTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    override fun reload() {
        // do nothing
    }

    private fun restoreScrollOnLayout() {
        // A one-shot listener: it removes itself on the first layout so the restore runs once per
        // configuration change.
        refreshListViewController.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                refreshListViewController.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Skipped if the fragment is detached by the time layout happens.
                context?.let {
                    (refreshListViewController.recyclerView.layoutManager as LinearLayoutManager).let {
                        val firstVisibleItemIndex = it.findFirstVisibleItemPosition()
                        val view = it.findViewByPosition(firstVisibleItemIndex)
                        // The first visible item's current top edge becomes the offset passed back
                        // to scrollToPositionWithOffset, so the same item stays at the same height
                        // after the adapter is reattached.
                        val firstVisibleItemYPosition = view?.y?.toInt() ?: 0
                        adapter.initCardWidth()
                        refreshListViewController.setAdapter(adapter)
                        it.scrollToPositionWithOffset(firstVisibleItemIndex, firstVisibleItemYPosition)
                    }
                }
            }
        })
    }

    override fun onItemUpdated(featuredInfo: FeaturedInfo, showOffsetText: Boolean) {
        // The count before clearing is kept so the new list size can be compared with the old one.
        val adapterSize = adapter.dataCount
        refreshListViewController.showEnd = showOffsetText
        adapter.clearItems()
        adapter.addCardInfos(featuredInfo.cardInfoList)
        if (adapter.dataCount == 0) {
            emptyViewController.show()
        }
        KKDebug.debug(TAG,"positionStart = adapter.dataSize = $adapterSize")
        KKDebug.debug(TAG,"featuredInfo.cardInfoList.size = ${featuredInfo.cardInfoList.size}")
        KKDebug.debug(TAG,"adapter.itemCount = ${adapter.itemCount}")
        val size = featuredInfo.cardInfoList.size
        // The old and new counts choose the notification. An empty old list, or one that shrank,
        // is fully redrawn. When the sizes are equal, only the row at the old count is updated,
        // unless end text is shown. When the list grew, only the new rows are inserted; for
        // example, going from 10 to 15 cards inserts 5 items starting at position 10.
        when {
            adapterSize == 0 -> {
                adapter.notifyDataSetChanged()
            }
            adapterSize > size -> {
                adapter.notifyDataSetChanged()
            }
            adapterSize == size -> {
                if (showOffsetText) {
                    adapter.notifyDataSetChanged()
                } else {
                    (refreshListViewController.recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(adapterSize).also {
                        // The row at the old count is updated only if the view there is not the
                        // footer; when nothing is laid out there the view is null, so it is
                        // updated too.
                        if (it != adapter.footerView) {
                            adapter.notifyItemChanged(adapterSize)
                        }
                    }
                }
            }
            else -> {
                val itemCount = size - adapterSize
                KKDebug.info(TAG,"notify more items -> itemCount = $itemCount")
                adapter.notifyItemRangeInserted(adapterSize, itemCount)
            }
        }
        // Every data update ends the loading state and allows the next load-more request.
        hideLoadingIcon()
        loadingMore = false
    }

    /**
     * Adds extra top space above adapter position 0 only; other items get the default offsets.
     */
    private class TopOffsetDecoration(private val topOffset: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.top = topOffset
            }
        }
    }

    companion object {
        private const val TAG = "FeaturedFragment"
        /**
         * Argument key under which the tab index is passed to this fragment.
         */
        const val ARG_POSITION_KEY = "0"
    }
}
