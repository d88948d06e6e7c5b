/*
 * Runs the podcast now-playing screen inside the main activity's bottom sheet, acting as the
 * passive view for PodcastNowplayingPresenter. The presenter calls back through NowPlayingContract
 * to set titles, covers, progress, transcripts, speed and control layouts, while every click is
 * handed back to the presenter or opens a dialog, activity or fragment. A BottomSheetCallback
 * switches between a collapsed mini bar (navigation cover, small seek bar and play button) and an
 * expanded toolbar with an overflow button, using the navigation cover's visibility as the marker
 * of which layout is on screen. The lifecycle order matters: onCreate builds the presenter and
 * registers the collection listener, onCreateView binds views, builds the speed dialog and
 * registers the sheet callback, onResume attaches the view to the presenter and restores the
 * purchase banner, and onPause releases the presenter and saves that banner's visibility.
 */
package com.brivalor.nowplaying.fragment

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brivalor.kt.extensions.showToast
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.media.PlaybackSpeed
import com.brivalor.library.utils.BitmapUtils
import com.brivalor.nowplaying.adapter.EpisodeAdapter
import com.brivalor.nowplaying.adapter.TranscriptAdapter
import com.brivalor.nowplaying.customUI.KKTransferImageLayout
import com.brivalor.nowplaying.customUI.MenuBottomSheetDialog
import com.brivalor.nowplaying.customUI.TopLayoutManager
import com.brivalor.nowplaying.presenter.PodcastNowplayingPresenter
import com.brivalor.nowplaying.view.NowPlayingContract
import com.brivalor.service.ResourceIds
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.CPLController
import com.brivalor.service.db.entity.PodcastDownloadEntity
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.PlayableEpisode
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.DialogFactory
import com.brivalor.settings.view.SleepTimerFragment
import com.brivalor.ui.KKApp
import com.brivalor.ui.activity.AddPlaylistActivity
import com.brivalor.ui.activity.MainActivity
import com.brivalor.ui.activity.SlideUpActivity
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.customUI.BaseActivity
import com.brivalor.ui.fragment.base.BaseFragment
import com.brivalor.ui.util.TrackUrlHelper
import com.brivalor.ui.util.WindowSizeHelper
import com.brivalor.ui.util.ThemeDecorator
import com.brivalor.ui.util.FragmentSwitcher
import com.brivalor.ui.behavior.DiscoverEventLogger
import com.brivalor.ui.behavior.PlaybackEventLogger
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.brivalor.service.image.target.ResourceCallbackTarget
import com.brivalor.discover.v5.podcast.fragment.PodcastChannelFragment
import com.brivalor.discover.v5.podcast.fragment.PodcastEpisodeFragment
import com.brivalor.payment.PaymentFragment
import com.tortenia.brivalor.android.AppResources

import app.card.EpisodeMusic
import app.card.EpisodeSpoken
import app.card.PodcastEpisode
import app.card.TranscriptInfo
import app.card.TypedItem
import app.playback.MediaProvider

import org.koin.android.ext.android.inject

/**
 * Besides being the contract view, it reports PODCAST as its playback type, listens for collection
 * changes to refresh download state, and receives bottom insets so the control area can clear the
 * system bar.
 */
class NowPlayingPodcastFragment : BaseFragment(), MediaProvider, NowPlayingContract,
    CollectionController.CollectionListener, MainActivity.BottomInsetAware {

    /**
     * Purchase banner; its visibility is written to user-scoped preferences in onPause and read
     * back in onResume, so it stays hidden once dismissed until the presenter shows it again.
     */
    private var purchaseLayout: View? = null
    private var channelNameLabel: TextView? = null
    private var addToPlaylistButton: ImageView? = null
    private var favoriteButton: ImageView? = null
    private var shareButton: ImageView? = null
    private var transcriptButton: ImageView? = null
    /**
     * Background layer that receives the blurred episode cover bitmap from setCover.
     */
    private var blurCoverLayout: KKTransferImageLayout? = null
    private var coverImage: ImageView? = null
    private var transcriptList: RecyclerView? = null
    private var musicAndSpokenList: RecyclerView? = null
    /**
     * Kept as a field so the transcript list always uses this manager for the scroll calls in
     * scrollToTranscript.
     */
    private var transcriptLayoutManager: TopLayoutManager? = null
    private var controlBar: RelativeLayout? = null
    private var playPauseButton: ImageView? = null
    private var forwardButton: ImageView? = null
    private var rewindButton: ImageView? = null
    private var previousButton: ImageView? = null
    private var nextButton: ImageView? = null
    private var sleepButton: ImageView? = null
    private var speedButton: ImageView? = null
    private var overflowButton: ImageView? = null
    /**
     * These two labels live inside the cached menu dialog and stay null until createMenuDialog
     * first runs, so setMenuChannelName and setMenuEpisodeName do nothing before the first menu is
     * built.
     */
    private var menuChannelNameLabel: TextView? = null
    private var menuEpisodeNameLabel: TextView? = null
    private var purchaseLabel: TextView? = null
    private var notNowLabel: TextView? = null
    /**
     * Holds one row per PlaybackSpeed, each tagged with its speed, followed by an untagged cancel
     * row; selectSpeed matches rows by that tag.
     */
    private var speedContainer: LinearLayout? = null
    private var controlInfoLayout: ConstraintLayout? = null
    /**
     * Created in onCreateView with the host activity and used to restyle the navigation panel
     * whenever it switches between expanded and collapsed.
     */
    private var panelController: ThemeDecorator? = null
    private var presenter: PodcastNowplayingPresenter? = null
    private var transcriptAdapter: TranscriptAdapter? = null
    private lateinit var collectionController: CollectionController
    private var musicAndSpokenAdapter: EpisodeAdapter? = null
    private var navigationLayout: View? = null
    /**
     * Index of the transcript row last scrolled to; -1 means none yet, so the first highlighted
     * row always triggers a scroll.
     */
    private var transcriptPosition = -1
    private var navigationBar: View? = null
    private var analyticsTracker: PlaybackEventLogger? = null
    private var toolbar: View? = null
    /**
     * Last non-zero bottom inset, kept so bindViews can apply it to a layout created after the
     * inset arrived.
     */
    private var bottomInset = 0
    private var navigationSeekBar: SeekBar? = null
    /**
     * Injected lazily through Koin and used only to decide whether the menu's channel and episode
     * entries may proceed.
     */
    private val loginState: UserInfo by inject()
    /**
     * These listeners are stored once so updatePanelLayout can swap the same instances onto the
     * drag handle and arrow on every layout change.
     */
    private val titleClickListener = View.OnClickListener { onTitleClick(it) }
    private val panelToggleListener = View.OnClickListener { onPanelToggleClick(it) }
    /**
     * Held as a field so a pending announcement can be removed before a new one is posted, leaving
     * at most one queued.
     */
    private val accessibilityRunnable = Runnable { announceNavigationState() }
    /**
     * Cached between showMenu calls; cancelMenuDialog clears it, so the next showMenu rebuilds the
     * menu with the current episode and download state.
     */
    private var menuDialog: BottomSheetDialog? = null
    /**
     * Registered with MainActivity in onCreateView and removed in onDestroyView, so it only acts
     * while this fragment's views exist.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            activity?.let { activity ->
                when {
                    // Any offset above 0.001 counts as the sheet being pulled open; at or below it
                    // the sheet is treated as collapsed.
                    slideOffset > 0.001 -> {
                        // A visible navigation cover means the collapsed layout is still on
                        // screen, so the fade to the expanded layout runs only once per opening
                        // rather than on every slide event.
                        if (navigationCover?.isShown == true) {
                            navigationBar?.startAnimation(AnimationUtils.loadAnimation(activity, AppResources.anim.fade_out))
                            navigationSeekBar?.startAnimation(AnimationUtils.loadAnimation(activity, AppResources.anim.fade_out))
                            navigationPlayPauseButton?.startAnimation(AnimationUtils.loadAnimation(activity, AppResources.anim.fade_out))
                            toolbar?.startAnimation(AnimationUtils.loadAnimation(activity, AppResources.anim.fade_in))
                            overflowButton?.startAnimation(AnimationUtils.loadAnimation(activity, AppResources.anim.fade_in))
                            // Passing true for isUpdatePadding leaves the top padding alone,
                            // because the padding step below scales it with the slide instead.
                            updatePanelLayout(true, true)
                        }
                    }

                    else -> {
                        // The cover is hidden only after STATE_EXPANDED, so this branch reverts to
                        // the mini bar only when the sheet was fully open and has slid back to the
                        // bottom.
                        if (navigationCover?.isShown == false) {
                            overflowButton?.startAnimation(AnimationUtils.loadAnimation(activity, AppResources.anim.fade_out))
                            navigationBar?.startAnimation(AnimationUtils.loadAnimation(activity, AppResources.anim.fade_in))
                            navigationSeekBar?.startAnimation(AnimationUtils.loadAnimation(activity, AppResources.anim.fade_in))
                            navigationPlayPauseButton?.startAnimation(AnimationUtils.loadAnimation(activity, AppResources.anim.fade_in))
                            updatePanelLayout(false, true)
                        }
                    }
                }
            }
            // Top padding grows with the slide so content clears the status bar by the time the
            // sheet is open; for example an offset of 0.5 with a 48 px status bar gives 24 px.
            if (slideOffset > 0.001) {
                val statusBarHeight = (activity as? MainActivity)?.statusBarHeight ?: 0
                navigationLayout?.setPadding(0, (slideOffset * statusBarHeight).toInt(), 0, 0)
            }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // Full expansion sets the padding to the whole status bar height, posts a delayed
                // accessibility announcement and hides the navigation cover so the next downward
                // slide restores the mini bar.
                BottomSheetBehavior.STATE_EXPANDED -> {
                    updatePanelLayout(true, false)
                    // Removing any pending announcement first means rapid state changes give a
                    // single announcement, spoken 300 ms after the last change.
                    navigationPanel?.removeCallbacks(accessibilityRunnable)
                    navigationPanel?.postDelayed(accessibilityRunnable, 300)
                    navigationCover?.visibility = View.GONE
                }

                // Collapsing shows the navigation cover again, clears the overflow button's
                // selected state and closes both the menu and speed dialogs so none stay open over
                // the mini bar.
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    updatePanelLayout(false, false)
                    navigationPanel?.removeCallbacks(accessibilityRunnable)
                    navigationPanel?.postDelayed(accessibilityRunnable, 300)
                    navigationCover?.visibility = View.VISIBLE
                    overflowButton?.isSelected = false
                    cancelMenuDialog()
                    speedDialog?.cancel()
                }

                // A hidden sheet closes both dialogs but leaves the layout unchanged.
                BottomSheetBehavior.STATE_HIDDEN -> {
                    cancelMenuDialog()
                    speedDialog?.cancel()
                }

                else -> Unit
            }
        }
    }

    private var menuScrollView: NestedScrollView? = null
    private var speedDialog: BottomSheetDialog? = null
    private var speedScrollView: NestedScrollView? = null
    private var navigationPanel: View? = null
    private var navigationTitleLabel: TextView? = null
    private var navigationSubtitleLabel: TextView? = null
    private var navigationPlayPauseButton: ImageView? = null
    private var seekBar: SeekBar? = null
    private var currentTimeLabel: TextView? = null
    private var totalTimeLabel: TextView? = null
    private var seekBarLoading: View? = null
    private var episodeNameLabel: TextView? = null

    private var navigationCover: ImageView? = null
    private var titleLabel: TextView? = null
    private var subtitleLabel: TextView? = null
    private var navigationArrow: View? = null
    private var navigationDragHandle: View? = null

    /**
     * Runs from a delayed post, so it first returns if the fragment has been detached by then; the
     * message reflects MainActivity.isNowPlayingExpanded at the moment it fires, with an empty
     * string when there is no context.
     */
    private fun announceNavigationState() {
        if (!isAdded) {
            return
        }
        val announcement = when {
            MainActivity.isNowPlayingExpanded -> context?.getString(ResourceIds.StringIds.acc_nowplaying_navigation_panel_expanded) ?: ""
            else -> context?.getString(ResourceIds.StringIds.acc_nowplaying_navigation_panel_collapsed) ?: ""
        }
        navigationPanel?.announceForAccessibility(announcement)
    }

    /**
     * Cancelling and clearing together make the next showMenu build a fresh dialog instead of
     * reusing one with stale labels.
     */
    private fun cancelMenuDialog() {
        menuDialog?.cancel()
        menuDialog = null
    }

    private fun createAnalyticsTracker(): PlaybackEventLogger {
        return PlaybackEventLogger("Podcast now playing")
    }

    /**
     * Finds every main-screen view and wires its click handler; it must run before
     * bindNavigationViews and createSpeedDialog because the presenter later drives these views
     * through the contract methods.
     */
    private fun bindViews(view: View) {
        controlInfoLayout = view.findViewById(AppResources.Id.layout_control_info)
        // Reapplies an inset that arrived through onBottomInsetChanged before this layout existed.
        onBottomInsetChanged(bottomInset)
        blurCoverLayout = view.findViewById(AppResources.Id.view_nowplaying_blur_cover)
        coverImage = view.findViewById(AppResources.Id.view_nowplaying_cover)
        // Gray placeholder background stays behind the cover until an image loads.
        coverImage?.setBackgroundResource(ResourceIds.Drawables.bg_default_image_big_gray70)
        episodeNameLabel = view.findViewById(AppResources.Id.label_nowplaying_episode_name)
        episodeNameLabel?.setOnClickListener { onEpisodeNameClick(it) }
        channelNameLabel = view.findViewById(AppResources.Id.label_nowplaying_channel_name)
        channelNameLabel?.setOnClickListener { onChannelNameClick(it) }
        addToPlaylistButton = view.findViewById(AppResources.Id.view_add)
        addToPlaylistButton?.setOnClickListener { onAddToPlaylistClick(it) }
        favoriteButton = view.findViewById(AppResources.Id.view_favorite)
        // The favorite button starts in episode mode; showSpeedDisabled and setSpeed rebind it
        // later to track or episode handling.
        bindCollectButton()
        shareButton = view.findViewById(AppResources.Id.view_share)
        shareButton?.setOnClickListener { onShareClick(it) }
        transcriptButton = view.findViewById(AppResources.Id.view_transcript)
        transcriptButton?.setOnClickListener { onTranscriptClick(it) }
        seekBarLoading = view.findViewById(AppResources.Id.nowplaying_seek_bar_progress_loading)
        seekBar = view.findViewById(AppResources.Id.seekbar)
        // Only the release of a drag seeks: progress changes while dragging are ignored, and the
        // final progress is passed to the presenter as seconds, matching the max set by
        // setMaxProgress.
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = Unit

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                presenter?.seekToSeconds(seekBar.progress)
            }
        })
        transcriptList = view.findViewById(AppResources.Id.view_nowplaying_transcript)
        transcriptList?.setHasFixedSize(true)
        // Tapping a transcript line seeks to that line's time and logs the tap against the current
        // episode id.
        val listener = object : TranscriptAdapter.OnTranscriptClickListener {
            override fun onTranscriptClick(position: Int, time: Long) {
                presenter?.seekTo(time)
                analyticsTracker?.logEpisodeCaptionClick(presenter?.getCurrentEpisode()?.id)
            }
        }
        transcriptAdapter = TranscriptAdapter(listener)
        musicAndSpokenList = view.findViewById(AppResources.Id.view_nowplaying_music_and_spoken)
        musicAndSpokenList?.setHasFixedSize(true)
        val spokenListener = object : EpisodeAdapter.OnItemClickListener {
            override fun onItemClick(card: TypedItem, position: Int) {
                // A position of -1 is ignored, so no analytics or playback change happens for it.
                if (position == -1) {
                    return
                }
                presenter?.run {
                    // Music cards are logged as song plays and every other card as a spoken
                    // episode before the presenter switches playback to the tapped position.
                    if (card is EpisodeMusic) {
                        analyticsTracker?.logPlaySong(getCurrentEpisode()?.id ?: "", card)
                    } else {
                        analyticsTracker?.logPlayEpisode(getCurrentEpisode()?.id ?: "", card as EpisodeSpoken)
                    }
                    setPlaybackMode(position)
                }
            }
        }
        musicAndSpokenAdapter = EpisodeAdapter(spokenListener)
        // Both lists need a context, so the layout managers are created here with requireContext,
        // which throws if the fragment is not attached.
        transcriptLayoutManager = TopLayoutManager(requireContext())
        transcriptList?.layoutManager = transcriptLayoutManager
        transcriptList?.adapter = transcriptAdapter
        musicAndSpokenList?.layoutManager = LinearLayoutManager(requireContext())
        musicAndSpokenList?.adapter = musicAndSpokenAdapter
        currentTimeLabel = view.findViewById(AppResources.Id.label_current_time)
        totalTimeLabel = view.findViewById(AppResources.Id.label_total_time)
        playPauseButton = view.findViewById(AppResources.Id.button_nowplaying_play_pause)
        playPauseButton?.setOnClickListener { onPlayPauseClick(it) }
        rewindButton = view.findViewById(AppResources.Id.button_nowplaying_control_rewind)
        rewindButton?.setOnClickListener { onRewindClick(it) }
        forwardButton = view.findViewById(AppResources.Id.button_nowplaying_control_forward)
        forwardButton?.setOnClickListener { onForwardClick(it) }
        previousButton = view.findViewById(AppResources.Id.button_nowplaying_control_prev)
        previousButton?.setOnClickListener { onPreviousClick(it) }
        nextButton = view.findViewById(AppResources.Id.button_nowplaying_control_next)
        nextButton?.setOnClickListener { onNextClick(it) }
        speedButton = view.findViewById(AppResources.Id.button_nowplaying_control_speed)
        speedButton?.setOnClickListener { onSpeedClick(it) }
        sleepButton = view.findViewById(AppResources.Id.button_nowplaying_control_sleep)
        sleepButton?.setOnClickListener { onSleepClick(it) }
        controlBar = view.findViewById(AppResources.Id.layout_nowplaying_control_bar)
        purchaseLayout = view.findViewById(AppResources.Id.layout_go_purchase)
        purchaseLabel = view.findViewById(AppResources.Id.label_purchase)
        purchaseLabel?.setOnClickListener { onPurchaseClick(it) }
        notNowLabel = view.findViewById(AppResources.Id.label_not_now)
        notNowLabel?.setOnClickListener { onNotNowClick(it) }
        // In landscape the episode and channel labels are hidden from the start; setDisplayMode
        // can still show them again in Cover mode.
        if (WindowSizeHelper.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            episodeNameLabel?.visibility = View.GONE
            channelNameLabel?.visibility = View.GONE
        } else {
            episodeNameLabel?.visibility = View.VISIBLE
            channelNameLabel?.visibility = View.VISIBLE
        }
    }

    private fun onTitleClick(view: View) {
        presenter?.showChannel()
    }

    private fun onEpisodeNameClick(view: View) {
        presenter?.updateEpisodeName()
    }

    private fun onChannelNameClick(view: View) {
        presenter?.updateEpisodeTitle()
    }

    private fun onPreviousClick(view: View) {
        presenter?.playPrevious()
    }

    private fun onNextClick(view: View) {
        presenter?.mute()
    }

    private fun onSpeedClick(view: View) {
        presenter?.refreshSpeedView()
    }

    private fun onSleepClick(view: View) {
        presenter?.openPlaylist()
    }

    /**
     * Logs the subscription click, opens the payment fragment and collapses the sheet so it is
     * visible; the banner is hidden even when there is no activity.
     */
    private fun onPurchaseClick(view: View) {
        activity?.let {
            val episodeID = presenter?.getCurrentEpisode()?.id ?: ""
            DiscoverEventLogger.PodcastEventLogger.logSubscriptionClick("Podcast now playing", "", episodeID)
            FragmentSwitcher.replaceFragment(it.supportFragmentManager, PaymentFragment.newInstance())
            (it as? MainActivity)?.collapseNowPlayingSheet()
        }
        purchaseLayout?.visibility = View.GONE
    }

    /**
     * Dismissing the banner logs a skip for the current episode; onPause then saves the hidden
     * state.
     */
    private fun onNotNowClick(view: View) {
        val episodeID = presenter?.getCurrentEpisode()?.id ?: ""
        DiscoverEventLogger.PodcastEventLogger.logEpisodeSkip("Podcast now playing", episodeID)
        purchaseLayout?.visibility = View.GONE
    }

    /**
     * An active CPL session blocks adding to a playlist and queues an explanatory dialog instead.
     */
    private fun onAddToPlaylistClick(view: View) {
        if (CPLController.isCplActive()) {
            KKApp.dialogQueue.addDialog(DialogFactory.createCplAvoidFeatureDialog())
            return
        }
        val activity = activity ?: return
        val track = BRIVALORService.getOrCreatePlayer()?.playingTrack
        // Only a playing track with an id above zero can be added; otherwise the click does
        // nothing.
        if (track != null && track.id > 0L) {
            analyticsTracker?.logAddEpisodeWithMusic(presenter?.getCurrentEpisode(), track)
            // A screenshot of the activity at half scale is handed to SlideUpActivity for its
            // background, and the single track is staged on AddPlaylistActivity before it starts.
            SlideUpActivity.setPendingBitmap(BitmapUtils.captureActivity(activity, 1f / 2f))
            AddPlaylistActivity.setTracks(arrayListOf(track))
            val intent = Intent(activity, AddPlaylistActivity::class.java)
            intent.putExtra("selected_position", BRIVALORService.getOrCreatePlayer()?.getPlaybackStatus())
            // The suggested new playlist name is built from the track with the localized new
            // playlist string as its base.
            intent.putExtra("new_playlist_name", TrackUrlHelper.getTrackDisplayName(track, activity.getString(ResourceIds.StringIds.new_playlist)))
            // Started with request code 1 and with its transition animation turned off by the zero
            // resources passed to overridePendingTransition.
            activity.startActivityForResult(intent, 1)
            activity.overridePendingTransition(0, 0)
        }
    }

    private fun onShareClick(view: View) {
        presenter?.onShareClick()
    }

    private fun onTranscriptClick(view: View) {
        presenter?.toggleTranscript { episodeId: String, enable: Boolean ->
            analyticsTracker?.logCaptionModeSwitch(episodeId, enable)
        }
    }

    private fun onPlayPauseClick(view: View) {
        presenter?.playNext()
    }

    private fun onRewindClick(view: View) {
        presenter?.togglePlayPause()
    }

    private fun onForwardClick(view: View) {
        presenter?.pausePlayback()
    }

    /**
     * Opens the share sheet for a track and, when a share completes, logs the share type and id as
     * an episode-with-music share for the given episode.
     */
    private fun showTrackActionDialog(activity: FragmentActivity, track: Track, episodeId: String) {
        ActionDialogFactory.showShareDialog(activity, activity.supportFragmentManager, track,
            object : ActionDialogFactory.ShareListener {
                override fun onShareTrack(track: Track, shareType: String, shareId: String) {
                    analyticsTracker?.logShareTrack(shareType, track, shareId, "episode with music", episodeId)
                }
            })
    }

    /**
     * Builds the overflow menu from scratch: channel and episode rows with covers, a cancel button
     * and a download row whose icon and text follow the episode's download state.
     */
    private fun createMenuDialog(
        episode: PodcastDownloadEntity?,
        episodeCover: String,
        channelCover: String
    ): MenuBottomSheetDialog {
        val dialog = View.inflate(requireContext(), AppResources.Layout2.layout_nowplaying_menu_podcast, null)
        menuScrollView = dialog.findViewById(AppResources.Id.layout_nowplaying_menu)
        dialog.findViewById<View>(AppResources.Id.layout_nowplaying_menu_channel).setOnClickListener { onMenuChannelClick(it) }
        val menuChannelCoverImage = dialog.findViewById<ImageView>(AppResources.Id.view_menu_channel_cover)
        menuChannelNameLabel = dialog.findViewById(AppResources.Id.label_menu_channel_name)
        dialog.findViewById<View>(AppResources.Id.layout_nowplaying_menu_episode).setOnClickListener { onMenuEpisodeClick(it) }
        val menuEpisodeCoverImage = dialog.findViewById<ImageView>(AppResources.Id.view_menu_episode_cover)
        menuEpisodeNameLabel = dialog.findViewById(AppResources.Id.label_menu_episode_name)

        // Image URLs stored on the download entity take priority; the passed covers are used only
        // when there is no entity, in which case the ids passed to the image loader are empty.
        val episodeCoverImage = episode?.episodeLargeImage ?: episodeCover
        val channelCoverImage = episode?.channelSmallImage ?: channelCover

        GlideImageLoader.factory.forContext(requireContext()).loadPodcast(episode?.episodeId.orEmpty(), episodeCoverImage).getBuilder()
            .loadInto(menuEpisodeCoverImage)
        GlideImageLoader.factory.forContext(requireContext()).loadPodcast(episode?.channelId.orEmpty(), channelCoverImage).getBuilder()
            .loadInto(menuChannelCoverImage)

        dialog.findViewById<View>(AppResources.Id.button_nowplaying_menu_cancel)?.setOnClickListener { onMenuCancelClick(it) }

        // States 0, 1 and 2 show the removal icon, any other state or a null entity shows the
        // download icon.
        val downloadIcon = episode?.run {
            when (downloadState) {
                0, 1, 2 -> ResourceIds.Drawables.ic_download_removed_32_white
                else -> ResourceIds.Drawables.ic_download_32_white
            }
        } ?: ResourceIds.Drawables.ic_download_32_white

        // States 0 and 1 offer to cancel the download, 2 offers to delete it, and anything else,
        // including a null entity, offers to download.
        val downloadMassage = episode?.run {
            when (downloadState) {
                0, 1 -> ResourceIds.StringIds.cancel_download
                2 -> ResourceIds.StringIds.delete_podcast_download
                else -> ResourceIds.StringIds.podcast_download
            }
        } ?: ResourceIds.StringIds.podcast_download
        dialog.findViewById<ImageView>(AppResources.Id.view_nowplaying_menu_download).setImageResource(downloadIcon)
        dialog.findViewById<TextView>(AppResources.Id.view_nowplaying_menu_download_text).text = requireContext().getString(downloadMassage)
        dialog.findViewById<View>(AppResources.Id.layout_nowplaying_menu_download).setOnClickListener { onMenuDownloadClick(it) }

        // The inflated view is wrapped in a bottom sheet dialog tied to the hosting activity.
        return MenuBottomSheetDialog(dialog, requireActivity())
    }

    /**
     * Closes the menu first, then continues only for a logged-in user and shows a login toast
     * otherwise.
     */
    private fun onMenuChannelClick(view: View) {
        cancelMenuDialog()
        if (loginState.isActive()) {
            presenter?.updateEpisodeTitleAgain()
        } else {
            requireContext().showToast(ResourceIds.StringIds.alert_need_to_login)
        }
    }

    /**
     * Same login gate as the channel row, leading to the presenter's showEpisode for logged-in
     * users.
     */
    private fun onMenuEpisodeClick(view: View) {
        cancelMenuDialog()
        if (loginState.isActive()) {
            presenter?.showEpisode()
        } else {
            requireContext().showToast(ResourceIds.StringIds.alert_need_to_login)
        }
    }

    private fun onMenuCancelClick(view: View) {
        cancelMenuDialog()
    }

    /**
     * Closing after the toggle drops the cached menu, so reopening it shows the updated download
     * icon and text.
     */
    private fun onMenuDownloadClick(view: View) {
        presenter?.toggleDownloadPodcast()
        cancelMenuDialog()
    }

    /**
     * Finds the views of the navigation panel shared by the mini bar and the expanded toolbar;
     * updatePanelLayout decides which of them are visible.
     */
    private fun bindNavigationViews(view: View) {
        navigationPanel = view.findViewById(AppResources.Id.layout_nowplaying_navigation)
        navigationLayout = view.findViewById(AppResources.Id.layout_navigation)
        navigationTitleLabel = view.findViewById(AppResources.Id.label_navigation_title)
        navigationSubtitleLabel = view.findViewById(AppResources.Id.label_navigation_subtitle)
        navigationCover = view.findViewById(AppResources.Id.view_nowplaying_navigation_cover)
        navigationSeekBar = view.findViewById(AppResources.Id.navigation_seekbar)
        toolbar = view.findViewById(AppResources.Id.layout_nowplaying_toolbar)
        navigationBar = view.findViewById(AppResources.Id.layout_navigation_bar)
        navigationPlayPauseButton = view.findViewById(AppResources.Id.button_navigation_play_pause)
        navigationPlayPauseButton?.setOnClickListener { onNavigationPlayPauseClick(it) }
        navigationArrow = view.findViewById(AppResources.Id.view_navigation_arrow)
        navigationDragHandle = view.findViewById(AppResources.Id.layout_navigation_drag)
        overflowButton = view.findViewById(AppResources.Id.button_nowplaying_overflow)
        overflowButton?.setOnClickListener { onOverflowClick(it) }
        // The list button in this shared layout is always hidden on the podcast screen.
        view.findViewById<View>(AppResources.Id.button_nowplaying_list)?.visibility = View.GONE
        titleLabel = view.findViewById(AppResources.Id.label_nowplaying_title)
        // Selected text views are what lets a marquee-style label scroll, so all three titles are
        // marked selected.
        titleLabel?.isSelected = true
        titleLabel?.setOnClickListener(titleClickListener)
        subtitleLabel = view.findViewById(AppResources.Id.label_nowplaying_subtitle)
        navigationTitleLabel?.isSelected = true
        navigationSubtitleLabel?.isSelected = true
    }

    private fun onNavigationPlayPauseClick(view: View) {
        presenter?.playNext()
    }

    /**
     * The presenter decides what to show and answers through showMenu.
     */
    private fun onOverflowClick(view: View) {
        presenter?.clickNowplayingMenu()
    }

    /**
     * Builds the speed picker once per view creation; the container is used only for layout
     * parameters since nothing is attached to it.
     */
    private fun createSpeedDialog(inflater: LayoutInflater, container: ViewGroup?) {
        val root = inflater.inflate(AppResources.Layout2.layout_nowplaying_speed, container, false)
        speedScrollView = root.findViewById(AppResources.Id.scroll_nowplaying_speed)
        speedContainer = root.findViewById(AppResources.Id.layout_speed_container)
        // Every PlaybackSpeed value becomes a row in declaration order, tagged with its speed so
        // selectSpeed can find the current one.
        for (speed in PlaybackSpeed.values()) {
            val speedLabel = inflater.inflate(AppResources.Layout2.item_speed, container, false).apply {
                tag = speed
                findViewById<TextView>(AppResources.Id.label_speed).text = speed.label
                setOnClickListener { onSpeedSelected(speed, it) }
            }
            speedContainer?.addView(speedLabel)
        }
        // The cancel row is added last and carries no tag, so its check mark is always set
        // invisible.
        val cancelLabel = inflater.inflate(AppResources.Layout2.item_menu_nowplaying_cancel, container, false)
        cancelLabel.setOnClickListener { onSpeedCancelClick(it) }
        speedContainer?.addView(cancelLabel)
        speedDialog = MenuBottomSheetDialog(root, requireActivity())
    }

    /**
     * Applies the chosen speed and closes the picker.
     */
    private fun onSpeedSelected(speed: PlaybackSpeed, view: View) {
        presenter?.setPlaybackSpeed(speed)
        speedDialog?.cancel()
    }

    private fun onSpeedCancelClick(view: View) {
        speedDialog?.cancel()
    }

    /**
     * Switches the navigation panel between its expanded and collapsed forms; with isUpdatePadding
     * false the top padding jumps to the full status bar height when expanded or to zero when
     * collapsed.
     */
    private fun updatePanelLayout(isNowPlayingExpanded: Boolean, isUpdatePadding: Boolean) {
        if (!isUpdatePadding) {
            val statusBarHeight = if (isNowPlayingExpanded) {
                (activity as? BaseActivity)?.getStatusBarHeight() ?: 0
            } else {
                0
            }
            navigationLayout?.setPadding(0, statusBarHeight, 0, 0)
        }
        // The mini bar becomes INVISIBLE rather than GONE when expanded, so it keeps its space in
        // the layout.
        navigationBar?.visibility = if (isNowPlayingExpanded) View.INVISIBLE else View.VISIBLE
        toolbar?.visibility = if (isNowPlayingExpanded) View.VISIBLE else View.GONE
        overflowButton?.visibility = if (isNowPlayingExpanded) View.VISIBLE else View.GONE
        navigationSeekBar?.visibility = if (isNowPlayingExpanded) View.GONE else View.VISIBLE
        navigationPlayPauseButton?.visibility = if (isNowPlayingExpanded) View.GONE else View.VISIBLE
        panelController?.decorateNowPlayingNavBar(navigationPanel, isNowPlayingExpanded)
        // The arrow always toggles the sheet, while the drag handle toggles it only when collapsed
        // and opens the channel when expanded.
        navigationArrow?.setOnClickListener(panelToggleListener)
        navigationDragHandle?.setOnClickListener(if (isNowPlayingExpanded) titleClickListener else panelToggleListener)
    }

    /**
     * Chooses the direction from MainActivity.isNowPlayingExpanded; without a MainActivity host
     * nothing happens.
     */
    private fun onPanelToggleClick(view: View) {
        val activity = activity as? MainActivity
        if (MainActivity.isNowPlayingExpanded) {
            activity?.collapseNowPlayingSheet()
        } else {
            activity?.expandNowPlayingSheet()
        }
    }

    /**
     * Episode mode for the favorite button, bound in bindViews and again in setSpeed.
     */
    private fun bindCollectButton() {
        favoriteButton?.setOnClickListener { onCollectEpisodeClick(it) }
    }

    private fun onCollectEpisodeClick(view: View) {
        if (isAdded) {
            presenter?.toggleFavoriteEpisode(collectionController) { episode, collected ->
                analyticsTracker?.logCollectPodcast(episode, collected)
            }
        }
    }

    /**
     * Track mode for the favorite button, bound in showSpeedDisabled.
     */
    private fun bindCollectedButton() {
        favoriteButton?.setOnClickListener { onCollectedTrackClick(it) }
    }

    private fun onCollectedTrackClick(view: View) {
        if (isAdded) {
            presenter?.toggleFavoriteTrack(collectionController) { track, collected ->
                analyticsTracker?.logCollectionSwitch(track, collected)
            }
        }
    }

    /**
     * Called on every progress update to keep the highlighted transcript line on screen.
     */
    private fun scrollToTranscript(time: Long) {
        if (transcriptList == null) {
            return
        }
        val adapter = transcriptAdapter ?: return
        // The adapter highlights the line for this time and returns its index, or -1 when no line
        // matches.
        val position = adapter.highlightAtTime(time)
        // Skipping an unchanged position keeps the list from scrolling again on every tick within
        // the same line.
        if (position == -1 || position == transcriptPosition) {
            return
        }
        // Jumps of more than five rows forward scroll instantly, smaller or backward moves
        // animate; for example moving from row 2 to 10 is a difference of 8 and jumps, while 2 to
        // 5 scrolls smoothly.
        if (position - transcriptPosition > 5) {
            transcriptList?.scrollToPosition(position)
        } else {
            transcriptList?.smoothScrollToPosition(position)
        }
        transcriptPosition = position
    }

    /**
     * Replaces the main content with the given fragment and collapses the sheet so it can be seen.
     */
    private fun showFragment(fragment: Fragment) {
        activity?.let {
            FragmentSwitcher.replaceFragment(it.supportFragmentManager, fragment)
            (it as? MainActivity)?.collapseNowPlayingSheet()
        }
    }

    /**
     * Sets up the collection controller, listener, presenter and analytics tracker once per
     * fragment instance; the listener is removed again in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collectionController = CollectionController(requireContext())
        CollectionController.addListener(this)
        // An existing presenter is kept, so a new one is created only when none is set yet.
        presenter = presenter ?: PodcastNowplayingPresenter()
        analyticsTracker = createAnalyticsTracker()
    }

    /**
     * Order matters here: the theme decorator must exist before bindViews and bindNavigationViews,
     * and the sheet callback is added only after the views it animates are bound.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentView = inflater.inflate(AppResources.Layout2.fragment_nowplaying_podcast, container, false)
        panelController = ThemeDecorator(activity)
        bindViews(fragmentView)
        bindNavigationViews(fragmentView)
        createSpeedDialog(inflater, container)
        (activity as? MainActivity)?.addBottomSheetCallback(bottomSheetCallback)
        return fragmentView
    }

    /**
     * Stops the presenter's update timer and unregisters the collection listener added in
     * onCreate.
     */
    override fun onDestroy() {
        presenter?.cancelUpdateTimer()
        CollectionController.removeListener(this)
        super.onDestroy()
    }

    /**
     * Dialogs are closed and the sheet callback is removed with the views, since the callback and
     * dialogs refer to views that are about to be dropped.
     */
    override fun onDestroyView() {
        cancelMenuDialog()
        speedDialog?.cancel()
        (activity as? MainActivity)?.removeBottomSheetCallback(bottomSheetCallback)
        super.onDestroyView()
    }

    /**
     * Saves whether the purchase banner is still showing, then releases the presenter before the
     * fragment stops being interactive.
     */
    override fun onPause() {
        PreferenceManager2.getUserScopedStoreK().setShowPurchase(purchaseLayout?.visibility == View.VISIBLE)
        presenter?.release()
        super.onPause()
    }

    /**
     * Syncs the panel to the sheet's current state, reattaches the view to the presenter so it can
     * push fresh data, and restores the banner from preferences.
     */
    override fun onResume() {
        super.onResume()
        val isPanelExpanded = MainActivity.isNowPlayingExpanded
        updatePanelLayout(isPanelExpanded, false)
        presenter?.attachView(this)
        purchaseLayout?.visibility = if (PreferenceManager2.getUserScopedStoreK().isShowPurchase()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun setEpisodeName(episodeName: String) {
        episodeNameLabel?.text = episodeName
    }

    override fun setChannelName(channelName: String) {
        channelNameLabel?.text = channelName
    }

    override fun setTitle(title: String) {
        titleLabel?.text = title
    }

    override fun setNavigationTitle(title: String) {
        navigationTitleLabel?.text = title
    }

    override fun setSubtitle(subtitle: String) {
        subtitleLabel?.text = subtitle
    }

    override fun setNavigationSubtitle(subtitle: String) {
        navigationSubtitleLabel?.text = subtitle
    }

    /**
     * Loads the episode cover twice: once blurred with radius 28 into the background layer through
     * a bitmap callback, and once into the main cover view.
     */
    override fun setCover(episodeId: String, episodeCover: String, albumCover: Album?) {
        GlideImageLoader.factory.forContext(requireContext()).loadPodcast(episodeId, episodeCover).getBuilder()
            .blur(requireContext(), 28).setCallback(object : ResourceCallbackTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap) {
                    blurCoverLayout?.setBitmap(bitmap)
                }
            })
        // A non-empty episode id loads the podcast image; an empty id falls back to the album
        // cover at size 500, and albumCover is then required to be non-null.
        coverImage?.let { cover ->
            if (episodeId.isNotEmpty()) {
                GlideImageLoader.factory.forContext(requireContext()).loadPodcast(episodeId, episodeCover).getBuilder().loadInto(cover)
            } else {
                GlideImageLoader.factory.forContext(requireContext()).loadAlbum(albumCover!!, 500).getBuilder()
                    .loadInto(cover)
            }
        }
    }

    /**
     * Hands track sharing to ActionDialogFactory with one callback that opens the share sheet and
     * another that toasts any non-empty message it returns.
     */
    override fun showTrackActions(episodeId: String, track: Track) {
        activity?.let { activity ->
            ActionDialogFactory.shareTrack(activity, track,
                { showTrackActionDialog(activity, track, episodeId) }
            ) { message ->
                if (message.isNotEmpty()) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The share source is "episode with music" for episodes that have a playlist and "episode"
     * otherwise; downloadMessage and downloadable are passed through unchanged.
     */
    override fun showEpisodeMenu(episode: PodcastEpisode, downloadMessage: Long, downloadable: Boolean) {
        activity?.let { activity ->
            ActionDialogFactory.showPodcastEpisodeShareDialog(activity, activity.supportFragmentManager,
                downloadMessage, episode,
                "Podcast now playing",
                if (episode.hasPlaylist) {
                    "episode with music"
                } else {
                    "episode"
                }, downloadable)
        }
    }

    override fun showFailure() {
        Toast.makeText(requireContext(), ResourceIds.StringIds.failed, Toast.LENGTH_LONG).show()
    }

    /**
     * Channel, episode and settings pages all open through showFragment, which also collapses the
     * sheet.
     */
    override fun openChannelDetail(channelId: String) {
        showFragment(PodcastChannelFragment.newInstance(channelId, null))
    }

    override fun openEpisodeDetail(episodeId: String) {
        showFragment(PodcastEpisodeFragment.newInstance(episodeId, null))
    }

    override fun openSettings() {
        showFragment(SleepTimerFragment())
    }

    /**
     * Queues the network-unstable dialog rather than opening a page.
     */
    override fun openHelpPage() {
        KKApp.dialogQueue.addDialog(DialogFactory.createNetworkUnstableDialog())
    }

    override fun showTranscriptButton() {
        transcriptButton?.visibility = View.VISIBLE
    }

    /**
     * The secondary progress is set to the full length so the buffered track is drawn as complete;
     * the navigation bar's seek bar gets the same max.
     */
    override fun setMaxProgress(progressTime: Int) {
        seekBar?.max = progressTime
        seekBar?.secondaryProgress = progressTime
        navigationSeekBar?.max = progressTime
    }

    /**
     * Both seek bars share one value so the mini bar and the full screen stay in step.
     */
    override fun setProgress(currentTime: Int) {
        seekBar?.progress = currentTime
        navigationSeekBar?.progress = currentTime
    }

    /**
     * Progress may arrive off the main thread, so the update is posted to the UI thread; with no
     * activity attached the update is dropped.
     */
    override fun showProgressUpdate(progressTime: String, time: Int, position: Long) {
        activity?.runOnUiThread { updateProgressAndTime(time, progressTime, position) }
    }

    /**
     * Moves both seek bars, updates the time label and follows the transcript to the given
     * playback position.
     */
    private fun updateProgressAndTime(time: Int, progressTime: String, position: Long) {
        setProgress(time)
        setCurrentTime(progressTime)
        scrollToTranscript(position)
    }

    /**
     * The time label turns INVISIBLE rather than GONE while loading so the layout around it does
     * not shift.
     */
    override fun setSeekBarLoading(inProgress: Boolean) {
        seekBarLoading?.visibility = if (inProgress) View.VISIBLE else View.GONE
        currentTimeLabel?.visibility = if (inProgress) View.INVISIBLE else View.VISIBLE
    }

    override fun setCurrentTime(progressTime: String) {
        currentTimeLabel?.text = progressTime
    }

    /**
     * A zero inset is ignored and does not overwrite the stored value; any other inset replaces
     * only the bottom padding of the control area and is kept for bindViews.
     */
    override fun onBottomInsetChanged(value: Int) {
        if (value == 0) {
            return
        }
        bottomInset = value
        controlInfoLayout?.let {
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, value)
        }
    }

    override fun setTotalTime(totalTime: String) {
        totalTimeLabel?.text = totalTime
    }

    /**
     * The banner's state is saved on the next onPause, so showing it here keeps it visible across
     * pause and resume.
     */
    override fun showPurchaseLayout() {
        purchaseLayout?.visibility = View.VISIBLE
    }

    override fun hideGoPurchase() {
        purchaseLayout?.visibility = View.GONE
    }

    /**
     * Layout for music playback: add-to-playlist, previous and next are shown, rewind and forward
     * are hidden, the speed button is disabled with a 1x icon, and the favorite button switches to
     * track handling.
     */
    override fun showSpeedDisabled() {
        addToPlaylistButton?.visibility = View.VISIBLE
        rewindButton?.visibility = View.INVISIBLE
        forwardButton?.visibility = View.INVISIBLE
        previousButton?.visibility = View.VISIBLE
        nextButton?.visibility = View.VISIBLE
        speedButton?.isEnabled = false
        speedButton?.setImageResource(ResourceIds.Drawables.ic_speed_1_x_32_black)
        bindCollectedButton()
    }

    /**
     * Layout for spoken playback: the reverse of showSpeedDisabled, with rewind and forward shown,
     * the speed button enabled with the icon for the given speed, and the favorite button back on
     * episode handling.
     */
    override fun setSpeed(speed: PlaybackSpeed) {
        addToPlaylistButton?.visibility = View.GONE
        previousButton?.visibility = View.INVISIBLE
        nextButton?.visibility = View.INVISIBLE
        rewindButton?.visibility = View.VISIBLE
        forwardButton?.visibility = View.VISIBLE
        speedButton?.isEnabled = true
        updateSpeedIcon(speed)
        bindCollectButton()
    }

    /**
     * A state of 1 shows the pause icons and pause descriptions on both buttons; any other value
     * shows the play icons and play descriptions.
     */
    override fun setPlayingState(playingState: Int) {
        if (playingState == 1) {
            playPauseButton?.setImageResource(ResourceIds.Drawables.ic_pause_circle_64_white)
            playPauseButton?.contentDescription = requireContext().getString(ResourceIds.StringIds.acc_button_pause)
            navigationPlayPauseButton?.setImageResource(AppResources.Drawable2.selector_ic_pause_circle_32_white)
            navigationPlayPauseButton?.contentDescription = requireContext().getString(ResourceIds.StringIds.acc_button_pause)
        } else {
            playPauseButton?.setImageResource(ResourceIds.Drawables.ic_play_circle_64_white)
            playPauseButton?.contentDescription = requireContext().getString(ResourceIds.StringIds.acc_button_play)
            navigationPlayPauseButton?.setImageResource(AppResources.Drawable2.selector_ic_play_circle_32_white)
            navigationPlayPauseButton?.contentDescription = requireContext().getString(ResourceIds.StringIds.acc_button_play)
        }
    }

    /**
     * Each listed speed gets its own icon; any other value, including normal speed, uses the 1x
     * icon.
     */
    override fun updateSpeedIcon(status: PlaybackSpeed) {
        val image = when (status) {
            PlaybackSpeed.HALF -> ResourceIds.Drawables.ic_speed_0_5_x_32_white
            PlaybackSpeed.POINT_EIGHT -> ResourceIds.Drawables.ic_speed_0_8_x_32_white
            PlaybackSpeed.ONE_POINT_TWO -> ResourceIds.Drawables.ic_speed_1_2_x_32_white
            PlaybackSpeed.ONE_POINT_FIVE -> ResourceIds.Drawables.ic_speed_1_5_x_32_white
            PlaybackSpeed.DOUBLE -> ResourceIds.Drawables.ic_speed_2_x_32_white
            PlaybackSpeed.THREE_TIMES -> ResourceIds.Drawables.ic_speed_3_x_32_white
            else -> ResourceIds.Drawables.ic_speed_1_x_32_white
        }
        speedButton?.setImageResource(image)
    }

    /**
     * The description depends on whether the item is a Track or a PlayableEpisode and on its
     * collected flag, and is empty for any other type; the icon uses isCollected() for every type.
     */
    override fun updateFavoriteIcon(track: MediaTrack) {
        favoriteButton?.contentDescription = when {
            track is Track && track.isCollected -> requireContext().getString(ResourceIds.StringIds.acc_button_favorite_on)
            track is Track && !track.isCollected -> requireContext().getString(ResourceIds.StringIds.acc_button_favorite_off)
            track is PlayableEpisode && track.isCollected -> requireContext().getString(ResourceIds.StringIds.acc_button_favorite_on)
            track is PlayableEpisode && !track.isCollected -> requireContext().getString(ResourceIds.StringIds.acc_button_favorite_off)
            else -> ""
        }
        favoriteButton?.setImageResource(
            if (track.isCollected()) {
                ResourceIds.Drawables.ic_collected_32_white
            } else {
                ResourceIds.Drawables.ic_collect_32_white
            }
        )
    }

    /**
     * Puts the check mark on the row tagged with the selected speed and clears it on every other
     * row, then shows the picker.
     */
    override fun selectSpeed(selectedSpeed: PlaybackSpeed) {
        speedContainer?.apply {
            (0..childCount).forEach {
                getChildAt(it)?.findViewById<View>(AppResources.Id.image_check)?.visibility =
                    if (getChildAt(it)?.tag == selectedSpeed) View.VISIBLE else View.INVISIBLE
            }
        }
        speedDialog?.show()
    }

    override fun setMusicAndSpokenEnabled(enable: Boolean) {
        musicAndSpokenAdapter?.playing = enable
    }

    /**
     * Removing the item animator makes selection changes redraw at once instead of playing a
     * change animation.
     */
    override fun setCurrentTranscriptPosition(position: Int) {
        musicAndSpokenList?.itemAnimator = null
        musicAndSpokenAdapter?.selectedPosition = position
    }

    /**
     * Fills the music and spoken list, not the transcript list; a null list clears it and any
     * other list is copied into a new mutable list.
     */
    override fun setTranscript(transcriptList: List<TypedItem>?) {
        if (transcriptList == null) {
            musicAndSpokenAdapter?.items = ArrayList()
        } else {
            musicAndSpokenAdapter?.items = transcriptList.toMutableList()
        }
    }

    /**
     * Skipped once the fragment is detached, since the presenter can call it at any time.
     */
    override fun refreshTranscript() {
        if (isAdded) {
            transcriptAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Empties the transcript adapter and hides the transcript button until setTranscriptList or
     * showTranscriptButton shows it again.
     */
    override fun clearTranscript() {
        transcriptAdapter?.updateTranscripts(ArrayList())
        transcriptButton?.visibility = View.GONE
    }

    /**
     * Switches the central area between the cover, the timed transcript and the music-and-spoken
     * list.
     */
    override fun setDisplayMode(mode: NowPlayingContract.Defaults.DisplayMode) {
        when (mode) {
            NowPlayingContract.Defaults.DisplayMode.Cover -> {
                episodeNameLabel?.visibility = View.VISIBLE
                channelNameLabel?.visibility = View.VISIBLE
                transcriptList?.visibility = View.INVISIBLE
                // The cover fades in only when it was INVISIBLE, so repeated calls in Cover mode
                // do not replay the animation.
                if (coverImage?.visibility == View.INVISIBLE) {
                    coverImage?.startAnimation(AnimationUtils.loadAnimation(requireActivity(), AppResources.anim.fade_in))
                }
                coverImage?.visibility = View.VISIBLE
                transcriptButton?.let {
                    DrawableCompat.setTint(
                        it.drawable,
                        ContextCompat.getColor(requireContext(), ResourceIds.ColorRes.transcript_nowplaying_switch_button_normal)
                    )
                }
                musicAndSpokenList?.visibility = View.GONE
                subtitleLabel?.visibility = View.GONE
            }
            // Transcript mode hides the labels, fades the cover out only if it was visible, and
            // tints the transcript button with the focused color.
            NowPlayingContract.Defaults.DisplayMode.Transcript -> {
                episodeNameLabel?.visibility = View.GONE
                channelNameLabel?.visibility = View.GONE
                if (coverImage?.visibility == View.VISIBLE) {
                    coverImage?.startAnimation(AnimationUtils.loadAnimation(requireActivity(), AppResources.anim.fade_out))
                    coverImage?.visibility = View.INVISIBLE
                }
                transcriptList?.visibility = View.VISIBLE
                musicAndSpokenList?.visibility = View.GONE
                transcriptButton?.let {
                    DrawableCompat.setTint(
                        it.drawable,
                        ContextCompat.getColor(requireContext(), ResourceIds.ColorRes.transcript_nowplaying_switch_button_focused)
                    )
                }
                musicAndSpokenList?.visibility = View.GONE
                subtitleLabel?.visibility = View.GONE
            }
            // Music-and-spoken mode hides the cover without animation and clears any running
            // animation on it, then shows the list and the subtitle.
            NowPlayingContract.Defaults.DisplayMode.MusicAndSpoken -> {
                episodeNameLabel?.visibility = View.GONE
                channelNameLabel?.visibility = View.GONE
                coverImage?.visibility = View.INVISIBLE
                coverImage?.animation = null
                musicAndSpokenList?.visibility = View.VISIBLE
                subtitleLabel?.visibility = View.VISIBLE
            }
            else -> Unit
        }
    }

    /**
     * Sets the episode name as the transcript title, copies the lines into the adapter and shows
     * the transcript button.
     */
    override fun setTranscriptList(episodeName: String, podcastTranscriptList: List<TranscriptInfo>) {
        transcriptAdapter?.title = episodeName
        transcriptAdapter?.updateTranscripts(podcastTranscriptList.toMutableList())
        transcriptButton?.visibility = View.VISIBLE
    }

    /**
     * Zero max and progress on both seek bars plus placeholder times show that nothing is loaded.
     */
    override fun resetProgress() {
        seekBar?.max = 0
        seekBar?.progress = 0
        seekBar?.secondaryProgress = 0
        navigationSeekBar?.max = 0
        navigationSeekBar?.progress = 0
        currentTimeLabel?.text = "--:--"
        totalTimeLabel?.text = "--:--"
    }

    override fun setMenuChannelName(channelName: String) {
        menuChannelNameLabel?.text = channelName
    }

    override fun setMenuEpisodeName(episodeName: String) {
        menuEpisodeNameLabel?.text = episodeName
    }

    /**
     * Works as a toggle: a showing menu is closed and the overflow button deselected, otherwise
     * the menu is shown and the button selected.
     */
    override fun showMenu(episode: PodcastDownloadEntity?, episodeCover: String, channelCover: String) {
        // The episode and covers are used only when a new dialog is built; a cached dialog keeps
        // the data it was built with until cancelMenuDialog clears it.
        if (menuDialog == null) {
            menuDialog = createMenuDialog(episode, episodeCover, channelCover)
        }
        menuDialog?.run {
            if (isShowing) {
                overflowButton?.isSelected = false
                cancelMenuDialog()
            } else {
                overflowButton?.isSelected = true
                show()
                menuScrollView?.smoothScrollBy(0, 0)
            }
        }
    }

    /**
     * Only type 4 is handled, and its object id and add flag go to the presenter to refresh the
     * download state; other types are ignored.
     */
    override fun onCollectionChanged(type: Int, objectId: String, add: Boolean) {
        when (type) {
            4 -> {
                presenter?.updateEpisodeDownloadState(objectId, add)
            }
        }
    }

    override fun getScreenName(): String {
        return "Playing"
    }

    /**
     * Same fallback as the main cover: the podcast image when an episode id is present, otherwise
     * the album cover at size 160, which albumCover must then supply.
     */
    override fun setNavigationCover(episodeId: String, imageUrl: String, albumCover: Album?) {
        navigationCover?.let { cover ->
            if (episodeId.isNotEmpty()) {
                GlideImageLoader.factory.forContext(requireContext()).loadPodcast(episodeId, imageUrl).getBuilder().loadInto(cover)
            } else {
                GlideImageLoader.factory.forContext(requireContext()).loadAlbum(albumCover!!, 160).getBuilder().loadInto(cover)
            }
        }
    }

    /**
     * Tells the playback layer that this screen serves podcast media.
     */
    override fun getPlayable(): PlaybackType {
        return PlaybackType.PODCAST
    }
}
