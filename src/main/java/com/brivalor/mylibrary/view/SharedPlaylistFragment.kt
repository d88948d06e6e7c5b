/*
 * Shows one member's shared playlists in a list, driven entirely by SharedPlaylistViewModel. The
 * factory methods pack ids and source info into the arguments, and viewModelParameters passes
 * those ids to the view model. onCreateView builds the toolbar, footer and RecyclerView;
 * onViewCreated then starts collectors that map the view mode, view state, delete state, list
 * state and one-shot actions onto the toolbar, adapter and status views. Drag reordering goes from
 * the ItemTouchHelper callback to moveItem, and then to updatePlaylistSequence when the drag is
 * released. setLoading raises a click mask while a change is pending, and the list-state collector
 * or the sequence callback lowers it again.
 */
package com.brivalor.mylibrary.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.behavior.BehaviorCriteria
import app.media.Msno
import app.mylibrary.viewholder.SharedPlaylistViewHolder
import app.playback.listener.LoginStateListener
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.kt.extensions.launchAndCollectWhenStarted
import com.brivalor.mylibrary.view.adapter.SharedPlaylistAdapter
import com.brivalor.mylibrary.view.viewmodel.SharedPlaylistViewModel
import com.brivalor.playnow.mymoods.controller.MyMoodsEditCategoryToolbarController
import com.brivalor.service.controller.CPLController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.tracklist.UserTrackListFragment
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.customUI.SpecialStatus
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.FragmentSharedPlaylistBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Acts as the adapter's listener, so row actions (open, delete, select for removal) come back here
 * and are forwarded to the view model.
 */
class SharedPlaylistFragment : BaseFragment(), SharedPlaylistAdapter.SharedPlaylistListener {
    private var binding: FragmentSharedPlaylistBinding by autoCleared()

    /**
     * Resolved lazily through Koin on first access, with constructor parameters taken from the
     * fragment arguments.
     */
    private val viewModel: SharedPlaylistViewModel by viewModel { viewModelParameters() }

    private var refreshController: RefreshListViewController? = null

    /**
     * Built once per fragment instance and reused when the view is recreated. It wraps the view
     * model's own playlists list rather than a copy of it, and isReorderable is fixed from
     * isEditable at creation time.
     */
    private val adapter: SharedPlaylistAdapter by lazy {
        SharedPlaylistAdapter(viewModel.playlists, this).also {
            it.isReorderable = viewModel.isEditable
        }
    }
    /**
     * Inflated only once per fragment instance (see initFooterView), so the same footer is handed
     * to the adapter again after view recreation.
     */
    private lateinit var layoutFooterView: View
    private lateinit var layoutPlaylistCount: TextView

    private val userInfo: UserInfo by inject()
    private val playerController: PlaybackService by inject()

    private var toolbarController: MyMoodsEditCategoryToolbarController by autoCleared()

    companion object {
        @JvmStatic
        fun newInstance(msno: Long, encryptedMsno: String, isMe: Boolean): SharedPlaylistFragment {
            return SharedPlaylistFragment().apply {
                arguments = Bundle().apply {
                    putLong("msno", msno)
                    putString("crypt_msno", encryptedMsno)
                    putBoolean("is_me", isMe)
                }
            }
        }

        @JvmStatic
        fun newSelfInstance(msno: Long, isMe: Boolean): SharedPlaylistFragment {
            return SharedPlaylistFragment().apply {
                arguments = Bundle().apply {
                    putLong("msno", msno)
                    putBoolean("is_me", isMe)
                }
            }
        }

        @JvmStatic
        fun newMemberInstance(msno: Msno, isMe: Boolean, sourceType: String, dataSourceType: Int): SharedPlaylistFragment {
            return SharedPlaylistFragment().apply {
                arguments = Bundle().apply {
                    putLong("msno", msno.decryptedMsno)
                    putString("crypt_msno", msno.encryptedMsno)
                    putBoolean("is_me", isMe)
                    putString("stream_end_source_type", sourceType)
                    putInt("data_source_type", dataSourceType)
                }
            }
        }

        @JvmStatic
        fun newCryptInstance(encryptedMsno: String, isMe: Boolean): SharedPlaylistFragment {
            return SharedPlaylistFragment().apply {
                arguments = Bundle().apply {
                    putString("crypt_msno", encryptedMsno)
                    putBoolean("is_me", isMe)
                }
            }
        }
    }

    private fun viewModelParameters(): ParametersHolder {
        // The values are positional: msno, crypt_msno, is_me. A key absent from the bundle gives
        // null in its slot.
        return parametersOf(arguments?.get("msno"), arguments?.get("crypt_msno"), arguments?.get("is_me"))
    }

    override fun getCurrentScreenName() = "SharedPlaylistFragment"

    /**
     * If the view model leaves a non-default mode, such as edit, the back press is consumed;
     * otherwise normal back handling runs.
     */
    override fun interceptBackPress(): Boolean {
        if (viewModel.resetViewMode()) {
            return true
        }
        return super.interceptBackPress()
    }

    /**
     * Runs when this fragment returns to the top of the stack carrying result arguments. Outside
     * edit mode, the returned playlist is marked selected, and a missing "bundle_playlist_id"
     * makes it return with no change.
     */
    override fun onRestoreFromStack(arguments: Bundle?) {
        if (arguments != null && !viewModel.isEditable) {
            viewModel.setItemSelected(arguments.getString("bundle_playlist_id") ?: return, arguments.getBoolean("is_collect"))
        }
    }

    override fun onPlaylistRename(playlistId: String, playlistTitle: String) {
        // Falls back to "online-playlist" when no stream-end source type was stored.
        val streamSourceType = requireArguments().getString("stream_end_source_type", "online-playlist")
        // data source type 24 marks the shared playlist source, anything else the collected one
        val ubSourceType = when (requireArguments().getInt("data_source_type")) {
            24 -> "local-library-shared-playlist"
            else -> "local-library-collected-playlist"
        }
        // Opens the track list for the tapped playlist. "criteria" is cast to a nullable type, so
        // an absent entry passes null to the builder.
        FragmentSwitcher.switchFragment(requireActivity().supportFragmentManager, this, UserTrackListFragment.Builder(playlistId)
            .setTitle(playlistTitle)
            .setCriteria(requireArguments().getSerializable("criteria") as BehaviorCriteria?)
            .setStreamEndSourceType(streamSourceType)
            .setUbSourceType(ubSourceType)
            .build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        enableTransitionView()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    /**
     * initFooterView must run before initRecyclerView, because the adapter is handed the lateinit
     * footer view there.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSharedPlaylistBinding.inflate(inflater, container, false)
        initToolbar()
        initFooterView(binding.root)
        initRecyclerView()
        return binding.root
    }

    override fun onPause() {
        // Passes the same playerListener object that onResume passes to playTrack.
        playerController.enqueueTrack(playerListener)
        super.onPause()
    }

    override fun onResume() {
        playerController.playTrack(playerListener)
        // For an inactive user the offline status is shown, and its button only asks the status
        // view itself to retry.
        if (!userInfo.isActive) {
            binding.specialStatusMessageView
                .setStatus(SpecialStatus.offline)
                .setButtonClickListener {
                    binding.specialStatusMessageView.retry()
                }
                .show()
        }

        // The resume/stop notifications to CPLController are made only when this list is editable,
        // so they come in matching pairs.
        if (viewModel.isEditable) {
            CPLController.onSharedPlaylistPageResumed()
        }
        super.onResume()
    }

    override fun onStop() {
        if (viewModel.isEditable) {
            CPLController.onSharedPlaylistPageStopped()
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are started here so that their collection is scoped to viewLifecycleOwner and
        // ends with the view.
        initObservers()
    }

    override fun onPlaylistDelete(playlistId: String) {
        // The mask stays up until the next list-state emission clears it.
        setLoading(true)
        viewModel.deletePlaylist(playlistId)
    }

    override fun onPlaylistRemove(item: UserPlaylist) {
        // Removing from the list is done through selection; the selected count comes back through
        // deleteMode.
        viewModel.onSelectItem(item)
    }

    private fun initFooterView(view: View) {
        // The guard keeps one footer per fragment instance even though onCreateView can run many
        // times.
        if (!this::layoutFooterView.isInitialized) {
            layoutFooterView = LayoutInflater.from(context).inflate(R.layout.item_footer_count, view as ViewGroup, false)
            layoutPlaylistCount = layoutFooterView.findViewById(R.id.label_online_title)
        }
    }

    private fun initObservers() {
        // Also registers the view model on the fragment's lifecycle, separate from the view-scoped
        // collectors below.
        this.lifecycle.addObserver(viewModel)
        viewModel.viewMode.launchAndCollectWhenStarted(viewLifecycleOwner.lifecycleScope) {
            // Both modes reset the selection count to 0. View2 disables swiping, shows navigation,
            // and offers the edit icon only when editable; Edit enables swiping, hides navigation,
            // and shows a done label.
            when (it) {
                is SharedPlaylistViewModel.ViewMode.View2 -> {
                    adapter.isSwipeable = false
                    toolbarController
                        .setNavigationVisible(true)
                        .showSelectionMode(0)
                        .apply {
                            if (viewModel.isEditable) {
                                setNextIcon(R.drawable.ic_edit_24_primary_icon)
                            }
                        }
                }

                is SharedPlaylistViewModel.ViewMode.Edit -> {
                    adapter.isSwipeable = true
                    toolbarController
                        .setNavigationVisible(false)
                        .setNextText(getString(com.brivalor.service.R.string.done))
                        .showSelectionMode(0)
                }
            }
            adapter.uiState = it
            // A mode change can alter every row, so the whole list is rebound.
            adapter.notifyDataSetChanged()
        }

        viewModel.viewState.launchAndCollectWhenStarted(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                is SharedPlaylistViewModel.ViewState.Loading -> {
                    // A new progress view is inflated on each Loading emission.
                    binding.messageView.setCustomView(LayoutInflater.from(requireContext()).inflate(R.layout.circle_loading_progress_no_bg, binding.messageView, false))
                    binding.messageView.show()
                    binding.specialStatusMessageView.hide()
                }

                is SharedPlaylistViewModel.ViewState.Empty -> {
                    // Reuses the generic empty status with strings specific to shared playlists.
                    binding.specialStatusMessageView
                        .setStatus(SpecialStatus.empty.copy(
                            contentRes = com.brivalor.service.R.string.shared_playlist_empty_content,
                            descriptionRes = com.brivalor.service.R.string.shared_playlist_empty_sub,
                            buttonTextRes = com.brivalor.service.R.string.shared_playlist_empty_btn))
                        .show()
                }

                is SharedPlaylistViewModel.ViewState.Error -> {
                    binding.specialStatusMessageView
                        .setStatus(SpecialStatus.error)
                        .setButtonClickListener { viewModel.fetchData() }
                        .show()
                }

                is SharedPlaylistViewModel.ViewState.Content -> {
                    binding.specialStatusMessageView.hide()
                    binding.messageView.hide()
                }
            }
        }

        viewModel.deleteMode.launchAndCollectWhenStarted(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                is SharedPlaylistViewModel.DeleteState.Normal -> {
                    toolbarController.showSelectionMode(0)
                }

                is SharedPlaylistViewModel.DeleteState.DeleteMode -> {
                    // The toolbar shows how many playlists are currently selected for deletion.
                    toolbarController.showSelectionMode(it.count)
                }
            }
        }

        viewModel.listState.launchAndCollectWhenStarted(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                is SharedPlaylistViewModel.ListState.Idle -> {
                    adapter.notifyDataSetChanged()
                    // A null hasKeyword is treated as false. The count label uses the list size,
                    // so 7 playlists gives the footer string formatted with 7, and an empty list
                    // gives a blank label.
                    adapter.notifyLoadMoreChanged(viewModel.hasKeyword.value ?: false, 0)
                    layoutPlaylistCount.text = if (viewModel.playlists.size > 0) String.format(getString(com.brivalor.service.R.string.mih_tag_more_footer_playlist), viewModel.playlists.size) else ""
                }

                is SharedPlaylistViewModel.ListState.OnItemMove -> {
                    // Applies the view model's confirmed move to the rows, moving the row at start
                    // to end.
                    adapter.notifyItemMoved(it.start, it.end)
                }
            }
            // Every list-state emission lowers the mask raised by delete or by a drag move.
            setLoading(false)
        }

        viewModel.action.launchAndCollectWhenStarted(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                is SharedPlaylistViewModel.Action.Close -> {
                    // Closing is done by triggering the activity's back press.
                    requireActivity().onBackPressed()
                }
            }
        }

        viewModel.hasKeyword.observe(viewLifecycleOwner) {
            // Each hasKeyword update sets whether the adapter shows more items.
            adapter.setHasMore(it)
        }
    }

    private fun initRecyclerView() {
        // The adapter starts out expecting more items; hasKeyword updates change this later.
        adapter.setHasMore(true)
        adapter.setFooterView(layoutFooterView)
        adapter.touchHelper = ItemTouchHelper(itemTouchCallback)
        // The adapter keeps this helper, and because long-press drag is disabled below, drags
        // start only through it.
        adapter.touchHelper?.attachToRecyclerView(binding.recyclerView)

        // Pull-to-refresh is off, and reaching the end of the list asks the view model for the
        // next page.
        refreshController = RefreshListViewController(binding.recyclerView)
            .setLayoutManager(context, 1)
            .setRefreshEnabled(false)
            .setOnLoadMoreListener(RefreshListViewController.FetchMoreListener { viewModel.fetchMoreData() })
            .setAdapter(adapter)
    }

    private fun initToolbar() {
        toolbarController = MyMoodsEditCategoryToolbarController(requireActivity(), binding.statusBar, binding.appBar)
            .attachLifecycle(lifecycle)
            .setTitle(getString(com.brivalor.service.R.string.shared_playlists))
            .setListener(toolbarListener)
            .showSelectionMode(0)

        // Only an editable list gets the edit icon, matching the View2 branch of the view-mode
        // collector.
        if (viewModel.isEditable) {
            toolbarController.setNextIcon(R.drawable.ic_edit_24_primary_icon)
        }
    }

    private fun setLoading(isLoading: Boolean) {
        toolbarController.setClickable(isLoading)
        // While isLoading is true the click mask is visible over the content; the same flag is
        // also passed to the toolbar controller.
        binding.clickMask.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private val itemTouchCallback = object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // takeIf yields 0 for any holder that is not a playlist row (for example the footer),
            // and null otherwise, in which case the elvis supplies UP or DOWN. Swipe flags are
            // always 0.
            return makeMovementFlags(0.takeIf { viewHolder !is SharedPlaylistViewHolder } ?: ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val srcPos = viewHolder.absoluteAdapterPosition
            val targetPos = target.absoluteAdapterPosition
            // Both positions must be valid (not negative) and the target must lie inside the
            // adapter. For example, dragging row 2 onto row 3 calls moveItem(2, 3), and returning
            // true lets the helper continue the drag.
            return if (srcPos >= 0 && targetPos >= 0 && targetPos < adapter.itemCount) {
                setLoading(true)
                viewModel.moveItem(srcPos, targetPos)
                true
            } else false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun isLongPressDragEnabled(): Boolean = false

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            when (actionState) {
                // The sequence info is reset when a drag starts. When the drag is released, the
                // new order is sent, and its callback lowers the mask.
                ItemTouchHelper.ACTION_STATE_DRAG -> viewModel.sequenceInfo.reset()
                ItemTouchHelper.ACTION_STATE_IDLE -> viewModel.updatePlaylistSequence { _, _, _ -> setLoading(false) }
            }
        }
    }

    private val playerListener = object : LoginStateListener {
        // With an empty list a full fetch runs; otherwise only the next page is requested.
        override fun onLoginStateChanged() {
            if (viewModel.playlists.isEmpty()) {
                viewModel.fetchData()
            } else {
                viewModel.fetchMoreData()
            }
        }
    }

    private val toolbarListener = object : MyMoodsEditCategoryToolbarController.ToolbarActionListener {
        override fun onNextClicked() {
            // In view mode with no playlists there is nothing to edit, so the tap is ignored.
            if (viewModel.viewMode.value is SharedPlaylistViewModel.ViewMode.View2 && viewModel.playlists.isEmpty()) return
            viewModel.onClickNext()
        }

        override fun onDeleteClicked() {
            // The mask stays up until the next list-state emission clears it.
            setLoading(true)
            viewModel.onClickDelete()
        }

        override fun onNavigationClicked() {
            viewModel.onClickClose()
        }
    }
}
