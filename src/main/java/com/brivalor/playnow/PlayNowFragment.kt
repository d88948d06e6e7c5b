/*
 * Shows a vertical list of recommendation sections. The list is fed by flows from
 * PlayNowViewModel, and a FixedWindowViewModel drives a fixed banner area above it. onViewCreated
 * builds the toolbar and list, reads the arguments, attaches the collectors and then asks for
 * data. State and item flows switch the progress, status and list contents, and the action flow
 * opens other screens through FragmentSwitcher or separate activities. Adapter callbacks send user
 * events back to the view model. The isAppBarExpanded flag is shared by onOffsetChanged and
 * applyTheme to pick the toolbar title and colours.
 */
package com.brivalor.playnow

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.PointerIcon
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.behavior.BehaviorCriteria
import com.google.android.material.appbar.AppBarLayout
import com.brivalor.discover.v5.podcast.fragment.PodcastEpisodeFragment
import com.brivalor.fixedwindow.FixedWindowViewModel
import com.brivalor.gptplaylist.GptPlaylistWebActivity
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.library.utils.BitmapUtils
import com.brivalor.library.utils.KKDebug
import com.brivalor.mylibrary.view.MyCollectionFragment
import com.brivalor.playnow.adapter.PlayNowAdapterListener
import com.brivalor.playnow.adapter.PlayNowCategoriesAdapter
import com.brivalor.playnow.mymoods.MyMoodsEditActivity
import com.brivalor.playnow.viewmodel.PlayNowViewModel
import com.brivalor.playnow.viewmodel.PlayNowViewModel.PlayNowAction
import com.brivalor.playnow.viewmodel.PlayNowViewModel.PlayNowState
import com.brivalor.service.R
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.FirebasePerformanceUtils
import com.brivalor.three.more.album.view.AlbumInfoFragment
import com.brivalor.tracklist.UserTrackListFragment
import com.brivalor.ui.activity.AddPlaylistActivity
import com.brivalor.ui.activity.SlideUpActivity
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.customUI.SpecialStatus
import com.brivalor.ui.customUI.TooltipFactory
import com.brivalor.ui.customUI.behavior.AppBarLayoutScrollBehavior
import com.brivalor.ui.fragment.LibraryTrackListFragment
import com.brivalor.ui.fragment.OnlineTrackListFragment
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.util.VisibleItemTracker
import com.skydoves.balloon.Balloon
import com.tortenia.brivalor.android.databinding.FragmentPlaynowBinding
import app.home.HomeState as PlayNowListItem
import app.home.SongBasedItemInfo
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.discover.ProtocolAction
import kotlin.math.abs

/**
 * Acts as the adapter's listener, so every row event reaches the view model through this fragment,
 * and listens to its own app bar offsets.
 */
class PlayNowFragment : BaseFragment(), PlayNowAdapterListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Koin's sharedViewModel scopes both view models to the host activity, so other fragments in
     * that activity see the same instances and state.
     */
    private val playNowViewModel: PlayNowViewModel by sharedViewModel()
    private val fixedWindowViewModel: FixedWindowViewModel by sharedViewModel()
    private var binding: FragmentPlaynowBinding by autoCleared()
    /**
     * Created only once per fragment instance, in setupList, so the list keeps its adapter and
     * items when the view is recreated; onPause and onResume use it directly and rely on
     * onViewCreated having run.
     */
    private lateinit var adapter: PlayNowCategoriesAdapter
    /**
     * True while the app bar is not fully collapsed; it starts true to match the initial layout
     * and lets onOffsetChanged act only on transitions.
     */
    private var isAppBarExpanded = true
    private lateinit var scrollBehaviorCallback: AppBarLayoutScrollBehavior.ScrollCondition
    /**
     * Null until setupList runs, so the pause and resume calls on it are skipped before then.
     */
    private var paginationScrollListener: VisibleItemTracker? = null
    /**
     * Guards the one-time creation of the adapter; it is set to false the first time setupList
     * runs.
     */
    private var isAdapterPending = true
    private lateinit var refreshListViewController: RefreshListViewController
    /**
     * Keeps the last tooltip so a new one is not built while it is still showing.
     */
    private var tooltipBalloon: Balloon? = null
    private lateinit var toolbarController: ToolbarBuilder
    private lateinit var themeFactory: ThemeDecorator

    override fun getCurrentScreenName(): String = "For you"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        enableTransitionView()
        themeFactory = ThemeDecorator(requireActivity())
    }

    /**
     * Ignores transit and nextAnim and always builds the default animation with the same first
     * argument for both entering and leaving.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPlaynowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The login listener is registered in onResume and released here, when the view goes away.
        playNowViewModel.unregisterLoginListener()
        super.onDestroyView()
    }

    /**
     * For example, with totalScrollRange 300 an offset of -300 counts as collapsed and -120 as
     * expanded; a null layout gives a range of 0, so every offset counts as collapsed.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val maxOffset = appBarLayout?.totalScrollRange ?: 0
        if (abs(verticalOffset) >= maxOffset) {
            // Returns early when the state has not changed, so the title and theme are only
            // updated when the bar crosses the collapsed threshold.
            if (!isAppBarExpanded) {
                return
            }
            isAppBarExpanded = false
            // The header title is shown only in the collapsed state, and only if the toolbar has
            // no title yet.
            if (binding.toolbar.title.isNullOrEmpty()) {
                binding.toolbar.title = getString(R.string.for_you_header_title)
            }
        } else {
            if (isAppBarExpanded) {
                return
            }
            isAppBarExpanded = true
            val title = binding.toolbar.title
            // A null or non-empty title is reset to an empty string when the bar expands again.
            if (title == null || title.isNotEmpty()) {
                binding.toolbar.title = ""
            }
        }
        // Reached only on a real transition, so the toolbar colours change once per collapse or
        // expand.
        applyTheme()
    }

    override fun onPause() {
        // Stops the visibility tracker from refreshing cards and pauses card playback while the
        // fragment is not resumed; onResume turns both back on.
        paginationScrollListener?.disable()
        adapter.pauseCards()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        playNowViewModel.registerLoginListener()
        // The page is set before requesting state, so the request applies to Browse.
        fixedWindowViewModel.setPage(FixedWindowViewModel.Page.Browse)
        fixedWindowViewModel.requestState()
        paginationScrollListener?.enable()
        adapter.resumeCards()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the toolbar and list exist before arguments and observers use them, and
        // observers are attached before requestData() emits.
        setupViews()
        setupList()
        handleArguments()
        observeData()
        playNowViewModel.requestData()
        // The start trace is stopped only when this fragment is at the root, with no back stack
        // entries. Otherwise it is dropped so the measurement does not include later navigation.
        if (activity?.supportFragmentManager?.backStackEntryCount == 0) {
            FirebasePerformanceUtils.stopTrace("app_start_time")
        } else {
            FirebasePerformanceUtils.clearTrace("app_start_time")
        }
    }

    /**
     * A null selection is ignored.
     */
    override fun onItemSelected(item: PlayNowListItem?) {
        item?.let {
            playNowViewModel.exchangeData(it)
        }
    }

    override fun onItemClick(item: PlayNowListItem) {
        playNowViewModel.onNoticeClick(item)
    }

    override fun onItemLongClick(item: Any) {
        playNowViewModel.loadItem(item)
    }

    override fun onItemMore(item: Any) {
        playNowViewModel.onCollectionClicked(item, CollectionController(requireContext()))
    }

    override fun onItemPlay(item: Any, position: Int) {
        playNowViewModel.onSongClicked(item, position)
    }

    override fun onItemSave(item: PlayNowListItem?) {
        if (item != null) {
            playNowViewModel.runItemCallback(item)
        }
    }

    override fun onItemRemove(item: PlayNowListItem?) {
        if (item != null) {
            playNowViewModel.onNoticeCloseClick(item)
        }
    }

    override fun onChildItemClick(item: Any, parent: PlayNowListItem, position: Int) {
        // Only two pairs of child and parent types are reported; any other combination is dropped.
        if (item is PlayNowListItem.MoodPlaylist && parent is PlayNowListItem.MoodCategory) {
            playNowViewModel.onMoodAdItemViewed(item, parent, position)
        } else if (item is SongBasedItemInfo && parent is PlayNowListItem.SongBased) {
            playNowViewModel.onSongBasedAdViewed(item, position)
        }
    }

    override fun onChildItemPlay(item: Any, parent: PlayNowListItem, position: Int) {
        playNowViewModel.onItemClicked(item, parent, position)
    }

    override fun onSectionClick(section: PlayNowListItem.MyMoods) {
        playNowViewModel.onDataRefresh(section)
    }

    /**
     * Single-mood edit: passes the category's tab name along with its id, unlike onMoodsEdit,
     * which sends only the id with the other edit type.
     */
    override fun onMoodEdit(mood: PlayNowListItem.MoodCategory) {
        val intent = Intent(requireActivity(), MyMoodsEditActivity::class.java).apply {
            putExtra("input_type", MyMoodsEditActivity.MyMoodsEditType.TYPE_MOOD)
            putExtra("input_name", mood.tabName)
            putExtra("input_id", mood.id)
        }
        startActivity(intent)
    }

    override fun onMoodsEdit(mood: PlayNowListItem.MoodCategory) {
        val intent = Intent(requireActivity(), MyMoodsEditActivity::class.java).apply {
            putExtra("input_type", MyMoodsEditActivity.MyMoodsEditType.TYPE_MOODS)
            putExtra("input_id", mood.id)
        }
        startActivity(intent)
    }

    private fun handleArguments() {
        // A missing arguments bundle or key reads as false.
        val autoOpen = arguments?.getBoolean(ARG_AUTO_OPEN, false) == true
        if (autoOpen) {
            playNowViewModel.showReminderDialog(requireActivity())
            // The flag is cleared in the arguments after use, so a recreated view, which runs
            // handleArguments again, does not show the reminder dialog a second time.
            arguments?.putBoolean(ARG_AUTO_OPEN, false)
        }
    }

    private fun setupList() {
        // The adapter is built only the first time; the controller, scroll condition and tracker
        // are rebuilt on every call because they bind to the new view's widgets.
        if (isAdapterPending) {
            isAdapterPending = false
            adapter = PlayNowCategoriesAdapter(this@PlayNowFragment)
        }
        refreshListViewController = RefreshListViewController(binding.layoutSwipeRefresh, binding.viewRecycler)
            .setRefreshEnabled(false)
            .setLayoutManager(requireContext(), RecyclerView.VERTICAL)
            .setAdapter(adapter)
        scrollBehaviorCallback = AppBarLayoutScrollBehavior.RecyclerViewScrollCondition(binding.viewRecycler)
        // Card states are cleared before the new tracker is attached, so no state from a previous
        // view survives.
        adapter.clearCardStates()
        // The cast assumes the controller was given a LinearLayoutManager, as setLayoutManager
        // with VERTICAL above sets up; each item reported visible gets its card refreshed by
        // position.
        paginationScrollListener = VisibleItemTracker(refreshListViewController.getLayoutManager() as LinearLayoutManager).apply {
            listener = object : VisibleItemTracker.ImpressionCallback {
                override fun onItemVisible(position: Int) {
                    adapter.refreshCard(position)
                }
            }
            refreshListViewController.getRecyclerView().addOnScrollListener(this)
        }
    }

    private fun setupToolbar() {
        // The fragment registers itself, so onOffsetChanged drives the title and theme switch.
        binding.appbar.addOnOffsetChangedListener(this)
        toolbarController = initToolbar(binding.toolbar)
            .setElevation(0F)
            .setNotificationVisible(true)
    }

    private fun setupViews() {
        setupToolbar()
        // Paints the toolbar for the starting expanded state, before any offset change arrives.
        applyTheme()
    }

    private fun observeData() {
        // Observed on the fragment lifecycle, while every collector below is tied to
        // viewLifecycleOwner and stops with the view.
        lifecycle.addObserver(fixedWindowViewModel)
        fixedWindowViewModel.isShowFixedWindowRightNow = false

        fixedWindowViewModel.stateEvents.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) { state ->
            KKDebug.info("PlayNowFragment", "collect from fixedWindowViewModel.state: $state")
            fixedWindowViewModel.onFixedWindowStateChanged(binding.layoutFixedWindowContainer, state)
        }
        // A membership change only asks for the banner state again; the new state then comes in
        // through stateEvents.
        fixedWindowViewModel.membershipEvents.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) { updated ->
            KKDebug.info("PlayNowFragment", "collect from fixedWindowViewModel.updateEvent: $updated")
            fixedWindowViewModel.requestState()
        }
        // A retry event from the banner area makes the view model check the moods categories
        // again.
        fixedWindowViewModel.retryEvents.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            playNowViewModel.checkMoodsCategoryChanges()
        }
        // Each height change adds or removes the top spacing on the list, so the first item is not
        // hidden under the banner.
        fixedWindowViewModel.heightEvents.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) { height ->
            updateDecoration(height)
        }
        playNowViewModel.getMoodsItems().launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) { items ->
            items.size.takeIf { it > 0 }?.let {
                hideProgress()
                adapter.submitList(items)
            } ?: run {
                adapter.submitList(null)
            }
        }
        playNowViewModel.getPlayingIndex().launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            // Any change of the playing index rebinds the attached rows, so the playing indicator
            // follows the current item.
            adapter.refreshAttachedHolders()
        }

        playNowViewModel.getState().launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) { state ->
            when (state) {
                is PlayNowState.Refreshing -> {
                    hideProgress()
                    // Refreshing shows the offline status for this screen; its button only hides
                    // the status view again.
                    showFailover(SpecialStatus.offlineForYou)
                }

                is PlayNowState.Ready -> {
                    hideEmptyView()
                    // Ready keeps the spinner up until the adapter holds at least one item.
                    if (adapter.itemCount > 0) {
                        hideProgress()
                    } else {
                        showProgress()
                    }
                }

                is PlayNowState.Empty -> {
                    hideEmptyView()
                    hideProgress()
                    // The scroll to the requested category waits 200 ms after Empty; a missing
                    // ARG_ACTION reads as an empty string and missing arguments as null.
                    refreshListViewController.getRecyclerView().postDelayed({
                        setAction(arguments?.getString(ARG_ACTION, ""))
                    }, 200)
                }

                else -> hideEmptyView()
            }
        }

        playNowViewModel.getActions().launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) { action ->
            when (action) {
                is PlayNowAction.OnUriInfo -> ProtocolAction.create(activity).setSortOrder(action.uriInfo).execute()
                is PlayNowAction.OnProtocol -> navigateToUrl(action.uri)
                is PlayNowAction.OnVirtualPlaylistPage -> openArtist(action.id, action.streamEndSourcePair)
                is PlayNowAction.OnPodcastEpisodePage -> openPodcast(action.id, action.streamEndContentPair)
                is PlayNowAction.OnLocalPlaylistPage -> openPlaylist(action.id, action.streamEndSourcePair)
                is PlayNowAction.OnUserPlaylistPage -> openTrackList(action.id, action.title, action.streamEndSourcePair)
                is PlayNowAction.OnTracksAddPage -> openAddPlaylist(action.faEventName)
                is PlayNowAction.OnScrollToPart -> scrollToPosition(action.index)
                is PlayNowAction.OnAlbumPage -> openAlbum(action.encryptId, action.streamEndSourcePair)
                is PlayNowAction.OnTrackCollectedPage -> openCollection(action.streamEndSourcePair)
                is PlayNowAction.OnRefresh -> hideOverlayView()
                is PlayNowAction.OnGPTPlaylistPage -> openWebPage(action.url)
                is PlayNowAction.OnHomePage -> showAddTooltip()
                is PlayNowAction.OnRetry -> showCollectTooltip()
            }
        }

        playNowViewModel.getScrollEvents().launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) { show ->
            KKDebug.debug("PlayNowFragment", "collect from viewModel.showFailover: $show")
            // Each scroll event asks the banner view model for its state again; the collected
            // value is only logged.
            fixedWindowViewModel.requestState()
        }
    }

    /**
     * Public entry point that hands the category key to the view model, which decides where to
     * scroll.
     */
    fun setAction(action: String?) {
        playNowViewModel.scrollToCategory(action)
    }

    private fun openAddPlaylist(faEventName: String?) {
        // Captures the activity at half scale and hands it to SlideUpActivity before starting the
        // next screen, which comes up with no transition animation.
        val bitmap = BitmapUtils.captureActivity(requireActivity(), 0.5F)
        SlideUpActivity.setPendingBitmap(bitmap)
        val intent = Intent(requireActivity(), AddPlaylistActivity::class.java).apply {
            faEventName?.let { putExtra("fa_event_name", it) }
        }
        // Started through the activity with request code 1, so the result goes to the activity and
        // not to this fragment.
        requireActivity().startActivityForResult(intent, 1)
        requireActivity().overridePendingTransition(0, 0)
    }

    private fun openAlbum(
        encryptId: String,
        streamEndSourcePair: Pair<String, String>
    ) {
        FragmentSwitcher.replaceFragment(
            parentFragmentManager,
            AlbumInfoFragment.Builder().apply {
                setAlbumEncryptId(encryptId)
                // The source type is checked with isNotEmpty and the id with isNotBlank, so a type
                // of "  " is still set while an id of "  " is skipped.
                if (streamEndSourcePair.first.isNotEmpty()) {
                    setStreamEndSourceType(streamEndSourcePair.first)
                }
                if (streamEndSourcePair.second.isNotBlank()) {
                    setStreamEndSourceId(streamEndSourcePair.second)
                }
            }.build()
        )
    }

    private fun openWebPage(url: String) {
        val intent = Intent(requireActivity(), GptPlaylistWebActivity::class.java).apply {
            putExtra("extra_uri", url)
        }
        requireActivity().startActivity(intent)
    }

    private fun openPlaylist(
        playlistId: Int,
        streamEndSourcePair: Pair<String, String>
    ) {
        // Both parts of the pair are always put into the bundle, even when they are empty.
        FragmentSwitcher.replaceFragment(parentFragmentManager, LibraryTrackListFragment.newInstance(
            Bundle().apply {
                putInt("data_source_type", 8)
                putInt("playlist_id", playlistId)

                putString("stream_end_source_type", streamEndSourcePair.first)
                putString("stream_end_source_id", streamEndSourcePair.second)
            }
        ))
    }

    private fun openPodcast(
        id: String,
        streamEndContentPair: Pair<String, String>
    ) {
        FragmentSwitcher.replaceFragment(
            parentFragmentManager,
            PodcastEpisodeFragment.newInstance(
                id,
                BehaviorCriteria().setContentTypeAndId(
                    streamEndContentPair.first,
                    streamEndContentPair.second
                )
            )
        )
    }

    /**
     * Hands the token to ProtocolAction, which carries out the navigation.
     */
    private fun navigateToUrl(pageToke: String) {
        ProtocolAction.create(requireActivity())
            .setPageToken(pageToke)
            .execute()
    }

    private fun openCollection(streamEndSourcePair: Pair<String, String>) {
        // Unlike the other page openers, this one replaces through the activity's
        // supportFragmentManager rather than parentFragmentManager.
        FragmentSwitcher.replaceFragment(requireActivity().supportFragmentManager, MyCollectionFragment().apply {
            arguments = Bundle().apply {
                putInt("collection_type", 0)
                putString("stream_end_source_type", streamEndSourcePair.first)
                putString("stream_end_source_id", streamEndSourcePair.second)
            }
        })
    }

    private fun openTrackList(
        id: String,
        title: String,
        streamEndSourcePair: Pair<String, String>
    ) {
        FragmentSwitcher.replaceFragment(
            parentFragmentManager,
            UserTrackListFragment.Builder(id).apply {
                setTitle(title)
                setStreamEndSourceType(streamEndSourcePair.first)
                setStreamEndSourceId(streamEndSourcePair.second)
            }.build()
        )
    }

    private fun openArtist(id: String, streamEndSourcePair: Pair<String, String>) {
        FragmentSwitcher.replaceFragment(
            parentFragmentManager,
            OnlineTrackListFragment.newInstanceByKey(id, null, streamEndSourcePair.first)
        )
    }

    private fun scrollToPosition(position: Int) {
        (refreshListViewController.getLayoutManager() as? LinearLayoutManager)?.scrollToPositionWithOffset(
            position,
            160
        )
    }

    private fun showFailover(status: SpecialStatus) {
        // The status view's button only hides the view; visibility is also set directly after
        // show.
        binding.viewSpecialStatusMessage.setStatus(status)
            .setButtonClickListener { binding.viewSpecialStatusMessage.hide() }
            .show()
        binding.viewSpecialStatusMessage.visibility = View.VISIBLE
    }

    private fun showAddTooltip() {
        // No new tooltip is built while the current balloon is showing.
        if (tooltipBalloon != null && tooltipBalloon?.isShowing == true) {
            return
        }
        // Shows the overlay with the playlist-add card and hides the episode button before
        // anchoring the balloon to the add button.
        binding.layoutTooltips.visibility = View.VISIBLE
        binding.containerForTooltips.viewCardPlaylistAdd.visibility = View.VISIBLE
        binding.containerForTooltips.btnEpisodeCollect.visibility = View.GONE
        tooltipBalloon = TooltipFactory.createPlaylistAddTooltip(requireContext(), viewLifecycleOwner) {
            playNowViewModel.onAddTooltipClosed()
        }
        tooltipBalloon?.showAlignTop(binding.containerForTooltips.btnPlaylistAdd)
    }

    private fun showCollectTooltip() {
        // Uses the same guard as showAddTooltip, so only one balloon shows at a time.
        if (tooltipBalloon != null && tooltipBalloon?.isShowing == true) {
            return
        }
        binding.layoutTooltips.visibility = View.VISIBLE
        binding.containerForTooltips.viewCardPlaylistAdd.visibility = View.GONE
        binding.containerForTooltips.btnEpisodeCollect.visibility = View.VISIBLE
        tooltipBalloon = TooltipFactory.createEpisodeCollectTooltip(requireContext(), viewLifecycleOwner) {
            // Closing records in the user-scoped store that the episode tooltip was shown, then
            // tells the view model.
            PreferenceManager2.getUserScopedStoreS().setEpisodeCollectTooltipShown(true)
            playNowViewModel.onCollectTooltipClosed()
        }
        tooltipBalloon?.showAlignTop(binding.containerForTooltips.btnEpisodeCollect)
    }

    private fun showProgress() {
        binding.progressLoading.visibility = View.VISIBLE
        // The wait pointer is set only on API 24 and up; older devices just get the progress view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.rootFrame.pointerIcon = PointerIcon.getSystemIcon(requireContext(), PointerIcon.TYPE_WAIT)
        }
    }

    private fun hideProgress() {
        binding.progressLoading.visibility = View.GONE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.rootFrame.pointerIcon = PointerIcon.getSystemIcon(requireContext(), PointerIcon.TYPE_DEFAULT)
        }
    }

    // Adds a top spacing to the first list item while the height is positive, removes it otherwise.
    private fun updateDecoration(type: Int) {
        // Returns with a warning if the list has not been built yet, so no decoration is added to
        // a missing view.
        if (!::refreshListViewController.isInitialized) {
            KKDebug.warning(TAG, "refreshListViewController is not initialized")
            return
        }
        val recyclerView = refreshListViewController.getRecyclerView()
        var decorationFound: RecyclerView.ItemDecoration? = null
        // Looks for the first TopSpacingItemDecoration already on the list.
        val count = recyclerView.itemDecorationCount
        if (count > 0) {
            for (i in 0 until count) {
                val decoration = recyclerView.getItemDecorationAt(i)
                if (decoration is TopSpacingItemDecoration) {
                    decorationFound = decoration
                    break
                }
            }
        }
        (if (type > 0) {
            decorationFound ?: run {
                TopSpacingItemDecoration(type).apply {
                    recyclerView.addItemDecoration(this)
                }
            }
        } else {
            decorationFound?.apply {
                recyclerView.removeItemDecoration(this)
            }
        })
    }

    private fun hideEmptyView() {
        binding.viewSpecialStatusMessage.visibility = View.GONE
    }

    private fun applyTheme() {
        // The expanded state uses fixed app colours and the primary icon colour for the cast icon;
        // the collapsed state takes its colours and cast tint from ThemeDecorator.
        if (isAppBarExpanded) {
            themeFactory.applyToolbarColors(
                binding.toolbar,
                R.color.app_background,
                R.color.text,
                R.color.primary_icon
            )
            val color = ContextCompat.getColor(binding.toolbar.context, R.color.primary_icon)
            toolbarHelper.setCastIcon(binding.toolbar.context, color)
        } else {
            themeFactory.onAttached(binding.toolbar)
            toolbarHelper.setCastIcon(binding.toolbar.context, themeFactory.getNavigationTintColor(binding.toolbar.context))
        }
    }

    private fun hideOverlayView() {
        // Hides the whole tooltip overlay, both the card and the episode button.
        binding.layoutTooltips.visibility = View.GONE
    }

    /**
     * Adds top space only to the view at adapter position 0; all other items keep their offsets.
     */
    private class TopSpacingItemDecoration(private val topOffset: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = topOffset
            }
        }
    }
    companion object {
        private const val TAG = "PlayNowFragment"
        /**
         * Key of the boolean read and reset in handleArguments.
         */
        const val ARG_AUTO_OPEN: String = "0"
        /**
         * Key of the category string read when the state becomes Empty.
         */
        const val ARG_ACTION: String = "action"

        /**
         * Static for Java callers; the returned fragment has no arguments, so both keys fall back
         * to their defaults.
         */
        @JvmStatic
        fun newInstance(): PlayNowFragment {
            return PlayNowFragment()
        }
    }
}
