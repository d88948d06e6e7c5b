/*
 * Shows a list of downloaded podcast episodes with a cover header, an episode-count footer, a play
 * action and an edit mode for selecting and deleting entries. The view model owns the data: the
 * fragment starts collecting its flows while the view is started, then asks it to load the list
 * and register a playback listener. Each flow writes into the adapter or the views. The list state
 * flow (loading, no items, normal, edit) decides which views are shown, the toolbar theme and the
 * list padding. The cover comes from the first episode's image, is accepted once, and tints the
 * header through a palette worked out off the main thread.
 */
package com.brivalor.mylibrary.view

import com.brivalor.service.util.DarkModeHelper
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import app.card.PodcastEpisode
import com.brivalor.library.utils.CoroutineAsyncTask
import com.brivalor.mylibrary.view.adapter.EpisodeEditableListAdapter
import com.brivalor.mylibrary.view.behavior.MyCollectionsEventLogger
import com.brivalor.mylibrary.view.viewmodel.PodcastDownloadEpisodesViewModel
import com.brivalor.searchfilter.view.SearchFilterFragment
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.db.entity.PodcastDownloadEntity
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.image.target.ResourceCallbackTarget
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.DialogFactory
import com.brivalor.tracklist.base.PrimaryActionLayout
import com.brivalor.tracklist.viewcontroller.ViewController
import com.brivalor.tracklist.viewcontroller.message.EmptyMyLibraryViewController
import com.brivalor.tracklist.viewcontroller.primaryaction.PrimaryActionViewController
import com.brivalor.tracklist.viewcontroller.toolbar.MainToolbarViewController
import com.brivalor.ui.KKApp
import com.brivalor.ui.behavior.SwitchCollectionNoticeLogger
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.util.UiHelper
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.HeaderPresetPlaylistBinding
import com.tortenia.brivalor.android.databinding.LayoutFooterCollectionBinding
import com.tortenia.brivalor.android.databinding.ListEditablePlayableBinding
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PodcastDownloadEpisodesFragment : BaseFragment(),
    EpisodeEditableListAdapter.Listener,
    CollectionController.CollectionListener {
    /**
     * Holds the loaded items, selection, list state and download or playback requests. Each change
     * reaches this fragment as a flow collected in collectData.
     */
    private val viewModel: PodcastDownloadEpisodesViewModel by viewModel()
    private val userInfo: UserInfo by inject()
    private lateinit var headerBinding: HeaderPresetPlaylistBinding
    private lateinit var layoutFooterView: LayoutFooterCollectionBinding
    private lateinit var adapter: EpisodeEditableListAdapter
    private lateinit var viewBinding: ListEditablePlayableBinding
    private lateinit var themeFactory: ThemeDecorator
    /**
     * Instance used to remove episodes from the collection. The static listener registration in
     * onCreate is separate from it and is undone in onDestroy.
     */
    private lateinit var collectionController: CollectionController

    private var recyclerController: RefreshListViewController? = null
    private var primaryActionController: PrimaryActionViewController? = null
    private var mainToolbarController: MainToolbarViewController? = null
    private var emptyController: EmptyMyLibraryViewController? = null
    /**
     * First cover bitmap accepted by setCover. This class never resets it, so any later image is
     * ignored for the rest of this fragment instance.
     */
    private var coverBitmap: Bitmap? = null
    /**
     * Every controller that observes the lifecycle and gets configuration changes. It is filled
     * during onCreateView and emptied in onDestroyView, so a recreated view does not register
     * controllers twice.
     */
    private val viewControllers = ArrayList<ViewController<*, *>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        // The adapter gets a mutable ArrayList because collectData casts adapter.items to
        // MutableList and edits it in place.
        val items = ArrayList<EpisodeItem>()
        adapter = EpisodeEditableListAdapter(items, this, true).also {
            it.setHasMore(false)
        }
        themeFactory = ThemeDecorator(requireActivity())
        collectionController = CollectionController(requireContext())
        CollectionController.addListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both bindings must exist before the setup calls below. The empty, recycler, header and
        // toolbar setups all reach into viewBinding, and setupRecycler attaches the footer.
        layoutFooterView = LayoutFooterCollectionBinding.inflate(inflater, container, false)
        viewBinding = ListEditablePlayableBinding.inflate(inflater, container, false)
        setupEmptyController()
        setupRecycler()
        setupHeader(inflater)
        bindClickListeners()
        // The primary action is set up before the toolbar because setupToolbar reads
        // primaryActionController's expansion state to pick the toolbar theme.
        setupPrimaryAction()
        setupToolbar()
        // Controllers are attached to the lifecycle only after all setups have added themselves to
        // the list.
        viewControllers.forEach {
            lifecycle.addObserver(it)
        }
        return viewBinding.root
    }

    override fun onDestroy() {
        // Pairs with addListener in onCreate so the static listener list drops this fragment once
        // it is destroyed.
        CollectionController.removeListener(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewControllers.forEach { lifecycle.removeObserver(it) }
        viewControllers.clear()
        // Pairs with registerPlaybackListener in onViewCreated, so the listener lives only as long
        // as the view.
        viewModel.unregisterPlaybackListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collectors are launched before the list load and the playback listener are requested.
        collectData()
        viewModel.initDownloadList()
        viewModel.registerPlaybackListener()
    }

    /**
     * Works only for an active user; anyone else gets a login toast and nothing else happens.
     * Otherwise it queues a removal dialog. Confirming removes the episode from the collection and
     * logs an uncollect, cancelling logs a cancel, and both logs carry "episode with music" when
     * the episode has a playlist.
     */
    override fun onEpisodeClicked(episode: PodcastEpisode) {
        if (!userInfo.isActive) {
            Toast.makeText(requireContext(), com.brivalor.service.R.string.alert_need_to_login, Toast.LENGTH_LONG).show()
            return
        }
        MyCollectionsEventLogger().trackOfflineEpisodeMoreClick(episode)
        val scenario = if (episode.hasPlaylist) "episode with music" else "episode"
        KKApp.dialogQueue.addDialog(
            DialogFactory.createRemoveCollectionDialogWithActions(
                {
                    addToCollection(episode)
                    SwitchCollectionNoticeLogger.logSwitchCollectionUncollect(episode.id, scenario)
                },
                { SwitchCollectionNoticeLogger.logSwitchCollectionCancel(scenario) }
            )
        )
    }

    override fun onEpisodeCheckedChanged(checked: Boolean, episode: PodcastEpisode, index: Int) {
        viewModel.checkItem(checked, episode.id, index)
    }

    /**
     * Forwards to playEpisode, which asks the view model to delete the episode by id.
     */
    override fun onEpisodeDeleted(episode: PodcastEpisode, index: Int) {
        playEpisode(episode)
    }

    override fun onEpisodeMenuClicked(episode: PodcastEpisode, index: Int) {
        // Runs in the fragment's own lifecycleScope rather than the view's. The result comes back
        // through downloadedFlow or playRequestFlow.
        lifecycleScope.launch { viewModel.checkPodcastDownloaded(index) }
    }

    override fun onEpisodeDownloadState(episode: PodcastEpisode, entity: PodcastDownloadEntity?, position: Int) {
        // Shows nothing while the fragment is not attached to an activity. The first callback
        // redraws the row at position; the second passes the new collected flag for this episode
        // to the view model.
        activity?.let { activity ->
            ActionDialogFactory.createPodcastEpisodeDialog(
                activity,
                childFragmentManager,
                entity,
                episode,
                "Podcast episode menu",
                null,
                true,
                true,
                { adapter.notifyItemChanged(position) },
                { viewModel.setEpisodeCollected(episode.id, it) }
            ).show(activity.supportFragmentManager, "PodcastEpisodeActionDialog")
        }
    }

    override fun getCurrentScreenName(): String = "Local library offline podcast more"

    override fun onCollectionChanged(type: Int, id: String, collected: Boolean) {
        // Only collection type 4 is handled; every other type is ignored.
        when (type) {
            4 -> viewModel.updateEpisodeCollected(id, collected)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewControllers.forEach {
            it.onConfigurationChanged(newConfig)
        }
    }

    override fun interceptBackPress(): Boolean {
        // In edit mode, back only leaves edit mode and is consumed. In any other state it goes to
        // the default handling.
        if (viewModel.listState.value == EDIT_MODE) {
            viewModel.updateListState(false)
            return true
        }
        return super.interceptBackPress()
    }

    private fun applyBitmap(bitmap: Bitmap) {
        ApplyBitmapTask(bitmap, this).execute()
    }

    private fun playEpisode(episode: PodcastEpisode) {
        viewModel.deleteEpisode(episode.id)
    }

    private fun addToCollection(episode: PodcastEpisode) {
        collectionController.removeEpisode(episode.id)
    }

    @Synchronized
    private fun setCover(bitmap: Bitmap) {
        if (coverBitmap == null) {
            coverBitmap = bitmap
            applyBitmap(bitmap)
        }
    }

    private fun collectData() {
        // Each collector runs in the view's scope and pauses whenever the lifecycle drops below
        // STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.episodeItems
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { list ->
                    (adapter.items as MutableList<EpisodeItem>).apply { clear(); addAll(list) }
                    adapter.notifyDataSetChanged()
                    updateEpisodeCount(list.size)
                    list.firstOrNull()?.episode?.image?.let { loadCover(it) }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.itemUpdateFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { (index, item) ->
                    (adapter.items as MutableList<EpisodeItem>)[index] = item
                    adapter.notifyItemChanged(index)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.listState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { updateViewState(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.allCollected
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { viewBinding.editBar.selectAllCheckBox.isChecked = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.playRequestFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { updateDownloadState(false, it.index) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.downloadedFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { updateDownloadState(true, it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.collectedFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { adapter.notifyItemChanged(it.index) }
        }
    }

    private fun updateEpisodeCount(count: Int) {
        // count both picks the plural form and fills the number, so 1 and 3 give the singular and
        // plural strings with that number in them.
        layoutFooterView.onlineTitle.text = resources.getQuantityString(
            com.brivalor.service.R.plurals.episode_count,
            count,
            count
        )
    }

    private fun loadCover(url: String) {
        // Uses the small default image as a placeholder, and a failed load is ignored.
        GlideImageLoader.forActivity(requireActivity())
            .load(url)
            .build()
            .setPlaceholderResource(
                requireActivity(),
                com.brivalor.service.R.drawable.bg_default_image_small
            )
            .setCallback(object : ResourceCallbackTarget<Bitmap>() {
                override fun onLoadFailed(
                    exception: Exception?,
                    errorDrawable: Drawable?
                ) = Unit

                override fun onResourceReady(resource: Bitmap) {
                    // A bitmap that arrives while the fragment is not resumed is dropped.
                    // coverBitmap then stays null, so a later list emission can try again.
                    if (this@PodcastDownloadEpisodesFragment.isResumed) {
                        setCover(resource)
                    }
                }
            })
    }

    private fun updateDownloadState(availableState: Boolean, index: Int) {
        // Stores the available flag for that index first, then starts playback there, tagged with
        // this screen's name.
        viewModel.updateDownloadState(availableState, index)
        viewModel.playEpisode(index, getCurrentScreenName())
    }

    private fun updateToolbarTheme(expanded: Boolean) {
        // true gives the main toolbar decoration. false makes the toolbar transparent with white
        // colours and a white cast button.
        if (expanded) {
            // In the expanded theme, the cast tint is changed only outside dark mode; otherwise
            // the current tint is kept.
            if (!DarkModeHelper.isNightMode()) {
                mainToolbarController?.setCastButtonTint(ThemeDecorator.resolveNavigationTintColor(context))
            }
            themeFactory.decorateToolbarWithMain(mainToolbarController?.toolbar)
        } else {
            mainToolbarController?.setCastButtonTint(
                ContextCompat.getColor(requireContext(), android.R.color.white)
            )
            themeFactory.applyToolbarColors(
                mainToolbarController?.toolbar,
                com.brivalor.service.R.color.transparent,
                com.brivalor.service.R.color.brivalor_white,
                com.brivalor.service.R.color.brivalor_white
            )
        }
    }

    private fun updateViewState(state: Int) {
        // LOADING and NO_ITEMS differ only in whether the empty message is shown. NORMAL_MODE is
        // the only state with the header and the play action. EDIT_MODE shows the edit bar and
        // leaves the select-all checkbox as it was. Any other value changes nothing.
        when (state) {
            LOADING -> {
                emptyController?.hide()
                primaryActionController?.hide()
                mainToolbarController?.setOverflowVisible(false)
                updateToolbarTheme(true)
                viewBinding.editBar.root.visibility = View.GONE
                viewBinding.editBar.selectAllCheckBox.isSelected = false
                viewBinding.headerContainer.visibility = View.GONE
                adapter.setEditMode(false)
            }

            NO_ITEMS -> {
                emptyController?.show()
                primaryActionController?.hide()
                mainToolbarController?.setOverflowVisible(false)
                updateToolbarTheme(true)
                viewBinding.editBar.root.visibility = View.GONE
                viewBinding.editBar.selectAllCheckBox.isSelected = false
                viewBinding.headerContainer.visibility = View.GONE
                adapter.setEditMode(false)
            }

            NORMAL_MODE -> {
                emptyController?.hide()
                primaryActionController?.show()
                mainToolbarController?.setOverflowVisible(true)
                // The toolbar theme follows whether the play action is expanded, because the
                // header is visible only in this state.
                updateToolbarTheme(primaryActionController?.state == PrimaryActionViewController.ExpansionState.EXPAND)
                viewBinding.headerContainer.visibility = View.VISIBLE
                viewBinding.recyclerView.setPadding(
                    0,
                    resources.getDimensionPixelOffset(R.dimen.listview_item_margin_top),
                    0,
                    0
                )
                updateListPadding(false)
                viewBinding.editBar.root.visibility = View.GONE
                viewBinding.editBar.selectAllCheckBox.isSelected = false
                adapter.setEditMode(false)
            }

            EDIT_MODE -> {
                emptyController?.hide()
                primaryActionController?.hide()
                mainToolbarController?.setOverflowVisible(false)
                updateToolbarTheme(true)
                viewBinding.editBar.root.visibility = View.VISIBLE
                updateListPadding(true)
                viewBinding.headerContainer.visibility = View.GONE
                adapter.setEditMode(true)
            }
        }
    }

    private fun updateListPadding(isEditMode: Boolean) {
        // Edit mode reserves room for the edit bar at the top; otherwise the normal item margin is
        // used.
        val topPadding = if (isEditMode) {
            resources.getDimensionPixelOffset(R.dimen.item_delete_height)
        } else {
            resources.getDimensionPixelOffset(R.dimen.listview_item_margin_top)
        }
        viewBinding.recyclerView.setPadding(0, topPadding, 0, 0)

        // Without a LinearLayoutManager the padding still changes, but the scroll check is
        // skipped.
        val layoutManager = recyclerController?.layoutManager as? LinearLayoutManager ?: return
        val firstFullItemPos = layoutManager.findFirstCompletelyVisibleItemPosition()
        val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
        // When the first row is cut off by the new padding, the list scrolls to bring it fully
        // into view. For example, with row 3 partly visible and row 4 the first full row, it
        // scrolls to 3.
        if (firstFullItemPos != firstVisibleItemPos) {
            layoutManager.scrollToPosition(firstVisibleItemPos)
        }
    }

    private fun bindClickListeners() {
        // By the time the checkbox's click listener runs, the checkbox has already toggled, so its
        // current state is the wanted one.
        viewBinding.editBar.selectAllCheckBox.setOnClickListener {
            viewModel.selectAll(viewBinding.editBar.selectAllCheckBox.isChecked)
        }
        viewBinding.editBar.selectAllLayout.setOnClickListener {
            // A tap on the surrounding layout does not toggle the checkbox, so the opposite of its
            // current state is sent.
            viewModel.selectAll(!viewBinding.editBar.selectAllCheckBox.isChecked)
        }
        viewBinding.editBar.confirmButtonIcon.setOnClickListener {
            // Deletes the selected entries, then leaves edit mode.
            viewModel.deleteSelected()
            viewModel.updateListState(false)
        }
    }

    private fun setupEmptyController() {
        val controller = EmptyMyLibraryViewController(viewBinding.messageControl)
        controller.setTitle(getString(com.brivalor.service.R.string.empty_episode))
        // The empty state shows only a title, with no description.
        controller.setDescription("")
        viewControllers.add(controller)
        emptyController = controller
    }

    private fun setupHeader(inflater: LayoutInflater) {
        // Clears any header left from an earlier view before inflating a new one attached to the
        // container.
        viewBinding.headerContainer.removeAllViews()
        val binding = HeaderPresetPlaylistBinding.inflate(
            inflater,
            viewBinding.headerContainer,
            true
        )
        binding.viewIcon.setImageResource(
            com.brivalor.service.R.drawable.ic_download_32_white
        )
        binding.layoutFilter.root.visibility = View.VISIBLE
        binding.layoutFilter.buttonSort.visibility = View.GONE
        // API 26 and later take the integer focusable constant; older versions use the boolean
        // property.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.layoutFilter.searchFilterView.focusable = View.NOT_FOCUSABLE
        } else {
            binding.layoutFilter.searchFilterView.isFocusable = false
        }
        binding.layoutFilter.searchFilterView.let { searchView ->
            searchView.isIconified = false
            searchView.clearFocus()
            // Focus on the search view opens the filter screen with a new list of the currently
            // shown episodes, so later edits to the adapter do not change it.
            searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val fragment = SearchFilterFragment.newInstance(2)
                    fragment.episodes = adapter.items.map { it.episode }.toMutableList()
                    FragmentSwitcher.replaceFragmentWithOptions(
                        requireActivity().supportFragmentManager,
                        fragment,
                        false,
                        true
                    )
                }
            }
        }
        headerBinding = binding
    }

    private fun setupPrimaryAction() {
        val controller = PrimaryActionViewController(viewBinding.coordinatorLayout)
        controller.addListener(object : PrimaryActionViewController.PrimaryActionListener {
            override fun onPlay() {
                // Play starts from the first row, index 0, marked as available.
                updateDownloadState(true, 0)
            }

            override fun onExpandStarted() {
                updateToolbarTheme(true)
            }

            override fun onCollapseStarted() {
                updateToolbarTheme(false)
            }

            override fun onAppBarOffsetChanged(offset: Int, maxOffset: Int) = Unit

            override fun onExpandFinished() = Unit
            override fun onAddToQueue() = Unit
            override fun onAddToPlaylist() = Unit
        })
        // Only the play action is offered, so the other listener callbacks are left empty.
        controller.setActions(PrimaryActionViewController.PrimaryActionType.PLAY)
        viewControllers.add(controller)
        primaryActionController = controller
        viewBinding.coordinatorLayout.findViewById<PrimaryActionLayout>(
            R.id.layout_primary_floating_action
        ).apply {
            // The layout is collapsed and then expanded, passing true to expand.
            collapse()
            expand(true)
        }
    }

    private fun setupRecycler() {
        // A vertical list with pull-to-refresh turned off. The footer set below shows the episode
        // count written by updateEpisodeCount.
        recyclerController = RefreshListViewController(viewBinding.recyclerView)
            .setLayoutManager(context, RecyclerView.VERTICAL)
            .setRefreshEnabled(false)
            .setAdapter(adapter)
        adapter.setFooterView(layoutFooterView.root)
    }

    private fun setupToolbar() {
        val controller = MainToolbarViewController(viewBinding.toolbar)
        controller.setTitle(getString(com.brivalor.service.R.string.offline_podcasts))
        controller.setOverflowVisible(true)
        controller.setNavigationIcon(R.drawable.ic_back_toolbar)
        controller.addListener(object : MainToolbarViewController.ToolbarListener {
            override fun onNavigationClicked() {
                // Same rule as interceptBackPress: in edit mode the navigation button only leaves
                // edit mode.
                if (viewModel.listState.value == EDIT_MODE) {
                    viewModel.updateListState(false)
                } else {
                    requireActivity().onBackPressed()
                }
            }

            override fun onOverflowClicked() {
                // Waits until the view is started. Edit mode is entered only from normal mode with
                // at least one item; in any other case the tap does nothing.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    val state = viewModel.listState.value
                    val hasItems = adapter.items.isNotEmpty()
                    if (state == NORMAL_MODE && hasItems) {
                        viewModel.updateListState(true)
                    }
                }
            }
        })
        viewControllers.add(controller)
        mainToolbarController = controller
        // Needs mainToolbarController assigned just above and primaryActionController set earlier
        // in onCreateView; otherwise the safe calls silently skip the theme.
        updateToolbarTheme(primaryActionController?.state == PrimaryActionViewController.ExpansionState.EXPAND)
    }

    /**
     * Builds the cover's palette off the main thread, then paints the header background from it.
     * The fragment is held weakly; a fragment gone or no longer added by then is left alone.
     */
    private class ApplyBitmapTask(
        private val bitmap: Bitmap,
        fragment: PodcastDownloadEpisodesFragment
    ) : CoroutineAsyncTask<Void, Void, Palette>() {
        private val fragmentRef = WeakReference(fragment)

        /**
         * Generates the palette from the whole cover bitmap on the background thread.
         */
        override fun doInBackground(vararg params: Void): Palette = Palette.from(bitmap).generate()

        override fun onPostExecute(result: Palette?) {
            val fragment = fragmentRef.get() ?: return
            // The header is painted only while the fragment is added, and the palette result is
            // passed on even when null.
            if (fragment.isAdded) {
                UiHelper.setPaletteImageBackground(result, fragment.headerBinding.blurBackground)
            }
        }
    }

    companion object {
        /**
         * List states sent by listState. Within this class, updateListState(true) is called only
         * from normal mode to enter edit mode, and updateListState(false) is used to leave it.
         */
        private const val LOADING = -2
        private const val NO_ITEMS = -1
        private const val NORMAL_MODE = 0
        private const val EDIT_MODE = 1
    }
}
