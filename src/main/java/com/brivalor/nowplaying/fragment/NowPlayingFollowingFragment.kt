/*
 * Drives the now-playing screen shown while following another user's channel. Channel events
 * (playbackCallback) and player events (trackListener) update the cover, titles, action buttons
 * and an authorization message, and a bottom-sheet callback feeds FixedWindowViewModel. All three
 * listeners are added in onResume and removed in onPause, so screen updates arrive only while the
 * fragment is resumed. Both listeners write the shared isLive flag, and hideLyrics reads it. The
 * binding is inflated in onCreateView before onViewCreated wires clicks, view-model collectors and
 * insets.
 */
package com.brivalor.nowplaying.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brivalor.fixedwindow.FixedWindowViewModel
import com.brivalor.kt.extensions.autoCleared
import com.brivalor.kt.extensions.dpToPx
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.library.media.MediaTrack
import com.brivalor.lanrivex.fragment.ChatRoomFragment
import com.brivalor.profile2.ProfileFragment
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R as ServiceR
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.`object`.Track
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.MembershipUtils
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.MainActivity
import com.brivalor.ui.behavior.PlaybackEventLogger
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.util.LanriVexStatusViews
import com.brivalor.ui.util.UiHelper
import com.tortenia.brivalor.android.R
import com.tortenia.brivalor.android.databinding.FragmentNowplayingFollowingBinding
import app.analytics3.AbnormalReport
import app.playback.listener.AppEventAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

public class NowPlayingFollowingFragment : NowPlayingFragmentBase() {
    /**
     * The binding is cleared along with the view, so every callback that touches it depends on the
     * listeners being removed in onPause.
     */
    private var binding: FragmentNowplayingFollowingBinding by autoCleared()

    private val viewModel: FixedWindowViewModel by viewModel()

    /**
     * Set to true when the current track's downloadException equals 2. hideLyrics uses it to
     * decide whether to show the authorization text again.
     */
    private var isLive = false
    private val playbackCallback = object : AppEventAdapter() {
        override fun onSyncStart() {
            refreshUserInfo()
        }

        override fun onSessionEnd() {
            refreshUserInfo()
        }

        override fun onTrackPlayed(track: Track?) {
            // A null track, or an id of -1, counts as having no song. Actions are disabled, isLive
            // is cleared, and resetPlaybackViews chooses the fallback titles.
            if (track == null || track.id == -1L) {
                setActionButtonsEnabled(false)
                isLive = false
                resetPlaybackViews()
            } else {
                setActionButtonsEnabled(true)
                loadAlbumCover(track)
                updateTrackInfo(track)
                presenter.refresh()
                isLive = track.downloadException == 2
                // The authorization text needs two things: isLive must be true and the global
                // wifi-only download setting must be off. For example, isLive true with wifi-only
                // on gives GONE.
                binding.invalidAuthorization.textView.visibility = if (isLive && ! PreferenceManager2.getGlobalSettings().isDownloadOverWifiOnly) View.VISIBLE else View.GONE
                trackUnauthorizedLabel.visibility = if (isLive) View.VISIBLE else View.GONE
            }
        }

        override fun onUnreadCountChanged(count: Int) {
            // A count of zero or less shows an empty label instead of "0".
            binding.nowPlayingFollowingControlBar.labelFollowingCount.text = if (count > 0) UiHelper.formatCount(count) else ""
        }

        override fun onIssueReported(type: AbnormalReport.AbnormalType?) {
            // Reports that arrive while the fragment is not resumed, or that have a null type, are
            // dropped.
            if (isResumed && type != null) {
                LanriVexStatusViews.setNetworkAbnormalText(
                    textView = binding.viewNetworkStatus.labelNetworkStatus,
                    owner = type.source
                )
                LanriVexStatusViews.setStatusVisibility(
                    v = binding.viewNetworkStatus.root,
                    status = type.kind
                )
            }
        }
    }

    private val trackListener = object : PlaybackListenerAdapter() {
        override fun onTrackChanged(track: Track) = loadAlbumCover(track)

        override fun onTrackPrepared(track: MediaTrack) {
            // Only Track instances are handled; any other MediaTrack type is ignored.
            if (track is Track) {
                isLive = track.downloadException == 2
                // This listener only hides the authorization text. Showing it is left to
                // onTrackPlayed, hideLyrics and resetPlaybackViews.
                if (!isLive) {
                    binding.invalidAuthorization.textView.visibility = View.GONE
                }
                // Ids of zero or less disable the actions, so the id -1 used for "no track"
                // disables them too.
                setActionButtonsEnabled(track.id > 0)
                loadAlbumCover(track)
            }
        }

        override fun onError(errMsg: String) {
            binding.invalidAuthorization.textView.apply {
                // The error message replaces the label's text. It stays hidden whenever the
                // wifi-only download setting is on.
                text = errMsg
                visibility = if (PreferenceManager2.getGlobalSettings().isDownloadOverWifiOnly) View.GONE else View.VISIBLE
            }
        }

        override fun onAlternativeTrack(alternativeTrack: Track) = refreshPlayState()
    }

    private val bottomSheetCallback3 = object : BottomSheetBehavior.BottomSheetCallback() {
        // Only STATE_EXPANDED marks the fixed window as wanted and shows it. Every other state,
        // including dragging and settling, clears the flag.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                viewModel.apply {
                    isShowFixedWindowRightNow = true
                    showFixedWindow()
                }
            } else {
                viewModel.isShowFixedWindowRightNow = false
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    override fun createTracker(): PlaybackEventLogger = PlaybackEventLogger("General now playing")

    override fun getBottomPaddingViewId(): Int = R.id.layout_container

    override fun setLyricsEntryVisible(useAlternativeIcon: Boolean) {
        // useAlternativeIcon is ignored, so the playlist button stays hidden on this screen.
        playlistButton.visibility = View.GONE
    }

    override fun getPlayable(): PlaybackType = PlaybackType.LISTEN_WITH

    override fun showPlaylist() {
        // do nothing
    }

    override fun updateLyricsForTrack(track: Track?) {
        super.updateLyricsForTrack(track)
        // The album area can be tapped only while a track is present.
        albumLayout.isEnabled = track != null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNowplayingFollowingBinding.inflate(inflater, container, false)
        onViewCreated2(binding.root)
        // This runs after onViewCreated2, so this fragment's disabled seek bar is set last.
        seekBar.isEnabled = false
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        (hostActivity as MainActivity).removeBottomSheetCallback(bottomSheetCallback3)
        BRIVALORService.player?.removeListener(trackListener)
        KKApp.channelController.removeListener(playbackCallback)
    }

    override fun onResume() {
        super.onResume()
        // The DJ's name, badge and avatar are refreshed before the channel listener is added.
        refreshUserInfo()
        (hostActivity as MainActivity).addBottomSheetCallback(bottomSheetCallback3)
        // The listener is added before refreshChannelInfo, so events raised by that refresh reach
        // playbackCallback.
        KKApp.channelController.addListener(playbackCallback)
        KKApp.channelController.refreshChannelInfo()
        // While the channel's song is not known, the page shows none: it reads broadcasting live.
        if (KKApp.channelController.getCurrentTrack() == null) playbackCallback.onTrackPlayed(null)
        BRIVALORService.player?.addListener(trackListener)
        viewModel.apply {
            // The page is set and a state is requested each time the fragment resumes; observeData
            // re-requests the state on each state event.
            setPage(FixedWindowViewModel.Page.Detail)
            requestState("nowplaying banner", "General now playing")
        }
    }

    override fun refreshPlayState() {
        // Cover art comes from the channel controller's current track, which may be null, not from
        // the player.
        loadAlbumArt(KKApp.channelController.getCurrentTrack())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        initData()
        setupWindowInsets(view)
    }

    private fun setupWindowInsets(view: View) = ViewCompat.setOnApplyWindowInsetsListener(
        view.findViewById(R.id.layout_container)
    ) { v, insets ->
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Only the bottom system-bar inset becomes padding on layout_container. The insets are
        // returned unconsumed.
        v.updatePadding(bottom = systemBarsInsets.bottom)
        insets
    }

    private fun setupClickListeners() = binding.run {
        viewNowplayingAlbumCover.setOnTouchListener(touchListener)
        nowPlayingFollowingControlBar.labelFollowingCount.setOnClickListener {
            FragmentSwitcher.replaceFragment(
                parentFragmentManager,
                ChatRoomFragment.newInstance()
            )
            // The menu dialog is cancelled after the chat room fragment replaces the current one.
            menuDialog.cancel()
        }
        nowPlayingFollowingControlBar.labelDjName.setOnClickListener { openProfile() }
        nowPlayingFollowingControlBar.avatarImage.setOnClickListener { openProfile() }
        nowPlayingFollowingControlBar.unfollowButton.setOnClickListener { KKApp.channelController.stopListening() }

        // Play/pause behaves like the unfollow button: both stop listening, and the icon is always
        // the stop icon.
        playPauseButton.setOnClickListener { KKApp.channelController.stopListening() }
        playPauseButton.setImageResource(R.drawable.selector_ic_stop_circle_32_white)
        playPauseButton.contentDescription = getString(ServiceR.string.stop)
    }

    private fun openProfile() {
        // This holds a Fragment, not a tag. Its toString() is compared against the expected
        // profile tag below.
        val currentFragmentTag =
            hostActivity.supportFragmentManager.findFragmentById(R.id.sub_fragment)
        // Only collapse the sheet when this user's profile is already on top
        if (hostActivity.supportFragmentManager.backStackEntryCount <= 0 || String.format(
                "%s_%s", ProfileFragment::class.java.name, KKApp.channelController.getMsno()
            ) != currentFragmentTag.toString()
        ) {
            val args = Bundle().apply {
                // The profile receives the followed user's msno and nickname as "msno" and
                // "title".
                putLong("msno", KKApp.channelController.getMsno())
                putString("title", KKApp.channelController.getNickname())
            }
            FragmentSwitcher.replaceFragmentWithArgs(hostActivity.supportFragmentManager, ProfileFragment(), args)
            (hostActivity as MainActivity).collapseNowPlayingSheet()
        } else {
            (hostActivity as MainActivity).collapseNowPlayingSheet()
        }
    }

    private fun initData() {
        // Collectors are registered before the banner's first visibility is set from
        // MembershipUtils.
        observeData()
        binding.viewFixbanner.visibility = if (MembershipUtils.shouldShowMembershipDialog()) View.VISIBLE else View.GONE
    }

    private fun observeData() {
        // The view model observes the fragment's own lifecycle, while the collectors below use
        // viewLifecycleOwner.
        lifecycle.addObserver(viewModel)

        // Each collector restarts with the view lifecycle and stops when the view is destroyed.
        viewModel.stateEvents.launchAndCollectRepeatOnLifecycle(
            viewLifecycleOwner
        ) {
            viewModel.onFixedWindowStateChanged(binding.viewFixbanner, it)
        }
        viewModel.stateEvents.launchAndCollectRepeatOnLifecycle(
            viewLifecycleOwner
        ) {
            viewModel.requestState("nowplaying banner", "General now playing")
        }
        viewModel.heightEvents.launchAndCollectRepeatOnLifecycle(
            viewLifecycleOwner
        ) {
            (binding.viewNowplayingAlbumCover.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                (if (it > 0) 56 else 0).dpToPx(requireContext().resources).toInt()
        }
    }

    override fun resetNowPlayingView() = resetPlaybackViews()

    override fun resetPlaybackViews() {
        // The base reset runs first, and the branches below then override the titles and labels.
        super.resetPlaybackViews()
        val track = KKApp.channelController.getCurrentTrack()
        // A channel track with downloadException 2 keeps its own title and artist and shows both
        // authorization labels. Anything else, including null, shows the broadcasting-live text
        // and the default DJ image.
        if (track != null && track.downloadException == 2) {
            setNavigationTitle(track.name, track.getArtistName())
            updateNowPlayingTitle()
            trackUnauthorizedLabel.visibility = View.VISIBLE
            binding.invalidAuthorization.textView.visibility = View.VISIBLE
        } else {
            presenter.updateNowPlayingTitle(getText(ServiceR.string.broadcasting_live))
            navigationTitle.text = getString(ServiceR.string.broadcasting_live)
            songNameLabel.text = getString(ServiceR.string.broadcasting_live)
            binding.viewNowplayingAlbumCover.setImageResource(ServiceR.drawable.ic_audio_dj_default)
            trackUnauthorizedLabel.visibility = View.GONE
            binding.invalidAuthorization.textView.visibility = View.GONE
        }

        // For a real track id, the loading progress is shown. The current time is made INVISIBLE,
        // so it keeps its layout space.
        if (track != null && track.id > 0L) {
            seekLoadingProgress.visibility = View.VISIBLE
            currentTimeLabel.visibility = View.INVISIBLE
        }
    }

    private fun refreshUserInfo() {
        // A channel badge takes precedence over a user badge. 0 removes the end drawable.
        val resId = when {
            KKApp.channelController.hasChannelBadge() -> R.drawable.ic_channelbadge_16
            KKApp.channelController.hasUserBadge() -> R.drawable.ic_userbadge_16
            else -> 0
        }
        binding.nowPlayingFollowingControlBar.labelDjName.apply {
            text = KKApp.channelController.getNickname()
            setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
        }
        // The avatar loads only for a non-null, non-empty URL; otherwise the previous image stays.
        // It is cropped to a circle with a gray placeholder.
        KKApp.channelController.getAvatarUrl()?.takeIf { it.isNotEmpty() }?.also {
            val buttonAvartar = binding.nowPlayingFollowingControlBar.avatarImage
            GlideImageLoader.forContext(buttonAvartar.context)
                .loadUrl(it)
                .builder
                .circleCrop(buttonAvartar.context)
                .setPlaceholderResource(
                    buttonAvartar.context,
                    ServiceR.drawable.bg_default_artist_circle_small_gray70
                )
                .loadInto(buttonAvartar)
        }
    }

    override fun showLyrics() {
        super.showLyrics()
        with(binding.viewNowplayingAlbumCover) {
            // The cover fades out only if it is currently visible. INVISIBLE keeps its space, so
            // the layout does not jump.
            if (visibility == View.VISIBLE) {
                startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out))
                visibility = View.INVISIBLE
            }
        }
        // The authorization text is always hidden while lyrics are shown.
        binding.invalidAuthorization.textView.visibility = View.GONE
    }

    override fun hideLyrics() {
        super.hideLyrics()
        with(binding.viewNowplayingAlbumCover) {
            // The fade-in runs only when the cover was hidden, so repeated calls do not replay the
            // animation.
            if (visibility != View.VISIBLE) {
                startAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.fade_in)
                )
                visibility = View.VISIBLE
            }
        }
        // Only isLive is checked here; the wifi-only setting used elsewhere is not consulted.
        binding.invalidAuthorization.textView.visibility = if (isLive) View.VISIBLE else View.GONE
    }

    private fun loadAlbumCover(track: Track) {
        val target = binding.viewNowplayingAlbumCover
        // An album id of -1 gets the default image without loading. Any other id loads art with
        // 500 as the size argument, using the same default image as the placeholder.
        if (track.album.id == -1) {
            target.setImageResource(ServiceR.drawable.bg_default_image_big_gray70)
        } else {
            GlideImageLoader.forContext(target.context)
                .loadAlbum(track.album, 500)
                .builder
                .setPlaceholderResource(
                    target.context,
                    ServiceR.drawable.bg_default_image_big_gray70
                )
                .loadInto(target)
        }

        // After the cover request, refreshPlayState loads art again for the channel controller's
        // current track.
        refreshPlayState()
    }
}
