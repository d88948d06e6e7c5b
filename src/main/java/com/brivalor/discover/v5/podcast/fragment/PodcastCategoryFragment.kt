/*
 * Shows the podcast channels of one category in a grid, loading them through a presenter and
 * paging in more as the list scrolls. onCreate attaches the presenter and builds the adapter,
 * which outlives the view; onViewCreated wires the loading icon, grid, retry message and toolbar,
 * then loads only when the adapter is empty. Results arrive through onMetadataReceived and
 * onProgressUpdated. The adapter's load-more calls onLoadMore, and a card tap arrives as
 * onSongProgress, which opens that channel. A configuration change re-inflates the layout in place
 * and restores the scroll position.
 */
package com.brivalor.discover.v5.podcast.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.content.res.Configuration
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.behavior.BehaviorCriteria
import app.callbacks.SongProgressListener
import app.card.PodcastChannelInfo
import app.views.PlaybackCallback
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

class PodcastCategoryFragment: BaseFragment(), PlaybackCallback, AppBarLayoutScrollBehavior.ScrollCondition, RefreshListViewController.RefreshListener, SongProgressListener {
	private lateinit var errorRetryViewController: RetryMessageController
	private var appBarDragListener: AppBarLayoutScrollBehavior.ScrollCondition ? = null
	private val presenter = PresenterFactory.createPodcastListPresenter()
	private var loadingIconView: View ? = null
	private lateinit var themeFactory: ThemeDecorator
	private lateinit var refreshListViewController: RefreshListViewController
	private lateinit var adapter: MixedPodcastAdapter
	private lateinit var toolbarController: ToolbarBuilder
	private var title = ""

	/**
	 * Installed on the app bar so the user cannot drag it by hand; it moves only through the
	 * scroll behavior.
	 */
	class DisableDragCallback: AppBarLayout.Behavior.DragCallback() {
		override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
	}

	/**
	 * Needs refreshListViewController to exist already, because the behavior is bound to its
	 * recycler view; setupViews therefore runs setupRecyclerView before setupToolbar.
	 */
	private fun setupAppBar(view: View) {
		view.findViewById<AppBarLayout>(R.id.appbar).let {
			(it.layoutParams as CoordinatorLayout.LayoutParams).let { layoutParams ->
				layoutParams.behavior = (AppBarLayoutScrollBehavior(it, refreshListViewController.recyclerView)).also {
					it.setDragCallback(DisableDragCallback())
				}
			}
		}
	}

	private fun setupErrorRetry(view: View) {
		// Retry reshows the loading icon and requests the category again; closing the message does
		// nothing.
		errorRetryViewController = RetryMessageController(view.findViewById(R.id.layout_message_control), object: RetryMessageController.RetryListener {
			override fun onRetry() {
				onStart2()
				loadCategory()
			}

			override fun onClose() {

			}
		}, R.layout.layout_empty_retry_3more)
	}

	private fun findLoadingIcon(view: View) {
		loadingIconView = view.findViewById(R.id.image_loading_icon)
	}

	/**
	 * Attach the presenter to view.
	 */
	private fun attachPresenter() {
		presenter.setCategoryView(this)
	}

	private fun setupRecyclerView(view: View) {
		// Phones use two columns. Tablets fit as many card widths as the window allows after 40 dp
		// of margin on each side: a 1600 px window at 2x density with 300 px cards gives (1600 -
		// 160) / 300 = 4 after integer division.
		var spanCount = 2

		if (context?.resources?.getBoolean(R.bool.isTablet) == true) {
			spanCount = (WindowSizeHelper.maxWidth - 2 * DimensionUtils.dpToPxInt(40)) / requireContext().resources.getDimensionPixelSize(R.dimen.podcast_channel_card_width)
		}

		// The adapter from onCreate is reattached each time the view is built; pull-to-refresh is
		// off and load-more callbacks come to this fragment.
		refreshListViewController = RefreshListViewController(view.findViewById(R.id.view_recycler)).setGridLayoutManager(context, spanCount, LinearLayout.VERTICAL).setRefreshEnabled(false).setRefreshListener(this).setAdapter(adapter)

		setupSpanSizeLookup(refreshListViewController.recyclerView?.layoutManager as GridLayoutManager)
	}

	private fun setupToolbar(view: View) {
		toolbarController = initToolbar(view.findViewById(R.id.toolbar)).setTitle(title).setBackClickListener(View.OnClickListener {
			activity?.supportFragmentManager?.popBackStack()
		}).setCallback(themeFactory)
		setupAppBar(view)
	}

	private fun setupViews(view: View) {
		findLoadingIcon(view)
		setupRecyclerView(view)
		setupErrorRetry(view)
		setupToolbar(view)
	}

	/**
	 * Rebuilds the views after a configuration change without recreating the fragment, keeping the
	 * adapter and its data.
	 */
	private fun rebuildLayout(container: ViewGroup) {
		val lm = refreshListViewController.recyclerView?.layoutManager as GridLayoutManager
		// Read before the old views are removed, so the same item can be scrolled back into view
		// afterwards.
		val lastPosition = lm.findFirstVisibleItemPosition()

		// Detaches the adapter from the old recycler view before setupViews attaches it to the new
		// one.
		refreshListViewController.setAdapter(null)
		container.removeAllViewsInLayout()
		// A fresh inflate picks up resources for the new configuration, such as the tablet flag
		// and card width used for the span count.
		val root = onCreateView(requireActivity().layoutInflater, container, null).also {
			container.addView(it)
		}
		setupViews(root)

		refreshListViewController.recyclerView?.scrollToPosition(lastPosition)
		setupSpanSizeLookup(lm)
	}

	/**
	 * Load the content under this category.
	 */
	private fun loadCategory() {
		// Hiding the retry message first lets a retry start from a clean screen; true here and
		// false from onLoadMore is the only difference between the first request and later ones,
		// and a missing category id sends an empty string.
		errorRetryViewController.hide()
		presenter.loadCategory(true, arguments?.getString(ARG_CATEGORY_ID) ?: "")
		onStart2()
	}

	/**
	 * Items of view type 0 and 1 take a single span; every other item fills the whole row.
	 */
	private fun setupSpanSizeLookup(lm: GridLayoutManager) {
		lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
			override fun getSpanSize(position: Int): Int {
				val itemViewType = adapter.getItemViewType(position)
				return if (itemViewType != 0 && itemViewType != 1) lm.spanCount else 1
			}
		}
	}

	override fun onMetadataReceived(name: String?, title: String?, offset: String, podcastChannelInfoList: List<PodcastChannelInfo>) {
		// A null title keeps the current toolbar text.
		if (title != null) {
			this.title = title
			toolbarController.getToolbar().title = this.title
		}

		// Appends instead of replacing, so each page adds to the earlier ones; an empty offset
		// turns load-more off.
		adapter.setDisplayModeAndAppend(0, podcastChannelInfoList as MutableList<Any>)
		adapter.setHasMore(offset != "")
		adapter.notifyDataSetChanged()
		onStop2()
	}

	override fun onProgressUpdated(progress: Int) {
		// With nothing loaded yet the retry message is shown; once some data exists, the adapter's
		// load-more row is shown instead.
		if (adapter.getDataCount() == 0) {
			errorRetryViewController.show()
		} else {
			adapter.showLoadMore()
		}
	}
	//////////////////////////////////////
	//         Interface impl.          //
	//////////////////////////////////////

	override fun canScroll(layout: AppBarLayout?): Boolean {
		// Returns false whenever appBarDragListener is null.
		return appBarDragListener?.canScroll(layout)?: false
	}

	override fun onStart2() {
		loadingIconView?.visibility = View.VISIBLE
	}

	override fun onStop2() {
		loadingIconView?.visibility = View.GONE
	}

	override fun onSongProgress(type: String, id: String, action: String, progress: Int, extra: String?) {
		// Opens the tapped channel by its id, passing along the criteria given to newInstance,
		// which may be null.
		activity?.supportFragmentManager?.let {
			FragmentSwitcher.replaceFragment(it, PodcastChannelFragment.newInstance(id, arguments?.getSerializable(ARG_CRITERIA3) as BehaviorCriteria ?))
		}
	}

	override fun onLoadMore() {
		presenter.loadCategory(false, arguments?.getString(ARG_CATEGORY_ID) ?: "")
	}

	//////////////////////////////////////
	//         Lifecycle                //
	//////////////////////////////////////

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// The root from onCreateView serves as the container that hosts the re-inflated layout.
		rebuildLayout(view as ViewGroup)
	}

	override fun onCreate(savedInstanceState: Bundle ? ) {
		super.onCreate(savedInstanceState)
		enableTransitionView()
		// Paired with clearCategoryView in onDestroy, so the presenter holds this fragment for its
		// whole life, not only while its view exists.
		attachPresenter()
		themeFactory = ThemeDecorator(activity)
		// Created once per fragment so loaded data survives destruction of the view.
		adapter = MixedPodcastAdapter(ArrayList(), this)
	}

	override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
		return createDefaultAnimation(1, enter)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup ? , savedInstanceState: Bundle ? ): View {
		return inflater.inflate(R.layout.fragment_podcast_category, container, false!!)
	}

	override fun onDestroy() {
		super.onDestroy()
		presenter.clearCategoryView()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Lets the destroyed recycler view release the adapter, which stays with the fragment.
		refreshListViewController.setAdapter(null)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle ? ) {
		super.onViewCreated(view, savedInstanceState)
		setupViews(view)

		// Skips the request when the view is recreated while the adapter still holds data.
		if (adapter.getDataCount() == 0) {
			loadCategory()
		}
	}

	companion object FACTORY {
		private const val ARG_CATEGORY_ID = "category_id"
		private const val ARG_CRITERIA3 = "criteria_ub"

		@JvmStatic
		fun newInstance(categoryId: String, criteria: BehaviorCriteria ? ): PodcastCategoryFragment {
			val fragment = PodcastCategoryFragment()
			// The category id is read by loadCategory and onLoadMore; the criteria are only passed
			// on to the channel screen when a card is tapped.
			fragment.arguments = Bundle().apply {
				putString(ARG_CATEGORY_ID, categoryId)
				putSerializable(ARG_CRITERIA3, criteria)
			}
			return fragment
		}
	}
}
