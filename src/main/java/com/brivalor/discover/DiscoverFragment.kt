/*
 * Hosts a swipeable pager of discover pages with linked tabs, filled from the presenter's tab flow
 * and its loading and error events. The pager, tabs, toolbar, scroll behavior and retry and
 * offline controllers are built in onViewCreated in a fixed order, and observeData starts the
 * collectors last. Each tab change picks whether the shared fixed window is hidden or resumed,
 * based on the page type. It also passes the window height to the visible page. A tab requested
 * before any pages exist is stored in arguments under INIT_TYPE_KEY and applied once by
 * restoreInitialTab. Back press returns to the default tab before leaving.
 */
package com.brivalor.discover

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.PointerIcon
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.brivalor.discover.adapter.DiscoverPagerAdapter
import com.brivalor.discover.model.DiscoverUseCase
import com.brivalor.discover.model.page.DiscoverTab
import com.brivalor.discover.presenter.DiscoverPresenter
import com.brivalor.discover.v5.podcast.fragment.PodcastChartFragment
import com.brivalor.fixedwindow.FixedWindowViewModel
import com.brivalor.kt.extensions.launchAndCollect
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.service.BRIVALORService
import com.brivalor.service.ResourceIds
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.CardEventPreferences
import com.brivalor.ui.KKApp
import com.brivalor.ui.behavior.DiscoverEventLogger
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.customUI.behavior.AppBarLayoutScrollBehavior
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.DimensionUtils
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.viewcontroller.OfflineMessageController
import com.brivalor.ui.viewcontroller.RetryMessageController
import com.tortenia.brivalor.android.AppResources
import com.tortenia.brivalor.android.databinding.DiscoverFragmentBinding
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DiscoverFragment : BaseFragment(), DiscoverPresenter.DiscoverView, OfflineMessageController.OfflineListener {
	/**
	 * Set only between onCreateView and onDestroyView; every use goes through a null check, so
	 * callbacks arriving after the view is gone do nothing.
	 */
	var binding: DiscoverFragmentBinding? = null
	private val fixedWindowViewModel by sharedViewModel<FixedWindowViewModel>()
	/**
	 * Built on first access, which needs the fragment attached because of requireContext; the
	 * string stored under ARG_PAGE_ID becomes the presenter's page URI.
	 */
	val presenter: DiscoverPresenter by lazy { newPresenter(arguments?.getString(ARG_PAGE_ID)) }
	/**
	 * Messages with what UPDATE_VIEW_PAGER_WHAT reattach the adapter; onDestroyView drops any
	 * still pending.
	 */
	private val updateHandler = Handler(UpdateViewPagerCallback())
	private val accountManager by inject<PlaybackService>()
	private val sessionManager by inject<UserInfo>()
	private var pagerAdapter: DiscoverPagerAdapter? = null
	private lateinit var themeFactory: ThemeDecorator
	/**
	 * Updated only by onPageSelected once tabs exist; interceptBackPress compares it with the
	 * default tab's position.
	 */
	private var selectedPosition: Int = 0
	private var networkController: OfflineMessageController? = null
	private var toolbarController: ToolbarBuilder? = null
	@JvmField
	var scrollBehavior: AppBarLayoutScrollBehavior? = null
	private var emptyViewController: RetryMessageController? = null

	/**
	 * One shared instance, so setupTabs can remove it before adding it again and a tab event is
	 * never delivered twice.
	 */
	private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
		override fun onTabUnselected(tab: TabLayout.Tab) {
			// Unused
		}

		// Reselecting a tab expands the app bar and asks the visible page, if it is a
		// DiscoverScrollListener, to refresh; with no binding the lookup uses id 0.
		override fun onTabReselected(tab: TabLayout.Tab) {
			val currentFragment = pagerAdapter?.findFragment(binding?.viewPager?.id ?: 0, tab.position)
			binding?.appBar?.setExpanded(true, true)
			(currentFragment as? DiscoverScrollListener)?.setRefreshing(true)
		}

		override fun onTabSelected(tab: TabLayout.Tab) {
			// Only page type 200 logs a click, with the label "headline"; the fixed window update
			// below runs for every selection.
			if (pagerAdapter?.getPageType(tab.position) == 200) {
				DiscoverEventLogger.RunwayCardEventLogger.logTabClick("headline")
			}
			onTabPositionChanged(tab.position)
		}
	}

	/**
	 * The button starts hidden and hides itself again after asking the current page to refresh;
	 * pages reveal it through setFabVisibleFor.
	 */
	private fun setupFab() {
		binding?.apply {
			scrollTopButton.hide()
			scrollTopButton.setOnClickListener {
				val currentFragment = pagerAdapter?.getItem(viewPager.currentItem)
				(currentFragment as? DiscoverScrollListener)?.setRefreshing(true)
				scrollTopButton.hide()
			}
		}
	}

	/**
	 * Relies on themeFactory, which onCreate sets; reaching this earlier would throw for the
	 * uninitialized lateinit.
	 */
	private fun setupTabs() {
		binding?.apply {
			tabs.removeOnTabSelectedListener(tabSelectedListener)

			val tabLayout = this.tabs
			tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
			tabLayout.tabGravity = TabLayout.GRAVITY_CENTER
			themeFactory.decorateTabLayout(tabLayout)

			// Tabs only switch from GONE to VISIBLE when pages already exist; otherwise showTabs
			// reveals them after loading.
			if ((pagerAdapter?.count ?: 0) > 0 && tabLayout.visibility == View.GONE) {
				tabLayout.visibility = View.VISIBLE
			}

			tabLayout.addOnTabSelectedListener(tabSelectedListener)
			tabLayout.setupWithViewPager(this.viewPager)
		}
	}

	public override fun getDefaultScreenName(): String {
		// Empty when there is no binding or no tabs yet.
		return getCurrentPage()?.typeLabel ?: ""
	}

	/**
	 * True only while the view exists, the fragment is added, and the argument is the adapter item
	 * at the pager's current position.
	 */
	fun isCurrentFragment(fragment: Fragment): Boolean {
		val binding = this.binding ?: return false

		if (!isAdded) return false

		val currentFragment = pagerAdapter?.getItem(binding.viewPager.currentItem)
		return fragment == currentFragment
	}

	/**
	 * Consumes back only when the parent fragment manager's back stack is empty and another tab is
	 * selected. Example: default page at position 0, user on position 2, so the first back jumps
	 * to position 0 and returns true, and the next back falls through to super.
	 */
	override fun interceptBackPress(): Boolean {
		if (isAdded && parentFragmentManager.backStackEntryCount == 0 && selectedPosition != getTabPosition(getDefaultTabIndex())) {
			setCurrentTab(getDefaultTabIndex())
			return true
		}
		return super.interceptBackPress()
	}

	/**
	 * The URI under key "1" defaults to empty and reaches the presenter before the tab switch,
	 * keyed by the same page type.
	 */
	override fun onRestoreFromStack(result: Bundle) {
		val pageType = result.getInt(ARG_PAGE_ID)
		val pendingUri = result.getString("1", "")
		presenter.setPendingUri(pageType, pendingUri)
		setCurrentTab(pageType)
	}

	fun expandAppBar() {
		if (isAdded) {
			binding?.appBar?.setExpanded(true)
		}
	}

	/**
	 * Reapplies theme colours to the tabs and toolbar each time the presenter reports new data.
	 */
	override fun onDataUpdated() {
		binding?.tabs?.let { themeFactory.decorateTabLayout(it) }
		toolbarController?.setCallback(themeFactory)
	}

	private fun setupLoadingController() {
		binding?.let { b ->
			toolbarController = initToolbar(b.toolbar)
				.setTitleResource(ResourceIds.StringIds.discover)
				.setNotificationVisible(true)
				.setCallback(themeFactory)
		}
		// Runs after the toolbar so scrollBehavior exists before setupViewPager's listener can use
		// it.
		setupAppBarBehavior()
	}

	private fun setupViewPager() {
		binding?.let { b ->
			val viewPager = b.viewPager
			// On a recreated view the new adapter is built from the previous one; the first time a
			// fresh adapter is made for this pager id.
			pagerAdapter = if (pagerAdapter == null) {
				DiscoverPagerAdapter(childFragmentManager, viewPager.id)
			} else {
				DiscoverPagerAdapter(childFragmentManager, pagerAdapter!!, viewPager.id)
			}
			// Clearing first leaves this listener as the only one if setup runs again on the same
			// pager.
			viewPager.clearOnPageChangeListeners()
			viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
				override fun onPageScrollStateChanged(state: Int) {
					// Unused
				}

				// Any swipe movement hides the scroll-to-top button.
				override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
					binding?.scrollTopButton?.hide()
				}

				override fun onPageSelected(position: Int) {
					binding?.scrollTopButton?.hide()

					// While the presenter has no tabs, selection changes leave selectedPosition
					// and the scroll condition untouched.
					if (presenter.getTabs().isEmpty()) return

					val currentFragment = pagerAdapter?.findFragment(viewPager.id, position)
					selectedPosition = position
					if (currentFragment is DiscoverScrollListener) {
						viewPager.setDiscoverPage(currentFragment)
					}

					// Pages without ScrollCondition keep whatever condition the previous page set.
					if (currentFragment is AppBarLayoutScrollBehavior.ScrollCondition) {
						scrollBehavior?.setCondition(currentFragment)
					}
				}
			})
			viewPager.adapter = pagerAdapter
		}
	}

	private fun observeData() {
		// Bound to the fragment lifecycle rather than the view lifecycle; the flag is reset on
		// every new view.
		lifecycle.addObserver(fixedWindowViewModel)
		fixedWindowViewModel.isShowFixedWindowRightNow = false

		fixedWindowViewModel.stateEvents.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) { state ->
			binding?.windowContainer?.let { fixedWindowViewModel.onFixedWindowStateChanged(it, state) }
		}
		// Any membership event triggers a new state request as a non-visitor.
		fixedWindowViewModel.membershipEvents.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
			fixedWindowViewModel.requestState(isVisitor = false)
		}

		// A height change re-runs the tab logic for the current position so the visible page
		// receives the new height.
		fixedWindowViewModel.heightEvents.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
			onTabPositionChanged(getCurrentTabIndex())
		}

		// Empty lists are ignored here; an empty result reaches the retry view only through
		// showTabs or the error event.
		presenter.tabsFlow.launchAndCollect(viewLifecycleOwner.lifecycleScope) {
			if (it.isNotEmpty()) showTabs(it)
		}

		// Loading shows the indicator, Idle hides it, and Error hides it and may show the retry
		// view.
		presenter.getUiEvents().launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
			when (it) {
				is DiscoverPresenter.ViewEvent.IdleEvent -> hideHandCursor()
				is DiscoverPresenter.ViewEvent.Error -> showError(it.errorCode, it.message)
				is DiscoverPresenter.ViewEvent.LoadingEvent -> showHandCursor()
			}
		}
	}

	private fun setLoadingState(forceReload: Boolean) {
		presenter.refreshIfNeeded(forceReload)
	}

	private fun onTabPositionChanged(position: Int) {
		pagerAdapter?.run {
			// return@run leaves only the run block, so the height below is still passed on when
			// the adapter is empty.
			if (this.isEmpty) return@run
			val pageType = this.getPageType(position)
			// The page type comes from the given position, but the height goes to the page at the
			// pager's current item.
			when (pageType) {
				100, 300, 400, 500 -> fixedWindowViewModel.hideFixedWindow()
				else -> fixedWindowViewModel.resumeFixedWindow()
			}
		}

		binding?.let {
			(pagerAdapter?.findFragment(it.viewPager.id, it.viewPager.currentItem) as? DiscoverScrollListener)
				?.setCurrentPage(fixedWindowViewModel.heightEvents.value)
		}
	}

	// Reloads when logged in, otherwise only reflects the controller's loading state
	private fun refreshOnResume() {
		// Forces a reload only while the pager is still GONE, i.e. before showTabs has ever made
		// it visible; otherwise the presenter decides.
		if (sessionManager.isLoggedIn()) {
			setLoadingState(binding?.viewPager?.visibility == View.GONE)
		} else if (accountManager.isRepeating()) {
			showHandCursor()
		} else {
			hideHandCursor()
		}
	}

	/**
	 * themeFactory is lateinit and must be set here, before onViewCreated's setup calls use it.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		CardEventPreferences.init(context)
		enableTransitionView()
		themeFactory = ThemeDecorator(activity)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding = DiscoverFragmentBinding.inflate(inflater, container, false).also {
			this.binding = it
		}
		return binding.root
	}

	override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
		// Ignores transit and nextAnim and always builds the default animation with argument 1.
		return createDefaultAnimation(1, enter)
	}

	/**
	 * Order matters: the adapter must exist before setupTabs links tabs to it, the retry
	 * controller before any showTabs or showError call, and observeData runs last so events find
	 * everything in place.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		applyAdPadding()
		setupLoadingController()
		setupViewPager()
		setupTabs()
		setupEmptyViewController()
		setupNetworkController()
		setupFab()
		observeData()
	}

	/**
	 * Used after tabs load and on resume; only a page implementing ScrollCondition replaces the
	 * current condition.
	 */
	private fun bindScrollBehavior() {
		binding?.let {
			val currentFragment = pagerAdapter?.findFragment(it.viewPager.id, it.viewPager.currentItem)
			if (currentFragment is AppBarLayoutScrollBehavior.ScrollCondition) {
				scrollBehavior?.setCondition(currentFragment)
			}
		}
	}

	/**
	 * Pending reattach messages are removed and the binding released, so later posted work sees
	 * null.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		updateHandler.removeMessages(UPDATE_VIEW_PAGER_WHAT)
		binding = null
	}

	/**
	 * Branches: online and either idle or tab-less goes to refreshOnResume; offline hides the
	 * indicator and refreshes only if pages exist; the remaining case covers online-while-loading
	 * with tabs and a missing controller.
	 */
	override fun onResume() {
		super.onResume()
		val noTabs = presenter.getTabs().isEmpty()
		if (networkController?.checkOnline() == true && (!presenter.isLoading() || noTabs)) {
			refreshOnResume()
		} else if (networkController?.checkOnline() == false) {
			hideHandCursor()
			if (pagerAdapter?.isEmpty == false) presenter.refresh()
		} else {
			if (presenter.isLoading()) {
				hideHandCursor()
			} else {
				showHandCursor()
			}
		}
		// Every resume then applies any pending tab, rebinds scrolling and reasserts the fixed
		// window for the current tab.
		restoreInitialTab(presenter.getTabs())
		if (pagerAdapter?.isEmpty == false) {
			bindScrollBehavior()
		}
		fixedWindowViewModel.setPage(FixedWindowViewModel.Page.Player2)
		fixedWindowViewModel.requestState(isVisitor = false)
		onTabPositionChanged(getCurrentTabIndex())
	}

	/**
	 * Does nothing until pages exist; the key is removed after one attempt, even when the page
	 * type is not found and the position stays put.
	 */
	private fun restoreInitialTab(tabs: List<DiscoverTab>) {
		if (pagerAdapter?.isEmpty != false) return
		if (arguments?.containsKey(INIT_TYPE_KEY) == true && isAdded) {
			val page = presenter.getTab(arguments?.getInt(INIT_TYPE_KEY) ?: 0)
			val position = tabs.indexOf(page)
			if (position >= 0) {
				binding?.viewPager?.currentItem = position
			}
			arguments?.remove(INIT_TYPE_KEY)
		}
	}

	/**
	 * Deferred by 100 ms, by which time the fragment may be detached, hence the isAdded and
	 * binding checks.
	 */
	private fun linkTabsWithPager() {
		binding?.tabs?.setupWithViewPager(binding?.viewPager)

		binding?.viewPager?.postDelayed({
			if (!isAdded) return@postDelayed
			binding?.let { b ->
				val fragment = pagerAdapter?.findFragment(b.viewPager.id, b.viewPager.currentItem)
				if (fragment is DiscoverScrollListener) {
					b.viewPager.setDiscoverPage(fragment)
					fragment.setCurrentPage(fixedWindowViewModel.heightEvents.value)
				}
			}
		}, 100)
	}

	/**
	 * A missing player counts as type 0, so padding then depends only on whether ads are disabled.
	 */
	private fun shouldPadForAd(): Boolean {
		val player = BRIVALORService.getPlayer()
		val playerType = player?.playerType ?: 0
		return playerType != 0 ||
			!sessionManager.isAdsEnabled()
	}

	/**
	 * Half of 48dp is added to the icon's height and used as top padding. Example: at density 2.0,
	 * 96 px gives 48 px each.
	 */
	private fun applyAdPadding() {
		if (shouldPadForAd()) {
			binding?.loadingIcon?.let { iv ->
				val halfHeight = DimensionUtils.dpToPxInt(48) / 2
				iv.layoutParams = iv.layoutParams.apply { height += halfHeight }
				iv.setPadding(0, halfHeight, 0, 0)
			}
		}
	}

	/**
	 * The wait pointer is set only on API 24 and above and while resumed; otherwise only the icon
	 * changes.
	 */
	private fun showHandCursor() {
		binding?.loadingIcon?.visibility = View.VISIBLE
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isResumed) {
			requireView().pointerIcon = PointerIcon.getSystemIcon(
				requireContext(),
				PointerIcon.TYPE_WAIT
			)
		}
	}

	private fun hideHandCursor() {
		binding?.loadingIcon?.visibility = View.GONE
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isResumed) {
			requireView().pointerIcon = PointerIcon.getSystemIcon(
				requireContext(),
				PointerIcon.TYPE_ARROW
			)
		}
	}

	fun getCurrentTabIndex(): Int {
		return binding?.viewPager?.currentItem ?: 0
	}

	/**
	 * Pager positions index presenter.getTabs() directly, so both must share the same order.
	 */
	fun getCurrentPage(): DiscoverTab? {
		val currentBinding = binding ?: return null
		if (presenter.getTabs().isEmpty()) return null

		val index = currentBinding.viewPager.currentItem
		return presenter.getTabs()[index]
	}

	/**
	 * Tabs already shown stay in place; the retry view appears only when no tab exists.
	 */
	override fun showError(code: Int, message: String) {
		hideHandCursor()
		if ((binding?.tabs?.tabCount ?: 0) == 0) {
			clearEmptyState()
		}
	}

	override fun showTabs(discoverTabs: List<DiscoverTab>) {
		hideHandCursor()

		// Taken before setPages, so highlighting happens only when tabs replace existing pages; a
		// null adapter also counts as not empty.
		val isEmpty = pagerAdapter?.count == 0

		pagerAdapter?.setPages(discoverTabs)

		if (!isEmpty) {
			presenter.markAllHighlighted()
		}

		pagerAdapter?.notifyDataSetChanged()
		// If the adapter is still empty, this only stores the default type in arguments.
		setCurrentTab(getDefaultTabIndex())

		if (pagerAdapter!!.count > 0) {
			linkTabsWithPager()
			restoreInitialTab(discoverTabs)
			bindScrollBehavior()
			// Tabs become visible 100 ms later, after the deferred page binding is scheduled.
			binding?.tabs?.postDelayed({
				binding?.tabs?.visibility = View.VISIBLE
			}, 100)
		} else {
			clearEmptyState()
		}

		// Visible in both branches, which stops refreshOnResume from forcing reloads afterwards.
		binding?.viewPager?.visibility = View.VISIBLE
	}

	private fun clearEmptyState() {
		emptyViewController?.show()
	}

	/**
	 * A page type, not a position; callers convert it through getTabPosition.
	 */
	private fun getDefaultTabIndex(): Int {
		return 100
	}

	private fun setupAppBarBehavior() {
		binding?.let { b ->
			val appBarLayoutParams = b.appBar.layoutParams as CoordinatorLayout.LayoutParams
			val behavior = AppBarLayoutScrollBehavior(b.appBar)
			// Starts with a condition that always returns false, until a page supplies its own.
			behavior.setCondition(AppBarLayoutScrollBehavior.ScrollCondition { false })
			behavior.setDragCallback(PodcastChartFragment.ChartDragCallback())
			scrollBehavior = behavior
			appBarLayoutParams.behavior = behavior
		}
	}

	/**
	 * Retry shows the indicator and forces a reload.
	 */
	private fun setupEmptyViewController() {
		emptyViewController = RetryMessageController(
			binding?.messageControl as? ViewGroup,
			object : RetryMessageController.RetryListener {
				override fun onClose() {
					// Unused
				}

				override fun onRetry() {
					showHandCursor()
					setLoadingState(true)
				}
			}, AppResources.Layout2.layout_empty_retry_3more
		)
	}

	/**
	 * Shows the indicator, resets the toolbar style and forces a reload.
	 */
	override fun onMessageHidden() {
		showHandCursor()
		applyDefaultToolbarStyle()
		setLoadingState(true)
	}

	override fun onMessageShown() {
		showHandCursor()
	}

	private fun setupNetworkController() {
		networkController = createEmptyView(
			binding?.messageControl as? ViewGroup,
			this
		)
	}

	private fun newPresenter(pageUri: String?): DiscoverPresenter {
		return DiscoverPresenter(
			this,
			requireContext().resources.getBoolean(AppResources.bool.isTablet),
			get<DiscoverUseCase>(),
			pageUri
		)
	}

	/**
	 * With pages, the type maps to a position, and with no binding nothing happens; without pages
	 * it is saved in arguments for restoreInitialTab.
	 */
	fun setCurrentTab(pageType: Int) {
		if (pagerAdapter != null && pagerAdapter?.isEmpty == false) {
			binding ?: return
			binding?.viewPager?.currentItem = getTabPosition(pageType)
		} else {
			arguments = (arguments ?: Bundle()).apply { putInt(INIT_TYPE_KEY, pageType) }
		}
	}

	fun getTabPosition(pageType: Int): Int {
		val index = presenter.getTabs().indexOf(presenter.getTab(pageType))
		// Unknown page types map to position 0.
		return if (index < 0) 0 else index
	}

	fun setFabVisibleFor(pageType: Int, visible: Boolean) {
		val page = presenter.getTabs()
		val binding = this.binding ?: return
		val index = binding.viewPager.currentItem
		// Ignored unless the current page has the given type, so a background page cannot toggle
		// the button; an out-of-range index also returns.
		if (page.size <= index || page[index].pageType != pageType) return

		if (visible) binding.scrollTopButton.show() else binding.scrollTopButton.hide()
	}

	fun getAppBarLayout(): AppBarLayout? {
		return binding?.appBar
	}

	/**
	 * Reassigns the adapter only while the view exists and the fragment is added; always reports
	 * the message handled.
	 */
	private inner class UpdateViewPagerCallback : Handler.Callback {
		override fun handleMessage(msg: Message): Boolean {
			val viewPager = if (binding != null && isAdded) binding!!.viewPager else null
			viewPager?.adapter = pagerAdapter
			return true
		}
	}

	companion object {
		private const val INIT_TYPE_KEY = "init_type"
		const val UPDATE_VIEW_PAGER_WHAT = 2
		const val ARG_PAGE_ID = "0"
	}
}
