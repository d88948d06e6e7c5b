/*
 * Binds one podcast episode to a list row, sends taps to a Listener, and keeps a live download
 * indicator in step with the track store. The factory picks one of two layouts. Some views, such
 * as the checkbox, swipe layout and now-playing indicator, may be missing from a layout, so each
 * is looked up as nullable and used with safe calls. bindData must run on every bind: it sets
 * text, image and visibility from the EpisodeItem, then cancels the previous download observer and
 * starts a new one on the main-thread scope. Tapping the overflow button starts a second observer
 * that reports collected state back through the Listener.
 */
package com.brivalor.search.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.brivalor.domain.usecase.TrackUseCase
import com.brivalor.kt.extensions.dpToPx
import com.brivalor.library.utils.KKDebug
import com.brivalor.mylibrary.view.EpisodeItem
import com.brivalor.nowplaying.animation.NowPlayingAnimationView
import com.brivalor.service.R as ServiceR
import com.brivalor.service.db.entity.PodcastDownloadEntity
import com.brivalor.service.image.GlideImageLoader
import com.tortenia.brivalor.android.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.card.PodcastEpisode

class PodcastEpisodeViewHolder(
    itemView: View,
    var listener: Listener,
    private val overflowEnabled: Boolean = false
) : RecyclerView.ViewHolder(itemView), KoinComponent, CoroutineScope {

    /**
     * Callbacks the row raises; depending on the handler, the position is either the bind-time
     * argument or bindingAdapterPosition read at tap time.
     */
    interface Listener {
        fun onPlayClick(podcastEpisode: PodcastEpisode, position: Int)
        fun onCheckChanged(podcastEpisode: PodcastEpisode, isChecked: Boolean, position: Int)
        fun onMoreClick(podcastEpisodeInfo: PodcastEpisode, position: Int)
        fun onCollectedStateChanged(podcastEpisode: PodcastEpisode, podcastDownloadEntity: PodcastDownloadEntity?, position: Int)
        fun onCollectToggle(podcastEpisode: PodcastEpisode)
    }

    companion object Factory {
        /**
         * Value stored in downloadState after a reset; it is none of 0, 1 or 2, so after a rebind
         * the first emission carrying one of those states is drawn.
         */
        private const val INVALID_TRACK_STATE = -2

        /**
         * Relies on the default overflowEnabled of false, so rows from this layout never show the
         * overflow button.
         */
        fun inflateWithSquareIcon(inflater: LayoutInflater, parent: ViewGroup, listener: Listener): PodcastEpisodeViewHolder {
            val view = inflater.inflate(R.layout.listview_item_with_square_icon, parent, false)
            return PodcastEpisodeViewHolder(view, listener)
        }

        fun inflateEpisode(inflater: LayoutInflater, parent: ViewGroup, listener: Listener): PodcastEpisodeViewHolder {
            val view = inflater.inflate(R.layout.item_podcast_episode, parent, false)
            // Passing true lets bindData show the overflow button whenever select mode is off.
            return PodcastEpisodeViewHolder(view, listener, true)
        }
    }

    /**
     * The getter delegates to scope, so coroutines launched here run on MainScope's main
     * dispatcher; scope is only read when a coroutine starts, after it has been initialized.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private val scope = MainScope()

    /**
     * Nullable because not every inflated layout contains this view; the other nullable lookups
     * below follow the same rule.
     */
    private val checkbox: CheckBox? = itemView.findViewById(R.id.checkbox_single_select)
    private val iconView: ImageView = itemView.findViewById(R.id.view_icon)
    private val titleLabel: TextView = itemView.findViewById(R.id.label_title)
    private val subTitleLabel: TextView = itemView.findViewById(R.id.label_sub_title)
    private val explicitIcon: ImageView = itemView.findViewById(R.id.view_explicit)
    private val collectedIcon = itemView.findViewById<ImageView?>(R.id.image_collected)
    private val overflowButton = itemView.findViewById<View?>(R.id.image_overflow_button)
    private val deleteButton = itemView.findViewById<View?>(R.id.button_delete_right)
    private val swipeLayout = itemView.findViewById<SwipeLayout?>(R.id.layout_swipe)
    private val nowPlayingView = itemView.findViewById<NowPlayingAnimationView?>(R.id.view_nowplaying_indicator)
    private val indicatorMask = itemView.findViewById<View?>(R.id.view_indicator_mask)
    private val downloadStatusIcon = itemView.findViewById<ImageView>(R.id.view_podcast_download_status)
    private val downloadProgressBar = itemView.findViewById<ProgressBar>(R.id.progress_download)
    private val waitingProgressBar = itemView.findViewById<ProgressBar>(R.id.progress_waiting_download)
    /**
     * Kept so that each rebind, or each overflow tap for the second job, can cancel the earlier
     * collection before starting a new one.
     */
    private var downloadStatusJob: Job? = null
    private var collectedStateJob: Job? = null
    private val useCase: TrackUseCase by inject()
    /**
     * State cached from the last drawn emission and read by the change check in the download
     * collector.
     */
    private var downloadState = INVALID_TRACK_STATE
    private var downloadProgress = 0

    init {
        // Swipe starts enabled, and bindData then overrides it for each item.
        swipeLayout?.setSwipeEnabled(true)
    }

    /**
     * Bind for plain episode lists: the item is unchecked and select mode is off, so the checkbox
     * is hidden and a surface tap always plays.
     */
    fun bindEpisode(podcastEpisodeInfo: PodcastEpisode, position: Int, swipeEnabled: Boolean, isCurrentPlaying: Boolean) {
        bindData(EpisodeItem(podcastEpisodeInfo, false, isCurrentPlaying), position, swipeEnabled, false)
    }

    fun bindData(episodeItem: EpisodeItem, position: Int, swipeEnabled: Boolean, isSelectMode: Boolean) {
        swipeLayout?.setSwipeEnabled(swipeEnabled)
        checkbox?.visibility = if (isSelectMode) View.VISIBLE else View.GONE
        checkbox?.isChecked = episodeItem.isChecked
        titleLabel.text = episodeItem.episode.title
        subTitleLabel.text = episodeItem.episode.channel.title
        explicitIcon.visibility = if (episodeItem.episode.explicit) View.VISIBLE else View.GONE
        // An episode without an image shows the default placeholder.
        episodeItem.episode.image?.let { image ->
            GlideImageLoader
                .forContext(itemView.context)
                .loadPodcast(episodeItem.episode.id, image)
                .builder
                .setOverrideSize(
                    48.dpToPx(itemView.context.resources).toInt(),
                    48.dpToPx(itemView.context.resources).toInt(),
                )
                .setPlaceholderResource(itemView.context, ServiceR.drawable.bg_default_image_small)
                .loadInto(iconView)
        } ?: iconView.setImageResource(ServiceR.drawable.bg_default_image_small)
        // With a swipe layout, taps are attached to its surface view. In select mode a tap reports
        // the opposite of the bound check state, so an item bound as checked reports false.
        // Without a swipe layout, tapping the whole row only plays.
        swipeLayout?.let {
            it.surfaceView.setOnClickListener {
                if (isSelectMode) {
                    // bindingAdapterPosition is read at tap time, so it follows the adapter's
                    // current order, unlike the position captured at bind time that the play path
                    // uses.
                    listener.onCheckChanged(episodeItem.episode, !episodeItem.isChecked, bindingAdapterPosition)
                } else {
                    listener.onPlayClick(episodeItem.episode, position)
                }
            }
        } ?: run {
            itemView.setOnClickListener {
                listener.onPlayClick(episodeItem.episode, position)
            }
        }
        overflowButton?.visibility = if (overflowEnabled && !isSelectMode) View.VISIBLE else View.GONE
        overflowButton?.setOnClickListener {
            // Cancelling first keeps at most one collected-state observer per holder; the new one
            // reports every emission until it is cancelled.
            collectedStateJob?.cancel()
            collectedStateJob = launch {
                useCase.observeEntities(episodeItem.episode.id).collect {
                    // An empty entity list gives null, which the listener receives as no download
                    // entity.
                    listener.onCollectedStateChanged(episodeItem.episode, it.firstOrNull()?.podcastDownloadEntity, bindingAdapterPosition)
                }
            }
        }
        deleteButton?.setOnClickListener {
            listener.onMoreClick(episodeItem.episode, position)
        }
        collectedIcon?.setOnClickListener {
            listener.onCollectToggle(episodeItem.episode)
        }
        collectedIcon?.visibility = if (episodeItem.episode.isCollected && !isSelectMode) View.VISIBLE else View.GONE
        // Both branches set visibility explicitly, so a recycled row never keeps a previous
        // episode's now-playing indicator; the animation is refreshed only when it is shown.
        if (episodeItem.isCurrentPlaying) {
            nowPlayingView?.visibility = View.VISIBLE
            indicatorMask?.visibility = View.VISIBLE
            nowPlayingView?.updatePlaybackState()
        } else {
            nowPlayingView?.visibility = View.GONE
            indicatorMask?.visibility = View.GONE
        }
        // Resetting the cache and cancelling the old job before relaunching stop emissions for the
        // previous episode from updating this row, and they keep the new episode's first state
        // from being skipped as unchanged.
        resetDownloadState()
        downloadStatusJob?.cancel()
        downloadStatusJob = launch {
            useCase.observeTrack(episodeItem.episode.id)
                .catch {
                    KKDebug.error(it.stackTraceToString())
                }
                .collect { data ->
                    val podcastDownloadEntity = data.podcastDownloadEntity
                    podcastDownloadEntity?.let {
                        // Skip redrawing when nothing changed since the last emission
                        if (downloadState == it.downloadState && downloadProgress == it.downloadProgress) {
                            return@collect
                        }
                        downloadState = it.downloadState
                        // Download state codes: 0, 1 (in progress), 2, anything else is a failure
                        when (downloadState) {
                            // Shows the waiting spinner instead of the progress bar, together with
                            // the pause-download icon.
                            0 -> {
                                downloadStatusIcon?.visibility = View.VISIBLE
                                waitingProgressBar?.visibility = View.VISIBLE
                                downloadProgressBar?.visibility = View.GONE
                                downloadStatusIcon?.setImageResource(R.drawable.ic_track_pausedownload_14_gray)
                            }
                            2 -> {
                                downloadStatusIcon?.visibility = View.VISIBLE
                                waitingProgressBar?.visibility = View.GONE
                                downloadProgressBar?.visibility = View.GONE
                                downloadStatusIcon?.setImageResource(R.drawable.ic_track_download_14_gray)
                            }
                            // Only this branch shows the progress bar and writes the entity's
                            // progress into it.
                            1 -> {
                                downloadStatusIcon?.visibility = View.VISIBLE
                                waitingProgressBar?.visibility = View.GONE
                                downloadProgressBar?.visibility = View.VISIBLE
                                downloadStatusIcon?.setImageResource(R.drawable.ic_track_downloading_14_blue)
                                downloadProgressBar?.progress = it.downloadProgress
                            }
                            else -> {
                                downloadStatusIcon?.visibility = View.VISIBLE
                                waitingProgressBar?.visibility = View.GONE
                                downloadProgressBar?.visibility = View.GONE
                                downloadStatusIcon?.setImageResource(R.drawable.ic_track_download_fail_14_red)
                            }
                        }
                    } ?: run {
                        // With no download entity, all three download views are hidden.
                        downloadStatusIcon?.visibility = View.GONE
                        downloadProgressBar?.visibility = View.GONE
                        waitingProgressBar?.visibility = View.GONE
                    }
                }
        }
    }

    /**
     * Called at the start of each bind so values cached for an earlier episode cannot match the
     * new episode's first emission.
     */
    private fun resetDownloadState() {
        downloadState = INVALID_TRACK_STATE
        downloadProgress = 0
    }
}
