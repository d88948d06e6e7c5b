/*
 * Shows one featured podcast collection as a grid of cards. The factory stores a featured id and
 * optional criteria in the fragment arguments. onCreate attaches the presenter and builds an
 * adapter that outlives the views, and onViewCreated builds the views and requests a load only
 * while that adapter is empty. onVisibleEntity then sets the toolbar title, appends items in a
 * display mode picked from the entity type, and hides the loading icon. On a configuration change
 * the view tree is re-inflated in place and the first visible position is restored.
 */
package com.brivalor.discover.v5.podcast.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.behavior.BehaviorCriteria
import app.callbacks.SongProgressListener
import app.card.PodcastFeaturedInfo
import app.views.VisibleCallback
import com.google.android.material.appbar.AppBarLayout
import com.brivalor.PresenterFactory
import com.brivalor.discover.v5.podcast.adapter.MixedPodcastAdapter
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.customUI.behavior.AppBarLayoutScrollBehavior
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.DimensionUtils
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.util.WindowSizeHelper
import com.brivalor.ui.viewcontroller.RetryMessageController
import com.tortenia.brivalor.android.R

class PodcastFeaturedFragment : BaseFragment(), SongProgressListener, VisibleCallback,
    AppBarLayoutScrollBehavior.ScrollCondition {

    /**
     * Built when the fragment is constructed, but it only holds this fragment as its view between
     * attachPresenter in onCreate and clearFeaturedView in onDestroy.
     */
    private val presenter = PresenterFactory.createPodcastListPresenter()
    private lateinit var refreshListViewController: RefreshListViewController
    private lateinit var errorRetryViewController: RetryMessageController
    private lateinit var toolbarController: ToolbarBuilder
    private lateinit var themeFactory: ThemeDecorator
    /**
     * Created in onCreate, so the items it holds survive view destruction and rebuildLayout, and
     * reloading is skipped while it has data.
     */
    private lateinit var adapter: MixedPodcastAdapter
    private var loadingIcon: View? = null
    private var scrollCallback: AppBarLayoutScrollBehavior.ScrollCondition? = null
    /**
     * Kept in a field so a toolbar rebuilt after a configuration change still shows the last
     * received name.
     */
    private var title = ""

    companion object {

        private const val ARG_FEATURED_ID = "featured_id"
        private const val ARG_CRITERIA5 = "criteria_ub"

        /**
         * Values go into arguments rather than fields, so loadData and onSongProgress can still
         * read them after the system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(featuredId: String, criteria: BehaviorCriteria?): PodcastFeaturedFragment {

            return PodcastFeaturedFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_FEATURED_ID, featuredId)
                    putSerializable(ARG_CRITERIA5, criteria)
                }
            }
        }
    }

    /**
     * Reads the recycler view from refreshListViewController, so it must run after
     * initRecyclerView; initViews keeps that order through initToolbar.
     */
    private fun setupAppBarBehavior(parent: View) {
        val appBarLayout = parent.findViewById<View>(R.id.appbar) as AppBarLayout
        val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = AppBarLayoutScrollBehavior(
            appBarLayout,
            refreshListViewController.getRecyclerView()
        )
        behavior.setDragCallback(NoDragCallback())
        params.behavior = behavior
    }

    private fun initErrorRetryView(parent: View) {
        errorRetryViewController = RetryMessageController(
            parent.findViewById(R.id.layout_message_control),
            object :
                RetryMessageController.RetryListener {
                override fun onClose() {}

                // Shows the loading icon and loads the same featured id again.
                override fun onRetry() {
                    onShow()
                    loadData()
                }
            }, R.layout.layout_empty_retry_3more
        )
    }

    private fun initLoadingIcon(parent: View) {
        loadingIcon = parent.findViewById(R.id.image_loading_icon)
    }

    private fun attachPresenter() {
        presenter.setFeaturedView(this)
    }

    private fun initRecyclerView(parent: View) {
        // Falls back to the phone layout when no context is attached.
        val isTablet = context?.resources?.getBoolean(R.bool.isTablet) ?: false
        val spanCount: Int
        // For example, a 1200 px window, 40dp equal to 80 px, and a 300 px card give (1200 - 160)
        // / 300 = 3 columns, because integer division drops the remainder.
        if (isTablet) {
            // As many channel cards as fit in the screen width minus 40dp on each side
            spanCount = (WindowSizeHelper.maxWidth - DimensionUtils.dpToPxInt(40) * 2) / requireContext().resources.getDimensionPixelSize(
                R.dimen.podcast_channel_card_width)
        } else {
            spanCount = 2
        }
        // Refresh is disabled here, and the manager must be a GridLayoutManager because the next
        // line casts to it.
        refreshListViewController = RefreshListViewController(parent.findViewById<View>(R.id.view_recycler) as RecyclerView)
            .setGridLayoutManager(context, spanCount, StaggeredGridLayoutManager.VERTICAL)
            .setRefreshEnabled(false)
            .setAdapter(adapter)
        applySpanSizeLookup((refreshListViewController.getRecyclerView()?.layoutManager as GridLayoutManager))
    }

    private fun initToolbar(parent: View) {
        toolbarController = initToolbar(parent.findViewById<Toolbar>(R.id.toolbar))
            .setTitle(title)
            .setBackClickListener(View.OnClickListener {
                activity?.supportFragmentManager?.popBackStack()
            })
            .setCallback(themeFactory)
        setupAppBarBehavior(parent)
    }

    private fun initViews(parent: View) {
        initLoadingIcon(parent)
        initRecyclerView(parent)
        initErrorRetryView(parent)
        initToolbar(parent)
    }

    /**
     * Captures the first visible position, inflates a fresh layout through onCreateView, and
     * reruns initViews, which replaces the controllers and reattaches the kept adapter. It then
     * scrolls the new recycler view back to that position.
     */
    private fun rebuildLayout(parent: ViewGroup) {
        val layoutManager = refreshListViewController.getRecyclerView()?.layoutManager as GridLayoutManager
        val firstPositionVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        // The adapter outlives the view, so it is detached from the old RecyclerView first.
        refreshListViewController.setAdapter(null)
        val targetView = parent
        // The old children are dropped so the newly inflated layout is the only content of the
        // fragment's root.
        targetView.removeAllViewsInLayout()
        val inflater: LayoutInflater = requireActivity().layoutInflater
        val v: View = onCreateView(inflater, targetView, null)
        targetView.addView(v)
        initViews(v)
        refreshListViewController.getRecyclerView()?.scrollToPosition(firstPositionVisiblePosition)
        applySpanSizeLookup(layoutManager)
    }

    private fun loadData() {
        // The retry message is hidden first so it does not remain over the list while the new
        // request runs.
        errorRetryViewController.hide()
        val featuredId = arguments?.getString(ARG_FEATURED_ID) ?: ""
        presenter.loadFeature(featuredId)
        onShow()
    }

    /**
     * With spanCount 3, each type 0 or 1 item takes one column, so three fit in a row. Every other
     * view type takes the whole row, for example as a header.
     */
    private fun applySpanSizeLookup(lm: GridLayoutManager) {
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = adapter.getItemViewType(position)
                // View types 0 and 1 take a single span, all others fill the row
                return when (viewType) {
                    0,
                    1 -> 1
                    else -> lm.spanCount
                }
            }
        }
    }

    /**
     * A null name keeps the previous title, and items are appended, not replaced. A type other
     * than "channel" or "episode" appends nothing, but the list is still refreshed and the loading
     * icon is still hidden.
     */
    override fun onVisibleEntity(podcastFeaturedInfo: PodcastFeaturedInfo) {
        val featuredInfoName = podcastFeaturedInfo.name
        if (featuredInfoName != null) {
            title = featuredInfoName
            toolbarController.toolbar.title = title
        }
        val items = podcastFeaturedInfo.items
        if (items != null) {
            when (podcastFeaturedInfo.type) {
                "channel" -> adapter.setDisplayModeAndAppend(0, items)
                "episode" -> adapter.setDisplayModeAndAppend(1, items)
            }
        }
        adapter.notifyDataSetChanged()
        onHide()
    }

    override fun canScroll(layout: AppBarLayout?): Boolean {
        // Delegates to scrollCallback when one is set; otherwise the app bar behavior is told not
        // to scroll.
        return if (scrollCallback != null) {
            scrollCallback!!.canScroll(layout)
        } else {
            false
        }
    }

    override fun onShow() {
        loadingIcon?.visibility = View.VISIBLE
    }

    override fun onHide() {
        loadingIcon?.visibility = View.GONE
    }

    override fun onSongProgress(type: String, id: String, action: String, playListIndex: Int, source: String?) {
        // Nothing happens when the fragment is detached, and types other than "channel" and
        // "episode" are ignored.
        activity?.let {
            val fragmentManager = it.supportFragmentManager
            // The same criteria received by this screen are passed on to the channel or episode
            // screen it opens.
            val criteria: BehaviorCriteria? = arguments?.getSerializable(ARG_CRITERIA5) as BehaviorCriteria?
            when (type) {
                "channel" -> FragmentSwitcher.replaceFragment(fragmentManager, PodcastChannelFragment.newInstance(id, criteria))
                "episode" -> FragmentSwitcher.replaceFragment(fragmentManager, PodcastEpisodeFragment.newInstance(id, criteria))
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the views inside the existing root instead of letting the activity recreate the
        // fragment, so the loaded adapter data is kept.
        rebuildLayout(view as ViewGroup)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        attachPresenter()
        themeFactory = ThemeDecorator(activity)
        // Starts empty, and onViewCreated triggers the first load because of that.
        adapter = MixedPodcastAdapter(mutableListOf(), this)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_podcast_featured, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.clearFeaturedView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the recycler view being destroyed, while the fragment keeps
        // the adapter for the next view.
        refreshListViewController.setAdapter(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // When the view is recreated, for example on returning from the back stack, existing items
        // are shown again without a new request.
        if (adapter.getDataCount() == 0) {
            loadData()
        }
    }

    override fun onPositionChanged(position: Int) {
        // Any position change reported through the song progress listener brings up the retry
        // message.
        errorRetryViewController.show()
    }

    /**
     * Stops the app bar from being dragged by touching it directly, so it moves only through the
     * behavior set in setupAppBarBehavior.
     */
    class NoDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return false
        }

    }
}
