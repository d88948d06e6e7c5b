/*
 * Shows a DJ listing page nested inside a LanriVexFragment parent. The page is a grid of channel
 * items with a scrolling header that holds two horizontal card rows plus region-filter and sort
 * buttons, and a second copy of those buttons sits in a sticky header outside the list.
 * ChannelListPresenter is built in onCreate, receives this fragment through setView in onStart and
 * drops it in onStop, and is asked to load in onResume, on pull-to-refresh, on retry and on filter
 * or sort changes. The overridden listener methods take the loaded lists, push them into the three
 * adapters, and switch between the loading, content and retry views. stickyHeaderHeight and
 * autoScrolling tie the scroll listener to sticky-header visibility and to the parent's
 * scroll-to-top button.
 */
package com.brivalor.lanrivex.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.material.appbar.AppBarLayout
import contract.AdapterNotifier
import app.playback.events.QueueListener
import com.brivalor.lanrivex.LanriVexFragment
import com.brivalor.lanrivex.LanriVexPage
import com.brivalor.lanrivex.adapter.LanriVexHorizontalAdapter
import com.brivalor.lanrivex.adapter.LanriVexItemAdapter
import com.brivalor.lanrivex.listener.InviteListener
import com.brivalor.lanrivex.model.`object`.CardItem
import com.brivalor.lanrivex.model.`object`.ChannelInfo
import com.brivalor.lanrivex.model.`object`.ErrorMessage
import com.brivalor.lanrivex.model.`object`.LanriVexItem
import com.brivalor.lanrivex.model.page.PageState
import com.brivalor.lanrivex.presenter.ChannelListPresenter
import com.brivalor.lanrivex.viewcontroller.DjGridController
import com.brivalor.profile2.ProfileFragment
import com.brivalor.service.R
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.DarkModeHelper
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.MainActivity
import com.brivalor.ui.behavior.LanriVexLogger
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.customUI.behavior.AppBarLayoutScrollBehavior
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ColorHelper
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.WindowSizeHelper
import com.brivalor.ui.viewcontroller.RetryMessageController
import com.brivalor.library.dialog.DialogBuilder
import com.tortenia.brivalor.android.R as AppR
import com.tortenia.brivalor.android.databinding.LanriVexDjsBinding
import com.tortenia.brivalor.android.databinding.LayoutLanrivexDjsHeaderBinding
import com.tortenia.brivalor.android.databinding.LanriVexDjsSortingBinding
import org.koin.android.ext.android.get

class DjsFragment : BaseFragment(), QueueListener, AdapterNotifier, LanriVexPage, AppBarLayoutScrollBehavior.ScrollCondition {
    private lateinit var presenter: ChannelListPresenter
    private lateinit var behavior: LanriVexLogger
    private lateinit var tab: PageState
    private lateinit var layoutController: DjGridController
    private lateinit var refreshListViewController: RefreshListViewController
    private lateinit var errorRetryViewController: RetryMessageController
    private lateinit var viewBinding: LanriVexDjsBinding
    private lateinit var headerBinding: LayoutLanrivexDjsHeaderBinding
    private lateinit var sortingBinding: LanriVexDjsSortingBinding
    /**
     * Stays null until initRecycler runs, so canScroll answers false before the list exists.
     */
    private var appBarScrollListener: AppBarLayoutScrollBehavior.ScrollCondition? = null
    /**
     * The three adapters are created only when still null and are reused when the view is
     * recreated, so the adapter objects outlive onDestroyView.
     */
    private var celebrityAdapter: LanriVexHorizontalAdapter? = null
    private var channelAdapter: LanriVexHorizontalAdapter? = null
    private var djsAdapter: LanriVexItemAdapter? = null
    /**
     * Pixel height of the in-list header area, summed by updateStickyHeight and compared with the
     * list's scroll offset in updateStickyVisibility; it is 0 until cards are first bound or
     * cleared.
     */
    private var stickyHeaderHeight = 0
    /**
     * Set by a smooth scrollToTop so the scroll listener stops driving the parent's scroll-top
     * button until the programmatic scroll ends.
     */
    private var autoScrolling = false
    /**
     * One listener shared by all three adapters, so card actions behave the same in every row and
     * in the grid.
     */
    private val cardListener: InviteListener = object : InviteListener {
        // Passes the same value 1 that this page uses for PageState and for
        // updateScrollTopVisibility.
        override fun onLeft(userId: Long) {
            (requireParentFragment() as LanriVexFragment).updatePageTimestamp(1, userId)
        }

        override fun onInvited(userId: Long, channelName: String) {
            // Uses the parent's own fragment manager, so the profile screen replaces the
            // parent-level screen rather than a child of this fragment.
            FragmentSwitcher.replaceFragment(requireParentFragment().parentFragmentManager, ProfileFragment.newInstance(userId, channelName))
        }

        override fun onDismiss() { /* no-op */ }

        override fun onTabChanged(position: Int) { /* no-op */ }
    }

    override fun getDefaultScreenName(): String = "Listen with"

    override fun getCurrentScreenName(): String = "Listen with"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the parent to be a LanriVexFragment; the cast throws otherwise. The same
        // holds wherever the parent is cast below.
        behavior = (requireParentFragment() as LanriVexFragment).trackingBehavior
        // This PageState is handed to every adapter; its name and key come from string resources.
        tab = PageState(1).apply {
            name = getString(R.string.lanrivex_mixpanel_tab_djs)
            key = getString(R.string.lanrivex_djs)
        }
        // UserInfo is resolved from the Koin container at creation time.
        presenter = ChannelListPresenter(get<UserInfo>())
        layoutController = DjGridController(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = LanriVexDjsBinding.inflate(inflater, container, false)
        // The header and sorting bindings are not attached here: the header root becomes the grid
        // adapter's header view, and the sorting root becomes the dialog's custom view.
        headerBinding = LayoutLanrivexDjsHeaderBinding.inflate(inflater, container, false)
        sortingBinding = LanriVexDjsSortingBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initRecycler needs headerBinding already filled in by initHeaderAdapters,
        // and refreshListViewController must exist before any callback that uses it.
        initHeaderAdapters()
        initRecycler()
        initErrorView()
        applyHorizontalMargins()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with initRecycler, which builds a new controller each time the view is created.
        refreshListViewController.release()
    }

    override fun onStart() {
        super.onStart()
        presenter.setView(this)
    }

    override fun onResume() {
        super.onResume()
        // showError actually puts up the loading state (spinner shown, list and retry message
        // hidden) before the load request goes out.
        if (presenter.isLoaded.not() || presenter.isDataStale()) {
            showError()
            loadData()
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.refreshChannels()
    }

    override fun onStop() {
        // Detaches before super.onStop, which undoes the setView done in onStart.
        presenter.detachView()
        super.onStop()
    }

    override fun scrollToTop(smoothScroll: Boolean) {
        // Guarded because the parent can call this while this fragment has no view or activity.
        if (view != null && activity != null) {
            if (!smoothScroll) {
                refreshListViewController.getRecyclerView().scrollToPosition(0)
            } else {
                // Jumps to 0 first and then also requests a smooth scroll to 0; the flag keeps the
                // scroll listener from toggling the scroll-top button during this scroll.
                refreshListViewController.getRecyclerView().scrollToPosition(0)
                refreshListViewController.getRecyclerView().smoothScrollToPosition(0)
                autoScrolling = true
            }
        }
    }

    private fun initHeaderAdapters() {
        headerBinding.officialHeader.titleLabel.text = getString(R.string.lanrivex_channel)
        val officialCards = channelAdapter
            ?: LanriVexHorizontalAdapter(ArrayList(), false, behavior, tab, "channel", cardListener).also {
                channelAdapter = it
            }
        layoutController.setFooterRecycler(headerBinding.officialHeader.recyclerView, officialCards)
        // The official row is shown only with more than one card, whereas the celebrity row needs
        // just one, so a single official card leaves its header hidden.
        onLoadingChanged((channelAdapter?.itemCount ?: 0) > 1)
        headerBinding.celebritiesHeader.titleLabel.text = getString(R.string.lanrivex_current_online_celebrities)
        val celebrityCards = celebrityAdapter
            ?: LanriVexHorizontalAdapter(ArrayList(), false, behavior, tab, "online celebrity", cardListener).also {
                celebrityAdapter = it
            }
        layoutController.setDjRecycler(headerBinding.celebritiesHeader.recyclerView, celebrityCards, object : RefreshListViewController.RefreshListener {
            override fun onLoadMore() {
                // viewLifecycleOwner throws when there is no view, so a late load-more callback is
                // dropped instead.
                if (view != null) {
                    presenter.reloadAll(viewLifecycleOwner.lifecycleScope)
                }
            }
        })
        onVisibilityChanged((celebrityAdapter?.itemCount ?: 0) > 0)
        // Click listeners go on both header copies first, then both copies are brought in line
        // with the presenter's region and sort state.
        bindStickyHeaders()
        updateStickyHeaders()
    }

    private fun initRecycler() {
        djsAdapter = djsAdapter ?: LanriVexItemAdapter(ArrayList(), behavior, tab, cardListener)
        djsAdapter?.setHeaderView(headerBinding.root)
        layoutController.setupGrid(viewBinding.viewRecycler, djsAdapter)
        // A new controller is built on every view creation; pull-to-refresh shows the spinner and
        // reloads through the same path as onResume.
        refreshListViewController = RefreshListViewController(viewBinding.layoutSwipeRefresh, viewBinding.viewRecycler)
            .setRefreshEnabled(true)
            .setOnRefreshListener {
                setRefreshing()
                loadData()
            }.setAppBarLayout((requireParentFragment() as LanriVexFragment).appBarLayout)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val scrollY = recyclerView.computeVerticalScrollOffset()
                    if (!autoScrolling) {
                        // The scroll-top button is requested only while scrolling up past twice
                        // WindowSizeHelper.maxHeight; for example, with maxHeight 1000, an offset
                        // of 2500 and dy of -10 give true, while an offset of 1500 gives false.
                        notifyParentLocal(dy < 0 && scrollY > WindowSizeHelper.maxHeight * 2)
                    } else if (dy >= 0) {
                        autoScrolling = false
                    }
                    updateStickyVisibility()
                }
            }).setOnRefreshStateListener { hasReloaded ->
                if (hasReloaded) {
                    autoScrolling = false
                }
            }.setAdapter(djsAdapter)
        // canScroll delegates to this condition, which is bound to the grid's RecyclerView.
        appBarScrollListener = AppBarLayoutScrollBehavior.RecyclerViewScrollCondition(viewBinding.viewRecycler)
    }

    private fun initErrorView() {
        errorRetryViewController = RetryMessageController(
            viewBinding.layoutMessageControl.root,
            object : RetryMessageController.RetryListener {
                override fun onRetry() {
                    showError()
                    loadData()
                }

                override fun onClose() { /* no-op */ }
            },
            AppR.layout.layout_error_need_retry,
        )
        // Bottom padding keeps the retry message clear of MainActivity's bottom offset; the cast
        // requires that activity.
        errorRetryViewController.setErrorPadding(0, 0, 0, (requireActivity() as MainActivity).getBottomOffset())
    }

    private fun bindStickyHeaders() {
        bindSortingButtons(headerBinding.root)
        bindSortingButtons(viewBinding.layoutStickyHeaderSorting.root)
    }

    private fun bindSortingButtons(rootView: View) {
        // Each root passed in must contain all three buttons, or the non-null assertion throws.
        rootView.findViewById<TextView>(AppR.id.button_djs_sorting)!!.setOnClickListener { v -> onSortingButtonClick(v) }
        rootView.findViewById<TextView>(AppR.id.button_filter_by_local)!!.setOnClickListener { v -> onLocalFilterClick(v) }
        rootView.findViewById<TextView>(AppR.id.button_filter_by_global)!!.setOnClickListener { v -> onGlobalFilterClick(v) }
    }

    private fun onLocalFilterClick(view: View) {
        // Acts only while the default region is active and then loads the second region; in the
        // default region the global button shows as selected.
        if (presenter.isDefaultRegion().not()) return
        setRefreshing()
        presenter.loadSecondRegion(viewLifecycleOwner.lifecycleScope)
    }

    private fun onGlobalFilterClick(view: View) {
        // The reverse of the local filter: it reloads the first region only when the non-default
        // region is active.
        if (presenter.isDefaultRegion().not()) {
            setRefreshing()
            presenter.loadFirstRegion(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun onSortingButtonClick(view: View) {
        showSortingDialog()
    }

    private fun applyHorizontalMargins() {
        // One margin is applied to four views; the casts require RelativeLayout parents for the
        // three header parts and a CoordinatorLayout parent for the sticky header, and
        // onConfigurationChanged applies the margins again.
        val margin = resources.getDimensionPixelSize(AppR.dimen.lanrivex_card_multiple_title_margin)
        (headerBinding.officialHeader.titleLabel.layoutParams as RelativeLayout.LayoutParams).apply {
            leftMargin = margin
            rightMargin = margin
            headerBinding.officialHeader.titleLabel.layoutParams = this
        }
        (headerBinding.celebritiesHeader.titleLabel.layoutParams as RelativeLayout.LayoutParams).apply {
            leftMargin = margin
            rightMargin = margin
            headerBinding.celebritiesHeader.titleLabel.layoutParams = this
        }
        (headerBinding.sortingHeader.root.layoutParams as RelativeLayout.LayoutParams).apply {
            leftMargin = margin
            rightMargin = margin
            headerBinding.sortingHeader.root.layoutParams = this
        }
        (viewBinding.layoutStickyHeaderSorting.root.layoutParams as CoordinatorLayout.LayoutParams).apply {
            leftMargin = margin
            rightMargin = margin
            viewBinding.layoutStickyHeaderSorting.root.layoutParams = this
        }
    }

    override fun onQueueUpdated(
        officialCards: MutableList<CardItem>,
        peopleCards: MutableList<CardItem>,
        channels: MutableList<ChannelInfo>,
        isFirstPage: Boolean,
        officialMoreAvailable: Boolean,
        peopleMoreAvailable: Boolean,
    ) {
        // Binding also recomputes stickyHeaderHeight, and then both header copies are refreshed to
        // match the current filter and sort state.
        bindCards(officialCards, peopleCards, buildChannelItems(channels))
        updateStickyHeaders()
        // The first page swaps the loading state for the list; later pages only stop the spinner.
        if (isFirstPage) {
            showContent()
        } else {
            hideRefreshing()
        }
        // The grid's load-more follows the official flag, and when it is true the next channel
        // load is requested right away.
        refreshListViewController.setLoadMoreEnabled(officialMoreAvailable)
        celebrityAdapter?.apply {
            setHasMore(peopleMoreAvailable)
        }
        // The official row is never given a load-more item.
        channelAdapter?.setHasMore(false)
        if (officialMoreAvailable) {
            presenter.loadChannels(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onPageAppended(items: MutableList<ChannelInfo>, isFirstPage: Boolean, loadMore: Boolean) {
        // The whole list is replaced and redrawn with a full notify, including the global-region
        // hint when the region has no channels.
        djsAdapter?.replaceItems(buildChannelItems(items))
        djsAdapter?.notifyDataSetChanged()
        refreshListViewController.setLoadMoreEnabled(loadMore)
        updateStickyHeaders()
        hideRefreshing()
        // A page that is not the first one sends the list back to position 0 without animation.
        if (isFirstPage.not()) {
            scrollToTop(false)
        }
        if (loadMore) {
            presenter.loadChannels(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onItemRemoved(items: MutableList<CardItem>, loadMore: Boolean) {
        // Only the celebrity row is updated here; the other adapters keep their items.
        celebrityAdapter?.replaceItems(items)
        celebrityAdapter?.apply {
            setHasMore(loadMore)
            notifyDataSetChanged()
        }
    }

    override fun onLoadingChanged(visible: Boolean) {
        // The official row and its padding view are shown or hidden together.
        headerBinding.officialHeader.root.visibility = if (visible) View.VISIBLE else View.GONE
        headerBinding.viewSectionOfficialPadding.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onVisibilityChanged(visible: Boolean) {
        headerBinding.celebritiesHeader.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun notifyAllAdapters() {
        djsAdapter?.notifyDataSetChanged()
        celebrityAdapter?.notifyDataSetChanged()
        channelAdapter?.notifyDataSetChanged()
    }

    override fun onClear() {
        // All adapters are emptied before the retry message is shown, which also resets
        // stickyHeaderHeight.
        resetAdapters()
        showErrorView()
    }

    override fun onRetry() {
        celebrityAdapter?.apply {
            showLoadMore()
            setHasMore(false)
            notifyDataSetChanged()
        }
    }

    /**
     * Always reports the touch as handled.
     */
    override fun handleTouch(event: MotionEvent): Boolean = true

    override fun onShuffleChanged(enabled: Boolean) {
        if (enabled) {
            // Enabling only turns off the grid's load-more; disabling shows the retry view.
            refreshListViewController.setLoadMoreEnabled(false)
        } else {
            showErrorView()
        }
    }

    /**
     * Stays false until initRecycler has built the condition.
     */
    override fun canScroll(appBarLayout: AppBarLayout?): Boolean = appBarScrollListener?.canScroll(appBarLayout) == true

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The layout controller is refreshed before the margins are applied again for the new
        // configuration.
        layoutController.refresh()
        applyHorizontalMargins()
    }

    private fun buildChannelItems(channels: MutableList<ChannelInfo>): MutableList<LanriVexItem> {
        val items = mutableListOf<LanriVexItem>()
        // An empty result outside the default region becomes a single ErrorMessage item that
        // points to the global view; an empty result in the default region yields an empty list.
        if (channels.isEmpty() && presenter.isDefaultRegion().not()) {
            items.add(ErrorMessage(getString(R.string.lanrivex_empty_result_to_see_global)))
        } else {
            items.addAll(channels)
        }
        return items
    }

    private fun bindCards(officialCards: List<CardItem>, peopleCards: List<CardItem>, channels: MutableList<LanriVexItem>) {
        channelAdapter?.replaceItems(officialCards)
        celebrityAdapter?.replaceItems(peopleCards)
        djsAdapter?.replaceItems(channels)
        notifyAllAdapters()
        updateStickyHeight()
    }

    private fun updateStickyHeight() {
        // Starts with one section offset and adds a second one when the official row is visible;
        // for example, with an offset of 16, a celebrity row of 200 and an official row of 150,
        // the height is 150+200+32=382, and with the official row hidden it is 200+16=216.
        var newHeight = resources.getDimensionPixelSize(AppR.dimen.lanrivex_djs_header_section_offset)
        val celebritiesHeight = if (headerBinding.celebritiesHeader.root.visibility == View.VISIBLE) {
            // Measures with an unspecified height so a row reports its full height even if it has
            // not been laid out; this reads visibility, so it must run after onLoadingChanged and
            // onVisibilityChanged.
            headerBinding.celebritiesHeader.root.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            headerBinding.celebritiesHeader.root.measuredHeight
        } else {
            0
        }
        val officialHeight = if (headerBinding.officialHeader.root.visibility == View.VISIBLE) {
            headerBinding.officialHeader.root.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            headerBinding.officialHeader.root.measuredHeight.also {
                newHeight += resources.getDimensionPixelSize(AppR.dimen.lanrivex_djs_header_section_offset)
            }
        } else {
            0
        }
        stickyHeaderHeight = officialHeight + celebritiesHeight + newHeight
    }

    private fun updateStickyHeaders() {
        updateFilterButtons(headerBinding.root)
        updateFilterButtons(viewBinding.layoutStickyHeaderSorting.root)
    }

    private fun updateFilterButtons(rootView: View) {
        val isDefaultRegion = presenter.isDefaultRegion()
        // The local and global buttons are selected as opposites, and the sort label reflects the
        // presenter's list type.
        rootView.findViewById<TextView>(AppR.id.button_filter_by_local)!!.isSelected = isDefaultRegion.not()
        rootView.findViewById<TextView>(AppR.id.button_filter_by_global)!!.isSelected = isDefaultRegion
        val isDefaultSorting = presenter.isDefaultListType()
        rootView.findViewById<TextView>(AppR.id.button_djs_sorting)!!.text = if (isDefaultSorting) {
            getString(R.string.lanrivex_sort_by_popularity)
        } else {
            getString(R.string.lanrivex_sort_by_recent_online)
        }
    }

    // The sticky sorting header stays hidden while the in-list header is still on screen.
    private fun updateStickyVisibility() {
        val firstVisible = (refreshListViewController.getRecyclerView().layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        val shouldShowSticky = firstVisible == 0 &&
            refreshListViewController.getRecyclerView().computeVerticalScrollOffset() >= stickyHeaderHeight
        // The sticky header is hidden only when item 0 is visible and the offset is below
        // stickyHeaderHeight; with a height of 382, an offset of 300 hides it, 400 shows it, and a
        // first visible position of 5 shows it.
        viewBinding.layoutStickyHeaderSorting.root.visibility = if (firstVisible == 0 && shouldShowSticky.not()) View.GONE else View.VISIBLE
    }

    private fun showSortingDialog() {
        // Listeners and night-mode colors are applied each time the dialog opens, so a theme
        // change since the last opening is picked up.
        sortingBinding.buttonSortByPopularity.setOnClickListener { v -> onSortByPopularityClick(v) }
        sortingBinding.buttonSortByRecentOnline.setOnClickListener { v -> onSortByRecentClick(v) }
        sortingBinding.buttonCancel.setOnClickListener { v -> onSortingDialogClick(v) }
        // The presenter's default list type maps to popularity, and anything else maps to recent.
        val sortType = if (presenter.isDefaultListType()) SortType.SORT_BY_POPULARITY else SortType.SORT_BY_RECENT
        updateSortCheckmarks(sortType, sortingBinding.buttonSortByPopularity, sortingBinding.buttonSortByRecentOnline)
        sortingBinding.root.setBackgroundResource(
            if (DarkModeHelper.isNightMode()) R.color.brivalor_gray95 else R.color.brivalor_white,
        )
        sortingBinding.buttonSortByPopularity.setTextColor(
            ColorHelper.parseColorResource(
                if (DarkModeHelper.isNightMode()) R.color.brivalor_white else R.color.brivalor_gray90,
            ),
        )
        sortingBinding.buttonSortByRecentOnline.setTextColor(
            ColorHelper.parseColorResource(
                if (DarkModeHelper.isNightMode()) R.color.brivalor_white else R.color.brivalor_gray90,
            ),
        )
        sortingBinding.buttonCancel.setTextColor(
            ColorHelper.parseColorResource(
                if (DarkModeHelper.isNightMode()) R.color.brivalor_white else R.color.brivalor_gray90,
            ),
        )
        sortingBinding.separatorLinePopularity.setBackgroundResource(
            if (DarkModeHelper.isNightMode()) R.color.brivalor_gray80 else R.color.brivalor_gray10,
        )
        sortingBinding.separatorLineRecent.setBackgroundResource(
            if (DarkModeHelper.isNightMode()) R.color.brivalor_gray80 else R.color.brivalor_gray10,
        )
        // The dialog is queued under an id that all three button handlers use to remove it.
        KKApp.dialogQueue.addDialog(
            DialogBuilder.AlertBuilder(R.id.notification_select_djs_sorting)
                .setCustomView(sortingBinding.root)
                .build(),
        )
    }

    private fun updateSortCheckmarks(
        sortType: Int,
        sortByPopularityButton: TextView,
        sortByRecentOnlineButton: TextView,
    ) {
        // The check icon goes at the end position of the chosen option, and the other option's
        // compound drawables are cleared.
        val checkDrawable = VectorDrawableCompat.create(resources, AppR.drawable.ic_check_32_blue, null)
        if (sortType == SortType.SORT_BY_RECENT) {
            sortByPopularityButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            sortByRecentOnlineButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkDrawable, null)
        } else {
            sortByPopularityButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, checkDrawable, null)
            sortByRecentOnlineButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    private fun setRefreshing() {
        refreshListViewController.setRefreshing(true)
    }

    private fun hideRefreshing() {
        refreshListViewController.setRefreshing(false)
    }

    private fun showErrorView() {
        // Stops the spinner and hides the loading icon and the list so that only the retry message
        // remains.
        refreshListViewController.setRefreshing(false)
        viewBinding.imageLoadingIcon.visibility = View.GONE
        refreshListViewController.getRecyclerView()?.visibility = View.GONE
        errorRetryViewController.show()
    }

    private fun onSortByPopularityClick(view: View) {
        selectSort(SortType.SORT_BY_POPULARITY, sortingBinding.buttonSortByPopularity, sortingBinding.buttonSortByRecentOnline)
        KKApp.dialogQueue.removeDialog(R.id.notification_select_djs_sorting)
    }

    private fun onSortByRecentClick(view: View) {
        selectSort(SortType.SORT_BY_RECENT, sortingBinding.buttonSortByPopularity, sortingBinding.buttonSortByRecentOnline)
        KKApp.dialogQueue.removeDialog(R.id.notification_select_djs_sorting)
    }

    private fun onSortingDialogClick(view: View) {
        KKApp.dialogQueue.removeDialog(R.id.notification_select_djs_sorting)
    }

    private fun loadData() {
        // Every full load in this fragment goes through loadMoreChannels.
        presenter.loadMoreChannels(viewLifecycleOwner.lifecycleScope)
    }

    private fun showContent() {
        refreshListViewController.setRefreshing(false)
        viewBinding.imageLoadingIcon.visibility = View.GONE
        refreshListViewController.getRecyclerView()?.visibility = View.VISIBLE
        // The sticky header is recomputed once the list becomes visible, because showError had
        // hidden it.
        updateStickyVisibility()
    }

    private fun showError() {
        refreshListViewController.setRefreshing(true)
        viewBinding.imageLoadingIcon.visibility = View.VISIBLE
        refreshListViewController.getRecyclerView()?.visibility = View.GONE
        errorRetryViewController.hide()
        viewBinding.layoutStickyHeaderSorting.root.visibility = View.GONE
    }

    private fun selectSort(sortType: Int, sortByPopularityButton: TextView, sortByRecentOnlineButton: TextView) {
        // The checkmarks update at once, but the presenter is called only when the choice differs
        // from its current type; choosing the active sort sends no request.
        updateSortCheckmarks(sortType, sortByPopularityButton, sortByRecentOnlineButton)
        val isDefaultSorting = presenter.isDefaultListType()
        if (sortType == SortType.SORT_BY_POPULARITY && isDefaultSorting.not()) {
            setRefreshing()
            presenter.switchToListLayout(viewLifecycleOwner.lifecycleScope)
        } else if (sortType == SortType.SORT_BY_RECENT && isDefaultSorting) {
            setRefreshing()
            presenter.switchToGridLayout(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun resetAdapters() {
        // stickyHeaderHeight is recomputed after clearing, from whatever header rows are visible
        // at that point.
        channelAdapter?.clearItems()
        celebrityAdapter?.clearItems()
        djsAdapter?.clearItems()
        notifyAllAdapters()
        updateStickyHeight()
    }

    private fun notifyParentLocal(showScrollTop: Boolean) {
        (parentFragment as LanriVexFragment).updateScrollTopVisibility(1, showScrollTop)
    }

    /**
     * Integer codes compared by updateSortCheckmarks and selectSort; popularity corresponds to the
     * presenter's default list type.
     */
    object SortType {
        const val SORT_BY_POPULARITY = 0
        const val SORT_BY_RECENT = 1
    }
}
