/*
 * Shows one user's profile screen and routes taps on it to other screens or to playback. The
 * header holds the avatar, name, counts, intro, follow button, badges and the LanriVex play panel,
 * and below it is a list of playlist, album and photo sections. ProfileFragment hands loading to
 * LanriVexProfilePresenter, which answers through listener methods such as onDetailLoaded,
 * onPageCount and onPageTitle; these store the ids, render the header and sections, and switch
 * between loading, empty and error states. The view is built in onViewCreated in a fixed order:
 * header views first, then the list adapter, then the app bar and toolbar. Listeners for login,
 * channel events and follow state are attached in onResume and removed in onPause. For the
 * viewer's own profile, the last loaded UserHomeInfo is saved to the local database and read back
 * when logged out or when a load fails.
 */
package com.brivalor.lanrivex.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import model.UserBadge
import app.behavior.BehaviorCriteria
import app.behavior.UserBehaviorData
import com.google.android.material.appbar.AppBarLayout
import com.brivalor.album.AlbumListFragment
import com.brivalor.api.implementation.track.PlaylistsByIdsApi
import com.brivalor.badge.view.BadgeLogger
import com.brivalor.badge.view.UserBadgeDialogFragment
import com.brivalor.badge.view.FansBadgeListFragment
import com.brivalor.badge.view.adapter.UserBadgeAdapter
import com.brivalor.badge.view.viewcontroller.BadgeHorizontalListController
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.utils.KKDebug
import com.brivalor.lanrivex.activity.EditTopicActivity
import com.brivalor.lanrivex.adapter.ProfileAdapter
import com.brivalor.lanrivex.model.`object`.PlaybackItem
import com.brivalor.lanrivex.model.`object`.Program
import com.brivalor.lanrivex.presenter.LanriVexProfilePresenter
import com.brivalor.lanrivex.viewcontroller.LanriVexHeaderController
import com.brivalor.mylibrary.view.MyCollectionFragment2
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.media.PlayParams
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.LanriVexUser
import com.brivalor.service.`object`.Photo
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserHomeInfo
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.UserPlaylist
import com.brivalor.service.`object`.history.AlbumHistoryItem
import com.brivalor.service.`object`.history.UserPlaylistHistoryItem
import com.brivalor.service.util.DialogFactory
import com.brivalor.service.util.MembershipUtils
import com.brivalor.three.more.album.view.AlbumInfoFragment
import com.brivalor.tracklist.UserTrackListFragment
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.MainActivity
import com.brivalor.ui.behavior.ProfileBehavior
import com.brivalor.ui.controller.LanriVexController
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.customUI.behavior.AppBarLayoutScrollBehavior
import com.brivalor.ui.fragment.FollowersFragment
import com.brivalor.ui.fragment.LanriVexUserListFragment
import com.brivalor.ui.fragment.OnlinePlaylistMoreFragment
import com.brivalor.ui.fragment.SubscribingFragment
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.ShareUtils
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.util.ViewUtils
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.FragmentProfileBinding2
import com.tortenia.brivalor.android.databinding.LayoutProfileHeaderInfoBinding
import app.playback.events.PagerListener
import app.playback.listener.AppEventAdapter
import app.playback.listener.LoginStateListener
import java.util.Locale
import app.audio2.PremiumPromptSource
import app.audio2.AccessResult
import app.audio2.AppType
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Acts as the callback target for the presenter (PagerListener), the section adapter, the LanriVex
 * header controller and the follow controller, so most of its public overrides are driven by those
 * objects rather than by the view.
 */
class ProfileFragment : BaseFragment(), PagerListener, ProfileAdapter.ProfileListener, LanriVexHeaderController.LanriVexActions, LanriVexController.LanriVexListener {
    /**
     * Created in onCreate from the injected UserInfo. It gets this fragment as its view in
     * onResume and is released in onPause, so presenter callbacks are tied to the resumed period.
     */
    private lateinit var presenter: LanriVexProfilePresenter
    /**
     * Kept across view recreation, unlike the bindings; onDestroyView detaches it from the list
     * and renderSections reattaches it.
     */
    private var profileAdapter: ProfileAdapter? = null
    /**
     * Follow state of the viewed user, built in onDetailLoaded or in the reset branch of
     * onPageCount. While it is null the follow button is hidden and toggleFollow does nothing.
     */
    private var followInfo: LanriVexController.LanriVexUser? = null
    /**
     * Created at most once by setupLanriVex; every use goes through a null-safe call, so code that
     * runs before that is a no-op.
     */
    private var lanriVexController: LanriVexHeaderController? = null

    /**
     * isSelfProfile can change after onDetailLoaded, so these names can differ between calls on
     * the same instance.
     */
    override fun getDefaultScreenName(): String {
        return if (isSelfProfile) {
            "Self profile more"
        } else {
            "Others profile more"
        }
    }

    override fun getScreenName(): String {
        return if (isSelfProfile) {
            "My Profile"
        } else {
            "Profile"
        }
    }

    /**
     * A login-state change on either side reloads the profile, because what the presenter can
     * fetch depends on that state.
     */
    private val connectionListener = object : LoginStateListener {
        // The reload uses both the numeric id and the crypt id, whichever the presenter can use.
        override fun onLogin() {
            presenter.loadCryptMsno(userId, cryptMsno)
        }

        override fun onLogout() {
            presenter.loadCryptMsno(userId, cryptMsno)
        }
    }

    /**
     * Set true by applyTransparentToolbar and false by applyOpaqueToolbar and onPause.
     * refreshRunnable reads it to pick the app bar elevation.
     */
    private var isElevated = false
    private val playbackListener = object : AppEventAdapter() {
        // Filters member-loaded events to this profile: an event for any other msno is ignored.
        override fun onMemberLoaded(msno: Long) {
            if (msno == userId) {
                loadData()
            }
        }

        override fun onLanriVexModeChanged(lanriVexMode: Int) {
            // A LanriVex mode change only reloads the viewer's own profile.
            if (!isSelfProfile) {
                return
            }
            presenter.loadCryptMsno(userId, cryptMsno)
        }
    }

    /**
     * Posts to the main thread, so refreshRunnable can touch views directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Its addOnCompleteListener defers many taps below. onResume passes connectionListener to
     * playTrack and onPause passes it to enqueueTrack.
     */
    private val taskQueue: PlaybackService by inject()
    private val currentUser: UserInfo by inject()
    private var criteria: BehaviorCriteria? = null
    /**
     * 0 until the arguments or a loaded profile supply an id; readArguments treats 0 as not yet
     * read.
     */
    private var userId: Long = 0
    /**
     * Empty unless given through createForCryptMsno or filled by onDetailLoaded; the badge and
     * overflow checks test for emptiness.
     */
    private var cryptMsno: String = ""
    private var isSelfProfile: Boolean = false
    /**
     * Optional avatar URL from the arguments; when non-empty it wins over the presenter's icon URL
     * in loadAvatar.
     */
    private var avatarUri: String = ""

    /**
     * Passed into the profile action dialog; its selfProfile flag is kept in step with
     * isSelfProfile here and in onDetailLoaded.
     */
    private lateinit var profileBehavior: ProfileBehavior
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        enableTransitionView()
        // Must run before the presenter and ProfileBehavior are set up, because it is what sets
        // isSelfProfile.
        readArguments()
        presenter = LanriVexProfilePresenter(get<UserInfo>())
        profileBehavior = ProfileBehavior()
        profileBehavior.selfProfile = isSelfProfile
    }

    /**
     * Order matters: header views exist before the adapter takes the header root, and onViewReady
     * needs refreshListViewController from setupRecyclerView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // On a first view the adapter is still null here, so this does nothing; on a recreated
        // view the surviving adapter's count is used.
        updateEmptyMessage()
        setupRecyclerView()
        onViewReady()
    }

    /**
     * Both bindings belong to the current view, and the autoCleared delegate manages them.
     */
    private var profileBinding: FragmentProfileBinding2 by autoCleared()
    private var profileHeaderBinding: LayoutProfileHeaderInfoBinding by autoCleared()
    private lateinit var badgesAdapter: UserBadgeAdapter
    /**
     * Created with the fragment, so it survives view recreation; setupBadges hands it a new
     * RecyclerView and adapter each time.
     */
    private val badgesViewController = BadgeHorizontalListController()
    /**
     * Replaced by a new instance on every onResume, so it exists only after the first onResume.
     */
    private lateinit var followInfoController: LanriVexController
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Drops menu items added by others before the base class adds its own.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        profileBinding = FragmentProfileBinding2.inflate(inflater, container, false)
        // Inflated apart from the main layout because its root becomes the first row of the list
        // through setHeaderView.
        profileHeaderBinding = LayoutProfileHeaderInfoBinding.inflate(inflater, container, false)
        return profileBinding.root
    }

    override fun onDestroyView() {
        // The delayed runnable and the list both hold on to the old view, so both are released
        // before the view goes away.
        handler.removeCallbacks(refreshRunnable)
        refreshListViewController.setAdapter(null)
        super.onDestroyView()
    }

    override fun onPause() {
        // Undoes everything onResume attached, in the reverse role: presenter view, header
        // controller, follow listener, login listener and channel listener.
        presenter.release()
        isElevated = false
        lanriVexController?.onStop()
        followInfoController.removeListener(this)
        taskQueue.enqueueTrack(connectionListener)
        KKApp.getChannelController().removeListener(playbackListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reattaches the presenter before anything can trigger a load that calls back into this
        // fragment.
        presenter.setProfileView(this)
        // A fresh follow controller per resume; toggleFollow and the follow listener use this
        // instance.
        followInfoController = LanriVexController(requireContext())
        followInfoController.addListener(this)
        taskQueue.playTrack(connectionListener)
        // When returning with LanriVex data already bound, the panel is refreshed from the current
        // channel state without waiting for a reload.
        if (lanriVexController?.hasLanriVexData() == true) {
            syncPlaybackState()
            lanriVexController?.bind(presenter.getUserInfo())
            lanriVexController?.onStart()
        }
        if (isSelfProfile) {
            // The viewer's own profile always reopens scrolled to the first row.
            refreshListViewController.recyclerView.scrollToPosition(0)
        }
        KKApp.getChannelController().addListener(playbackListener)
        // Runs last, after all listeners are attached, so results that arrive quickly are not
        // missed.
        loadData()
    }

    /**
     * Copies live channel and player state into the presenter in three steps: the current track,
     * then the visible flag and level, then a pending follow for userId.
     */
    private fun syncPlaybackState() {
        // On the viewer's own profile while logged out, the track comes straight from the player;
        // otherwise the presenter's track is pushed into the media library and the channel
        // controller, but only while the channel is alive.
        if (presenter.getProfileId() == currentUser.msno && !currentUser.isLoggedIn) {
            presenter.setPrivacy(BRIVALORService.getPlayer()?.getCurrentTrack())
        } else {
            val channelController = KKApp.getChannelController()
            if (channelController.isChannelAlive(presenter.getUserInfo())) {
                val track = presenter.getPrivacy()
                if (track != null) {
                    val list = ArrayList<Track>()
                    list.add(track)
                    KKApp.getMediaLibraryController()?.addTracks(list)
                    KKApp.getChannelController().updateTrack(track)
                    presenter.setPrivacy(track)
                }
            }
        }
        // For the viewer's own profile, visibility follows the channel's pause state, and the
        // level is the listener count while broadcasting and 0 otherwise.
        if (presenter.getProfileId() == currentUser.msno) {
            val channelController = KKApp.getChannelController()
            presenter.setVisible(!channelController.isPaused)
            if (channelController.isBroadcasting()) {
                presenter.setLevel(channelController.listenerCount)
            } else {
                presenter.setLevel(0)
            }
        } else {
            val profileId = presenter.getProfileId()
            val channelController = KKApp.getChannelController()
            // For another user, the level is only updated when the channel controller's current
            // user is that profile; otherwise it is left unchanged.
            if (profileId == channelController.currentUserMsno) {
                presenter.setLevel(channelController.listenerCount)
            }
        }
        presenter.followIfPending(userId)
    }

    private fun setupAppBarBehavior() {
        // The cast requires the app bar to sit directly in a CoordinatorLayout. The behavior
        // couples the app bar scroll to the list's RecyclerView, so it needs
        // refreshListViewController first.
        val params = profileBinding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = AppBarLayoutScrollBehavior(
            profileBinding.appBar,
            refreshListViewController.recyclerView,
        ).apply { setDragCallback(NonDraggableAppBarCallback()) }
    }

    // Keeps the app bar from being dragged on its own.
    private class NonDraggableAppBarCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return false
        }
    }

    private fun setupViews() {
        // setupLanriVex creates the controller from the header root, and setupBadges uses the same
        // header binding, so both depend on onCreateView having inflated it.
        setupHeaderViews()
        setupLanriVex()
        setupBadges()
    }

    private fun setupHeaderViews() {
        applyCoverScale()
        bindAvatarClick()
        setupFollowClick()
        bindAllClicks()
    }

    private fun setupRecyclerView() {
        // The adapter survives view recreation and is created only once. The card count is set
        // only at that point, while the header view is set again for each new view.
        if (profileAdapter == null) {
            profileAdapter = ProfileAdapter(ArrayList(), resources.getInteger(R.integer.card_album_count), this)
            profileAdapter?.setCardCount(resources.getInteger(R.integer.card_album_count))
        }
        // LoadMoreAdapter puts the view given to setHeaderView as the list's first row
        // (setEmptyView gives the row shown only while the list is empty).
        profileAdapter?.setHeaderView(profileHeaderBinding.root)
        // A new controller is built for every view because it wraps the new RecyclerView.
        // Pull-to-refresh is off, and its scroll-state callback only drives the toolbar look.
        refreshListViewController = RefreshListViewController(profileBinding.recyclerView)
            .setLayoutManager(requireContext(), 1)
            .setRefreshEnabled(false)
            .setOnRefreshStateListener { onRefreshScrollChanged(it) }
            .setAdapter(profileAdapter)
    }

    private fun setupBadges() {
        // The more button only opens the badge list when a crypt id is known, as checked in
        // onBadgeClick.
        profileHeaderBinding.layoutUserBadges.btnBadgesMore.setOnClickListener { onBadgeClick(it) }
        badgesAdapter = UserBadgeAdapter(
            ArrayList(),
            object : UserBadgeAdapter.BadgeSelectListener {
                // A selected badge opens the full badge list. Otherwise a single-badge dialog is
                // shown, but only while the fragment is attached, since it needs
                // parentFragmentManager.
                override fun onBadgeChecked(badge: UserBadge, selected: Boolean) {
                    if (selected) {
                        showUserBadges()
                    } else if (isAdded) {
                        UserBadgeDialogFragment.newInstance(cryptMsno, badge.id, getDefaultScreenName())
                            .show(parentFragmentManager, "userBadgeDialog")
                    }
                }
            },
        )
        badgesViewController.setup(
            requireContext(),
            profileHeaderBinding.layoutUserBadges.badgesRecyclerView,
            badgesAdapter,
        )
    }

    private fun bindAvatarClick() {
        // The avatar opens the full-screen photo, but only once a profile has loaded (see
        // onMoreClicked).
        profileHeaderBinding.viewDjAvatar.setOnClickListener { onMoreClicked(it) }
    }

    private fun bindAllClicks() {
        // labelSubscribing leads to openPlaylistsPage, which opens FollowersFragment, and
        // buttonSubscribers leads to openSubscribeDialog, which opens SubscribingFragment.
        profileHeaderBinding.labelSubscribing.setOnClickListener { onPlaylistsClicked(it) }
        profileHeaderBinding.buttonSubscribers.setOnClickListener { onSubscribersClicked(it) }
    }

    private fun setupFollowClick() {
        profileHeaderBinding.buttonSubscribe.setOnClickListener { onFollowClicked(it) }
        // The viewer's own profile never shows the follow button.
        if (isSelfProfile) {
            profileHeaderBinding.buttonSubscribe.visibility = View.GONE
        }
    }

    private fun renderProfile() {
        // Called after every successful load. The title is set first, then the header, sections
        // and LanriVex panel are redrawn from the presenter's current data.
        toolbarController.setTitle(getTitle())
        renderHeader()
        renderSections()
        updateLanriVexVisibility()
    }

    private fun renderHeader() {
        // Nothing in the header is drawn before a profile has loaded.
        if (presenter.isProfileEmpty()) {
            return
        }
        loadAvatar()
        applyHeaderColor()
        // Locale.ROOT keeps the upper-casing independent of the device language.
        profileHeaderBinding.labelTerritoryName.text = presenter.getDisplayName().uppercase(Locale.ROOT)
        // The subscriber count set here can be replaced by the follow info's listener count in
        // updateFollowButton right after.
        profileHeaderBinding.labelSubscribersCount.text = presenter.getSubscriberCount().toString()
        profileHeaderBinding.labelSubscribingCount.text = presenter.getFanCount().toString()
        // Follow state is only shown for other users.
        if (presenter.getProfileId() != currentUser.msno) {
            updateFollowButton(followInfo)
        }
        if (presenter.isProfileEmpty()) {
            profileHeaderBinding.viewVipIcon.visibility = View.VISIBLE
        } else {
            profileHeaderBinding.viewVipIcon.visibility = View.GONE
            profileHeaderBinding.viewChannelIcon.visibility = if (presenter.isCurrentProgramOwner()) View.VISIBLE else View.GONE
        }
        // Without ALLOWED access the overflow is always hidden. With it, the overflow shows for
        // the own profile or when a crypt id is known.
        val membershipStatus = MembershipUtils.checkPermissions(PremiumPromptSource.BROWSE_PROFILE_MORE)
        when (membershipStatus) {
            AccessResult.ALLOWED -> {
                toolbarController.showOverflow(isSelfProfile || cryptMsno.isNotEmpty())
            }
            else -> {
                toolbarController.showOverflow(false)
            }
        }
        updateIntro()
    }

    private fun updateIntro() {
        // An empty intro hides the label entirely; updateFollowButton also reads the intro to
        // choose the button margin.
        val introText = presenter.getIntroText()
        if (introText.isEmpty()) {
            profileHeaderBinding.labelIntro.visibility = View.GONE
        } else {
            profileHeaderBinding.labelIntro.visibility = View.VISIBLE
            profileHeaderBinding.labelIntro.text = introText
        }
    }

    private fun renderSections() {
        // Sections are rebuilt from scratch each time. Each non-empty source becomes one item,
        // with ids 0 to 3 in this fixed order: shared playlists, collected playlists, collected
        // albums, photos.
        profileAdapter?.clearItems()
        if (!presenter.isAlbumListEmpty()) {
            val profileItemInfo = ProfileAdapter.ProfileItemInfo(0, getString(com.brivalor.service.R.string.shared_playlists))
            presenter.getFeaturedPlaylists().forEach { userPlaylist ->
                profileItemInfo.cards.add(ProfileAdapter.CardItem(userPlaylist))
            }
            profileAdapter?.addProfileItem(profileItemInfo)
        }
        if (presenter.getPlaylists().isNotEmpty()) {
            val profileItemInfo = ProfileAdapter.ProfileItemInfo(1, getString(com.brivalor.service.R.string.collected_playlists_title))
            presenter.getPlaylists().forEach { userPlaylist ->
                profileItemInfo.cards.add(ProfileAdapter.CardItem(userPlaylist))
            }
            profileAdapter?.addProfileItem(profileItemInfo)
        }
        if (presenter.getAlbums().isNotEmpty()) {
            val profileItemInfo = ProfileAdapter.ProfileItemInfo(2, getString(com.brivalor.service.R.string.collected_albums_title))
            presenter.getAlbums().forEach { album ->
                profileItemInfo.cards.add(ProfileAdapter.CardItem(album))
            }
            profileAdapter?.addProfileItem(profileItemInfo)
        }
        if (presenter.photos.isNotEmpty()) {
            val profileItemInfo = ProfileAdapter.ProfileItemInfo(3, getString(com.brivalor.service.R.string.people_gallery))
            presenter.photos.forEach { photo ->
                profileItemInfo.cards.add(ProfileAdapter.CardItem(photo))
            }
            profileAdapter?.addProfileItem(profileItemInfo)
        }
        // onDestroyView sets the adapter to null, so the first render on a new view reattaches it;
        // later renders only notify it.
        if (refreshListViewController.recyclerView.adapter == null) {
            refreshListViewController.setAdapter(profileAdapter)
        } else {
            profileAdapter?.notifyDataSetChanged()
        }
        updateEmptyMessage()
    }

    private fun updateEmptyMessage() {
        val adapter = profileAdapter
        // The message names the profile and is only written once a profile has loaded and the
        // adapter has no data rows.
        if (adapter != null && adapter.dataCount == 0 && !presenter.isProfileEmpty()) {
            profileBinding.emptyLabel.text = getString(com.brivalor.service.R.string.empty_shared_info, presenter.getProfileName())
        }
    }

    private fun updateFollowButton(lanriVexUser: LanriVexController.LanriVexUser?) {
        // A null follow info hides the button; the other branch does not make it visible again.
        if (lanriVexUser == null) {
            profileHeaderBinding.buttonSubscribe.visibility = View.GONE
        } else {
            if (lanriVexUser.following) {
                profileHeaderBinding.buttonSubscribe.isSelected = true
                profileHeaderBinding.buttonSubscribe.text = getString(com.brivalor.service.R.string.subscribed)
            } else {
                profileHeaderBinding.buttonSubscribe.isSelected = false
                profileHeaderBinding.buttonSubscribe.text = getString(com.brivalor.service.R.string.subscribe)
            }
            // The follow info's listener count replaces the subscriber count written in
            // renderHeader.
            profileHeaderBinding.labelSubscribersCount.text = lanriVexUser.listenerCount.toString()
            val params = profileHeaderBinding.buttonSubscribe.layoutParams as ConstraintLayout.LayoutParams
            // The top margin depends on whether the intro label is shown, so the button lines up
            // in both header layouts.
            if (presenter.getIntroText().isEmpty()) {
                params.topMargin = requireContext().resources.getDimensionPixelOffset(R.dimen.profile_without_intro_subscribe_button_margin_top)
            } else {
                params.topMargin = requireContext().resources.getDimensionPixelOffset(R.dimen.profile_with_intro_subscribe_button_margin_top)
            }
        }
    }

    private fun updateLanriVexVisibility() {
        // The play panel stays hidden until both the profile and the LanriVex user info are
        // present.
        if (presenter.isProfileEmpty() || presenter.isUserInfoMissing()) {
            profileHeaderBinding.layoutPlayInfo.root.visibility = View.GONE
            return
        }
        // State is synced before binding so the panel shows current track, visibility and level
        // values.
        syncPlaybackState()
        lanriVexController?.bind(presenter.getUserInfo())
        lanriVexController?.onStart()
        profileHeaderBinding.layoutPlayInfo.root.visibility = View.VISIBLE
    }

    private fun loadData() {
        if (presenter.isProfileEmpty()) {
            // The loading mask only appears when there is nothing to show yet; reloads over
            // existing data stay silent.
            showLoading()
        }
        val isLoggedIn = currentUser.isLoggedIn
        // Logged out, the viewer's own profile is filled from the copy saved in onDetailLoaded,
        // and only while the service is running.
        if (isSelfProfile && !isLoggedIn && BRIVALORService.isRunningState()) {
            val userHomeInfo = KKApp.getDatabase()?.getProfile()
            presenter.setProfile(userHomeInfo)
        }
        // Logged out with data already present, the profile is rendered from what the presenter
        // holds and the network load through loadCryptMsno is skipped.
        if (!isLoggedIn && !presenter.isProfileEmpty()) {
            // Rendering waits for the enter animation so the header does not redraw while it is
            // moving.
            runWhenAnimationDone {
                renderProfile()
                hideLoading()
            }
            return
        }
        // In every other case the presenter loads by id and crypt id, and the result comes back
        // through onDetailLoaded or onPageCount.
        presenter.loadCryptMsno(userId, cryptMsno)
    }

    private fun refreshData() {
        // Reloads without showing the loading mask or checking login state.
        presenter.loadCryptMsno(userId, cryptMsno)
    }

    private fun showLoading() {
        profileBinding.loadingMask.visibility = View.VISIBLE
        // Each call inflates a new progress view into messageView, replacing whatever custom view
        // it held, such as the error view.
        profileBinding.messageView.setCustomView(
            LayoutInflater.from(requireContext())
                .inflate(R.layout.circle_loading_progress_no_bg, profileBinding.messageView, false),
        )
        profileBinding.messageView.show()
    }

    private fun hideLoading() {
        profileBinding.messageView.hide()
        profileBinding.loadingMask.visibility = View.GONE
    }

    private fun showErrorView() {
        // Hides the loading mask but leaves messageView showing the error view, and switches to
        // the opaque toolbar so the title stays readable.
        hideLoading()
        applyOpaqueToolbar()
        val emptyView =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.layout_empty_single_text_transparent_bg, view as ViewGroup, false)
        val labelText: TextView = emptyView.findViewById(R.id.label_text)
        // Bottom padding of one action bar height moves the text up to offset the toolbar.
        labelText.setPadding(0, 0, 0, ViewUtils.getActionBarSize(requireContext()))
        labelText.text = getString(com.brivalor.service.R.string.loading_error)
        profileBinding.messageView.setCustomView(emptyView)
        profileBinding.messageView.show()
    }

    private fun showMoreDialog() {
        if (isAdded) {
            // Does nothing until a profile exists or while the fragment is detached.
            presenter.getProfile()?.run {
                ActionDialogFactory.createProfileDialog(requireContext(), this, profileBehavior)
                    .show(parentFragmentManager, "people_info_more_action_dialog")
            }
        }
    }

    private fun loadAvatar() {
        val userIconUrl = presenter.getStats().url
        // An empty icon URL always gives the default avatar, even when an avatar URI was passed.
        // Example: avatarUri "" and an icon URL present loads the icon URL.
        if (userIconUrl.isNotEmpty()) {
            val iconUrl = avatarUri.ifEmpty { userIconUrl }
            GlideImageLoader.forContext(requireContext())
                .load(iconUrl)
                .getBuilder()
                .setPlaceholderResource(
                    requireContext(),
                    R.drawable.ic_profile_default_avatar_circle,
                )
                .cropSquare(requireActivity())
                .loadInto(profileHeaderBinding.viewDjAvatar)
        } else {
            showDefaultAvatar()
        }
        // Called after every avatar load, so a hidden profile ends with the transparent toolbar.
        maybeShowTransparentToolbar()
    }

    private fun showDefaultAvatar() {
        profileHeaderBinding.viewDjAvatar.setImageResource(R.drawable.ic_profile_default_avatar_circle)
    }

    private fun readArguments() {
        // The ids are only read while userId is still 0. createForCryptMsno gives no msno, so
        // userId stays 0, isSelfProfile is computed against 0, and the crypt id drives the first
        // load.
        if (userId == 0L) {
            userId = requireArguments().getLong(INPUT_LONG_MSNO, 0)
            cryptMsno = requireArguments().getString(INPUT_STRING_CRYPT_MSNO, "")
            isSelfProfile = userId == currentUser.msno
        }
        avatarUri = requireArguments().getString(INPUT_STRING_AVATAR_URI, "")
        // The criteria may be null; it is passed on to playback and list screens opened from here.
        criteria = requireArguments().getSerializable("criteria") as BehaviorCriteria?
    }

    private fun getTitle(): String {
        // Other users' titles come from the arguments, which onDetailLoaded overwrites with the
        // loaded nickname.
        return if (isSelfProfile) {
            presenter.getProfileName()
        } else {
            requireArguments().getString(INPUT_STRING_TITLE, "")
        }
    }

    private fun applyHeaderColor() {
        // If reading or applying the theme color throws, the exception is logged and a fixed color
        // from resources is used instead.
        try {
            profileHeaderBinding.viewHeaderBg.setBackgroundColor(presenter.getThemeColor())
        } catch (e: Exception) {
            KKDebug.error(Log.getStackTraceString(e))
            profileHeaderBinding.viewHeaderBg.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.brivalor.service.R.color.brivalor_stdblue_hc_60,
                ),
            )
        }
    }

    private fun applyCoverScale() {
        // The scale type is chosen from KKApp.logoutReason alone.
        if (KKApp.logoutReason == AppType.PRO) {
            profileHeaderBinding.viewHeaderBg.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            profileHeaderBinding.viewHeaderBg.scaleType = ImageView.ScaleType.MATRIX
        }
    }

    /**
     * Starts true so that initToolbarTheme, which runs before any scroll callback, treats the list
     * as at the top.
     */
    private var isListAtTop = true
    private lateinit var refreshListViewController: RefreshListViewController
    private fun onRefreshScrollChanged(isAtTop: Boolean) {
        isListAtTop = isAtTop
        // Transparent only when the list is at the top, the app bar is within 1 px of its resting
        // position and the presenter's isHidden is false; anything else gives the opaque look.
        if (isAtTop && profileBinding.appBar.y <= 1.0f && presenter.isHidden().not()) {
            applyTransparentToolbar()
        } else {
            applyOpaqueToolbar()
        }
    }

    private fun initToolbarTheme() {
        // themeFactory is a lateinit, and it is created here before either apply method can use
        // it.
        themeFactory = ThemeDecorator(requireActivity())
        // Same rule as onRefreshScrollChanged, except that here a loaded profile is required
        // instead of isHidden being false.
        if (isListAtTop && profileBinding.appBar.y <= 1.0f && presenter.isProfileEmpty().not()) {
            applyTransparentToolbar()
        } else {
            applyOpaqueToolbar()
        }
    }

    private fun maybeShowTransparentToolbar() {
        if (presenter.isHidden()) {
            applyTransparentToolbar()
        }
    }

    private fun applyTransparentToolbar() {
        // Sets the flag that refreshRunnable later reads to keep the elevation at 0.
        isElevated = true
        themeFactory.applyToolbarColors(
            toolbarController.toolbar,
            com.brivalor.service.R.color.transparent,
            com.brivalor.service.R.color.brivalor_gray90,
            com.brivalor.service.R.color.brivalor_gray70,
        )
        ViewCompat.setElevation(profileBinding.appBar, 0f)
        // Only the final style call is guarded by isAdded; the colors and elevation are applied
        // regardless.
        if (isAdded) {
            applyToolbarStyle(ContextCompat.getColor(requireContext(), com.brivalor.service.R.color.brivalor_gray70))
        }
    }

    private fun applyOpaqueToolbar() {
        // When detached, nothing changes, including isElevated.
        if (isAdded) {
            isElevated = false
            themeFactory.onAttached(toolbarController.toolbar)
            ViewCompat.setElevation(
                profileBinding.appBar,
                requireContext().resources.getDimension(R.dimen.elevation_layer1),
            )
            applyDefaultToolbarStyle()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The card count comes from a resource integer, so it is re-read after configuration
        // changes; the badge count is refreshed too.
        updateCardCount()
        badgesViewController.updateLatestCount()
    }

    override fun onOrientationChange() {
        super.onOrientationChange()
        updateCardCount()
    }

    override fun onFollowerCountClick() {
        // The follower count opens the listeners of the DJ's channel.
        onListenersClick()
    }

    private fun setupToolbar() {
        // The first title comes from the current user's nickname or the arguments; renderProfile
        // later replaces it with getTitle.
        val title = if (isSelfProfile) currentUser.nickname else requireArguments().getString(INPUT_STRING_TITLE, "")
        toolbarController = initToolbar(profileBinding.toolbar)
            .setTitle(title)
            .setBackClickListener { goBack() }
        // The overflow starts visible; renderHeader then sets it according to membership access.
        toolbarController.showOverflow(true)
    }

    private fun onViewReady() {
        // Runs app bar, toolbar and then theme setup in that order, because initToolbarTheme needs
        // toolbarController.
        setupAppBarBehavior()
        setupToolbar()
        initToolbarTheme()
        runWhenAnimationDone {
            // 100 ms after the enter animation, refreshRunnable reapplies the elevation that
            // matches the toolbar state at that point.
            handler.postDelayed(refreshRunnable, 100)
        }
    }

    override fun onPlaylistPlayClick(userPlaylist: UserPlaylist) {
        // The play request is deferred through taskQueue and then through runOrLoginFirst before
        // the presenter loads the playlist.
        runAfterLoginCheck {
            requestPlaylistAction(false, userPlaylist.playlistId)
        }
    }

    override fun onPlaylistItemClick(userPlaylist: UserPlaylist, isHistory: Boolean) {
        // Opening the track list is deferred until taskQueue runs its completion listener.
        taskQueue.addOnCompleteListener {
            openPlaylistTracklist(userPlaylist, isHistory)
        }
    }

    override fun onPlaylistMoreClick() {
        if (isAdded) {
            // The source key only records whether the viewer is the profile owner; 28 and the
            // criteria go to MyCollectionFragment2 as given.
            val sourceExtkey = if (isSelfProfile) {
                "profile-owner-collected-playlist"
            } else {
                "profile-collected-playlist"
            }
            FragmentSwitcher.replaceFragment(
                parentFragmentManager,
                MyCollectionFragment2.newInstance(
                    presenter.getProfileId(),
                    28,
                    sourceExtkey,
                    criteria,
                ),
            )
        }
    }

    override fun onUpcomingMoreClick() {
        if (isAdded) {
            FragmentSwitcher.replaceFragment(
                parentFragmentManager,
                ChannelUpcomingFragment.newInstance(userId, getTitle()),
            )
        }
        // Sets the presenter ready whether or not the fragment switch happened.
        presenter.setReady(true)
    }

    override fun onUserMoreClick() {
        if (isAdded) {
            // Same as onPlaylistMoreClick, except for the value 24 and the shared-playlist source
            // keys.
            val sourceExtkey = if (isSelfProfile) {
                "profile-owner-shared-playlist"
            } else {
                "profile-shared-playlist"
            }
            FragmentSwitcher.replaceFragment(
                parentFragmentManager,
                MyCollectionFragment2.newInstance(
                    presenter.getProfileId(),
                    24,
                    sourceExtkey,
                    criteria,
                ),
            )
        }
    }

    override fun onFollowingClick() {
    }

    override fun onPageSelected(index: Int) {
    }

    override fun onAlbumPlayClick(album: Album) {
        runAfterLoginCheck {
            playAlbum(album.id)
        }
    }

    override fun onAlbumItemClick(album: Album) {
        // Album taps open album info through the membership check in showMoreDialog2 rather than
        // playing.
        showMoreDialog2(album.id, album.name)
    }

    override fun onItemAt(albumId: Int, album: Album) {
        // An album with no songs is ignored. Otherwise its songs replace the player's list and
        // playback starts from the first track.
        if (album.songs.isNotEmpty()) {
            val behaviorData = UserBehaviorData().setSourceType("album").setSourceId(albumId)
                .setCriteria(requireArguments().getSerializable("criteria") as BehaviorCriteria?)
            val playlistParams = PlayParams(14, albumId.toString(), album.name).setBehaviorData(behaviorData)
            playlistParams.trackingParams.withScreenName(
                if (isSelfProfile) {
                    "profile-owner-collected-album-cover"
                } else {
                    "profile-collected-album-cover"
                },
            )
            BRIVALORService.getPlayer()?.setTrackListAndPlay(album.songs, playlistParams, AlbumHistoryItem(album))
            BRIVALORService.getPlayer()?.playIndex(0)
        }
    }

    override fun onAlbumMoreClick() {
        if (isAdded) {
            val title = getString(com.brivalor.service.R.string.collected_albums_title)
            val sourceExtkey = if (isSelfProfile) {
                "profile-owner-collected-album"
            } else {
                "profile-collected-album"
            }
            FragmentSwitcher.replaceFragment(
                parentFragmentManager,
                AlbumListFragment.newBuilder(title, 1)
                    .setMsno(presenter.getProfileId())
                    .setStreamEndSourceType(sourceExtkey)
                    .build(),
            )
        }
    }

    override fun onUserPlaylistPlayClick(userPlaylist: UserPlaylist) {
        runAfterLoginCheck {
            // Same route as onPlaylistPlayClick, with true as the first argument to
            // requestPlaylistAction.
            requestPlaylistAction(true, userPlaylist.playlistId)
        }
    }

    fun onDjClick() {
        if (isAdded) {
            // Opens another ProfileFragment, built from the id and name that the presenter returns
            // from getNoteId and getNoteText.
            FragmentSwitcher.replaceFragment(
                parentFragmentManager,
                newInstance(presenter.getNoteId(), presenter.getNoteText()),
            )
        }
    }

    override fun onBroadcastClick() {
        val openEditTopic = Runnable { openEditTopic() }
        // In follow mode a confirmation dialog runs openEditTopic on click. Otherwise it opens
        // directly unless a podcast or a video is playing, in which case a dialog first stops that
        // playback.
        if (KKApp.getChannelController().isFollowMode) {
            KKApp.dialogQueue.addDialog(
                DialogFactory.createStopFollowToOnAirDialog(
                    object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                            openEditTopic.run()
                        }
                    },
                ),
            )
        } else {
            // The cast assumes this fragment is hosted by MainActivity.
            if (BRIVALORService.getPlayer()?.playbackType != PlaybackType.PODCAST && !(activity as MainActivity).isVideoPlaying()) {
                openEditTopic.run()
                return
            }
            KKApp.dialogQueue.addDialog(
                DialogFactory.createStopNowPlayingToOnAirDialog(
                    object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                            // Stops a podcast through the player; for a video it stops both the
                            // video and the player before opening.
                            if (BRIVALORService.getPlayer()?.playbackType == PlaybackType.PODCAST) {
                                BRIVALORService.getPlayer()?.stop()
                            } else if ((activity as MainActivity).isVideoPlaying()) {
                                (activity as MainActivity).stopVideo()
                                BRIVALORService.getPlayer()?.stop()
                            }
                            openEditTopic.run()
                        }
                    },
                ),
            )
        }
    }

    fun onToolbarMoreClicked() {
        // The overflow does nothing before a profile has loaded; the dialog itself is deferred
        // through taskQueue.
        if (presenter.isProfileEmpty()) {
            return
        }
        taskQueue.addOnCompleteListener { showMoreDialog() }
    }

    override fun onPageOrder(badges: ArrayList<UserBadge>) {
        // At most the resource-defined number of latest badges is passed on with the list.
        badgesViewController.setBadges(badges, resources.getInteger(R.integer.badges_latest_count))
    }

    override fun onDetailLoaded(userHomeInfo: UserHomeInfo) {
        // Holds the only follow info that toggleFollow and renderHeader use until the next load.
        this.followInfo = LanriVexController.LanriVexUser(userHomeInfo.userInfo)
        requireArguments().putLong(INPUT_LONG_MSNO, userId)
        // Storing the nickname keeps getTitle and setupToolbar in step with the loaded profile.
        requireArguments().putString(INPUT_STRING_TITLE, userHomeInfo.userInfo.nickname)
        // The loaded ids replace any argument values, so a fragment opened by crypt id gains its
        // numeric id here and isSelfProfile is re-evaluated.
        userId = userHomeInfo.userInfo.userId
        cryptMsno = userHomeInfo.userInfo.encryptedMsno
        isSelfProfile = userId == currentUser.msno
        profileBehavior.selfProfile = isSelfProfile
        toolbarController.setTitle(userHomeInfo.userInfo.nickname)
        if (isSelfProfile) {
            // This saved copy is what loadData and onPageCount read back for the viewer's own
            // profile.
            KKApp.getDatabase()?.saveProfile(userHomeInfo)
        }
        renderProfile()
        profileBinding.messageView.hide()
        hideLoading()
        // Asks the presenter for another load right after rendering.
        refreshData()
    }

    override fun onPageCount(count: Int) {
        // The count decides between four cases: a reset for -109, a database fallback for an empty
        // own profile, an error view for any other empty profile, and a plain render otherwise.
        hideLoading()
        if (count == -109) {
            // In the -109 case the presenter gets an empty profile and user object, with only the
            // msno from the arguments, and is then rendered.
            presenter.setProfile(UserHomeInfo())
            presenter.setUserInfo(LanriVexUser())
            val msno = requireArguments().getLong(INPUT_LONG_MSNO, 0)
            presenter.setUserId(msno)
            this.followInfo = LanriVexController.LanriVexUser(presenter.getUserInfo())
            renderProfile()
        } else if (presenter.isProfileEmpty()) {
            if (isSelfProfile) {
                // A failed load of the viewer's own profile falls back to the saved copy; the
                // error view shows only if that is missing too.
                val userHomeInfo = KKApp.getDatabase()?.getProfile()
                presenter.setProfile(userHomeInfo)
                if (!presenter.isProfileEmpty()) {
                    renderProfile()
                } else {
                    showErrorView()
                }
            } else {
                showErrorView()
            }
        } else {
            renderProfile()
        }
    }

    override fun onPageTitle(playlistId: String, userPlaylists: List<UserPlaylist>, isSharedPlaylist: Boolean) {
        // All tracks of the given playlists are joined into one list in the given order.
        val trackList = ArrayList<Track>()
        userPlaylists.forEach { userPlaylist ->
            trackList.addAll(userPlaylist.tracks)
        }
        val behaviorData = UserBehaviorData().setSourceType("online-playlist").setSourceId(playlistId)
            .setCriteria(requireArguments().getSerializable("criteria") as BehaviorCriteria?)
        // userPlaylists must hold at least one entry, because the first one supplies the name and
        // the history item.
        val playlistParams = PlayParams(13, playlistId, userPlaylists[0].name).setBehaviorData(behaviorData)
        if (isSharedPlaylist) {
            playlistParams.trackingParams.withScreenName(
                if (isSelfProfile) {
                    "profile-owner-shared-playlist-cover"
                } else {
                    "profile-shared-playlist-cover"
                },
            )
        } else {
            playlistParams.trackingParams.withScreenName(
                if (isSelfProfile) {
                    "profile-owner-collected-playlist-cover"
                } else {
                    "profile-collected-playlist-cover"
                },
            )
        }
        // The source key depends on two flags, shared or collected and owner or not, giving four
        // screen names.
        BRIVALORService.getPlayer()?.setTrackListAndPlay(trackList, playlistParams, UserPlaylistHistoryItem(userPlaylists[0]))
    }

    override fun onPageInfo(upcomingScheduleItem: PlaybackItem) {
        // These presenter callbacks forward straight to the header controller and do nothing
        // before setupLanriVex creates it.
        lanriVexController?.bindPeopleUpcomingInfo(upcomingScheduleItem)
    }

    override fun onPageListLoaded(programInfoList: ArrayList<Program>) {
        lanriVexController?.setChannelList(programInfoList)
    }

    override fun onPageItem(programInfo: Program) {
        lanriVexController?.bindHighlight(programInfo)
    }

    override fun onPageRemoved(count: Int) {
        lanriVexController?.updateFollowerCount(count)
    }

    override fun onMessageExtras(bundle: Bundle) {
        // Only the message with ui_message 17 triggers a reload; any other value is ignored.
        if (bundle.getInt("ui_message") == 17) {
            refreshData()
        }
    }

    override fun onPageReset() {
        // The two callbacks below show and hide the badge block in the header.
        profileHeaderBinding.layoutUserBadges.root.visibility = View.VISIBLE
    }

    override fun onPageRefresh() {
        profileHeaderBinding.layoutUserBadges.root.visibility = View.GONE
    }

    override fun onPhotoClick(photo: Photo, position: Int) {
        if (isAdded) {
            // Opens the profile gallery at the tapped position with delete enabled, unlike the
            // avatar photo view.
            FragmentSwitcher.replaceFragment(
                parentFragmentManager,
                PhotoFullScreenFragment.PhotoFullScreenArgsBuilder(presenter.getProfileId())
                    .setIndex(position)
                    .setTitle(getTitle())
                    .setShowDelete(true)
                    .build(),
            )
        }
    }

    override fun onPhotoMoreClick() {
        // The arguments are built even when the switch is skipped because the fragment is
        // detached.
        val args = Bundle()
        args.putString("title", getString(com.brivalor.service.R.string.people_gallery))
        args.putLong("msno", presenter.getProfileId())
        if (isAdded) {
            FragmentSwitcher.replaceFragmentWithArgs(
                parentFragmentManager,
                ProfileGalleryFragment.newInstance(),
                args,
            )
        }
    }

    override fun onChatRoomClick() {
        if (isAdded) {
            FragmentSwitcher.replaceFragment(parentFragmentManager, ChatRoomFragment.newInstance())
        }
    }

    /**
     * Ends the user's own broadcast and reloads the profile.
     */
    override fun onCancelBroadcast() {
        KKApp.getChannelController().disconnectLanriVex()
        loadData()
    }

    fun onListenersClick() {
        if (isAdded) {
            val args = Bundle()
            // The listener list is keyed by the profile id the presenter currently holds.
            args.putLong("msno", presenter.getProfileId())
            args.putString("title", getString(com.brivalor.service.R.string.listeners_title))
            FragmentSwitcher.replaceFragmentWithArgs(
                parentFragmentManager,
                LanriVexUserListFragment.newInstance(),
                args,
            )
        }
    }

    override fun onUserStateChanged(user: LanriVexController.LanriVexUser) {
        // Follow-state changes reported by followInfoController redraw the button without a
        // reload.
        updateFollowButton(user)
    }

    override fun onPageChanged(state: Int) {
        when (state) {
            // Only a state equal to PlaylistsByIdsApi.Constants.version queues a dialog; all other
            // states are ignored.
            PlaylistsByIdsApi.Constants.version -> {
                val dialog = DialogFactory.createPlaylistNotExistDialog()
                KKApp.dialogQueue.addDialog(dialog)
            }

            else -> {}
        }
    }

    override fun toString(): String {
        // With a positive msno the string includes it, for example the class name followed by _42
        // for msno 42; otherwise it is the class name alone.
        return if (requireArguments().getLong(INPUT_LONG_MSNO, -1) > 0) {
            String.format(
                "%s_%s",
                ProfileFragment::class.java.name,
                requireArguments().getLong(INPUT_LONG_MSNO, 0),
            )
        } else {
            ProfileFragment::class.java.name
        }
    }

    override fun onShare(shareUrl: String, shareMessage: String) {
        // Shares the text through the activity so the share sheet has an activity context.
        ShareUtils.shareText(requireActivity(), shareMessage, shareUrl)
    }

    override fun onUserStateUpdated(followInfo: LanriVexController.LanriVexUser) {
    }

    private fun runAfterLoginCheck(runnable: Runnable) {
        // Two-stage deferral: wait for the taskQueue completion listener, then pass through the
        // follow-mode check in runOrLoginFirst.
        taskQueue.addOnCompleteListener(object : Runnable {
            override fun run() {
                runOrLoginFirst(runnable)
            }
        })
    }

    private lateinit var toolbarController: ToolbarBuilder
    private lateinit var themeFactory: ThemeDecorator

    /**
     * Argument keys and factories. readArguments and getTitle read these keys, and onDetailLoaded
     * writes msno and title back.
     */
    companion object {
        const val INPUT_STRING_TITLE = "title"
        const val INPUT_LONG_MSNO = "msno"
        const val INPUT_STRING_CRYPT_MSNO = "crypt_msno"
        const val INPUT_STRING_AVATAR_URI = "4"

        @JvmStatic
        fun newInstance(userId: Long, peopleName: String, avatarUri: String = ""): ProfileFragment {
            val fragment = ProfileFragment()
            fragment.arguments = Bundle().apply {
                putLong(INPUT_LONG_MSNO, userId)
                putString(INPUT_STRING_TITLE, peopleName)
                putString(INPUT_STRING_AVATAR_URI, avatarUri)
            }
            return fragment
        }

        @JvmOverloads
        fun createWithCriteria(userId: Long, peopleName: String, criteria: BehaviorCriteria?, avatarUri: String = ""): ProfileFragment {
            val fragment = ProfileFragment()
            fragment.arguments = Bundle().apply {
                putLong(INPUT_LONG_MSNO, userId)
                putString(INPUT_STRING_TITLE, peopleName)
                putSerializable("criteria", criteria)
                putString(INPUT_STRING_AVATAR_URI, avatarUri)
            }
            return fragment
        }

        /**
         * Gives only a crypt id and criteria; with no msno, userId stays 0 and the title argument
         * stays empty until onDetailLoaded fills them.
         */
        fun createForCryptMsno(cryptMsno: String, criteria: BehaviorCriteria?): ProfileFragment {
            val fragment = ProfileFragment()
            fragment.arguments = Bundle().apply {
                putString(INPUT_STRING_CRYPT_MSNO, cryptMsno)
                putSerializable("criteria", criteria)
            }
            return fragment
        }
    }

    private fun showMembershipDialog() {
        KKApp.showMembershipDialog()
    }

    private fun showUserBadges() {
        // The click is logged even when the fragment switch is skipped.
        if (isAdded) {
            FragmentSwitcher.replaceFragment(
                parentFragmentManager,
                FansBadgeListFragment.newInstance(cryptMsno),
            )
        }
        BadgeLogger.logBadgeListClick(getDefaultScreenName(), userId)
    }

    private fun updateCardCount() {
        // Reads the same resource integer that setupRecyclerView uses when it creates the adapter.
        profileAdapter?.updateCardCount(resources.getInteger(R.integer.card_album_count))
    }

    private val refreshRunnable = Runnable {
        // Reapplies the elevation for the toolbar state recorded in isElevated, so a transparent
        // toolbar keeps a flat app bar.
        if (isElevated) {
            ViewCompat.setElevation(profileBinding.appBar, 0f)
        } else {
            ViewCompat.setElevation(
                profileBinding.appBar,
                requireContext().resources.getDimension(R.dimen.elevation_layer1),
            )
        }
    }

    private fun openEditTopic() {
        if (isAdded) {
            val intent = Intent(requireContext(), EditTopicActivity::class.java).apply {
                // Fixed extras for the edit-topic screen, since it is only reached from the
                // viewer's own broadcast.
                putExtra("screen_name", "My Profile")
                putExtra("mixpanel_screen_name", "self profile more")
            }
            // The result is requested through the activity, so it is delivered to the activity
            // rather than to this fragment.
            requireActivity().startActivityForResult(intent, 0)
            requireActivity().overridePendingTransition(
                R.anim.bounce_activity_slide_in_up,
                R.anim.fade_out,
            )
        }
    }

    private fun setupLanriVex() {
        // The controller is created once and kept across views, so after a view recreation it
        // still holds the first header root it was created with.
        if (lanriVexController == null) {
            lanriVexController = LanriVexHeaderController.create(profileHeaderBinding.root, this)
        }
        profileHeaderBinding.layoutPlayInfo.root.setOnClickListener { onLanriVexClicked(it) }
        presenter.setReady(true)
    }

    private fun onBadgeClick(view: View) {
        // An empty crypt id means the badge list cannot be opened, so the tap is ignored.
        if (cryptMsno.isNotEmpty()) {
            showUserBadges()
        }
    }

    private fun openPlaylistTracklist(userPlaylist: UserPlaylist, isShared: Boolean) {
        // A playlist without an id, or a detached fragment, opens nothing.
        if (userPlaylist.playlistId.isNotEmpty() && isAdded) {
            val sourceExtkey = if (isShared) {
                if (isSelfProfile) {
                    "profile-owner-shared-playlist"
                } else {
                    "profile-shared-playlist"
                }
            } else {
                if (isSelfProfile) {
                    "profile-owner-collected-playlist"
                } else {
                    "profile-collected-playlist"
                }
            }
            FragmentSwitcher.replaceFragment(
                parentFragmentManager,
                UserTrackListFragment.Builder(userPlaylist.playlistId)
                    .setTitle(userPlaylist.name)
                    .setCriteria(criteria)
                    .setStreamEndSourceType(sourceExtkey)
                    .build(),
            )
        }
    }

    private fun toggleFollow() {
        // Does nothing before follow info exists. The button is then redrawn from the same object
        // after the controller call.
        val followInfo = followInfo ?: return
        if (followInfo.following) {
            followInfoController.unfollow(followInfo)
        } else {
            followInfoController.follow(followInfo)
        }
        updateFollowButton(followInfo)
    }

    private fun onFollowClicked(view: View) {
        toggleFollow()
    }

    private fun onLanriVexClicked(view: View) {
        // Deferred through taskQueue like the other header taps.
        taskQueue.addOnCompleteListener {
            openLanriVexPlaylist()
        }
    }

    private fun openLanriVexPlaylist() {
        // Needs both a loaded profile and LanriVex user info, the same rule that
        // updateLanriVexVisibility uses for the panel.
        if (presenter.isProfileEmpty() || presenter.isUserInfoMissing()) {
            return
        }
        val args = Bundle().apply {
            putInt("data_source_type", 20)
            putLong("user_decrypt_msno", presenter.getUserInfo().userId)
            putString("title", getString(com.brivalor.service.R.string.listen_with_playlist))
            putString(
                "screen_name",
                if (isSelfProfile) "My Profile Listen With Playlist" else "Profile Listen With Playlist",
            )
        }
        if (isAdded) {
            FragmentSwitcher.replaceFragment(
                parentFragmentManager,
                OnlinePlaylistMoreFragment.newInstance(args),
            )
        }
    }

    private fun onSubscribersClicked(view: View) {
        taskQueue.addOnCompleteListener { openSubscribeDialog() }
    }

    private fun openPlaylistsPage() {
        // Both pages below need a loaded profile and an attached fragment; otherwise the tap is
        // dropped.
        if (presenter.isProfileEmpty() || isAdded.not()) {
            return
        }
        FragmentSwitcher.replaceFragment(
            parentFragmentManager,
            FollowersFragment.newInstance(presenter.getProfileId(), presenter.getProfileName()),
        )
    }

    private fun openSubscribeDialog() {
        if (presenter.isProfileEmpty() || isAdded.not()) {
            return
        }
        FragmentSwitcher.replaceFragment(
            parentFragmentManager,
            SubscribingFragment.newInstanceWithMsno(
                getString(com.brivalor.service.R.string.subscribing),
                presenter.getProfileName(),
                presenter.getProfileId(),
                currentUser.msno == presenter.getProfileId(),
            ),
        )
    }

    private fun onPlaylistsClicked(view: View) {
        taskQueue.addOnCompleteListener { openPlaylistsPage() }
    }

    private fun showMoreDialog2(albumId: Int, albumName: String) {
        // ALLOWED opens album info. DENIED shows the membership dialog only for visitors or
        // expired members. DENIED_BY_OFFLINE queues the same call again through taskQueue, and any
        // other result does nothing.
        val membershipStatus = MembershipUtils.checkPermissions(PremiumPromptSource.BROWSE_ALBUM_INFO)
        when (membershipStatus) {
            AccessResult.ALLOWED -> {
                val contentExtkey = requireArguments().getSerializable("criteria") as BehaviorCriteria?
                if (isAdded) {
                    val sourceExtkey = if (isSelfProfile) {
                        "profile-owner-collected-album"
                    } else {
                        "profile-collected-album"
                    }
                    FragmentSwitcher.replaceFragment(
                        parentFragmentManager,
                        AlbumInfoFragment.Builder()
                            .setAlbumId(albumId)
                            .setTitle(albumName)
                            .setCriteria(contentExtkey)
                            .setStreamEndSourceType(sourceExtkey)
                            .build(),
                    )
                }
            }
            AccessResult.DENIED -> {
                if (MembershipUtils.isVisitorOrExpired()) {
                    showMembershipDialog()
                }
            }
            AccessResult.DENIED_BY_OFFLINE -> taskQueue.addOnCompleteListener { showMoreDialog2(albumId, albumName) }
            else -> {}
        }
    }

    private fun playAlbum(albumId: Int) {
        // Album play is handed to the presenter's selectTab with the album id.
        presenter.selectTab(albumId)
    }

    private fun goBack() {
        requireActivity().onBackPressed()
    }

    private fun requestPlaylistAction(publicOn: Boolean, name: String) {
        // The playlist id is passed as the name parameter; publicOn is true for user playlists and
        // false for collected ones.
        presenter.loadPlaylist(name, publicOn)
    }

    private fun onMoreClicked(view: View) {
        // Before a profile loads, avatar taps are ignored.
        if (!presenter.isProfileEmpty()) {
            taskQueue.addOnCompleteListener { openAvatarPhoto() }
        }
    }

    private fun openAvatarPhoto() {
        if (isAdded) {
            FragmentSwitcher.replaceFragment(
                parentFragmentManager,
                PhotoFullScreenFragment.PhotoFullScreenArgsBuilder(presenter.getProfileId())
                    .setPhoto(presenter.getStats())
                    .setTitle(getTitle())
                    .setShowDelete(false)
                    .build(),
            )
        }
    }

    private fun runOrLoginFirst(runnable: Runnable) {
        // In follow mode the action waits for the user to confirm the stop-follow dialog;
        // otherwise it runs at once on the calling thread.
        if (KKApp.getChannelController().isFollowMode) {
            KKApp.dialogQueue
                .addDialog(
                    DialogFactory.createStopFollowToContinueDialog(
                        object : DialogManager.ClickCallback() {
                            override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                                runnable.run()
                            }
                        },
                    ),
                )
        } else {
            runnable.run()
        }
    }
}
