/*
 * Runs the library screen: a RecyclerView fed by MyLibraryAdapter, with a profile or visitor
 * header, a badge strip, an empty-playlist footer, a toolbar and a sync-progress view.
 * MyLibraryPresenter is built once in onCreate, attached in onResume and detached in onPause, and
 * while attached it fills the screen through the MyLibraryView callbacks such as showUserInfo,
 * showItems and showLibraryItems. Bindings are inflated in onCreateView and wired in
 * onViewCreated, and the setup steps depend on that order. Most click callbacks log an event with
 * MyLibraryBehavior and then replace the current fragment through FragmentSwitcher. Imports,
 * playlist dialogs and activity results all end in updateMyPlaylistItems, which reloads the
 * playlists and shows or hides the empty view.
 */
package com.brivalor.mylibrary.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.discover.v5.podcast.fragment.PodcastFollowingFragment
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.library.dialog.DialogManager
import com.brivalor.mylibrary.presenter.MyLibraryPresenter
import com.brivalor.mylibrary.view.adapter.MyLibraryAdapter
import com.brivalor.mylibrary.view.behavior.MyLibraryBehavior
import com.brivalor.mylibrary2.Badge
import com.brivalor.mylibrary2.BadgeAdapter
import com.brivalor.profile.view.EditProfileFragment
import com.brivalor.profile2.ProfileFragment
import com.brivalor.searchfilter.view.SearchFilterFragment
import com.brivalor.service.R
import com.brivalor.service.controller.CPLController
import app.audio2.AccessResult
import app.audio2.PremiumPromptSource
import com.brivalor.service.util.MembershipUtils
import com.brivalor.service.controller.PlaybackController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.network.api.BaseApi
import com.brivalor.service.`object`.LanriVexUser
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.service.`object`.UserHomeInfo
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.MainActivity
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.fragment.FollowersFragment
import com.brivalor.ui.fragment.LibraryTrackListFragment
import com.brivalor.ui.fragment.PlaylistEditFragment
import com.brivalor.ui.fragment.SubscribingFragment
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.KBLParser
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.util.WebBrowserUtil
import com.brivalor.ui.util.WindowSizeHelper
import com.tortenia.brivalor.android.databinding.FragmentMyLibraryBinding
import com.tortenia.brivalor.android.databinding.LayoutCplSyncProgressBinding
import com.tortenia.brivalor.android.databinding.LayoutEmptyMyPlaylistBinding
import com.tortenia.brivalor.android.databinding.LayoutMylibProfileBinding
import com.tortenia.brivalor.android.databinding.LayoutMylibProfileVisitorBinding
import app.collection.browse.CountItem
import app.collection.browse.PlaybackSource
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import ui.decoration.ItemDividerDecoration
import com.brivalor.kt.extensions.dpToPx

/**
 * Implements the listener interfaces so that the adapter, badge adapter, playlist action dialogs,
 * KBLParser import and presenter can all call back into this one fragment.
 */
class MyLibraryFragment : BaseFragment(), KBLParser.ImportListener, MyLibraryAdapter.AdapterListener,
    ActionDialogFactory.PlaylistChangeListener, BadgeAdapter.BadgeClickListener, MyLibraryPresenter.MyLibraryView {
    /**
     * Gives every badge after the first a negative left offset, so each one overlaps the badge
     * before it by 22 dp. Position 0 keeps its normal offset.
     */
    class ItemOffsetDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view that is
            // being removed. That value is not 0, so such a view still gets the overlap.
            val position = parent.getChildAdapterPosition(view)
            if (position != 0) {
                outRect.left = (-22).dpToPx(view.resources).toInt()
            }
        }
    }
    companion object {
        @JvmStatic
        fun newInstance(): Fragment = MyLibraryFragment()
    }

    /**
     * All three dependencies are resolved lazily from Koin on first access. dispatcher is used
     * only to defer click navigation through addOnCompleteListener.
     */
    private val dispatcher by inject<PlaybackService>()
    private val userSession by inject<UserInfo>()
    private val userManager by inject<PlaybackController>()
    private var recyclerController: RefreshListViewController? = null
    private var themeController: ToolbarBuilder? = null
    /**
     * The adapter outlives the view. setupAdapter creates it only when it is null, so its items
     * survive view recreation, and the once-only fill in showLibraryItems relies on that.
     */
    private var libraryAdapter: MyLibraryAdapter? = null
    /**
     * Created once in onCreate and kept for the whole life of the fragment. It is attached to this
     * view only between onResume and onPause.
     */
    private var presenter: MyLibraryPresenter? = null
    /**
     * Assigned in onCreate. setupToolbarTheme and onDataUpdated both read it, and both run after
     * onCreate.
     */
    private lateinit var themeFactory: ThemeDecorator
    /**
     * Created on first use, which is setupRecyclerView. It passes this fragment in as its
     * BadgeClickListener.
     */
    private val badgeAdapter by lazy {
        BadgeAdapter(this)
    }

    /**
     * All five bindings are assigned in onCreateView. The profile, visitor, empty and sync layouts
     * are inflated detached and are attached later as an adapter header or footer, or as a custom
     * view.
     */
    private var myLibBinding by autoCleared<FragmentMyLibraryBinding>()
    private var profileBinding by autoCleared<LayoutMylibProfileBinding>()
    private var visitorProfileBinding by autoCleared<LayoutMylibProfileVisitorBinding>()
    private var cplSyncBinding by autoCleared<LayoutCplSyncProgressBinding>()
    private var emptyBinding by autoCleared<LayoutEmptyMyPlaylistBinding>()

    override fun getCurrentScreenName() = "MyLibraryFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        enableTransitionView()
        themeFactory = ThemeDecorator(requireActivity())

        if (presenter == null) {
            // Each get() is resolved from Koin by the type of the matching constructor parameter.
            presenter = MyLibraryPresenter(
                get(),
                get(),
                get()
            )
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes every item already in the menu before the base class runs, so this screen adds
        // no option items of its own.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        myLibBinding = FragmentMyLibraryBinding.inflate(inflater, container, false)
        profileBinding = LayoutMylibProfileBinding.inflate(inflater, container, false)
        visitorProfileBinding = LayoutMylibProfileVisitorBinding.inflate(inflater, container, false)
        emptyBinding = LayoutEmptyMyPlaylistBinding.inflate(inflater, container, false)
        // viewCplSync is passed as the parent only so the layout params are generated. The view is
        // attached later by setupToolbar through setCustomView.
        cplSyncBinding = LayoutCplSyncProgressBinding.inflate(inflater, myLibBinding.viewCplSync, false)
        return myLibBinding.root
    }

    override fun onDestroy() {
        // Detaches the adapter from the list before destruction. The adapter object itself is
        // still held in libraryAdapter.
        recyclerController?.setAdapter(null)
        super.onDestroy()
    }

    override fun onPause() {
        presenter?.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // attachView runs first, so the presenter already has this view when onBrowseMoreClicked
        // and reload run.
        presenter?.attachView(this)
        presenter?.onBrowseMoreClicked()
        presenter?.reload()
        themeController?.updateSettingsBadge()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sync-progress custom view is installed only when checkAccess returns ALLOWED for
        // SYNC_CPL. setupViews runs in either case.
        if (MembershipUtils.checkAccess(PremiumPromptSource.SYNC_CPL) == AccessResult.ALLOWED) {
            setupToolbar()
        }
        setupViews()
    }

    private fun setEmptyViewVisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the footer's space in the list.
        emptyBinding.root.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun onImportFinished() {
        updateMyPlaylistItems()
    }

    override fun showBrowseMore() {
        // Falls back to an empty label when the fragment has no context.
        val content = context?.getString(R.string.acc_edit) ?: ""
        themeController?.setOverflow(true, content)
    }

    override fun showGuestState() {
        libraryAdapter?.setHeaderView(profileBinding.root)
    }

    override fun showOfflineMessage() {
        themeController?.showOverflow(false)
    }

    override fun showLoginPrompt() {
        // The dialog is queued on the app-wide KKApp.dialogQueue instead of being shown directly.
        // Its click callback asks the presenter to loadData again.
        KKApp.dialogQueue.addDialog(
            DialogFactory.createNeedLoginDialog(object : DialogManager.ClickCallback() {
                override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                    presenter?.loadData()
                }
            }, null, null))
    }

    override fun showLoggedInContent() {
        // Navigates away to EditProfileFragment, replacing this screen in the activity's fragment
        // manager.
        val fragment = EditProfileFragment()
        FragmentSwitcher.replaceFragment(requireActivity().supportFragmentManager, fragment)
    }

    override fun showItemCounts(items: SparseIntArray) {
        libraryAdapter?.updateCounts(items)
        libraryAdapter?.notifyDataSetChanged()
    }

    override fun showUserInfo(nickname: String, uid: String, profile: UserHomeInfo) {
        // Each listener captures the profile from this call, so later clicks act on the most
        // recently shown profile.
        profileBinding.buttonMyProfile.setOnClickListener { view ->
            onEditProfileClick(profile, view)
        }
        profileBinding.labelTitle.text = nickname
        // The avatar URL comes from getUserInfo(), not from the profile argument. The placeholder
        // shows while the image loads, and no animation is applied.
        GlideImageLoader.factory.forContext(requireContext())
            .loadUrl(
                getUserInfo()
                    .photoInfo
                    .getUrl(180)
            )
            .builder
            .setPlaceholderResource(requireContext(), com.tortenia.brivalor.android.R.drawable.ic_profile_default_avatar_circle)
            .dontAnimate(requireContext())
            .loadInto(profileBinding.viewIcon)
        profileBinding.labelSubscribersCount.text = profile.userInfo.getSubscriberCountText()
        profileBinding.buttonSubscribers.setOnClickListener { view ->
            onNicknameClick(profile, view)
        }
        profileBinding.labelSubscribingCount.text = profile.userInfo.getSubscriptionCountText()
        profileBinding.buttonSubscribing.setOnClickListener { view ->
            onSubscribeClick(profile, view)
        }
    }

    override fun showFansBadge(isTop3Fans: Boolean) {
        // Picks the label from the flag, then replaces whatever header the adapter had with the
        // visitor layout.
        if (isTop3Fans)
            visitorProfileBinding.labelTitle.text = getString(R.string.visitor_premium)
        else
            visitorProfileBinding.labelTitle.text = getString(R.string.visitor)
        libraryAdapter?.setHeaderView(visitorProfileBinding.root)
    }

    override fun showItems(badgeList: List<Badge>) {
        // Submits the list first, then rearranges the profile header so it has room for the badge
        // strip.
        badgeAdapter.submitList(badgeList)
        showHeaderBadgeView()
    }

    private fun onEditProfileClick(profileInfo: UserHomeInfo, view: View) {
        FragmentSwitcher.replaceFragment(
            requireActivity().supportFragmentManager,
            ProfileFragment.newInstance(
                userSession.expireTime,
                profileInfo.userInfo.nickname
            )
        )
        MyLibraryBehavior().logUserClick("profile")
    }

    /**
     * Clears the top constraints of both count buttons and pins the profile button's end to the
     * parent with zero margin. Each LayoutParams object is assigned back so the change is applied.
     * Running it more than once gives the same layout.
     */
    private fun showHeaderBadgeView() {
        with(profileBinding) {
            recyclerViewBadge.visibility = View.VISIBLE
            val buttonSubscribers = buttonSubscribers
            // Can set the subscribers button to GONE, and nothing in this class makes it visible
            // again.
            hideOnSmallScreen(buttonSubscribers)
            val layoutParams = buttonSubscribers.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            buttonSubscribers.layoutParams = layoutParams
            val buttonSubscribing = buttonSubscribing
            val subscribingLayoutParams = buttonSubscribing.layoutParams as ConstraintLayout.LayoutParams
            subscribingLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            buttonSubscribing.layoutParams = subscribingLayoutParams
            val buttonMyProfile = buttonMyProfile
            val myProfileLayoutParams = buttonMyProfile.layoutParams as ConstraintLayout.LayoutParams
            myProfileLayoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            myProfileLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            myProfileLayoutParams.marginEnd = 0
            buttonMyProfile.layoutParams = myProfileLayoutParams
        }
    }

    private fun getUserInfo(): LanriVexUser {
        return userManager.getPlayItem().userInfo
    }

    private fun onSubscribeClick(profileInfo: UserHomeInfo, view: View) {
        // Navigation waits until the dispatcher completes. showSubscribingDialog then checks
        // isAdded, because the fragment may have been detached by then.
        dispatcher.addOnCompleteListener {
            showSubscribingDialog(profileInfo)
        }
    }

    private fun hideOnSmallScreen(view: ConstraintLayout) {
        // For example, with maxWidth 1200 and no hinge sensor the limit is 400: a width of 400
        // hides the view and 401 leaves it shown. With a hinge sensor the limit becomes 600.
        val divisor = if (WindowSizeHelper.hasHingeSensor) 2 else 3
        if (WindowSizeHelper.currentWidth <= WindowSizeHelper.maxWidth / divisor)
            view.visibility = View.GONE
    }

    // scroll to the first item whose view type is 0
    fun scrollToTop() {
        // Does nothing when there is no adapter yet, or when no item has view type 0.
        val adapter = libraryAdapter ?: return
        val count = adapter.itemCount
        for (position in 0 until count) {
            if (adapter.getItemViewType(position) == 0) {
                myLibBinding.viewRecycler.scrollToPosition(position)
                return
            }
        }
    }

    override fun onNavigationBack() {
        if (isAdded)
            // The isAdded check matters because requireContext and requireActivity throw
            // IllegalStateException when the fragment is not attached.
            ActionDialogFactory.createProfileDialog(requireContext(), userManager.getPlayItem())
                .show(requireActivity().supportFragmentManager, "my_library_action_dialog")
    }

    override fun onPlayAllClick() {
        FragmentSwitcher.replaceFragment(
            requireActivity().supportFragmentManager,
            BrowseByFragment.newInstance())
        MyLibraryBehavior().logLibraryTypeClick("all songs")
    }

    override fun onSortClick() {
        val fragment = PlaylistEditFragment.newInstance(presenter?.getSortedPlaylists())
        FragmentSwitcher.replaceFragment(requireActivity().supportFragmentManager, fragment)
    }

    override fun onListOpen(action: Int, shouldShowVar: Boolean) {
        // Action 7 opens HistoryFragment, and every other action opens LibraryTrackListFragment
        // with the flag and the action. The log label is chosen separately: 4 logs "offline
        // songs", 7 logs "play history", and anything else logs an empty string.
        if (action == 7) {
            FragmentSwitcher.replaceFragment(
                requireActivity().supportFragmentManager,
                HistoryFragment.newInstance()
            )
        } else {
            FragmentSwitcher.replaceFragment(
                requireActivity().supportFragmentManager,
                LibraryTrackListFragment.createFragment(
                    shouldShowVar,
                    action
                )
            )
        }
        val type = when (action) {
            4 -> "offline songs"
            7 -> "play history"
            else -> ""
        }
        MyLibraryBehavior().logLibraryTypeClick(type)
    }

    override fun onBadgeClick() {
        MyLibraryBehavior().logLibraryTypeClick("badge list")
        FragmentSwitcher.replaceFragment(requireActivity().supportFragmentManager, BadgesFragment())
    }

    override fun onPodcastFollowingClick() {
        MyLibraryBehavior().logLibraryTypeClick("podcast following")
        FragmentSwitcher.replaceFragment(
            requireActivity().supportFragmentManager,
            PodcastFollowingFragment.newInstance()
        )
    }

    override fun onFooterClick() {
        MyLibraryBehavior().logLibraryTypeClick("offline podcast")
        FragmentSwitcher.replaceFragment(
            requireActivity().supportFragmentManager,
            PodcastDownloadEpisodesFragment()
        )
    }

    override fun onTitleClick() {
        MyLibraryBehavior().logLibraryTypeClick("my collections")
        FragmentSwitcher.replaceFragment(
            requireActivity().supportFragmentManager,
            MyCollectionFragment()
        )
    }

    private fun showSubscribingDialog(profileInfo: UserHomeInfo) {
        if (isAdded)
            // Uses parentFragmentManager, while most other navigation here uses the activity's
            // supportFragmentManager. The isAdded check covers the deferred call from the
            // dispatcher.
            FragmentSwitcher.replaceFragment(
                parentFragmentManager,
                SubscribingFragment.newInstanceWithMsno(
                    getString(R.string.subscribing),
                    profileInfo.userInfo.nickname,
                    profileInfo.userInfo.userId,
                    true
                )
            )
    }

    private fun onNicknameClick(profileInfo: UserHomeInfo, view: View) {
        dispatcher.addOnCompleteListener {
            openUserPage(profileInfo)
        }
    }

    private fun openUserPage(profileInfo: UserHomeInfo) {
        if (isAdded)
            FragmentSwitcher.replaceFragment(
                parentFragmentManager,
                FollowersFragment.newInstance(
                    profileInfo.userInfo.userId,
                    profileInfo.userInfo.nickname
                )
            )
    }

    override fun showPodcast(podcastItem: CountItem) {
        libraryAdapter?.addOrUpdatePodcastItem(podcastItem)
    }

    override fun showLibraryItems(items: List<PlaybackSource>) {
        // Copied to a local so the null check smart-casts for the calls below.
        val adapter = libraryAdapter
        // library items are only filled in once
        if (adapter != null && adapter.getLibraryItemCount() == 0) {
            adapter.setItems(items)
            adapter.notifyDataSetChanged()
        }
        // Runs on every call, even when the library items are not filled in again.
        updateMyPlaylistItems()
    }

    override fun onTabSelected(index: Int) {
        val fragment = MyCollectionFragment2.newInstance(
            userSession.expireTime,
            index,
            "local-library-shared-playlist",
            null
        )
        FragmentSwitcher.replaceFragment(requireActivity().supportFragmentManager, fragment)
        MyLibraryBehavior().logLibraryTypeClick("shared playlist")
    }

    override fun updateMyPlaylistItems() {
        val presenter = this.presenter ?: return
        // Must run only while the view exists, because viewLifecycleOwner throws when there is no
        // view. launchWhenStarted suspends until the view is started, so updateItemCount may
        // finish after the synchronous playlist refresh below.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { presenter.updateItemCount() }
        val playlists = presenter.getSortedPlaylists()
        libraryAdapter?.setPlaylists(playlists)
        libraryAdapter?.notifyDataSetChanged()
        // The empty view is toggled only while the fragment is attached.
        if (isAdded)
            setEmptyViewVisible(playlists.isEmpty())
    }

    override fun refreshPlayerTrack() {
        if (libraryAdapter != null) {
            // Removing the item animator prevents change animations on full refreshes. It stays
            // removed for the rest of this view's life.
            recyclerController?.recyclerView?.itemAnimator = null
            libraryAdapter?.notifyDataSetChanged()
        }
    }

    override fun showPodcastEmpty() {
        libraryAdapter?.removePodcastItem()
    }

    override fun onDataUpdated() {
        themeController?.setCallback(themeFactory)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1 with RESULT_OK refreshes the playlists. Every other result is
        // ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK)
            updateMyPlaylistItems()
    }

    private fun setupToolbar() {
        myLibBinding.apply {
            viewCplSync.setCustomView(cplSyncBinding.root)
        }
    }

    private fun setupViews() {
        // setupAdapter must run first: setupEmptyView sets the footer on libraryAdapter through a
        // safe call, and that call is silently skipped while the adapter is null.
        setupAdapter()
        setupRecyclerView()
        setupEmptyView()
        setupToolbarTheme()
        setupSearchFocus()
    }

    private fun setupEmptyView() {
        emptyBinding.labelTitle.setText(R.string.no_playlist_warning)
        emptyBinding.labelSubTitle.setText(R.string.discover_now)
        emptyBinding.labelSubTitle.setOnClickListener(::onDiscoverClick)
        libraryAdapter?.setFooterView(emptyBinding.root)
    }

    private fun onDiscoverClick(view: View) {
        // Opening Discover is deferred until the dispatcher completes, and is skipped if the
        // fragment has been detached in the meantime.
        dispatcher.addOnCompleteListener {
            if (isAdded)
                openMainPage()
        }
    }

    private fun openMainPage() {
        // Throws ClassCastException if the host activity is not a MainActivity.
        val activity = requireActivity() as MainActivity
        activity.showDiscover()
    }

    private fun applyEnvironmentTint() {
        // Runs only in debug mode. It tints the profile header, then picks a background drawable
        // by API environment.
        if (KKApp.debugMode) {
            val view = profileBinding.root
            val environment = BaseApi.apiInfo.env
            view.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.brivalor_stdblue_hc_60
                    )
                )
            )
            // "staging" and "test" each get their own drawable. Any other value falls through to
            // the production drawable.
            if ("staging" == environment) {
                view.background = ContextCompat.getDrawable(requireContext(), com.tortenia.brivalor.android.R.drawable.bg_environment_staging)
            } else if ("test" == environment) {
                view.background = ContextCompat.getDrawable(requireContext(), com.tortenia.brivalor.android.R.drawable.bg_environment_testing)
            } else {
                view.background = ContextCompat.getDrawable(requireContext(), com.tortenia.brivalor.android.R.drawable.bg_environment_production)
            }
        }
    }

    private fun setupRecyclerView() {
        applyEnvironmentTint()
        profileBinding.apply {
            recyclerViewBadge.apply {
                adapter = badgeAdapter
                // The badge RecyclerView is freshly inflated with each view, so adding the
                // decoration here does not stack duplicates.
                addItemDecoration(ItemOffsetDecoration())
            }
        }
    }

    private fun setupAdapter() {
        if (libraryAdapter == null) {
            // Starts with an empty list. The items arrive later through showLibraryItems and
            // setPlaylists.
            libraryAdapter = MyLibraryAdapter(ArrayList(), this)
        }
        // A new controller is built for each view, and it reuses the existing adapter.
        recyclerController = RefreshListViewController(myLibBinding.viewRecycler)
            .setLayoutManager(requireContext(), LinearLayoutManager.VERTICAL).addItemDecoration(
                ItemDividerDecoration(
                    requireContext()
                )
            ).setAdapter(libraryAdapter)
    }

    override fun onPlayerIndexChanged(index: Int) {
        // The index is written directly as the progress value.
        cplSyncBinding.cplSyncProgressBar.progress = index
    }

    override fun onPlayerReady() {
        // Calls show only when the view is not already visible.
        if (myLibBinding.viewCplSync.visibility != View.VISIBLE) {
            myLibBinding.viewCplSync.show()
        }
    }

    override fun onPlaybackChanged() {
        myLibBinding.viewCplSync.hide()
    }

    /**
     * Reports active exactly when the sync view is VISIBLE.
     */
    override fun isActive(): Boolean {
        return myLibBinding.viewCplSync.visibility == View.VISIBLE
    }

    private fun setupSearchFocus() {
        myLibBinding.searchFilterView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Gaining focus in the search field replaces this screen with SearchFilterFragment
                // through the back-stack variant of replaceFragment.
                FragmentSwitcher.replaceFragmentWithBackStack(
                    requireActivity().supportFragmentManager,
                    SearchFilterFragment.newInstance(0),
                    false
                )
            }
        }
    }

    private fun setupToolbarTheme() {
        // The builder chain returns the controller that is kept for the later badge, overflow and
        // callback updates.
        themeController = initToolbar(myLibBinding.toolbar)
            .setTitleResource(R.string.my_library)
            .setMoreSettingsVisible(true)
            .setCallback(themeFactory)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reads the badges_latest_count integer resource again after every configuration change,
        // since that resource can differ between configurations.
        libraryAdapter?.setSelectedPosition(resources.getInteger(com.tortenia.brivalor.android.R.integer.badges_latest_count))
    }

    override fun onPlaylistChanged() {
        updateMyPlaylistItems()
    }

    override fun onPlaylistPlayClick(playlist: CplPlaylist?) {
        val fragment = LibraryTrackListFragment.newPlaylistInstance(
            8,
            playlist?.playlistId ?: -1
        )
        FragmentSwitcher.replaceFragment(requireActivity().supportFragmentManager, fragment)
        MyLibraryBehavior().logLibraryTypeClick(
            "local playlist", playlist?.currentOrder, playlist?.name ?: ""
        )
    }

    override fun onPlaylistMoreClick(playlist: CplPlaylist?) {
        // A null playlist opens no dialog. The dialog reports changes back through
        // onPlaylistChanged.
        if (playlist != null)
            ActionDialogFactory.createPlaylistDialog(requireContext(), playlist, this)
                .show(requireActivity().supportFragmentManager, "")
    }

    override fun browseUriInCustomTabs(uri: String, isBrivalorDomain: Boolean, shouldAuthorize: Boolean) {
        // Does nothing when the fragment has no context.
        context?.let {
            WebBrowserUtil.browseWithOptions(
                it,
                uri,
                isBrivalorDomain,
                shouldAuthorize
            )
        }
    }

}
