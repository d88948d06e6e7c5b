/*
 * Shows a podcast card list as one tab page inside a parent DiscoverFragment, filling it from
 * PodcastViewModel flows. onViewCreated builds the list, retry view and loading icon, starts
 * collecting the view model's podcasts, loading and empty flows, then registers the view model
 * listener. onResume takes the tab from the parent's presenter and may trigger a fetch. The scroll
 * listener and setRefreshing share scrollPending, which decides whether scrolling changes the
 * parent's FAB visibility. Card clicks come back through SongEventListener callbacks, which log an
 * event and run a ProtocolAction built from the tab that onResume assigned.
 */
package com.brivalor.discover.v5.podcast.fragment

import android.content.res.Configuration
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.behavior.BehaviorCriteria
import app.callbacks.SongEventListener
import app.card.Album
import app.discover.ProtocolAction
import com.google.android.material.appbar.AppBarLayout
import com.brivalor.discover.DiscoverFragment
import com.brivalor.discover.DiscoverScrollListener
import com.brivalor.discover.model.page.DiscoverTab
import com.brivalor.discover.v5.podcast.adapter.PodcastCardListAdapter
import com.brivalor.discover.v5.podcast.fragment.viewmodel.PodcastViewModel
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.service.BRIVALORService
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.behavior.DiscoverEventLogger
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.customUI.behavior.AppBarLayoutScrollBehavior
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.DimensionUtils
import com.brivalor.ui.util.WindowSizeHelper
import com.brivalor.ui.viewcontroller.EmptyViewController
import com.brivalor.ui.viewcontroller.RetryMessageController
import com.tortenia.brivalor.android.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the parent's scroll target, the app bar scroll condition and the click listener handed
 * to its own adapter.
 */
class PodcastFragment : BaseFragment(),
    DiscoverScrollListener,
    AppBarLayoutScrollBehavior.ScrollCondition, SongEventListener {

    companion object {
        /**
         * Bundle key whose int value onCreate stores in tabIndex.
         */
        const val ARG_KEY_INDEX = "0"
    }

    private val viewModel: PodcastViewModel by viewModel()

    private lateinit var adapter: PodcastCardListAdapter
    private lateinit var emptyViewController: EmptyViewController
    private var scrollBehavior: AppBarLayoutScrollBehavior.ScrollCondition? = null
    private lateinit var refreshListViewController: RefreshListViewController
    private lateinit var errorRetryViewController: RetryMessageController
    private var loadingIcon: ImageView? = null
    /**
     * Stays -1 until onCreate reads the argument; it is used both to fetch the tab from the
     * presenter and to target the parent's FAB.
     */
    private var tabIndex = -1
    /**
     * Lets the adapter be created once per fragment instance, so a recreated view reattaches the
     * same adapter with the cards already appended.
     */
    private var firstLoad = true
    /**
     * Set while setRefreshing drives a programmatic scroll to the top; while set, scroll events do
     * not touch the FAB.
     */
    private var scrollPending = false
    private lateinit var tab: DiscoverTab

    private fun initRecycler(view: View) {
        if (firstLoad) {
            firstLoad = false
            adapter = PodcastCardListAdapter(arrayListOf(), this).apply {
                // The root view is passed only for layout params; attachToRoot is false, so the
                // footer is not added to it.
                setFooterView(LayoutInflater.from(this@PodcastFragment.context).inflate(R.layout.item_mih_footer, view as ViewGroup, false))
            }
        }

        (parentFragment as DiscoverFragment).let { parentFragment ->
            refreshListViewController = RefreshListViewController(
                view.findViewById<SwipeRefreshLayout>(R.id.layout_swipe_refresh),
                R.id.view_recycler
            ).setRefreshEnabled(false)
                .setAppBarLayout(parentFragment.binding?.appBar)
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Example: if WindowSizeHelper.maxHeight is 2000, the FAB is enabled only
                        // when scrolling up with more than 4000 px scrolled; any downward scroll
                        // disables it.
                        val scrollOffset = recyclerView.computeVerticalScrollOffset()
                        if (!scrollPending) {
                            syncParentScrolling(dy < 0 && scrollOffset > WindowSizeHelper.maxHeight * 2)
                        } else if (dy >= 0) { // dy < 0 可能是因為layout而產生的異動, 需要等到使用者重新滑動列表才消化pending動作
                            // A forward or zero scroll ends the programmatic scroll phase, so
                            // later events update the FAB again.
                            scrollPending = false
                        }
                    }
                })
                .setOnRefreshStateListener { if (it) scrollPending = false }
                .setAdapter(adapter)

            refreshListViewController.getRecyclerView().also { recyclerView ->
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
                // Ties the app bar scroll condition to this recycler view, so it is rebuilt
                // whenever the view is recreated.
                scrollBehavior = AppBarLayoutScrollBehavior.RecyclerViewScrollCondition(recyclerView)
            }

            // Paging is off; all cards arrive through the view model's podcasts flow.
            refreshListViewController.setLoadMoreEnabled(false)

            // Shares layout_message_control with the retry controller, which is why showLoading
            // hides both.
            emptyViewController = EmptyViewController(view.findViewById<ViewGroup>(R.id.layout_message_control), getString(com.brivalor.service.R.string.discover_end_text))
        }
    }

    private fun observeData() {
        // Each emission is appended to the cards already in the adapter rather than replacing
        // them.
        viewModel.podcasts.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) { podcastList: List<Album> ->
            adapter.appendCardInfos(podcastList.toMutableList())
            // Checked after the append, so the empty view appears only when both the adapter and
            // the emission had no cards.
            if (adapter.dataCount == 0) {
                emptyViewController.show()
            }
            // A full refresh is used because appendCardInfos does not notify by itself here.
            adapter.notifyDataSetChanged()
        }

        viewModel.loading.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) { loading: Boolean ->
            if (loading) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // The retry view needs both the empty flag and an empty adapter, so cards already on
        // screen are kept over an error.
        viewModel.empty.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) { empty: Boolean ->
            if (empty && adapter.dataCount == 0) {
                errorRetryViewController.show()
                (parentFragment as? DiscoverFragment)?.let { parentFragment ->
                    if (parentFragment.isCurrentFragment(this@PodcastFragment)) {
                        // Expanding the app bar and queuing the connection-lost dialog happen only
                        // for the page the parent reports as current, so background tabs stay
                        // quiet.
                        parentFragment.expandAppBar()
                        KKApp.dialogQueue.addDialog(DialogFactory.createNetworkConnectionLostDialog(null))
                    }
                }
            }
        }
    }

    private fun showLoading() {
        errorRetryViewController.hide()
        emptyViewController.hide()
        refreshListViewController.setRefreshing(true)

        // The centred icon shows only for a first load; with cards present the swipe refresh
        // spinner is the only indicator.
        if (adapter.dataCount == 0) {
            loadingIcon?.visibility = View.VISIBLE
        }
    }

    private fun hideLoading() {
        refreshListViewController.setRefreshing(false)
        loadingIcon?.visibility = View.GONE
    }

    private fun initErrorRetry(view: View) {
        errorRetryViewController = RetryMessageController(
            view.findViewById<ViewGroup>(R.id.layout_message_control),
            object : RetryMessageController.RetryListener {
                override fun onRetry() {
                    // Results come back through the loading, podcasts and empty collectors, not
                    // through this callback.
                    viewModel.fetchPodcast()
                }

                override fun onClose() {
                }
            },
            R.layout.layout_empty_retry_3more
        )
    }

    private fun initLoadingIcon(view: View) {
        loadingIcon = view.findViewById(R.id.image_loading_icon)
        loadingIcon?.let { loading ->
            if (!shouldPadLoadingIcon()) return

            // If 48 dp converts to 96 px, extraHeight is 48 px; it is added to both the height and
            // the top padding, so the image area keeps its size and moves down by 48 px.
            val extraHeight = DimensionUtils.dpToPxInt(48) / 2
            loading.layoutParams.let { layoutParams ->
                layoutParams.height += extraHeight
                // Assigning the params back makes the view request a new layout with the larger
                // height.
                loading.layoutParams = layoutParams
                loading.setPadding(
                    0,
                    extraHeight,
                    0,
                    0
                )
            }
        }
    }

    /**
     * Forwards the decision to the parent for this tab's index only.
     */
    private fun syncParentScrolling(enable: Boolean) {
        (parentFragment as DiscoverFragment).setFabVisibleFor(tabIndex, enable)
    }

    private fun keepScrollPositionOnLayout() {
        refreshListViewController.getRecyclerView().let { recyclerView ->
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on its first call, so it runs once per
                    // configuration change.
                    refreshListViewController.getRecyclerView().viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // Skips the work if the fragment was detached before the layout pass.
                    if (context == null) return

                    val layoutManager = refreshListViewController.getRecyclerView().layoutManager as LinearLayoutManager
                    val topPosition = layoutManager.findFirstVisibleItemPosition()
                    // The first visible view's y is negative when it is partly scrolled off, and 0
                    // is used if that view is not laid out.
                    val offset = layoutManager.findViewByPosition(topPosition)?.y?.toInt() ?: 0

                    adapter.clearPositionCache()
                    // Resetting the adapter rebinds every item for the new configuration; the next
                    // line puts the same card back at the same offset.
                    refreshListViewController.setAdapter(adapter)
                    layoutManager.scrollToPositionWithOffset(topPosition, offset)
                }
            })
        }
    }

    private fun shouldPadLoadingIcon(): Boolean {
        // A null player counts as playerType 0, so padding then depends only on the ads setting.
        return (BRIVALORService.player?.playerType ?: 0) != 0 || !PreferenceManager2.getUserScopedStoreN().isAdsEnabled()
    }
    /* props */

    override fun getDefaultScreenName(): String {
        // The same fixed screen name is reported by both screen name getters.
        return "Discover"
    }

    override fun getCurrentScreenName(): String {
        return "Discover"
    }

    /**
     * Always reports the touch event as consumed.
     */
    override fun consumeTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    /**
     * Always lets the app bar scroll along with this page.
     */
    override fun canScroll(appBarLayout: AppBarLayout?): Boolean {
        return true
    }

    override fun getCurrentPage(): Int {
        return 0
    }

    override fun setCurrentPage(position: Int) {
    }

    override fun reload() {
    }

    override fun setRefreshing(refresh: Boolean) {
        // Guards against calls from the parent while this page has no view or no activity.
        if (view == null || activity == null) return

        if (!refresh) {
            // Clearing the refresh state jumps straight to the top without animation.
            refreshListViewController.getRecyclerView().scrollToPosition(0)
            return
        }

        refreshListViewController.getRecyclerView()
            .let { recyclerView ->
                if (adapter.itemCount != 0 && recyclerView.computeVerticalScrollOffset() != 0) {
                    // Jumping to position 5 first keeps the smooth scroll to 0 short however deep
                    // the list was scrolled.
                    refreshListViewController.getRecyclerView().scrollToPosition(5)
                    refreshListViewController.getRecyclerView().smoothScrollToPosition(0)
                    // Prevents the upward scroll events of this animation from re-enabling the
                    // FAB.
                    scrollPending = true
                }
            }
    }

    /* overrides */

    override fun onSongPlayed(
        type: String,
        id: String,
        action: String,
        pos: Int,
        category_id: String?,
        category_type: String?,
        feature_id: String?
    ) {
        // Each branch sets the content type; a type with no branch leaves the criteria with only
        // the tab name, and the action still runs.
        var contentIdType: String
        var contentId: String?

        val criteria = BehaviorCriteria().setTabName(tab.typeKey)

        when (type) {
            "channel" -> {
                contentIdType = "feature-channel"
                contentId = category_id

                // The click is logged with category_id before the recently-played case swaps the
                // content id.
                DiscoverEventLogger.PodcastEventLogger.logPodcastClick("Discover", tab.tabType, id, pos, category_id, category_type)
                // For recently played cards, the content id becomes the clicked item's id instead
                // of the category id.
                if (category_id == "recently_played") {
                    contentIdType = "recently-played"
                    contentId = id
                }
                criteria.setContentTypeAndId(contentIdType, contentId)
            }
            "category" -> {
                contentIdType = "category"
                DiscoverEventLogger.PodcastEventLogger.logChannelTypeClick(tab.tabType, id)
                criteria.setContentTypeAndId(contentIdType, id)
            }
            "newest_episode" -> {
                // Unlike the episode branch, the log uses feature_id in place of category_id.
                DiscoverEventLogger.PodcastEventLogger.logEpisodeClick("Discover", tab.tabType, id, pos, feature_id, category_type)
                contentIdType = "latest-following"
                criteria.setContentTypeAndId(contentIdType, id)
            }
            "episode" -> {
                DiscoverEventLogger.PodcastEventLogger.logEpisodeClick("Discover", tab.tabType, id, pos, category_id, category_type)
                contentIdType = "feature-episode"
                contentId = category_id
                criteria.setContentTypeAndId(contentIdType, contentId)
            }
            "chart" -> {
                DiscoverEventLogger.PodcastEventLogger.logPodcastClick("Discover", tab.tabType, id, pos, category_id, category_type)
                contentIdType = "daily-chart-channel"
                criteria.setContentTypeAndId(contentIdType, id)
            }
            "past_featured" -> {
                DiscoverEventLogger.PodcastEventLogger.logTopicClick("Discover", tab.tabType, id, pos)
                contentIdType = "feature-topics"
                criteria.setContentTypeAndId(contentIdType, id)
            }
            "article" -> {
                DiscoverEventLogger.PodcastEventLogger.logArticleClick(tab.tabType, id, pos)
                contentIdType = "article"

                criteria.setContentTypeAndId(contentIdType, id)
            }
        }

        // requireActivity would throw once the fragment is detached, so the action is skipped
        // then.
        if (isAdded) {
            // The action string becomes the page token; the criteria carry the tab name and the
            // content type and id chosen above.
            ProtocolAction.create(requireActivity())
                .setCallback(criteria)
                .setPageToken(action)
                .execute()
        }
    }

    /**
     * Logs a channel type click for the category, then opens recType as the page token with
     * cardAction as the category id.
     */
    override fun onSongRated(recType: String?, cardAction: String?, position: Int, category: String) {
        if (isAdded) {
            DiscoverEventLogger.PodcastEventLogger.logChannelTypeClick(tab.tabType, category)

            ProtocolAction.create(requireActivity())
                .setCallback(BehaviorCriteria().setTabName(tab.typeKey))
                .setPageToken(recType)
                .setCategoryId(cardAction)
                .execute()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Registers a one-shot layout listener, so the scroll position is restored after the new
        // configuration is laid out.
        keepScrollPositionOnLayout()
    }

    /* lifecycle */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Bundle.getInt returns 0 when the key is missing, so a missing argument selects index
            // 0, not -1.
            tabIndex = it.getInt(ARG_KEY_INDEX)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mih_podcast, container, false)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Uses the base fragment's default animation, ignoring the transit and nextAnim passed in.
        return createDefaultAnimation(0, enter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before observeData, because the collectors use the adapter, the list controller
        // and the empty view.
        initRecycler(view)
        // Also must precede observeData, since the empty collector shows this controller.
        initErrorRetry(view)
        initLoadingIcon(view)
        observeData()

        // Called after the collectors start, so anything it leads the view model to emit reaches
        // this view.
        viewModel.registerListener()
    }

    override fun onResume() {
        super.onResume()

        (parentFragment as DiscoverFragment).presenter.also { presenter ->
            presenter.getTab(tabIndex)?.also {
                // tab keeps its previous value if the presenter has no tab at this index.
                tab = it
            }

            // A fetch starts only while the presenter reports loading, and then only if the view
            // model reports podcasts or the adapter is still empty.
            if (presenter.isLoading() && (viewModel.hasPodcasts() || adapter.dataCount == 0)) {
                viewModel.fetchPodcast()
            }
        }

    }
}
