/*
 * Shows a podcast chart screen with a horizontal strip of two capsules, "channel" and "episode",
 * above a list that the presenter fills. The chart adapter is created once in onCreate and lives
 * as long as the fragment. The views and controllers are rebuilt each time the view is created and
 * on configuration changes. loadChart clears the list, shows the loading icon and asks the
 * presenter for the current chartType. Results come back through onAlbumAdded and onAlbumRemoved,
 * which append the items or show the retry view, and then hide the icon. Taps on items arrive in
 * onSongProgress, which logs the click and replaces this screen with a channel or episode detail
 * fragment.
 */
package com.brivalor.discover.v5.podcast.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.behavior.BehaviorCriteria
import app.callbacks.SongProgressListener
import app.card.PodcastChannelChartItemInfo
import app.card.PodcastChartInfo
import app.card.PodcastEpisode
import app.views.AlbumCallback
import com.google.android.material.appbar.AppBarLayout
import com.brivalor.PresenterFactory
import com.brivalor.discover.model.page.Capsule
import com.brivalor.discover.v4.adapter.DiscoverCapsuleAdapter
import com.brivalor.discover.v5.podcast.adapter.ChannelChartAdapter
import com.brivalor.service.ResourceIds
import com.brivalor.ui.behavior.DiscoverEventLogger
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.customUI.behavior.AppBarLayoutScrollBehavior
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.viewcontroller.RetryMessageController
import com.tortenia.brivalor.android.R

class PodcastChartFragment : BaseFragment(), DiscoverCapsuleAdapter.OnCapsuleSelectedListener, AlbumCallback, AppBarLayoutScrollBehavior.ScrollCondition, SongProgressListener, Capsule.CapsuleSelectListener {

	private lateinit var capsuleRecycler: RecyclerView
	private lateinit var capsuleAdapter: DiscoverCapsuleAdapter
	private lateinit var adapter: ChannelChartAdapter
	private lateinit var refreshListViewController: RefreshListViewController
	private lateinit var errorRetryViewController: RetryMessageController
	private lateinit var themeFactory: ThemeDecorator
	private lateinit var toolbarController: ToolbarBuilder

	/**
	 * Created with the fragment. The view is attached in onCreate and cleared only in onDestroy,
	 * so it stays attached while the view itself is destroyed and rebuilt.
	 */
	private val presenter = PresenterFactory.createPodcastListPresenter()
	private var scrollListener: AppBarLayoutScrollBehavior.ScrollCondition? = null
	/**
	 * Must be "channel" or "episode" for loadChart to start a request. It is set from the
	 * arguments in onCreate and from capsule.id on selection.
	 */
	private var chartType = "channel"
	private var loadingIcon: View? = null
	/**
	 * An index into buildCapsules' list: 0 is channel and 1 is episode. updateCapsules re-applies
	 * it whenever the strip is rebuilt.
	 */
	private var selectedCapsulePosition = 0

	companion object {
		private const val chartTypeKey = "chart_type"
		private const val criteriaKey = "criteria_ub"

		@JvmStatic
		fun newInstance(chartType: String, criteria: BehaviorCriteria?): PodcastChartFragment {
			return PodcastChartFragment().apply {
				arguments = Bundle().apply {
					putString(chartTypeKey, chartType)
					putSerializable(criteriaKey, criteria)
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		enableTransitionView()
		// Requires the chart type argument from newInstance, because a missing value fails the
		// non-null String cast.
		chartType = arguments?.getSerializable(chartTypeKey) as String
		// The capsule list shows "channel" first and "episode" second
		selectedCapsulePosition = when (arguments?.getSerializable(chartTypeKey) as String) {
			"channel" -> 0
			"episode" -> 1
			else -> 0
		}
		presenter.setChartView(this)
		themeFactory = ThemeDecorator(activity)
		// Starts empty. Because it outlives the view, onViewCreated can tell from dataCount
		// whether a reload is needed.
		adapter = ChannelChartAdapter(requireContext(), arrayListOf<Any>(), this)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.fragment_podcast_chart, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		bindViews(view)
		// When the view is recreated, for example after returning from the back stack, the adapter
		// still holds its items, so no new request is made.
		if (adapter.dataCount == 0) {
			loadChart()
		}
		updateCapsules()
	}

	override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
		return createDefaultAnimation(1, enter)
	}

	override fun onDestroy() {
		super.onDestroy()
		presenter.clearChartView()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Detaches the fragment-lifetime adapter so the destroyed RecyclerView no longer holds it.
		refreshListViewController.setAdapter(null)
	}

	/**
	 * The order matters. setupAppBarBehavior reads refreshListViewController.recyclerView, and
	 * updateCapsules pads that same recycler, so the list must be set up before the toolbar and
	 * before the capsules.
	 */
	private fun bindViews(view: View) {
		bindLoadingIcon(view)
		setupRefreshList(view)
		setupErrorRetry(view)
		setupToolbar(view)
		setupCapsuleRecycler(view)
	}

	private fun bindLoadingIcon(view: View) {
		loadingIcon = view.findViewById(R.id.image_loading_icon)
	}

	private fun setupRefreshList(view: View) {
		val newRefreshListViewController = RefreshListViewController(view.findViewById<View>(R.id.view_recycler) as RecyclerView)
			.setLayoutManager(context, 1)
			.setRefreshEnabled(false)
		// setAdapter returns the controller, so the chained result is what gets stored.
		refreshListViewController = newRefreshListViewController.setAdapter(adapter)
	}

	private fun setupErrorRetry(view: View) {
		// Retry shows the loading icon and reloads the current chartType. Close does nothing.
		errorRetryViewController = RetryMessageController(view.findViewById(R.id.layout_message_control), object : RetryMessageController.RetryListener {
			override fun onRetry() {
				onShow()
				loadChart()
			}

			override fun onClose() {

			}
		}, R.layout.layout_empty_retry_3more)
	}

	private fun setupToolbar(view: View) {
		toolbarController = initToolbar(view.findViewById(R.id.toolbar))
			.setTitleResource(ResourceIds.StringIds.podcast_chart_title)
			.setBackClickListener { activity?.supportFragmentManager?.popBackStack() }
			.setCallback(themeFactory)
		setupAppBarBehavior(view)
	}

	private fun setupAppBarBehavior(view: View) {
		val appBar = view.findViewById<AppBarLayout>(R.id.appbar)
		val p = (appBar.layoutParams as CoordinatorLayout.LayoutParams)
		// Links the app bar to the chart list's scrolling. Dragging the app bar itself is turned
		// off by ChartDragCallback.
		val behavior = AppBarLayoutScrollBehavior(appBar, refreshListViewController.recyclerView)
		behavior.setDragCallback(ChartDragCallback())
		p.behavior = behavior
	}

	private fun setupCapsuleRecycler(view: View) {
		capsuleRecycler = view.findViewById(R.id.view_capsule_recycler)
		capsuleRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
		// Starts empty. updateCapsules fills it with the two capsules and marks the selected one.
		capsuleAdapter = DiscoverCapsuleAdapter(context, arrayListOf<Capsule>(), false, false, this)
		capsuleRecycler.adapter = capsuleAdapter
		updateCapsules()
	}

	// Re-inflates the layout for the new configuration and restores the list's scroll position
	private fun rebuildView(viewContainer: ViewGroup) {
		// Captured before teardown. For example, if row 12 is at the top, the rebuilt list scrolls
		// back to 12.
		val scrollPosition = (refreshListViewController.recyclerView?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
		// Detaches the adapter from the old RecyclerView before its views are removed, so
		// bindViews can attach it to the new one.
		refreshListViewController.setAdapter(null)
		viewContainer.removeAllViewsInLayout()
		val view = onCreateView(requireActivity().layoutInflater, viewContainer, null)
		viewContainer.addView(view)
		// Creates fresh controllers and a fresh capsule adapter. updateCapsules restores
		// selectedCapsulePosition.
		bindViews(view)
		refreshListViewController.recyclerView?.scrollToPosition(scrollPosition)
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// Assumes the fragment's root view is a ViewGroup, since its children are swapped in
		// place.
		rebuildView(view as ViewGroup)
	}

	private fun loadChart() {
		errorRetryViewController.hide()
		// Any other chartType starts no request, but the list is still cleared and the icon shown.
		when (chartType) {
			"channel" -> presenter.loadChart()
			"episode" -> presenter.loadPastFeatured()
		}
		// Clears the list's child views as well as the adapter's data, so no old rows stay visible
		// while the request runs.
		refreshListViewController.recyclerView.removeAllViews()
		adapter.clearItems()
		adapter.notifyDataSetChanged()
		onShow()
	}

	private fun buildCapsules(): List<Capsule> {
		val capsules = arrayListOf<Capsule>()
		// Each capsule's id equals a chartType value, so selection can assign capsule.id directly.
		// The insertion order fixes the positions 0 and 1 that selectedCapsulePosition uses.
		capsules.add(Capsule("channel", getString(ResourceIds.StringIds.podcast_chart_capsule_channel), "app://podcast.chart.example/channel", "channel", false))
		capsules.add(Capsule("episode", getString(ResourceIds.StringIds.podcast_chart_capsule_episode), "app://podcast.chart.example/episode", "episode", false))

		capsules.forEach {
			it.setListener(this@PodcastChartFragment)
		}

		return capsules
	}

	private fun updateCapsules() {
		// Returns early when the fragment is detached, because getDimensionPixelSize needs its
		// resources.
		if (context == null)
			return
		// Sets the list's top padding to the capsule height and keeps the other three paddings.
		refreshListViewController.recyclerView.setPadding(
			refreshListViewController.recyclerView.paddingLeft,
			resources.getDimensionPixelSize(R.dimen.mih_capsule_height),
			refreshListViewController.recyclerView.paddingRight,
			refreshListViewController.recyclerView.paddingBottom
		)
		capsuleAdapter.replaceItems(this@PodcastChartFragment.buildCapsules())
		capsuleAdapter.setSelectedPosition(selectedCapsulePosition)
		capsuleAdapter.notifyDataSetChanged()
	}

	override fun onAlbumAdded(chartInfo: PodcastChartInfo?) {
		// If chartInfo or items is null, nothing changes except that the loading icon is hidden.
		chartInfo?.items?.run {
			// Accepts the result only when the first item is a PodcastEpisode. An empty list, or
			// one of another type, clears the chart and shows the retry view.
			if (isNotEmpty() && get(0) is PodcastEpisode) {
				// Appends rather than replaces. loadChart has already cleared the adapter before
				// the request.
				adapter.appendItems(this)
				adapter.notifyDataSetChanged()
			} else {
				adapter.clearItems()
				adapter.notifyDataSetChanged()
				errorRetryViewController.show()
			}
		}
		onHide()
	}

	override fun onAlbumRemoved(chartInfo: PodcastChartInfo?) {
		chartInfo?.items?.run {
			// Same as onAlbumAdded, but it accepts only lists whose first item is a
			// PodcastChannelChartItemInfo.
			if (isNotEmpty() && get(0) is PodcastChannelChartItemInfo) {
				adapter.appendItems(this)
				adapter.notifyDataSetChanged()
			} else {
				adapter.clearItems()
				adapter.notifyDataSetChanged()
				errorRetryViewController.show()
			}
		}
		onHide()
	}

	override fun onItemRemoved(position: Int) {
		// Shows the retry view whatever the position. onItemMoved does the same.
		errorRetryViewController.show()
	}

	override fun onItemMoved(position: Int) {
		errorRetryViewController.show()
	}

	override fun canScroll(appBarLayout: AppBarLayout?): Boolean {
		// Returns false whenever scrollListener is null.
		return scrollListener?.canScroll(appBarLayout) ?: false
	}

	override fun onShow() {
		loadingIcon?.visibility = View.VISIBLE
	}

	override fun onHide() {
		loadingIcon?.visibility = View.GONE
	}

	override fun onCapsuleSelected(capsule: Capsule?) {
		if (capsule != null) {
			chartType = capsule.id
			loadChart()
		}
	}

	override fun onCapsuleSelected(capsule: Capsule?, position: Int) {
		// Records the position so a later rebuild of the strip re-selects it. The chart type
		// itself changes in the one-argument onCapsuleSelected, which sets chartType and reloads.
		selectedCapsulePosition = position
		capsuleRecycler.smoothScrollToPosition(selectedCapsulePosition)

		onShow()
		capsule?.notifySelected()
		// Returns the chart list to its first row for the newly chosen chart.
		refreshListViewController.recyclerView?.scrollToPosition(0)
	}

	// Keeps the app bar from being dragged directly
	class ChartDragCallback : AppBarLayout.Behavior.DragCallback() {
		override fun canDrag(appBarLayout: AppBarLayout): Boolean {
			return false
		}
	}

	override fun onSongProgress(type: String, id: String, action: String, position: Int, extra: String?) {
		activity?.supportFragmentManager?.let { fragmentManager ->
			val criteria = (arguments?.getSerializable(criteriaKey) ?: BehaviorCriteria()) as BehaviorCriteria
			// Only "channel" and "episode" lead anywhere. For any other type, nothing is logged
			// and no screen opens.
			if (type == "channel") {
				DiscoverEventLogger.PodcastEventLogger.logPodcastClick("Podcast chart", "", id, position, "daily-channels", "chart")
				// Tags the criteria with a content type and the tapped id before passing it to the
				// detail fragment.
				FragmentSwitcher.replaceFragment(fragmentManager, PodcastChannelFragment.newInstance(id, criteria.setContentTypeAndId("daily-chart-channel-more", id)))
			} else if (type == "episode") {
				DiscoverEventLogger.PodcastEventLogger.logEpisodeClick("Podcast chart", "", id, position, "daily-episodes", "chart")
				FragmentSwitcher.replaceFragment(fragmentManager, PodcastEpisodeFragment.newInstance(id, criteria.setContentTypeAndId("daily-chart-episode-more", id)))
			}
		}
	}

}
