/*
 * Shows a paged list of the users and artists that one account follows, and lets the viewer
 * follow, unfollow or open each entry. The view model is built from the fragment arguments and
 * owns the list, which the adapter reads directly. Three flows from the view model drive the
 * screen: view states switch between spinner, empty message, error and offline panels; list states
 * tell the adapter which rows changed; and actions open a profile or artist page. Follow changes
 * made on those pages come back through onRestoreFromStack and are passed to the view model.
 */
package com.brivalor.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.mylibrary.view.adapter.FollowingListAdapter
import com.brivalor.mylibrary.view.viewmodel.SubscribingListViewModel
import com.brivalor.profile2.ProfileFragment
import com.brivalor.three.more.artist.view.ArtistInfoFragment
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.customUI.SpecialStatus
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.FragmentSubscribingBinding
import app.music.info.FollowingTarget
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Receives row follow and unfollow taps as the adapter listener and forwards each to the view
 * model without changing the UI itself.
 */
class SubscribingFragment : BaseFragment(), FollowingListAdapter.Listener {
    private var binding: FragmentSubscribingBinding by autoCleared()
    private lateinit var refreshListViewController: RefreshListViewController
    private lateinit var layoutFooterView: View
    private lateinit var layoutPlaylistCount: TextView
    private var toolbarController: ToolbarBuilder by autoCleared()
    /**
     * The Koin parameters are read from arguments only when the view model is first created, so
     * they must be set before first access.
     */
    private val subscribingViewModel: SubscribingListViewModel by viewModel { paramsOf() }

    /**
     * Missing keys do not fail: msno becomes 0 when only the encrypted id was given, crypt_msno
     * becomes null when only msno was given, and all three are null without arguments.
     */
    private fun paramsOf() = parametersOf(arguments?.getLong("msno"), arguments?.getString("crypt_msno"), arguments?.getBoolean("is_me"))

    private val adapter by lazy {
        // The adapter wraps the view model's own followingTargets list rather than a copy, so the
        // notify calls below only redraw rows that the view model has already changed in that
        // list.
        FollowingListAdapter(subscribingViewModel.followingTargets, this).apply {
            isSelectable = false
        }
    }

    override fun onFollowClick(followingTarget: FollowingTarget) {
        subscribingViewModel.onTargetClicked(followingTarget)
    }

    override fun onUnfollowClick(followingTarget: FollowingTarget) {
        subscribingViewModel.changeFavoriteStatus(followingTarget)
    }

    // Applies follow state changes reported by an artist or profile page returning to this one
    override fun onRestoreFromStack(bundle: Bundle?) {
        // The artist key is checked first, so a bundle carrying both keys updates only the artist;
        // a missing follow flag reads as false.
        if (bundle != null) {
            if (bundle.containsKey("artist_id_encrypted")) {
                bundle.getString("artist_id_encrypted", null)?.let { id ->
                    val isFollowed = bundle.getBoolean("is_followed")
                    subscribingViewModel.updateArtistFollowing(id, isFollowed)
                }
            } else if (bundle.containsKey("crypt_msno")) {
                bundle.getString("crypt_msno", null)?.let { id ->
                    val isFollowed = bundle.getBoolean("following")
                    subscribingViewModel.updateUserFollowing(id, isFollowed)
                }
            }
        }
    }

    override fun getScreenName() = "People Me Following"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        enableTransitionView()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int) = createDefaultAnimation(1, enter)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is auto-cleared, so it is only valid between here and the view's destruction;
        // the flow collectors below rely on the view lifecycle to stay inside that window.
        binding = FragmentSubscribingBinding.inflate(inflater, container, false)

        setupToolbar()
        // The footer must exist before setupRecyclerView, which hands it to the adapter.
        initFooterView(binding.root)
        setupRecyclerView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
    }

    private fun initObserver() {
        // Registers the view model as an observer of the fragment lifecycle, not the view
        // lifecycle, so it keeps receiving events while the view is torn down and recreated.
        lifecycle.addObserver(subscribingViewModel)
        subscribingViewModel.viewStates.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            when (it) {
                is SubscribingListViewModel.ViewState.Loading -> {
                    binding.messageView.setCustomView(
                        LayoutInflater.from(requireContext()).inflate(R.layout.circle_loading_progress_no_bg, binding.messageView, false)
                    )
                    binding.messageView.show()
                    binding.specialStatusMessage.hide()
                    // Each view state ends by stopping the swipe-refresh spinner, whichever
                    // request started it.
                    refreshListViewController.setRefreshing(false)
                }

                is SubscribingListViewModel.ViewState.Empty -> {
                    // Only the account owner gets the title plus hint text; for anyone else the
                    // nickname is filled into the message and an empty string is used when it is
                    // missing.
                    if (arguments?.getBoolean("is_me") == true) {
                        binding.messageView.showNonLibrary(
                            getString(com.brivalor.service.R.string.empty_subscribing),
                            getString(com.brivalor.service.R.string.empty_subscribing_info)
                        )
                    } else {
                        binding.messageView.showNonLibrary(
                            String.format(getString(com.brivalor.service.R.string.empty_subscribing_others), arguments?.getString("nickname") ?: ""),
                            ""
                        )
                    }
                    binding.messageView.show()
                    binding.specialStatusMessage.hide()
                    refreshListViewController.setRefreshing(false)
                }

                is SubscribingListViewModel.ViewState.Error -> {
                    binding.specialStatusMessage.setStatus(SpecialStatus.error).setButtonClickListener {
                        // The retry button calls fetchMoreData while the list is still empty and
                        // fetchData once some rows are present.
                        if (subscribingViewModel.followingTargets.isEmpty()) {
                            subscribingViewModel.fetchMoreData()
                        } else {
                            subscribingViewModel.fetchData()
                        }
                    }.show()
                    binding.messageView.hide()
                    refreshListViewController.setRefreshing(false)
                }

                is SubscribingListViewModel.ViewState.Loaded -> {
                    binding.specialStatusMessage.hide()
                    binding.messageView.hide()
                    refreshListViewController.setRefreshing(false)
                }

                is SubscribingListViewModel.ViewState.Idle -> {
                    // The offline panel's button only hides the panel and starts no request.
                    binding.specialStatusMessage.setStatus(SpecialStatus.offline).setButtonClickListener {
                        binding.specialStatusMessage.hide()
                    }.show()
                    binding.messageView.hide()
                    refreshListViewController.setRefreshing(false)
                }
            }
        }
        subscribingViewModel.listStates.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            when (it) {
                is SubscribingListViewModel.ListState.OnLoaded -> {
                    // After a full load the whole list is redrawn, and the load-more trigger
                    // follows the hasLoadMore flag so paging stops at the last page.
                    adapter.setHasMore(it.hasLoadMore)
                    refreshListViewController.setLoadMoreEnabled(it.hasLoadMore)
                    adapter.notifyDataSetChanged()
                    // The footer count is set only once the last page has arrived, so it shows the
                    // complete total; for example 37 targets with hasLoadMore false shows the
                    // users_count plural for 37, while earlier pages leave the previous text.
                    if (it.hasLoadMore.not()) {
                        updatePlaylistCount(subscribingViewModel.followingTargets.size)
                    }
                }

                is SubscribingListViewModel.ListState.OnLoadMore -> {
                    adapter.setHasMore(it.hasLoadMore)
                    refreshListViewController.setLoadMoreEnabled(it.hasLoadMore)
                    // Paging only announces the newly appended rows through newItemSize instead of
                    // redrawing the whole list.
                    adapter.notifyLoadMoreChanged(it.hasLoadMore, it.newItemSize)
                    if (it.hasLoadMore.not()) {
                        updatePlaylistCount(subscribingViewModel.followingTargets.size)
                    }
                }

                is SubscribingListViewModel.ListState.OnItemRefresh -> {
                    // A single follow-state change redraws only the row at that index.
                    adapter.notifyItemChanged(it.index)
                }
            }
        }
        subscribingViewModel.actions.launchAndCollectRepeatOnLifecycle(viewLifecycleOwner) {
            when (it) {
                is SubscribingListViewModel.Action.ToProfile -> openProfile(it.msno, it.name)
                is SubscribingListViewModel.Action.ToArtistInfo -> openArtist(it.id, it.name)
            }
        }
    }

    private fun setupRecyclerView() {
        adapter.setFooterView(layoutFooterView)
        // A pull-to-refresh reloads from the start via fetchData, while reaching the end requests
        // the next page via fetchMoreData; load-more starts in whatever state the adapter reports.
        refreshListViewController = RefreshListViewController(binding.swipeRefresh, binding.recyclerView).setLayoutManager(context, RecyclerView.VERTICAL).setLoadMoreEnabled(adapter.isLoadMoreEnabled).setOnRefreshListener {
            subscribingViewModel.fetchData()
        }.setOnLoadMoreListener {
            subscribingViewModel.fetchMoreData()
        }.setAdapter(adapter)
        // The adapter may have no touch helper, in which case no drag or swipe handling is
        // attached.
        adapter.itemTouchHelper?.attachToRecyclerView(binding.recyclerView)
    }

    private fun initFooterView(root: View) {
        // The footer survives view recreation because it is a lateinit field rather than part of
        // the binding, so it is inflated once per fragment instance and reused afterwards.
        if (!this::layoutFooterView.isInitialized) {
            layoutFooterView = LayoutInflater.from(context).inflate(R.layout.item_footer_count, root as ViewGroup, false)
            layoutPlaylistCount = layoutFooterView.findViewById(R.id.label_online_title)
        }
    }

    private fun setupToolbar() {
        toolbarController = ToolbarBuilder.create(binding.toolbar).setTitle(arguments?.getString("title")).setBackClickListener { onNavigateBack(it) }
    }

    private fun onNavigateBack(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * The artist page receives the same artist_id_encrypted key that onRestoreFromStack later
     * looks for.
     */
    private fun openArtist(id: String, title: String) {
        val fragment = ArtistInfoFragment()
        val bundle = Bundle()
        bundle.putString("artist_id_encrypted", id)
        bundle.putString("title", title)
        fragment.arguments = bundle
        FragmentSwitcher.switchFragment(parentFragmentManager, this, fragment)
    }

    private fun openProfile(id: String, name: String) {
        // Profiles are opened by encrypted id only; the name argument is not passed on.
        FragmentSwitcher.switchFragment(parentFragmentManager, this, ProfileFragment.newInstanceByCryptMsno(id, null))
    }

    private fun updatePlaylistCount(gridViewAdapterItemCount: Int) {
        // A count of zero or below clears the footer text instead of showing a zero count.
        layoutPlaylistCount.text =
            if (gridViewAdapterItemCount > 0) resources.getQuantityString(com.brivalor.service.R.plurals.users_count, gridViewAdapterItemCount, gridViewAdapterItemCount) else ""
    }

    companion object Factory {
        /**
         * Builds the fragment for an account known by its numeric msno; crypt_msno is left unset.
         */
        @JvmStatic
        fun newInstanceWithMsno(title: String, name: String, msno: Long, isMe: Boolean) =
            SubscribingFragment().also {
                it.arguments = Bundle().apply {
                    putString("title", title)
                    putString("nickname", name)
                    putLong("msno", msno)
                    putBoolean("is_me", isMe)
                }
            }

        @JvmStatic
        fun newInstanceWithEncryptedMsno(title: String, name: String, encryptedMsno: String, isMe: Boolean) =
            SubscribingFragment().also {
                it.arguments = Bundle().apply {
                    putString("title", title)
                    putString("nickname", name)
                    putString("crypt_msno", encryptedMsno)
                    putBoolean("is_me", isMe)
                }
            }
    }
}
