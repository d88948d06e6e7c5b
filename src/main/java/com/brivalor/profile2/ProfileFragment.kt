/*
 * Shows one user's profile as a single RecyclerView list, with toolbar actions, card events and
 * taps on list items that open other screens. loadProfile asks ProfileViewModel for display items
 * and the profile owner. The items flow hides the loading mask and hands each list to
 * ProfileAdapter, while the loading LiveData switches between the error-retry status and the
 * visible list. ProfileAdapter calls back through the Listener overrides, and most of them push
 * another fragment built from the view model's msno pair. The toolbar switches between a
 * transparent and a default style from the scroll offset, and isToolbarTransparent records which
 * style was applied last.
 */
package com.brivalor.profile2

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brivalor.badge.view.UserBadgeDialogFragment
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.lanrivex.activity.EditTopicActivity
import com.brivalor.lanrivex.fragment.ChannelUpcomingFragment
import com.brivalor.lanrivex.fragment.ChatRoomFragment
import com.brivalor.lanrivex.fragment.PhotoFullScreenFragment
import com.brivalor.lanrivex.fragment.ProfileGalleryFragment
import com.brivalor.listenwithcard.OnLanriVexCardAction
import com.brivalor.listenwithcard.LanriVexCardViewModel
import com.brivalor.listenwithcard.LanriVexCardViewModel.Destination
import com.brivalor.listenwithcard.LanriVexCardViewModel.LanriVexCardEvent
import com.brivalor.listenwithcard.LanriVexCardViewModel.OnAirStopType
import com.brivalor.mylibrary.view.SharedPlaylistFragment
import com.brivalor.mylibrary.view.UserPlaylistsFragment
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.LanriVexUser
import com.brivalor.service.`object`.PhotoUrl
import com.brivalor.service.`object`.UserHomeInfo
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.service.util.CardEventPreferences
import com.brivalor.service.util.DialogFactory
import com.brivalor.three.more.artist.view.ArtistInfoFragment
import com.brivalor.tracklist.UserTrackListFragment
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.MainActivity
import com.brivalor.ui.behavior.ProfileBehavior
import com.brivalor.ui.controller.RefreshListViewController
import com.brivalor.ui.controller.ToolbarBuilder
import com.brivalor.ui.customUI.SpecialStatus
import com.brivalor.ui.fragment.FollowersFragment
import com.brivalor.ui.fragment.LanriVexUserListFragment
import com.brivalor.ui.fragment.SubscribingFragment
import com.brivalor.ui.fragment.OnlinePlaylistMoreFragment
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.utils.KKDebug
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.FragmentProfile2Binding
import com.brivalor.profile.view.EditProfileFragment
import app.behavior.BehaviorCriteria
import model.UserBadge
import app.playback.listener.LoginStateListener
import profile.section.ProfileSection.Broadcast.IsBroadcasting.BroadcastAction
import app.music.info.ArtistInfo
import app.music.info.UserInfo as ProfileUserInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

class ProfileFragment : BaseFragment(), com.brivalor.profile2.ProfileAdapter.Listener {
    /**
     * Read each time it is used, so both view models get the same pair of msno and crypt msno from
     * the arguments. A missing key puts null in that slot, as in fragments built by
     * newInstanceByCryptMsno, which carry no msno.
     */
    private val peopleKey
        get() =
            parametersOf(arguments?.get(MSNO_KEY), arguments?.get(CRYPT_MSNO_KEY))
    /**
     * Created by Koin with peopleKey as its parameters; it holds the list items, the loading
     * state, the follow state and subscribeStatus that the rest of this class reads.
     */
    private val profileViewModel: ProfileViewModel by viewModel { peopleKey }
    /**
     * Built from the same parameters; actions go in through handleEvent, and the results come back
     * on uiEvents, which observeData collects.
     */
    private val lanriVexCardViewModel: LanriVexCardViewModel by viewModel { peopleKey }

    /**
     * Built lazily with this fragment as its Listener, so every tap inside a list item arrives at
     * one of the overrides below.
     */
    private val profileController: ProfileAdapter by lazy { ProfileAdapter(this) }
    private val sessionManager: UserInfo by inject()
    private var criteria: BehaviorCriteria? = arguments?.getSerializable("criteria") as BehaviorCriteria?
    private val uiTaskRunner: PlaybackService by inject()
    /**
     * Assigned in setupToolbar, which runs first in onViewCreated; any use before that point
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbarController: ToolbarBuilder
    /**
     * Created in onCreate, so it already exists when the followState observer sets selfProfile on
     * it.
     */
    private lateinit var profileBehavior: ProfileBehavior
    /**
     * Lets updateToolbarForScroll restyle only when the style actually has to change, and not on
     * every scroll event.
     */
    private var isToolbarTransparent = false
    private var relationshipStatus = BroadcastAction.NONE

    // Refresh upon login state changes
    private val refreshCallback = object : LoginStateListener {
        // Reloads first, then covers the screen with the loading mask while the session is active;
        // the items collector hides the mask when the next list arrives.
        override fun onStateChanged() {
            loadProfile()
            if (sessionManager.isActive()) {
                showLoading()
            }
        }
    }

    /**
     * Set in onCreateView; all view access in this class goes through it.
     */
    private var binding: FragmentProfile2Binding by autoCleared()
    /**
     * Assigned in initRecycler; it wraps binding.viewRecycler.
     */
    private lateinit var recyclerController: RefreshListViewController

    companion object {
        // profile msno
        const val MSNO_KEY = "msno"

        /**
         * Also written by onDestroy into the handed-over bundle, and passed on to the gallery in
         * onShareClicked.
         */
        const val CRYPT_MSNO_KEY = "crypt_msno"

        /**
         * Written only by onDestroy, together with the owner's crypt msno.
         */
        const val FOLLOWING_KEY = "following"

        const val IS_ME_KEY = "is_me"

        // avatar URI
        const val AVATAR_URI_KEY = "4"

        const val OFFSET_KEY = "offset"

        const val TITLE_KEY = "title"

        const val NICKNAME_KEY = "nickname"

        const val DATA_SOURCE_TYPE_KEY = "data_source_type"

        const val STREAM_END_SOURCE_TYPE_KEY = "stream_end_source_type"

        /**
         * Puts msno, title and avatar into the arguments but no criteria, so onPlaylistClicked
         * later reads null criteria. An msno above zero also drives the msno branch of toString.
         */
        @JvmStatic
        fun newInstance(msno: Long, peopleName: String, avatarUri: String = "") =
            ProfileFragment().apply {
                arguments = Bundle().apply {
                    putLong(MSNO_KEY, msno)
                    putString(TITLE_KEY, peopleName)
                    putString(AVATAR_URI_KEY, avatarUri)
                }
            }

        /**
         * Produces Java overloads with and without avatarUri, which defaults to an empty string.
         */
        @JvmOverloads
        fun newInstanceWithCriteriaAndAvatar(
            msno: Long,
            peopleName: String,
            criteria: BehaviorCriteria?,
            avatarUri: String = "",
        ): ProfileFragment {
            return ProfileFragment().apply {
                arguments = Bundle().apply {
                    putLong(MSNO_KEY, msno)
                    putString(TITLE_KEY, peopleName)
                    // The criteria are stored under "criteria", the key onPlaylistClicked reads back
                    // later.
                    putSerializable("criteria", criteria)
                    putString(AVATAR_URI_KEY, avatarUri)
                }
            }
        }

        /**
         * Leaves MSNO_KEY unset, so peopleKey passes a null msno and toString falls through to the
         * crypt msno branch. handleNavigationEvent uses this to open another user's profile.
         */
        fun newInstanceByCryptMsno(cryptMsno: String, criteria: BehaviorCriteria?): ProfileFragment {
            return ProfileFragment().apply {
                arguments = Bundle().apply {
                    putString(CRYPT_MSNO_KEY, cryptMsno)
                    putSerializable("criteria", criteria)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CardEventPreferences.init(context)
        // The menu comes from the toolbar's inflateMenu in setupToolbar, not from the options
        // menu.
        setHasOptionsMenu(false)
        enableTransitionView()
        profileBehavior = ProfileBehavior()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentProfile2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return createDefaultAnimation(1, enter)
    }

    /**
     * setupToolbar must run before initRecycler and observeData, because the scroll listener and
     * the loading observer both use toolbarController.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        initRecycler()
        observeData()
    }

    /**
     * Hands the owner's crypt msno and follow flag to replaceCurrentBundle before calling super.
     * If subscribeStatus has no value yet, an empty bundle is handed over.
     */
    override fun onDestroy() {
        val bundle = Bundle()
        profileViewModel.subscribeStatus.value?.let {
            KKDebug.info("test", "profile msno ${it.msno}")
            bundle.putString(CRYPT_MSNO_KEY, it.msno)
            bundle.putBoolean(FOLLOWING_KEY, it.isFollowing)
        }
        replaceCurrentBundle(bundle)
        super.onDestroy()
    }

    override fun onPause() {
        // The same refreshCallback instance goes to enqueueTrack here and to playTrack in
        // onResume, so both calls refer to one object.
        uiTaskRunner.enqueueTrack(refreshCallback)
        super.onPause()
    }

    override fun onResume() {
        uiTaskRunner.playTrack(refreshCallback)

        // With no active session the offline status is shown; loadProfile also returns early in
        // that state, so nothing gets loaded.
        if (!sessionManager.isActive()) {
            binding.specialStatusMessage
                .setStatus(SpecialStatus.offline)
                .setButtonClickListener { binding.specialStatusMessage.retry() }
                .show()
        }
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from a pushed fragment reloads the profile.
        loadProfile()
    }

    private fun initRecycler() {
        // Item animations are off, so updates from submitList show up without change animations.
        binding.viewRecycler.itemAnimator = null
        // Pull-to-refresh is off and the list scrolls vertically. Every scroll event rechecks the
        // toolbar style against the header.
        recyclerController = RefreshListViewController(binding.viewRecycler)
            .setRefreshEnabled(false)
            .setLayoutManager(requireContext(), RecyclerView.VERTICAL)
            .addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        updateToolbarForScroll(recyclerView)
                    }
                },
            ).setAdapter(profileController)
    }

    private fun setupToolbar() {
        // Menu taps are routed to handleMenuItem, and the navigation icon pops the back stack.
        toolbarController = initToolbar(binding.toolbar)
            .inflateMenu(R.menu.fragment_profile) { handleMenuItem(it) }
            .setNavigationIcon(R.drawable.ic_profile_back_arrow_32_white) { popBack(it) }

        // Starts in the default style; the transparent style only comes once a scroll check finds
        // the header at the top.
        applyDefaultToolbar()
    }

    /**
     * Taps are ignored unless loading is exactly false, so both a missing value and true block
     * them. The function always returns false. Each action runs later through
     * addOnCompleteListener, and share only runs when subscribeStatus has a value.
     */
    private fun handleMenuItem(menu: MenuItem): Boolean {
        if (profileViewModel.loading.value != false) return false
        when (menu.itemId) {
            R.id.menu_share -> {
                profileViewModel.subscribeStatus.value?.let {
                    uiTaskRunner.addOnCompleteListener { shareProfile(it) }
                }
            }

            R.id.menu_edit -> {
                uiTaskRunner.addOnCompleteListener { editProfile() }
            }
        }

        return false
    }

    private fun popBack(v: View) {
        // When the fragment is detached, activity is null and nothing is popped.
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * The message uses data's nickname, but the user in the dialog is built from the current
     * subscribeStatus value and msno.
     */
    private fun shareProfile(data: ProfileUserInfo) {
        val message =
            String.format(
                requireActivity().resources.getString(com.brivalor.service.R.string.label_profile_info),
                data.nickname,
            )
        ActionDialogFactory
            .showProfileShare(requireActivity(), parentFragmentManager, UserHomeInfo().apply { userInfo = LanriVexUser(profileViewModel.subscribeStatus.value, profileViewModel.msno) }, message)
    }

    private fun editProfile() {
        // The check is needed because this runs later through addOnCompleteListener, and by then
        // the fragment may be detached.
        if (isAdded) {
            FragmentSwitcher.switchFragment(parentFragmentManager, this, EditProfileFragment())
            profileBehavior.logSelfProfileEdit(profileViewModel.msno.encryptedMsno)
        }
    }

    private fun observeData() {
        // items
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected while the fragment's own lifecycle is STARTED; each emitted list hides the
            // loading mask and then replaces the adapter's list.
            profileViewModel.items
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { items ->
                    hideLoading()
                    profileController.submitList(items)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only GoOnAir, Share and SwitchFragment events do anything; every other event type is
            // dropped.
            lanriVexCardViewModel.uiEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { event ->
                when (event) {
                    is LanriVexCardEvent.GoOnAir -> {
                        handleCardEvent(event)
                    }

                    is LanriVexCardEvent.Share -> {
                        shareUser(event)
                    }

                    is LanriVexCardEvent.SwitchFragment -> {
                        handleNavigationEvent(event)
                    }

                    else -> Unit
                }
            }
        }

        // follow state
        profileViewModel.followState.observe(viewLifecycleOwner) {
            // Each followState emission sets the edit icon's visibility and the selfProfile flag,
            // and logs a profile view.
            toolbarController.setEditVisible(it)
            profileBehavior.selfProfile = it
            profileBehavior.logProfileMoreView(profileViewModel.msno.encryptedMsno)
        }

        // loading
        profileViewModel.loading.observe(viewLifecycleOwner) {
            // true shows the error-retry status, puts back the default toolbar and hides the list.
            // false shows the list and restyles the toolbar for the current scroll position.
            if (it) {
                showErrorRetry()
                applyDefaultToolbar()
                binding.viewRecycler.visibility = View.GONE
            } else {
                updateToolbarForScroll(binding.viewRecycler)
                binding.viewRecycler.visibility = View.VISIBLE
            }
        }
        // Covers the screen until the first items emission calls hideLoading.
        showLoading()
    }

    private fun onNavigate(data: List<ArtistInfo>) {
        // Runs later through addOnCompleteListener from onArtistsListed, so the fragment may be
        // detached by then.
        if (isAdded) {
            ActionDialogFactory.createArtistDialog(requireContext(), data).show(parentFragmentManager, "people_info_more_action_dialog")
        }
    }

    /**
     * Falls back to an empty nickname while subscribeStatus has no value.
     */
    private fun showFollowingList() {
        if (isAdded) {
            FragmentSwitcher.switchFragment(
                parentFragmentManager,
                this,
                FollowersFragment.newInstance(
                    profileViewModel.msno.decryptedMsno,
                    profileViewModel.subscribeStatus.value?.nickname ?: "",
                ),
            )
        }
    }

    /**
     * Passes followState as false when it is still unset.
     */
    private fun showSubscribingDialog() {
        if (isAdded) {
            FragmentSwitcher.switchFragment(
                parentFragmentManager,
                this,
                SubscribingFragment.newInstanceWithMsno(
                    getString(com.brivalor.service.R.string.subscribing),
                    profileViewModel.subscribeStatus.value?.nickname ?: "",
                    profileViewModel.msno.decryptedMsno,
                    profileViewModel.followState.value ?: false,
                ),
            )
        }
    }

    /**
     * Both stop types put a confirmation dialog in the app's dialog queue, and openEditTopic runs
     * only on its click. Every other type opens the topic editor at once.
     */
    private fun handleCardEvent(it: LanriVexCardEvent.GoOnAir) {
        when (it.type) {
            OnAirStopType.STOP_FOLLOW_TO_ON_AIR ->
                KKApp.dialogQueue.addDialog(
                    DialogFactory.createStopFollowToOnAirDialog(object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                            openEditTopic()
                        }
                    }),
                )

            OnAirStopType.STOP_NOWPLAYING_AUDIO_TO_ON_AIR ->
                KKApp.dialogQueue.addDialog(
                    DialogFactory.createStopNowPlayingToOnAirDialog(object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                            openEditTopic()
                        }
                    }),
                )

            else -> openEditTopic()
        }
    }

    private fun shareUser(user: LanriVexCardEvent.Share) {
        // The formatted description gets a fixed " #BRIVALOR" suffix before it is shared together
        // with the event's url.
        val shareTitle = requireContext().getString(
            com.brivalor.service.R.string.sns_dj_description,
            user.djName,
        ) + " #BRIVALOR"

        ActionDialogFactory.showShareLinkDialog(
            requireContext(),
            parentFragmentManager,
            shareTitle,
            user.url,
        )
    }

    private fun openEditTopic() {
        if (!isAdded) {
            return
        }
        val intent = Intent(requireContext(), EditTopicActivity::class.java)
        intent.putExtra("screen_name", "My Profile")
        intent.putExtra("mixpanel_screen_name", "self profile more")
        // Started from the activity with request code 0, so the result reaches the activity and
        // not this fragment; the transition is set right after.
        requireActivity().startActivityForResult(intent, 0)
        requireActivity().overridePendingTransition(R.anim.bounce_activity_slide_in_up, R.anim.fade_out)
    }

    /**
     * LISTEN_WITH_RECENT_PLAYLIST and USER_LIST write a title into the event's own argument bundle
     * before passing it on. USER_LIST uses replaceFragmentWithArgs, while the others push with
     * switchFragment. PROFILE opens a new ProfileFragment only when crypt_msno is present, and
     * passes no criteria.
     */
    private fun handleNavigationEvent(destination: LanriVexCardEvent.SwitchFragment) {
        if (!isAdded) {
            return
        }

        when (destination.destination) {
            Destination.LISTEN_WITH_RECENT_PLAYLIST -> {
                destination.argument.putString("title", getString(com.brivalor.service.R.string.listen_with_playlist))
                FragmentSwitcher.switchFragment(parentFragmentManager, this, OnlinePlaylistMoreFragment.newInstance(destination.argument))
            }

            Destination.CHATROOM -> {
                FragmentSwitcher.switchFragment(parentFragmentManager, this, ChatRoomFragment.newInstance())
            }
            Destination.USER_LIST -> {
                FragmentSwitcher.replaceFragmentWithArgs(
                    parentFragmentManager,
                    LanriVexUserListFragment.newInstance(),
                    destination.argument.apply { putString("title", getString(com.brivalor.service.R.string.listeners_title)) },
                )
            }
            Destination.PROFILE -> {
                val cryptMsno = destination.argument.getString("crypt_msno")
                if (cryptMsno != null) {
                    FragmentSwitcher.switchFragment(parentFragmentManager, this, newInstanceByCryptMsno(cryptMsno, null))
                }
            }

            else -> {
                // do nothing
            }
        }
    }

    override fun onUpcomingChannelSubscribed(channelId: Long, channelName: String) {
        // Pushes the upcoming-channel screen for the channel id and name it was given.
        FragmentSwitcher.switchFragment(parentFragmentManager, this, ChannelUpcomingFragment.newInstance(channelId, channelName))
    }

    override fun onPlaylistAddClicked() {
        val screenName = if (profileViewModel.followState.value == true) "profile-owner-shared-playlist" else "profile-shared-playlist"
        // The shared playlist screen gets both msno forms and the follow flag, which is false when
        // unset.
        val fragment =
            SharedPlaylistFragment.newInstance(
                profileViewModel.msno.decryptedMsno,
                profileViewModel.msno.encryptedMsno,
                profileViewModel.followState.value ?: false,
            )
        FragmentSwitcher.switchFragment(parentFragmentManager, this, fragment)
    }

    /**
     * Uses the activity's fragment manager, not parentFragmentManager. The criteria come from this
     * fragment's arguments and are null for newInstance fragments. A true followState picks the
     * owner screen name.
     */
    override fun onPlaylistClicked(playlistId: String, playlistTitle: String) {
        val screenName = if (profileViewModel.followState.value == true) "profile-owner-shared-playlist" else "profile-shared-playlist"
        FragmentSwitcher.switchFragment(
            requireActivity().supportFragmentManager,
            this,
            UserTrackListFragment.Builder(playlistId)
                .setTitle(playlistTitle)
                .setCriteria(requireArguments().getSerializable("criteria") as BehaviorCriteria?)
                .setStreamEndSourceType("local-library-shared-playlist")
                .setScreenName(screenName)
                .build(),
        )
    }

    override fun onProfileHeaderClicked() {
        // Deferred through addOnCompleteListener like the menu actions; showFollowingList checks
        // isAdded when it runs.
        uiTaskRunner.addOnCompleteListener {
            showFollowingList()
        }
    }

    override fun onMoreClicked() {
        uiTaskRunner.addOnCompleteListener {
            showSubscribingDialog()
        }
    }

    override fun onEditProfileClicked() {
        // Pushes UserPlaylistsFragment with the view model's user and the follow flag, which is
        // false when unset.
        FragmentSwitcher.switchFragment(
            parentFragmentManager,
            this,
            UserPlaylistsFragment.newInstance(
                profileViewModel.user,
                profileViewModel.followState.value ?: false,
            ),
        )
    }

    /**
     * The choice rests on the button's current label: the subscribed text unfollows and the
     * subscribe text follows. Any other text does nothing, and the callback is never called.
     */
    override fun onSubscribeStatusRequested(decryptMsno: String, text: String, onSubscribeStatusChanged: (isSubscribed: Boolean) -> Unit) {
        if (text == requireActivity().getText(com.brivalor.service.R.string.subscribed)) {
            profileViewModel.unFollowUser(decryptMsno, onSubscribeStatusChanged)
        } else if (text == requireActivity().getText(com.brivalor.service.R.string.subscribe)) {
            profileViewModel.followUser(decryptMsno, onSubscribeStatusChanged)
        }
    }

    override fun onLanriVexAction(action: OnLanriVexCardAction) {
        // Results of the action come back as uiEvents, which observeData collects.
        lanriVexCardViewModel.handleEvent(action)
    }

    override fun onArtistClicked(artistId: String, artistName: String) {
        // Inside the resolved-id callback, the click is logged only when followState is explicitly
        // false, so null skips it. The artist screen opens in every case with the resolved id as
        // an Int.
        profileViewModel.resolveArtistId(artistId) {
            if (profileViewModel.followState.value == false) {
                EventLogController.recordEvent(
                    EventLogBuilder("Click")
                        .setScreenName("Others profile more")
                        .setSystemTab(KKApp.referrerUrl)
                        .setObjectType("artist")
                        .setObjectId(artistId)
                        .setSourceType("user")
                        .setSourceId(profileViewModel.msno.encryptedMsno)
                        .setVersion("1.1")
                        .build(),
                )
            }
            FragmentSwitcher.replaceFragmentWithArgs(
                parentFragmentManager,
                ArtistInfoFragment(),
                Bundle().apply {
                    putInt("artist_id", it.toInt())
                    putString("title", artistName)
                },
            )
        }
    }

    override fun onPlaylistCollectRequested(playlistId: String, isLoved: Boolean, snapshotDate: Long, onCollectResult: (isSuccess: Boolean) -> Unit) {
        // Same rule as onArtistClicked: the event is logged only for an explicit false followState, and
        // the collect request is sent either way.
        if (profileViewModel.followState.value == false) {
            EventLogController.recordEvent(
                EventLogBuilder("Switch")
                    .setScreenName("Others profile more")
                    .setSystemTab(KKApp.referrerUrl)
                    .setObjectType("collect")
                    .setObjectId(if (isLoved) "on" else "off")
                    .setSourceType("local-library-shared-playlist")
                    .setSourceId(playlistId)
                    .setVersion("1.1")
                    .build(),
            )
        }
        profileViewModel.collectPlaylist(playlistId, isLoved, snapshotDate) {
            // The collect result is passed straight on to the caller's callback.
            onCollectResult(it)
        }
    }

    override fun onPhotoClicked(photo: PhotoUrl) {
        if (isAdded) {
            // The full-screen photo gets both msno forms, and the nickname as title, which is
            // empty while subscribeStatus has no value.
            FragmentSwitcher.switchFragment(
                parentFragmentManager,
                this,
                PhotoFullScreenFragment.PhotoFullScreenArgsBuilder(profileViewModel.msno.decryptedMsno)
                    .setCryptId(profileViewModel.msno.encryptedMsno)
                    .setPhoto(photo)
                    .setTitle(profileViewModel.subscribeStatus.value?.nickname ?: "")
                    .build(),
            )
        }
    }

    override fun onRecordingClicked() {
        (requireActivity() as MainActivity).handleMusicRecognition()
    }

    override fun onShareClicked() {
        if (isAdded) {
            // Opens the gallery with both msno forms and the gallery title in a new bundle.
            FragmentSwitcher.replaceFragmentWithArgs(
                parentFragmentManager,
                ProfileGalleryFragment.newInstance(),
                Bundle().apply {
                    putString("title", getString(com.brivalor.service.R.string.people_gallery))
                    putString(CRYPT_MSNO_KEY, profileViewModel.msno.encryptedMsno)
                    putLong(MSNO_KEY, profileViewModel.msno.decryptedMsno)
                },
            )
        }
    }

    override fun onFanBadgeClicked(badgeId: String) {
        // Opens the badge dialog for this profile's encrypted msno and the tapped badge id.
        UserBadgeDialogFragment
            .newInstance(profileViewModel.msno.encryptedMsno, badgeId, "Others profile more")
            .show(parentFragmentManager, "userBadgeDialog")
    }

    override fun onArtistsListed(artistInfo: List<ArtistInfo>) {
        // Deferred through addOnCompleteListener; onNavigate checks isAdded before showing the
        // dialog.
        uiTaskRunner.addOnCompleteListener { onNavigate(artistInfo) }
    }

    override fun onBadgeListAttached(adapter: PagingDataAdapter<UserBadge, RecyclerView.ViewHolder>) {
        // Collect the items within a fragment
        viewLifecycleOwner.lifecycleScope.launch {
            profileViewModel.pagingData
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    adapter.submitData(it)
                }
        }
    }

    override fun toString(): String {
        // Builds the identifier from the msno when it is positive, else from a non-empty crypt
        // msno, else from the bare class name. For example, msno 123 gives
        // "com.brivalor.profile2.ProfileFragment_123". requireArguments throws if the fragment was
        // created without arguments.
        return if (requireArguments().getLong("msno", -1L) > 0) {
            String.format(
                "%s_%s",
                ProfileFragment::class.java.name,
                requireArguments().getLong("msno", 0L),
            )
        } else if (requireArguments().getString("crypt_msno", "") != "") {
            String.format(
                "%s_%s",
                ProfileFragment::class.java.name,
                requireArguments().getString("crypt_msno", ""),
            )
        } else {
            javaClass.name
        }
    }

    /**
     * For example, with picHeight 600: an offset of 700 in the transparent style switches to
     * default, and an offset of 300 in the default style with the header as first child switches
     * to transparent. When the first child is not the header, the default style is applied every
     * time. An offset of exactly 600 leaves the style unchanged.
     */
    private fun updateToolbarForScroll(recyclerView: RecyclerView) {
        val picHeight = resources.getDimensionPixelSize(R.dimen.profile_background_image_height)
        val offset = recyclerView.computeVerticalScrollOffset()
        var isProfileShowing = false
        recyclerView.getChildAt(0)?.let {
            isProfileShowing = it.contentDescription == getString(com.brivalor.service.R.string.my_profile)
        }

        if ((offset > picHeight && isToolbarTransparent) || !isProfileShowing) {
            applyDefaultToolbar()
        } else if (offset < picHeight && !isToolbarTransparent && isProfileShowing) {
            applyTransparentToolbar()
        }
    }

    private fun applyDefaultToolbar() {
        // The flag is set first so that later scroll checks compare against the new style; this
        // style uses black icons on the app background.
        isToolbarTransparent = false
        toolbarController.setBackgroundColorResource(com.brivalor.service.R.color.app_background)
        toolbarController.findMenuItem(R.id.menu_share).icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_profile_share_32_black)
        toolbarController.findMenuItem(R.id.menu_edit).icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_profile_edit_32_black)
        toolbarHelper.setCastIndicator(requireContext(), AppCompatResources.getDrawable(requireContext(), R.drawable.ic_profile_cast_24_black))
        toolbarController.toolbar.setNavigationIcon(R.drawable.ic_profile_back_arrow_32_black)
    }

    private fun applyTransparentToolbar() {
        // White icons on a transparent background; this is used only while the header image lies
        // under the toolbar.
        isToolbarTransparent = true
        toolbarController.setBackgroundColorResource(com.brivalor.service.R.color.transparent)
        toolbarController.findMenuItem(R.id.menu_share).icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_profile_share_32_white)
        toolbarController.findMenuItem(R.id.menu_edit).icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_profile_edit_32_white)
        toolbarHelper.setCastIndicator(requireContext(), AppCompatResources.getDrawable(requireContext(), R.drawable.ic_profile_cast_32_white))
        toolbarController.toolbar.setNavigationIcon(R.drawable.ic_profile_back_arrow_32_white)
    }

    /**
     * Hides the toolbar and the status message and shows the mask with a newly inflated spinner
     * each time. hideLoading reverses every step.
     */
    private fun showLoading() {
        binding.loadingMask.visibility = View.VISIBLE
        binding.toolbar.visibility = View.GONE
        binding.messageView.setCustomView(
            LayoutInflater.from(requireContext()).inflate(
                R.layout.circle_loading_progress_no_bg,
                binding.messageView,
                false,
            ),
        )
        binding.messageView.show()
        binding.specialStatusMessage.hide()
    }

    private fun hideLoading() {
        binding.specialStatusMessage.hide()
        binding.messageView.hide()
        binding.loadingMask.visibility = View.GONE
        binding.toolbar.visibility = View.VISIBLE
    }

    /**
     * Retry reloads and hides the status, but shows no loading mask.
     */
    private fun showErrorRetry() {
        binding.specialStatusMessage.setStatus(SpecialStatus.error)
            .setButtonClickListener {
                loadProfile()
                binding.specialStatusMessage.hide()
            }
            .show()
    }

    private fun loadProfile() {
        // With no active session nothing is requested; when the data arrives, it reaches the
        // screen through the items flow and the LiveData observers.
        if (!sessionManager.isActive()) {
            return
        }
        profileViewModel.getDisplayItems()
        profileViewModel.getProfileOwner()
    }
}
