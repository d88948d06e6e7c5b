/*
 * Binds one track row of a RecyclerView list. bind resets the recycled views, rewires click and
 * swipe callbacks to a TrackEventListener, and fills in the position number, name, artist, artwork
 * and quality badge. It then lays a download or availability state over that data. The
 * availability step runs last, so its text, colors and icons replace what was set just before it.
 * Callers set swipeEnabled before bind, and can call setLoading, setProgress and applyMargins
 * afterwards to change the row without rebinding. Instances come from create, which inflates the
 * item layout through data binding.
 */
package com.brivalor.tracklist.base.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.audio2.AudioQuality
import com.daimajia.swipe.SwipeLayout
import com.brivalor.library.utils.BitmapUtils
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R
import com.brivalor.service.controller.CastController
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.`object`.Track
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.AudioQualityUtils
import com.brivalor.ui.KKApp
import com.tortenia.brivalor.android.databinding.ItemTrackBinding
import com.tortenia.brivalor.android.R as AppR

/**
 * Open so other holders can extend it. The listener is a var, so the owner can swap it, and each
 * bind wires the views to whatever listener is set at that moment.
 */
open class TrackViewHolder(val viewBinding: ItemTrackBinding, var listener: TrackEventListener) : RecyclerView.ViewHolder(viewBinding.root) {
    /**
     * Receives the row's user actions. bindClickListeners routes a tap to onTrackClick, a long
     * press or a tap on playingLayout to onMoreClick, a tap on actionImage to onTrackInfoClick and
     * a tap on iconImage to onDownloadClick. The swipe callbacks in bind report onSwipeChanged.
     */
    interface TrackEventListener {
        fun onTrackClick(track: Track, position: Int)
        fun onDownloadClick(track: Track)
        fun onMoreClick(track: Track, position: Int)
        fun onTrackInfoClick(track: Track, position: Int)
        fun onSwipeChanged(track: Track, position: Int, isOpen: Boolean)
    }

    /**
     * The setter is given another JVM name because the generated property setter would otherwise
     * have the same JVM signature as the setSwipeEnabled function below. The value is only read
     * during bind, so a change takes effect on the next bind.
     */
    @set:JvmName("swipeEnabledValue")
    var swipeEnabled = false

    /**
     * Built lazily on first use and then kept for the life of the holder, so the rounded
     * placeholder is decoded once per holder and not once per bind. Its corner radius comes from a
     * dimension resource in pixels.
     */
    private val defaultIcon by lazy {
        BitmapUtils.getBitmapFromResource(itemView.context, R.drawable.bg_default_image_small).let {
            RoundedBitmapDrawableFactory.create(itemView.resources, it).apply {
                cornerRadius = itemView.resources.getDimensionPixelSize(AppR.dimen.tracklist_item_default_icon_corner_radius).toFloat()
            }
        }
    }

    /**
     * Restores every view that bind may change, so a recycled holder carries nothing over from the
     * previous track. A now-playing row shows the icon and divider and hides the track number.
     */
    private fun resetItemState(isNowPlaying: Boolean) {
        viewBinding.artwork.setImageResource(R.drawable.bg_default_image_small)
        viewBinding.artwork.visibility = if (isNowPlaying) View.VISIBLE else View.GONE
        viewBinding.dividerView.visibility = if (isNowPlaying) View.VISIBLE else View.GONE
        viewBinding.titleText.visibility = if (isNowPlaying) View.GONE else View.VISIBLE
        viewBinding.subtitleText.visibility = View.VISIBLE
        viewBinding.statusImage.visibility = View.GONE
        viewBinding.loadingBar.visibility = View.GONE
        viewBinding.nowPlayingView.visibility = View.GONE
    }

    /**
     * With swipe on, the tap goes to the swipe surface instead of itemView, and no long press is
     * bound. The long-press handler consumes the event, so the click does not follow it.
     */
    private fun bindClickListeners(track: Track, position: Int) {
        if (!swipeEnabled) {
            itemView.setOnClickListener { listener.onTrackClick(track, position) }
            itemView.setOnLongClickListener {
                listener.onMoreClick(track, position)
                true
            }
        } else {
            viewBinding.swipeLayout.surfaceView.setOnClickListener { listener.onTrackClick(track, position) }
        }
        viewBinding.playingLayout.setOnClickListener { listener.onMoreClick(track, position) }
        viewBinding.actionImage.setOnClickListener { listener.onTrackInfoClick(track, position) }
        viewBinding.iconImage.setOnClickListener { listener.onDownloadClick(track) }
    }

    /**
     * Chains the source view's start edge to the target's end edge, which places the source just
     * after the target horizontally.
     */
    private fun connectStartToEnd(constraintSet: ConstraintSet, sourceId: Int, targetId: Int) {
        constraintSet.connect(sourceId, ConstraintSet.START, targetId, ConstraintSet.END)
    }

    /**
     * Pins all four edges of the source to the same edges of the target, so the source takes the
     * target's bounds.
     */
    private fun connectEdges(constraintSet: ConstraintSet, sourceId: Int, targetId: Int) {
        constraintSet.connect(sourceId, ConstraintSet.START, targetId, ConstraintSet.START)
        constraintSet.connect(sourceId, ConstraintSet.END, targetId, ConstraintSet.END)
        constraintSet.connect(sourceId, ConstraintSet.BOTTOM, targetId, ConstraintSet.BOTTOM)
        constraintSet.connect(sourceId, ConstraintSet.TOP, targetId, ConstraintSet.TOP)
    }

    /**
     * Now-playing rows keep the constraints they already have. Any other row is cloned from its
     * current layout and changed. The title and subtitle blocks are moved to start after
     * album_track_order, and the now-playing indicator is made to cover that same view. applyTo
     * writes the changed set back to the layout.
     */
    private fun updateConstraints(isNowPlaying: Boolean) {
        if (isNowPlaying) {
            return
        }
        viewBinding.trackLayout.let { layout ->
            ConstraintSet().let {
                it.clone(layout)
                connectStartToEnd(it, AppR.id.layout_main_title, AppR.id.album_track_order)
                connectStartToEnd(it, AppR.id.layout_sub_title, AppR.id.album_track_order)
                connectEdges(it, AppR.id.view_nowplaying_indicator, AppR.id.album_track_order)
                it.applyTo(layout)
            }
        }
    }

    /**
     * Only the horizontal padding is replaced. The top and bottom padding are read back from the
     * layout so they stay as they were.
     */
    fun applyMargins() {
        val marginLeft = itemView.resources.getDimensionPixelSize(AppR.dimen.tracklist_item_margin_left)
        val marginRight = itemView.resources.getDimensionPixelSize(AppR.dimen.tracklist_item_margin_right)
        viewBinding.trackLayout.setPadding(marginLeft, viewBinding.trackLayout.paddingTop, marginRight, viewBinding.trackLayout.paddingBottom)
    }

    /**
     * INVISIBLE is used on the position text so it keeps its space and the row does not shift
     * while the indicator shows. Turning loading off hides the indicator and the highlight only.
     * The position text is restored by the next resetItemState.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            viewBinding.nowPlayingView.visibility = View.VISIBLE
            viewBinding.nowPlayingView.updatePlaybackState()
            viewBinding.highlightView.visibility = View.VISIBLE
            viewBinding.titleText.visibility = View.INVISIBLE
        } else {
            viewBinding.nowPlayingView.visibility = View.GONE
            viewBinding.highlightView.visibility = View.GONE
        }
    }

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    /**
     * Sets the loading bar directly. bind sets it back to 0 and, while its track is downloading,
     * to the downloader's progress.
     */
    fun setProgress(progress: Int) {
        viewBinding.loadingBar.progress = progress
    }

    /**
     * The steps run in a fixed order. Constraints and view states are reset before any data is
     * written, and the availability block comes last so it can override text, colors and the
     * status icon.
     */
    fun bind(track: Track, isNowPlaying: Boolean, position: Int) {
        val isOldtylePlayer = PreferenceManager2.globalSettings.isDownloadOverWifiOnly()
        if (isOldtylePlayer) {
            viewBinding.progressBar.indeterminateDrawable = null
        }
        // Swipe is switched on or off from the flag on every bind, because a recycled holder may
        // have been used by a row with the other setting.
        viewBinding.swipeLayout.setSwipeEnabled(swipeEnabled)
        // A new listener object is built each bind and captures this track and position. Only its
        // c and d callbacks report anything: c sends onSwipeChanged with true and d sends it with
        // false.
        viewBinding.swipeLayout.q(object : SwipeLayout.SwipeListener {
            override fun a(layout: SwipeLayout) {
            }

            override fun onHandRelease(layout: SwipeLayout, xVelocity: Float, yVelocity: Float) {
            }

            override fun c(layout: SwipeLayout) {
                listener.onSwipeChanged(track, position, true)
            }

            override fun d(layout: SwipeLayout) {
                listener.onSwipeChanged(track, position, false)
            }

            override fun e(layout: SwipeLayout) {
            }

            override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {
            }
        })
        updateConstraints(isNowPlaying)
        resetItemState(isNowPlaying)
        // The listeners capture the position passed to this bind, so they keep reporting that
        // value until the holder is bound again.
        bindClickListeners(track, position)

        // bind data
        viewBinding.titleText.text = "${position + 1}"
        // Text colors are set back here on every bind because applyAvailabilityStatus may have
        // turned them to sub_text on this holder's earlier track.
        viewBinding.durationText.text = track.name
        viewBinding.subtitleText.text = track.artistName
        viewBinding.thumbnail.visibility = if (track.isExplicit) View.VISIBLE else View.GONE
        viewBinding.iconImage.visibility = if (track.isFavorite) View.VISIBLE else View.GONE

        // bind color
        viewBinding.durationText.setTextColor(ContextCompat.getColor(itemView.context, R.color.text))
        viewBinding.subtitleText.setTextColor(ContextCompat.getColor(itemView.context, R.color.tertiary_text))

        // The progress bar is hidden and the loading bar is zeroed, so only the download branches
        // below can show progress for this track.
        viewBinding.loadingBar.progress = 0
        viewBinding.progressBar.visibility = View.GONE

        // The album image is requested at size 160, with the shared rounded drawable shown until
        // it loads.
        GlideImageLoader.factory.forContext(itemView.context)
                .loadAlbum(track.album, 160)
                .builder
                .setPlaceholder(defaultIcon)
                .loadInto(viewBinding.artwork)

        // Hi-res is checked first, so a track listing both labels shows only the hi-res badge. A
        // badge appears only when that quality is available here and the track's audioQualities
        // contain its label; otherwise the badge is hidden.
        if (AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_HIRES_24BIT) && track.audioQualities.contains(AudioQuality.TYPE_HIRES_24BIT.label)) {
            viewBinding.badgeImage.apply {
                setImageResource(AppR.drawable.ic_hires_20)
                visibility = View.VISIBLE
            }
        } else if (AudioQualityUtils.isQualityAvailable(AudioQuality.TYPE_HIFI_16BIT) && track.audioQualities.contains(AudioQuality.TYPE_HIFI_16BIT.label)) {
            viewBinding.badgeImage.apply {
                setImageResource(AppR.drawable.ic_hifi_20)
                visibility = View.VISIBLE
            }
        } else {
            viewBinding.badgeImage.visibility = View.GONE
        }

        // bind availability
        if (!track.isCached) {
            when (track.status) {
                0 -> {
                    // show only the part of the name after the last backslash
                    viewBinding.durationText.text = track.name.substring(track.name.lastIndexOf("\\") + 1)
                    viewBinding.subtitleText.text = itemView.context.getString(R.string.alert_hd_track)
                    viewBinding.artwork.setImageResource(R.drawable.bg_default_image_small)
                }
                // applyAvailabilityStatus runs first. If it has already marked the row, the
                // download status icon is not shown at all.
                2 -> {
                    when {
                        applyAvailabilityStatus(track) -> {
                            // no-op
                        }
                        else -> {
                            viewBinding.statusImage.apply {
                                visibility = View.VISIBLE
                                // There are three cases. This track is the one being downloaded:
                                // the blue icon and a live progress value are shown. Another track
                                // is downloading: a gray icon with the waiting description.
                                // Nothing is downloading: the same gray icon with the pending
                                // description.
                                if (KKApp.downloader.isDownloading) {
                                    val currentTrack = KKApp.downloader.currentTrack()
                                    // The downloader's current track id is converted to Long
                                    // before the comparison with track.id.
                                    if (currentTrack != null && currentTrack.id.toLong() == track.id) {
                                        setImageResource(AppR.drawable.ic_track_downloading_14_blue)
                                        viewBinding.loadingBar.progress = KKApp.downloader.progress()
                                        viewBinding.loadingBar.visibility = View.VISIBLE
                                    } else {
                                        viewBinding.statusImage.visibility = View.VISIBLE
                                        viewBinding.progressBar.visibility = View.VISIBLE
                                        setImageResource(AppR.drawable.ic_track_pausedownload_14_gray)
                                        contentDescription =
                                                itemView.resources.getString(R.string.acc_view_download_status_waiting)
                                    }
                                } else {
                                    viewBinding.statusImage.visibility = View.VISIBLE
                                    viewBinding.progressBar.visibility = View.VISIBLE
                                    setImageResource(AppR.drawable.ic_track_pausedownload_14_gray)
                                    contentDescription =
                                            itemView.resources.getString(R.string.acc_view_download_status_pending)
                                }
                            }
                            // This overrides the icon chosen above when the row holds the player's
                            // playing track, the player is shuffling and no cast session is
                            // connected. The safe call with == true makes a null player count as
                            // false.
                            if (track == BRIVALORService.getOrCreatePlayer()?.playingTrack && BRIVALORService.getOrCreatePlayer()?.isShuffling == true && !CastController.isCastSessionConnected()) {
                                viewBinding.statusImage.setImageResource(AppR.drawable.ic_track_downloading_14_blue)
                                viewBinding.loadingBar.visibility = View.VISIBLE
                                viewBinding.progressBar.visibility = View.GONE
                            }
                        }
                    }
                }
                // Shows the gray download icon with the downloaded description, unless
                // applyAvailabilityStatus has already marked the row.
                3 -> {
                    when {
                        applyAvailabilityStatus(track) -> {
                            // no-op
                        }
                        else -> {
                            viewBinding.statusImage.apply {
                                visibility = View.VISIBLE
                                setImageResource(AppR.drawable.ic_track_download_14_gray)
                                contentDescription = viewBinding.root.context.getString(R.string.acc_view_download_status_downloaded)
                            }
                        }
                    }
                }
                else -> {
                    when {
                        applyAvailabilityStatus(track) -> {
                            // no-op
                        }
                        // Same playing-track check as in status 2, but it also requires playerType
                        // 1. If no case matches, the status icon stays hidden from resetItemState.
                        track == (BRIVALORService.getOrCreatePlayer()?.playingTrack) && BRIVALORService.getOrCreatePlayer()?.isShuffling == true && !CastController.isCastSessionConnected() && BRIVALORService.getOrCreatePlayer()?.playerType == 1 -> {
                            viewBinding.statusImage.setImageResource(AppR.drawable.ic_track_downloading_14_blue)
                            viewBinding.statusImage.visibility = View.VISIBLE
                            viewBinding.loadingBar.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when it has marked the row, so the caller does not show a download status on
     * top. The first matching case wins. An empty or null name is checked before any
     * downloadException value, so an unnamed track always shows as unauthorized.
     */
    private fun applyAvailabilityStatus(track: Track): Boolean {
        return when {
            TextUtils.isEmpty(track.name) -> {
                viewBinding.durationText.text = ""
                viewBinding.subtitleText.setText(R.string.unauthorized)
                viewBinding.durationText.setTextColor(ContextCompat.getColor(itemView.context, R.color.sub_text))
                viewBinding.subtitleText.setTextColor(ContextCompat.getColor(itemView.context, R.color.sub_text))
                true
            }
            // Values 2, 1 and 3 each get a different treatment. Any other value returns false and
            // leaves the row to the caller's status logic.
            track.downloadException == 2 -> {
                viewBinding.durationText.setTextColor(ContextCompat.getColor(itemView.context, R.color.sub_text))
                viewBinding.subtitleText.setTextColor(ContextCompat.getColor(itemView.context, R.color.sub_text))
                true
            }
            track.downloadException == 1 -> {
                viewBinding.subtitleText.setText(R.string.streaming_only)
                true
            }
            track.downloadException == 3 -> {
                viewBinding.statusImage.apply {
                    visibility = View.VISIBLE
                    setImageResource(AppR.drawable.ic_track_download_fail_14_red)
                }
                true
            }
            else -> false
        }
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches item views itself. The new holder
         * starts with swipe off until setSwipeEnabled is called.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, trackEventListener: TrackEventListener): TrackViewHolder {
            return TrackViewHolder(DataBindingUtil.inflate(inflater, AppR.layout.item_track, parent, false), trackEventListener)
        }
    }
}
