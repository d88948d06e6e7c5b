/*
 * Shows the now-playing track list: a RecyclerView filled from the view model's item flow, a
 * sticky header that mirrors the title section at the top of the list, and a toolbar that switches
 * between normal and edit (selection) mode. Taps on the toolbar, header buttons and adapter rows
 * go to the view model as actions. Its LiveData and flows push state back into the toolbar, header
 * and adapter. In onViewCreated the toolbar and recycler must be built before the observers and
 * collectors that touch them, and the listeners registered there are unregistered in
 * onDestroyView.
 */
package com.brivalor.nowplayinglist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.service.R as ServiceR
import com.brivalor.service.controller.CastController
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.ThemeDecorator
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.FragmentNowplayinglistBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * This class represent the brivalor player tracklist page.
 */
class NowPlayingListFragment : BaseFragment() {
    private var binding: FragmentNowplayinglistBinding by autoCleared()

    /**
     * Null until setupRecycler runs, so every use goes through a safe call, and messages or
     * emissions that arrive earlier do nothing.
     */
    private var adapter: NowPlayingListAdapter? = null
    /**
     * Assigned in setupToolbar, which onViewCreated runs before any observer or collector reads
     * it. applyToolbarTheme in onResume relies on that having happened.
     */
    private lateinit var toolbarController: ToolbarBuilder
    private lateinit var toolbarThemeFactory: ThemeDecorator
    /**
     * Despite its name, this holds the measured height of the sticky header shown last, set in
     * showTitle. updateStickyTitle uses it as the y position of its second probe. It starts at 0,
     * so the first probe looks at the top row.
     */
    private var scrollY = 0
    private val viewModel: NowPlayingListViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTransitionView()
        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent, so the view model always gets a
            // source type once arguments exist.
            viewModel.setSourceType(it.getInt("data_source_type"))
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Ignores transit and nextAnim, so enter and exit always use the default animation with
        // argument 1.
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNowplayinglistBinding.inflate(inflater, container, false)
        viewModel.setPlaylistName(getDefaultScreenName())
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with registerListeners at the end of onViewCreated, so each view instance
        // registers exactly once.
        viewModel.unregisterListeners()
    }

    override fun getDefaultScreenName(): String {
        return "Now Playing list"
    }

    override fun onMessageExtras(bundle: Bundle?) {
        super.onMessageExtras(bundle)

        bundle?.let {
            when (it.getInt("ui_message")) {
                // Only message code 13 is handled, by rebinding every row. Other codes fall
                // through silently.
                13 -> adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        applyToolbarTheme()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecycler()
        bindClicks()
        observeViewModel()
        collectData()
        viewModel.registerListeners()
    }

    private fun observeViewModel() {
        // The emitted boolean directly enables or disables the edit menu item.
        viewModel.getEmptyLive().observe(viewLifecycleOwner) { isEditable ->
            toolbarController.findMenuItem(R.id.menu_edit).isEnabled = isEditable
        }
        viewModel.getScrollIndexLive().observe(viewLifecycleOwner) {
            if (it != null) {
                // Any non-null index triggers a highlight. The index value itself is not passed
                // on.
                adapter?.highlightCurrentTrack()
            }
        }
        viewModel.getProgressLive().observe(viewLifecycleOwner) { needToClose ->
            if (needToClose) {
                // Pops back to and including the back stack entry named by this fragment's
                // toString().
                activity?.supportFragmentManager?.popBackStack(toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
        viewModel.getActionDialogEvent().observe(viewLifecycleOwner) {
            // Null events are skipped. The dialog goes on the parent fragment manager with an
            // empty tag.
            it?.show(parentFragmentManager, "")
        }
    }

    private fun collectData() {
        // Each flow gets its own coroutine so one suspended collector cannot block the others.
        // flowWithLifecycle stops collecting below STARTED and restarts when the fragment is
        // started again.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops a pending submission when a newer list arrives, so the adapter
            // ends on the latest list.
            viewModel.getItems()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest { adapter?.submitList(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getSelectModeFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    setEditMode(it)
                    // Every row is rebound because each row's look depends on the select mode.
                    adapter?.notifyDataSetChanged()
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getSelectedCountFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    updateEditTitle(it)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getUpNextTitleFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest { updateShuffleRepeat(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getSelectAllState()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    // Only false hides the queue header. True does not show it again; showTitle
                    // does that on the next scroll.
                    if (it == false) {
                        binding.titleQueue.root.visibility = View.GONE
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Plain collect instead of collectLatest, so every position change is applied and none
            // is dropped.
            viewModel.getPositionEvents()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    adapter?.notifyItemChanged(it)
                }
        }
    }

    private fun applyToolbarTheme() {
        toolbarController.toolbar?.let { toolbar ->
            toolbar.post {
                toolbarThemeFactory.onAttached(toolbar)
                toolbarThemeFactory.applyToolbarColors(
                    toolbar,
                    ServiceR.color.brivalor_gray95,
                    ServiceR.color.brivalor_white,
                    ServiceR.color.brivalor_white
                )
            }
        }
    }

    private fun setupRecycler() {
        adapter = NowPlayingListAdapter(eventListener)

        binding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = this@NowPlayingListFragment.adapter
            // A zero change duration removes the crossfade on notifyItemChanged and highlight
            // updates.
            itemAnimator?.changeDuration = 0
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Every scroll step recomputes which header is stuck on top and how far it is
                    // pushed.
                    this@NowPlayingListFragment.updateStickyTitle()
                }
            })
        }
    }

    private fun bindClicks() {
        binding.run {
            titleQueue.clearAllButton.setOnClickListener { viewModel.onUIEvent(NowPlayingAction.OnClearQueue) }
            titleUpNext.repeatButton.setOnClickListener { viewModel.onUIEvent(NowPlayingAction.OnQueueRefresh) }
            titleUpNext.shuffleButton.setOnClickListener { viewModel.onUIEvent(NowPlayingAction.OnQueueClose) }
        }
    }

    /**
     * Example: with a 48px header (scrollY 48), the row at y 0 gives the section to show and the
     * row at y 48 the section under the header. If they differ and the lower row is a title at y
     * 30, the header shifts by 30 - 48 = -18 and is pushed up by the incoming title.
     */
    private fun updateStickyTitle() {
        val topView = binding.recyclerView.findChildViewUnder(0f, 0f)
        val topHolder = topView?.let { binding.recyclerView.getChildViewHolder(it) }
        val topType = topHolder?.let { adapter?.getTitleType(it) }
        val offsetView = binding.recyclerView.findChildViewUnder(0f, scrollY.toFloat())
        val offsetHolder = offsetView?.let { binding.recyclerView.getChildViewHolder(it) }
        val offsetType = offsetHolder?.let { adapter?.getTitleType(it) }
        // Also true when only one probe hit a row, since null differs from any type.
        val hasOffset = topType != offsetType
        val isTitle = offsetHolder?.let { adapter?.isTitle(it) } ?: false

        val offsetValue = when {
            hasOffset && isTitle -> offsetView?.let { it.y - scrollY } ?: 0f
            hasOffset -> {
                // When the lower row is not itself a title, the offset comes from the first view
                // carrying the title-layout tag.
                val titleLayoutTag = requireContext().getString(ServiceR.string.tag_title_layout)
                binding.recyclerView.findViewWithTag<View>(titleLayoutTag)?.let { it.y - scrollY } ?: 0f
            }
            else -> 0f
        }
        // With no row under y 0, the header keeps its current state.
        topType?.let { showTitle(it, offsetValue) }
    }

    private fun updateEditTitle(selected: Int) {
        // The count picks the plural form and also fills the format argument.
        toolbarController.toolbar.title = resources.getQuantityString(
            ServiceR.plurals.nowplayinglist_edit_title,
            selected,
            selected
        )
        // Delete stays disabled until at least one track is selected.
        toolbarController.findMenuItem(R.id.menu_delete).isEnabled = selected > 0
    }

    private fun setEditMode(editMode: Boolean) {
        binding.titleQueue.clearAllButton.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.titleUpNext.shuffleButton.visibility = if (editMode) View.GONE else View.VISIBLE
        binding.titleUpNext.repeatButton.visibility = if (editMode) View.GONE else View.VISIBLE
        if (editMode) {
            toolbarController.toolbar.title =
                resources.getQuantityString(ServiceR.plurals.nowplayinglist_edit_title, 0, 0)
            toolbarController.findMenuItem(R.id.menu_edit).isVisible = false
            toolbarController.findMenuItem(R.id.menu_delete).isVisible = true
            // editMode is true in this branch, so the close icon always turns select mode off.
            toolbarController.setNavigationIcon(R.drawable.ic_close_24_white) {
                viewModel.setSelectMode(!editMode)
            }
        } else {
            toolbarController.toolbar.title = getString(ServiceR.string.nowplayinglist_playlist)
            toolbarController.findMenuItem(R.id.menu_edit).isVisible = true
            toolbarController.findMenuItem(R.id.menu_delete).isVisible = false
            toolbarController.setNavigationIcon(R.drawable.ic_back_toolbar_white) {
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    private fun updateShuffleRepeat(item: NowPlayingItem.UpNextTitle) {
        binding.titleUpNext.shuffleButton.let {
            if (item.isShuffleMode) {
                it.contentDescription = it.context.getString(ServiceR.string.acc_button_shuffle_on)
                it.setImageResource(R.drawable.ic_nowplayinglist_shuffle_32_white)
            } else {
                it.contentDescription = it.context.getString(ServiceR.string.acc_button_shuffle_off)
                it.setImageResource(R.drawable.selector_ic_sequent_32_white)
            }
            // Shuffle is disabled while a cast session is connected. This is re-checked only when
            // a new up-next title is emitted.
            it.isEnabled = !CastController.isCastSessionConnected()
        }

        // A repeat mode outside 0 to 2 leaves the previous icon and description unchanged.
        binding.titleUpNext.repeatButton.let {
            // 0: repeat off, 1: repeat single, 2: repeat all
            when (item.repeatMode) {
                0 -> {
                    it.setImageResource(R.drawable.ic_nowplayinglist_repeat_off_32_white)
                    it.contentDescription = it.context.getString(ServiceR.string.acc_button_repeat_off)
                }
                1 -> {
                    it.setImageResource(R.drawable.ic_nowplayinglist_repeat_single_32_white)
                    it.contentDescription = it.context.getString(ServiceR.string.acc_button_repeat_single)
                }
                2 -> {
                    it.setImageResource(R.drawable.ic_nowplayinglist_repeat_on_32_white)
                    it.contentDescription = it.context.getString(ServiceR.string.acc_button_repeat_on)
                }
            }
        }
    }

    private fun showTitle(type: NowPlayingListAdapter.ItemViewType, offsetY: Float) {
        // At most one of the three headers is visible after these assignments.
        binding.titleCurrentTrack.root.visibility =
            if (type == NowPlayingListAdapter.ItemViewType.TITLE_CURRENT_TRACK) View.VISIBLE else View.GONE
        binding.titleQueue.root.visibility =
            if (type == NowPlayingListAdapter.ItemViewType.TITLE_QUEUE) View.VISIBLE else View.GONE
        binding.titleUpNext.root.visibility =
            if (type == NowPlayingListAdapter.ItemViewType.TITLE_UP_NEXT) View.VISIBLE else View.GONE
        // For a non-title type all three headers stay hidden, and scrollY and the translation keep
        // their old values.
        val layout = when (type) {
            NowPlayingListAdapter.ItemViewType.TITLE_CURRENT_TRACK -> binding.titleCurrentTrack.root
            NowPlayingListAdapter.ItemViewType.TITLE_QUEUE -> binding.titleQueue.root
            NowPlayingListAdapter.ItemViewType.TITLE_UP_NEXT -> binding.titleUpNext.root
            else -> return
        }
        // measuredHeight is 0 before the first layout, so the next probe falls back to the top
        // row.
        scrollY = layout.measuredHeight
        layout.translationY = offsetY
    }

    private fun setupToolbar() {
        toolbarThemeFactory = ThemeDecorator(activity)
        toolbarController = ToolbarBuilder.create(binding.toolbar)
        toolbarController
            .inflateMenu(R.menu.fragment_nowplaying_tracklist) {
                when (it.itemId) {
                    R.id.menu_edit -> viewModel.setSelectMode(true)
                    R.id.menu_delete -> viewModel.playCheckedTracks()
                }
                false
            }
            .setBackClickListener { activity?.supportFragmentManager?.popBackStack() }
            .setCallback(toolbarThemeFactory)
    }

    /**
     * Created lazily on first use in setupRecycler. As an inner class, it can reach the fragment's
     * view model.
     */
    private val eventListener: NowPlayingListAdapter.ActionListener by lazy { NowPlayingEventListener() }

    private inner class NowPlayingEventListener : NowPlayingListAdapter.ActionListener {

        /**
         * Every row action goes to the view model unchanged, the same path the header buttons use.
         */
        override fun dispatch(action: NowPlayingAction) {
            viewModel.onUIEvent(action)
        }
    }
}
