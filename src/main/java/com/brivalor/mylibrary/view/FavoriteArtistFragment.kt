/*
 * Shows a member's favorite artists as a list that can be browsed, reordered by drag and edited,
 * with all data and decisions held in FavoriteArtistViewModel obtained through Koin. onCreateView
 * builds the toolbar, the footer and the list in that order, because the list setup uses the
 * footer view and the loading mask uses the toolbar controller. onViewCreated then collects the
 * view model's mode, state, delete-mode, list-action and navigation flows while the view is
 * started, and each emission updates the adapter, toolbar, footer count or status views. A drag
 * calls moveArtist on each step and shows a click mask, which is cleared when the view model emits
 * a list action or finishes saving the new order.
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
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.kt.extensions.launchAndCollectWhenStarted
import com.brivalor.mylibrary.view.adapter.FollowingListAdapter
import com.brivalor.mylibrary.view.viewmodel.FavoriteArtistViewModel
import com.brivalor.playnow.mymoods.controller.MyMoodsEditCategoryToolbarController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.UserInfo
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.customUI.SpecialStatus
import com.brivalor.ui.fragment.base.BaseFragment
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.FragmentFavoriteArtistBinding
import app.music.info.FollowingTarget
import kotlinx.coroutines.FlowPreview
import app.playback.listener.LoginStateListener
import app.media.Msno
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import app.mylibrary.viewholder.FollowingTargetViewHolder

@FlowPreview
class FavoriteArtistFragment : BaseFragment(), FollowingListAdapter.Listener {
    private var binding: FragmentFavoriteArtistBinding by autoCleared()
    /**
     * Built on first access, which is inside initRecyclerView, from the view model's artists list,
     * so adapter positions and indexes into viewModel.artists are treated as the same numbers
     * throughout this class.
     */
    private val adapter: FollowingListAdapter by lazy { FollowingListAdapter(viewModel.artists, this).also { it.isDraggable = true } }
    /**
     * The view model receives msno, crypt_msno and is_me from the fragment arguments through
     * viewModelParameters.
     */
    private val viewModel: FavoriteArtistViewModel by viewModel { viewModelParameters() }
    private var toolbarController: MyMoodsEditCategoryToolbarController by autoCleared()
    private var refreshController: RefreshListViewController? = null
    /**
     * Inflated once per fragment instance and kept across view recreation, because initFooterView
     * skips inflation when it is already set.
     */
    private lateinit var layoutFooterView: View
    private lateinit var layoutPlaylistCount: TextView
    private val sessionStatus: UserInfo by inject()
    private val playerController: PlaybackService by inject()

    /**
     * Long-press dragging is off, so a drag starts only when something calls startDrag on the
     * helper stored in adapter.itemTouchHelper.
     */
    private val itemDragCallback = object : ItemTouchHelper.Callback() {
        override fun isLongPressDragEnabled(): Boolean = false
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Only FollowingTargetViewHolder rows can move, and only up or down; any other holder
            // gets no flags, and swipe flags are zero, so onSwiped is never reached.
            return ItemTouchHelper.Callback.makeMovementFlags(if (viewHolder is FollowingTargetViewHolder) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0, 0)
        }
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Either position is -1 while a holder has no adapter position, and both are refused
            // then; a target at artists.size or beyond is also refused, e.g. with 4 artists a
            // target at position 4 returns false and no move happens.
            val fromPosition = viewHolder.absoluteAdapterPosition
            val toPosition = target.absoluteAdapterPosition
            return if (fromPosition >= 0
                && toPosition >= 0
                && toPosition < viewModel.artists.size) {
                // The mask stays up until the listActions collector or the sequence-update
                // callback hides it.
                setLoadingVisible(true)
                viewModel.moveArtist(fromPosition, toPosition)
                true
            } else {
                false
            }
        }
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) { }
        // Starting a drag resets the view model's sequence, and the return to idle commits the
        // order through updateFavoriteArtistSequence, whose callback removes the click mask shown
        // during the moves.
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            when (actionState) {
                ItemTouchHelper.ACTION_STATE_IDLE -> viewModel.updateFavoriteArtistSequence { _, _, _ -> setLoadingVisible(false) }
                ItemTouchHelper.ACTION_STATE_DRAG -> viewModel.sequence.reset()
            }
        }
    }

    private val toolbarListener = object : MyMoodsEditCategoryToolbarController.ToolbarActionListener {
        override fun onNavigationClicked() {
            viewModel.onClickClose()
        }
        override fun onNextClicked() {
            // Next is ignored on an empty list, so edit mode cannot be entered with nothing to
            // edit.
            if (viewModel.artists.isNotEmpty()) {
                viewModel.onClickNext()
            }
        }
        override fun onDeleteClicked() { }
    }

    private val footerListener = object : LoginStateListener {
        // Loads the first page when the list is still empty and the next page otherwise, so a list
        // that already has rows is extended rather than reloaded.
        override fun onLoginStateChanged() {
            if (viewModel.artists.isEmpty()) {
                viewModel.fetchData()
            } else {
                viewModel.fetchMoreData()
            }
        }
    }

    /**
     * Each factory writes only some of the keys msno, crypt_msno and is_me, and
     * viewModelParameters reads those same keys, so a key left out here reaches the view model as
     * null.
     */
    companion object {
        @JvmStatic
        fun newInstance(msno: Long, encryptedMsno: String, isMe: Boolean): FavoriteArtistFragment {
            return FavoriteArtistFragment().apply {
                arguments = Bundle().apply {
                    putLong("msno", msno)
                    putString("crypt_msno", encryptedMsno)
                    putBoolean("is_me", isMe)
                }
            }
        }

        @JvmStatic
        fun newInstanceForMe(msno: Long, isMe: Boolean): FavoriteArtistFragment {
            return FavoriteArtistFragment().apply {
                arguments = Bundle().apply {
                    putLong("msno", msno)
                    putBoolean("is_me", isMe)
                }
            }
        }

        @JvmStatic
        fun newInstanceFromMember(msno: Msno, isMe: Boolean): FavoriteArtistFragment {
            return FavoriteArtistFragment().apply {
                arguments = Bundle().apply {
                    // A Msno supplies both forms of the id, so this variant fills msno and
                    // crypt_msno together.
                    putLong("msno", msno.decryptedMsno)
                    putString("crypt_msno", msno.encryptedMsno)
                    putBoolean("is_me", isMe)
                }
            }
        }

        @JvmStatic
        fun newInstanceEncrypted(encryptedMsno: String, isMe: Boolean): FavoriteArtistFragment {
            return FavoriteArtistFragment().apply {
                arguments = Bundle().apply {
                    putString("crypt_msno", encryptedMsno)
                    putBoolean("is_me", isMe)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        enableTransitionView()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The order of the following calls matters: initRecyclerView passes layoutFooterView to
        // the adapter, so initFooterView must run before it.
        binding = FragmentFavoriteArtistBinding.inflate(inflater, container, false)
        initToolbar()
        initFooterView(binding.root)
        initRecyclerView()
        return binding.root
    }

    override fun onPause() {
        // The same footerListener object is passed here and in onResume.
        playerController.enqueueTrack(footerListener)
        super.onPause()
    }

    override fun onResume() {
        playerController.playTrack(footerListener)
        // When logged out, a no-connection status is shown whose button only hides it and fetches
        // nothing.
        if (!sessionStatus.isLoggedIn) {
            binding.specialStatusMessageView.setStatus(SpecialStatus.noConnection)
                .setButtonClickListener {
                    binding.specialStatusMessageView.hide()
                }.show()
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
    }

    override fun onUnfollowClick(followingTarget: FollowingTarget) {
        viewModel.changeFavoriteArtistStatus(followingTarget)
    }

    override fun onFollowClick(followingTarget: FollowingTarget) {
        // The row is refreshed after the id is decrypted; indexOf finds it by equality in
        // viewModel.artists.
        viewModel.decryptArtistId(followingTarget.id) {
            adapter.notifyItemChanged(viewModel.artists.indexOf(followingTarget))
        }
    }

    override fun onRestoreFromStack(bundle: Bundle?) {
        // The bundle comes back from a pushed screen; a missing is_followed reads as false, so on
        // the user's own list a bundle with only an id removes that artist.
        bundle?.let {
            // On the user's own list an artist unfollowed elsewhere is removed, while on someone
            // else's list the follow state of the row is updated either way.
            if (viewModel.isSelf) {
                val id = bundle.getString("artist_id_encrypted", null)
                val isFollow = bundle.getBoolean("is_followed")
                if (id != null && !isFollow) {
                    viewModel.removeArtist(id)
                }
            } else {
                val id = bundle.getString("artist_id_encrypted", null)
                val isFollow = bundle.getBoolean("is_followed")
                if (id != null) {
                    viewModel.updateFavoriteStatus(id, isFollow)
                }
            }
        }
    }

    override fun interceptBackPress(): Boolean {
        // If the view model left edit mode, the back press is consumed and the screen stays;
        // otherwise normal back handling runs.
        return when (viewModel.exitEditMode()) {
            true -> { true }
            false -> super.interceptBackPress()
        }
    }

    override fun getCurrentScreenName(): String {
        return "FavoriteArtistFragment"
    }

    // Passes the member arguments of this fragment to the view model.
    private fun viewModelParameters(): ParametersHolder {
        // Bundle.get yields null for a key that the chosen factory did not write, e.g.
        // newInstanceEncrypted gives a null msno here.
        return parametersOf(arguments?.get("msno"), arguments?.get("crypt_msno"), arguments?.get("is_me"))
    }

    private fun initObserver() {
        // The view model observes the fragment's own lifecycle, while the flows below are tied to
        // the view's lifecycle scope and collect only while it is started.
        lifecycle.addObserver(viewModel)
        viewModel.mode.launchAndCollectWhenStarted(viewLifecycleOwner.lifecycleScope) {
            // Browse turns off row selection and shows navigation, with the edit icon only on the
            // user's own list; Edit turns selection on, hides navigation and labels Next as done.
            if (it is FavoriteArtistViewModel.ViewMode.Browse) {
                adapter.isSelectable = false
                val controller = toolbarController.setNavigationVisible(true).showSelectionMode(0)
                if (viewModel.isSelf) {
                    controller.setNextIcon(R.drawable.ic_edit_24_primary_icon)
                }
            } else if (it is FavoriteArtistViewModel.ViewMode.Edit) {
                adapter.isSelectable = true
                toolbarController.setNavigationVisible(false).setNextText(getString(com.brivalor.service.R.string.done))
                    .showSelectionMode(0)
            }
            // Every row is rebound so its selectable state matches the new mode.
            adapter.notifyDataSetChanged()
        }

        viewModel.states.launchAndCollectWhenStarted(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                is FavoriteArtistViewModel.ViewState.Loading -> {
                    // Loading puts a progress view inside messageView and hides any status
                    // message.
                    binding.messageView.setCustomView(LayoutInflater.from(requireContext()).inflate(R.layout.circle_loading_progress_no_bg, binding.messageView, false))
                    binding.messageView.show()
                    binding.specialStatusMessageView.hide()
                }

                is FavoriteArtistViewModel.ViewState.Content -> {
                    binding.specialStatusMessageView.hide()
                    binding.messageView.hide()
                }

                is FavoriteArtistViewModel.ViewState.Empty -> {
                    binding.messageView.hide()
                    // Empty uses the shared empty status with artist-specific texts and no button.
                    binding.specialStatusMessageView.setStatus(SpecialStatus.empty.copy(
                        contentRes = com.brivalor.service.R.string.favorite_artist_empty_content,
                        descriptionRes = com.brivalor.service.R.string.favorite_artist_empty_sub,
                        buttonTextRes = null,
                    )).show()
                }

                is FavoriteArtistViewModel.ViewState.Error -> {
                    binding.messageView.hide()
                    // Error offers a button that restarts the first-page fetch.
                    binding.specialStatusMessageView.setStatus(SpecialStatus.error)
                        .setButtonClickListener {
                            viewModel.fetchData()
                        }.show()
                }
            }
        }

        viewModel.deleteMode.launchAndCollectWhenStarted(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                is FavoriteArtistViewModel.DeleteState.Inactive -> {
                    toolbarController.showSelectionMode(0)
                }

                is FavoriteArtistViewModel.DeleteState.DeleteMode -> {
                    // The toolbar shows how many rows are selected for deletion, and 0 when delete
                    // mode is inactive.
                    toolbarController.showSelectionMode(it.count)
                }
            }
        }

        viewModel.listActions.launchAndCollectWhenStarted(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                is FavoriteArtistViewModel.ListAction.OnItemMove -> adapter.notifyItemMoved(it.start, it.end)
                is FavoriteArtistViewModel.ListAction.Refresh -> {
                    adapter.notifyDataSetChanged()
                    // A null hasFilter value counts as false.
                    adapter.notifyLoadMoreChanged(viewModel.hasFilter.value ?: false, 0)
                    // The footer shows a plural count, e.g. 3 artists gives the quantity-3 form of
                    // favorite_artist_footer, and an empty list gives empty text.
                    layoutPlaylistCount.text = if (viewModel.artists.size > 0) resources.getQuantityString(com.brivalor.service.R.plurals.favorite_artist_footer, viewModel.artists.size, viewModel.artists.size) else ""
                }
            }
            // Runs after every list action, which ends the click mask set during a drag.
            setLoadingVisible(false)
        }

        viewModel.navigation.launchAndCollectWhenStarted(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                is FavoriteArtistViewModel.NavigationAction.Close -> requireActivity().onBackPressed()
            }
        }

        viewModel.hasFilter.observe(viewLifecycleOwner) {
            // hasFilter decides whether the adapter keeps offering load-more.
            adapter.setHasMore(it)
        }
    }

    private fun initRecyclerView() {
        // Load-more is on until hasFilter first reports.
        adapter.setHasMore(true)
        adapter.setFooterView(layoutFooterView)
        adapter.itemTouchHelper = ItemTouchHelper(itemDragCallback)
        // Pull-to-refresh is off; reaching the end of the list asks the view model for the next
        // page.
        refreshController = RefreshListViewController(binding.recyclerView)
            .setLayoutManager(context, 1)
            .setRefreshEnabled(false).setOnLoadMoreListener {
                viewModel.fetchMoreData()
            }.setAdapter(adapter)
        // The helper is attached after the adapter is set, using the callback defined above.
        adapter.itemTouchHelper?.attachToRecyclerView(binding.recyclerView)
    }

    private fun initFooterView(rootView: View) {
        // Inflated against the root only for layout parameters and not attached, since the adapter
        // takes it as its footer.
        if (!::layoutFooterView.isInitialized) {
            layoutFooterView =
                LayoutInflater.from(context).inflate(R.layout.item_footer_count, rootView as ViewGroup, false)
            layoutPlaylistCount = layoutFooterView.findViewById(R.id.label_online_title)
        }
    }

    private fun initToolbar() {
        // The controller is bound to the fragment lifecycle and starts with zero selected items.
        val controller = MyMoodsEditCategoryToolbarController(requireActivity(), binding.statusBar, binding.appBar)
            .attachLifecycle(lifecycle)
            .setTitle(getString(com.brivalor.service.R.string.favorite_artist))
            .setListener(toolbarListener)
            .showSelectionMode(0)
        if (viewModel.isSelf) {
            controller.setNextIcon(R.drawable.ic_edit_24_primary_icon)
        }
        toolbarController = controller
    }

    /**
     * Shown by onMove during a drag and hidden by the listActions collector or the sequence-update
     * callback; while shown, clickMask is visible.
     */
    private fun setLoadingVisible(isVisible: Boolean) {
        toolbarController.setClickable(isVisible)
        binding.clickMask.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
